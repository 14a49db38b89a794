/*
 * Callback for the login flow: one method receives the login configuration response, the other the
 * LoginResult.
 */
package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.entity.LoginResult;

public interface LoginListener extends BaseListener {
    /**
     * 获取登陆配置信息的接口请求结果回调
     *
     * @param response 接口请求结果
     */
    void onConfigResult(ConfigResponse response);

    /**
     * 登陆接口的请求结果回调
     *
     * @param result 登陆结果
     */
    void onLoginResult(LoginResult result);
}
