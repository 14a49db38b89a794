/*
 * Forwards analytics calls (init, registration, login, payment, role creation and upgrade, app
 * launch and exit, debug mode and OAID lookup) to the object in the inherited sdk field, calling
 * its methods by name through reflection. Every public method follows one pattern. It returns at
 * once when isSdkMissing() is true. Otherwise it looks up the target method by exact name and
 * parameter types, invokes it, and prints any exception instead of throwing. A name or signature
 * that does not match on the target side therefore only yields a stack trace.
 */
package com.talvavia.sdk.witgame.plugins.gism;

import android.app.Application;

import com.talvavia.sdk.witgame.plugins.PayPlugin;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Gism 统计插件，通过反射调用 GismSdk2
 */
public class GismPlugin extends PayPlugin {
    /**
     * The returned string must match the target class's package and name exactly, because it is
     * plain text with no compile-time check.
     */
    @Override
    protected String getSdkClassName() {
        return "com.talvavia.sdk.witgame.gism.GismSdk2";
    }

    public void init(Application context, String appid, String channel, String gameCode) {
        if (isSdkMissing()) {
            return;
        }
        try {
            // getMethod matches only public methods with exactly these four parameter types. A
            // mismatch throws NoSuchMethodException, and the catch below turns it into a printed
            // stack trace, so init silently does nothing.
            Method method = sdk.getClass().getMethod("init", Application.class, String.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(sdk, context, appid, channel, gameCode);
        } catch (Exception e) {
            // Exceptions thrown inside the target arrive wrapped in InvocationTargetException and
            // land here as well, so no failure reaches the caller.
            e.printStackTrace();
        }
    }


    public void regEvent(String accountId, boolean isSuccess) {
        if (isSdkMissing()) {
            return;
        }
        try {
            // boolean.class names the primitive type, and invoke unboxes the autoboxed argument,
            // so a target declared with a Boolean parameter would not be found.
            Method method = sdk.getClass().getMethod("onRegEvent", String.class, boolean.class);
            method.setAccessible(true);
            method.invoke(sdk, accountId, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void payEvent(boolean isSuccess, float money, String currencyType) {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("onPayEvent", boolean.class, float.class, String.class);
            method.setAccessible(true);
            method.invoke(sdk, isSuccess, money, currencyType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void roleUpgradeEvent(Map<String, String> role, int taskTime) {
        if (isSdkMissing()) {
            return;
        }
        try {
            // Map.class matches a raw Map parameter, since the String-to-String type arguments are
            // erased at run time.
            Method method = sdk.getClass().getMethod("onRoleUpgradeEvent", Map.class, int.class);
            method.setAccessible(true);
            method.invoke(sdk, role, taskTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createRoleEvent(Map<String, String> role) {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("onCreateRoleEvent", Map.class);
            method.setAccessible(true);
            method.invoke(sdk, role);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginEvent(String accountId) {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("onLoginEvent", String.class);
            method.setAccessible(true);
            method.invoke(sdk, accountId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void exitApp() {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("onExitApp");
            method.setAccessible(true);
            method.invoke(sdk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchApp() {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("onLaunchApp");
            method.setAccessible(true);
            method.invoke(sdk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void debug() {
        if (isSdkMissing()) {
            return;
        }
        try {
            Method method = sdk.getClass().getMethod("debug");
            method.setAccessible(true);
            method.invoke(sdk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getOaId(IOaidCallBack oaidCallBack) {
        if (isSdkMissing()) {
            return;
        }
        try {
            // The target must declare its parameter as Object, not as the callback interface.
            // invoke accepts the IOaidCallBack instance because any object is assignable to
            // Object.
            Method method = sdk.getClass().getMethod("getOaId", Object.class);
            method.setAccessible(true);
            method.invoke(sdk, oaidCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
