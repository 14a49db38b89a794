/*
 * Forwards WeChat SDK initialisation and the login prompt to the object in the inherited sdk field
 * by reflection. It does nothing when isSdkMissing() is true and prints, rather than throws, any
 * failure.
 */
package com.talvavia.sdk.witgame.plugins.wechat;

import android.content.Context;

import com.talvavia.sdk.witgame.plugins.PayPlugin;

import java.lang.reflect.Method;

/**
 * 微信插件，通过反射调用 WXSdk2
 */
public class WechatPlugin extends PayPlugin {
    @Override
    protected String getSdkClassName() {
        return "com.talvavia.sdk.witgame.wechat.WXSdk2";
    }

    public void init(Context cxt) {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("initSdk", Context.class);
            method.setAccessible(true);
            method.invoke(sdk, cxt);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showLogin() {
        if (isSdkMissing()) {
            return;
        }
        try {
            // No callback is passed and nothing is returned, so this class never sees a login
            // result.
            Method method = sdk.getClass().getMethod("showWXLogin");
            method.setAccessible(true);
            method.invoke(sdk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
