/*
 * Gives the game a public singleton whose every method forwards unchanged to
 * SdkManager.getInstance(), so state read here, like isLogin or getLoginResult, is exactly
 * SdkManager's. The game sets its listeners, calls initSdk before anything else, then opens the
 * login dialog, pays and uploads roles through it.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;

import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.RoleData;

/**
 * SDK入口，所有调用交给 SdkManager，两者报告同一状态
 */
public final class ShunbgnSdk {

    private static final ShunbgnSdk INSTANCE = new ShunbgnSdk();

    private ShunbgnSdk() {
    }

    public static ShunbgnSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The listeners are held by SdkManager; setting one again replaces the last.
     */
    public void setLoginListener(ShunbgnSdkListener.LoginListener listener) {
        SdkManager.getInstance().setLoginListener(listener);
    }

    public void setExitListener(ShunbgnSdkListener.ExitListener listener) {
        SdkManager.getInstance().setExitListener(listener);
    }

    public void setLogoutListener(ShunbgnSdkListener.LogoutListener listener) {
        SdkManager.getInstance().setLogoutListener(listener);
    }

    public void initSdk(Activity activity, ShunbgnSdkListener.InitListener listener) {
        SdkManager.getInstance().initSdk(activity, listener);
    }

    public void showLoginDialog(Activity activity, boolean login) {
        SdkManager.getInstance().showLoginDialog(activity, login);
    }

    public void showExitDialog(Activity activity) {
        SdkManager.getInstance().showExitDialog(activity);
    }

    public void pay(Activity activity, PayParams params, ShunbgnSdkListener.PayListener listener) {
        SdkManager.getInstance().pay(activity, params, listener);
    }

    public void uploadRole(RoleData roleData, ShunbgnSdkListener.NormalListener listener) {
        SdkManager.getInstance().uploadRole(roleData, listener);
    }

    /**
     * True only after onLoginDone has handled a successful login and before a logout or a
     * successful exit.
     */
    public boolean isLogin() {
        return SdkManager.getInstance().isLogin();
    }

    public InitResult getInitResult() {
        return SdkManager.getInstance().getInitResult();
    }

    public LoginResult getLoginResult() {
        return SdkManager.getInstance().getLoginResult();
    }
}
