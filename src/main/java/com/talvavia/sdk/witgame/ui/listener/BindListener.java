package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;

/**
 * Bind results arrive as BindResult. The SMS steps for binding and unbinding each report a
 * BaseResponse2.
 */
public interface BindListener extends BaseListener {
    /**
     * 绑定接口的请求结果回调
     *
     * @param result 请求结果
     */
    void onBindResult(BindResult result);

    /**
     * 绑定发送短信接口请求结果回调
     *
     * @param response 请求结果
     */
    void onBindPhone(BaseResponse2 response);

    /**
     * 解绑发送短信接口请求结果回调
     *
     * @param response 请求结果
     */
    void onUnbindPhone(BaseResponse2 response);
}
