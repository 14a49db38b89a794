/*
 * State tag shared by the WeChat login request and the response handler that filters on it.
 */
package com.talvavia.sdk.witgame.wechat;

public final class WechatConstants {

    /**
     * 微信登录action
     */
    public static final String LOGIN_ACTION = "com.talvavia.sdk.witgame.wechat_login";
}
