/*
 * Keeps the server calls apart from their transport: ApiProxy is the implementation, and each
 * method fixes only the typed reply its callback gets. Params are a loose map whose values
 * ApiProxy turns into strings, with null sent as "".
 */
package com.talvavia.sdk.witgame.business;

import com.talvavia.sdk.witgame.business.net.response.ActionResult;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;
import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.business.net.response.OrderResponse;
import com.talvavia.sdk.witgame.business.net.response.ProtocolResponse;
import com.talvavia.sdk.witgame.business.net.response.RegisterResponse;

import java.util.Map;

/**
 * The calls to the SDK server. Each posts its params and answers once through the callback.
 */
public interface ApiService {
    /**
     * The login calls and requestWxToken all share the BaseResponse reply type.
     */
    void login(Map<String, ?> params, BusinessApi<BaseResponse> callback);

    void loginWithWxToken(Map<String, ?> params, BusinessApi<BaseResponse> callback);

    void loginWithWxCode(Map<String, ?> params, BusinessApi<BaseResponse> callback);

    void loginWithWxRefresh(Map<String, ?> params, BusinessApi<BaseResponse> callback);

    void loginWithQq(Map<String, ?> params, BusinessApi<BaseResponse> callback);

    /** Trades a WeChat code for a WeChat token (BaseResponse.getWxToken) without logging in. */
    void requestWxToken(Map<String, ?> params, BusinessApi<BaseResponse> callback);

    void resetPassword(Map<String, ?> params, BusinessApi<BaseResponse2> callback);

    /**
     * register and registerGuest post to the same server path in ApiProxy and differ only in the
     * reply type read.
     */
    void register(Map<String, ?> params, BusinessApi<RegisterResponse> callback);

    void registerGuest(Map<String, ?> params, BusinessApi<ActionResult> callback);

    void loadConfig(Map<String, ?> params, BusinessApi<ConfigResponse> callback);

    void uploadOaid(Map<String, ?> params, BusinessApi<BaseResponse2> callback);

    void sendCaptcha(Map<String, ?> params, BusinessApi<BaseResponse2> callback);

    void queryOrder(Map<String, ?> params, BusinessApi<OrderResponse> callback);

    void queryUserInfo(Map<String, ?> params, BusinessApi<BindResult> callback);

    void verifyRealName(Map<String, ?> params, BusinessApi<BaseResponse2> callback);

    void requestPayment(Map<String, ?> params, BusinessApi<BaseResponse2> callback);

    /**
     * Used by SdkManager's once-a-minute check; a ProtocolResponse with opt above 0 makes it open
     * TipsActivity.
     */
    void checkLogin(Map<String, ?> params, BusinessApi<ProtocolResponse> callback);

    void queryProtocol(Map<String, ?> params, BusinessApi<ProtocolResponse> callback);

    void uploadRole(Map<String, ?> params, BusinessApi<BaseResponse2> callback);
}
