package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;

/**
 * SMS code requests and password resets report through separate callbacks.
 */
public interface PhoneListener extends BaseListener {
    /**
     * 重置密码接口的请求结果回调
     *
     * @param response 请求结果
     */
    void onPasswordReset(BaseResponse2 response);

    /**
     * 发送短信验证码的请求结果回调
     *
     * @param response 请求结果
     */
    void onSmsSent(BaseResponse2 response);
}
