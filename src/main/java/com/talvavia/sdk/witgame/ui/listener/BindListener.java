package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;

/**
 * The real-name status arrives as BindResult. The real-name check and the payment request each
 * report a BaseResponse2.
 */
public interface BindListener extends BaseListener {
    /**
     * 绑定接口的请求结果回调
     *
     * @param result 请求结果
     */
    void onBindResult(BindResult result);

    /**
     * 实名认证接口请求结果回调
     *
     * @param response 请求结果
     */
    void onRealNameVerifyResult(BaseResponse2 response);

    /**
     * 支付下单接口请求结果回调
     *
     * @param response 请求结果
     */
    void onPaymentResult(BaseResponse2 response);
}
