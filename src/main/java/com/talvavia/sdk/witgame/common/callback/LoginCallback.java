/*
 * Defines the three outcomes a third-party login reports back to its caller.
 */
package com.talvavia.sdk.witgame.common.callback;

/**
 * 第三方(QQ)登录回调
 */
public interface LoginCallback {
    void onSuccess(String appId, String openId, String token);

    void onFailure(int code, String msg);

    void onCancel();
}
