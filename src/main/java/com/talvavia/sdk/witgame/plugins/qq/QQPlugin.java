/*
 * Bridges the QQ login flow (SDK init, showing login, forwarding activity results and logout) to
 * the object in the inherited sdk field by reflective calls. Each call is skipped when
 * isSdkMissing() is true, and each turns any lookup or call failure into a printed stack trace.
 */
package com.talvavia.sdk.witgame.plugins.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.sdk.witgame.common.callback.LoginCallback;
import com.talvavia.sdk.witgame.plugins.PayPlugin;

import java.lang.reflect.Method;

/**
 * QQ登录插件，通过反射调用 QQSdk2
 */
public class QQPlugin extends PayPlugin {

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

    @Override
    protected String getSdkClassName() {
        return "com.talvavia.sdk.witgame.qq.QQSdk2";
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (isSdkMissing()) {
            return;
        }
        try {
            // The host activity must call this from its own onActivityResult. The target hands the
            // result to its login listener, so without this call a pending login never reports
            // back.
            Method method = sdk.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(sdk, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLogin(Activity activity, LoginCallback callback) {
        if (isSdkMissing()) {
            return;
        }
        try {
            // The public names differ from the target's: showLogin maps to showQQLogin and logout
            // maps to qqLogout.
            Method method = sdk.getClass().getMethod("showQQLogin", Activity.class, LoginCallback.class);
            method.setAccessible(true);
            method.invoke(sdk, activity, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout(Activity activity) {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("qqLogout", Activity.class);
            method.setAccessible(true);
            method.invoke(sdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
