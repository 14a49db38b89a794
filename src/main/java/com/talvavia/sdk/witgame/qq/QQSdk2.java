/*
 * Wraps the Tencent QQ login library. initSdk reads the app id and creates the Tencent instance.
 * showQQLogin either reuses a still-valid session or starts a login. onActivityResult hands the
 * returned intent to the shared mUiListener, which turns the library's reply into calls on the
 * stored LoginCallback. initSdk must run first, because showQQLogin and qqLogout do nothing while
 * mTencent is null.
 */
package com.talvavia.sdk.witgame.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.sdk.witgame.common.callback.LoginCallback;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ相关
 */

public final class QQSdk2 {

    // 获取资源名称
    private WitgameResources mResNames;
    private Context mContext;
    private Tencent mTencent;

    private String appId;

    /**
     * Set by showQQLogin and read later by mUiListener, so a second showQQLogin before the first
     * reply replaces the earlier callback; while it is null, replies are only logged.
     */
    private LoginCallback mLoginCallBack;

    // QQ登录回调
    private IUiListener mUiListener = new IUiListener() {

        @Override
        public void onCancel() {
            printInfo("onCancel");
            if (mLoginCallBack == null) {
                return;
            }
            mLoginCallBack.onCancel();
        }

        @Override
        public void onComplete(Object o) {
            printInfo(o == null ? "o is null" : "onComplete");
            if (mLoginCallBack == null) {
                return;
            }
            if (o == null) {
                mLoginCallBack.onFailure(-1, "o is null");
                return;
            } else {
                // The reply is read as a JSONObject. ret 0 means success, and a missing ret
                // defaults to -1, which counts as failure. For example
                // {"ret":0,"openid":"A","access_token":"T"} yields onSuccess(appId, "A", "T").
                JSONObject jsonResponse = (JSONObject) o;
                int ret = jsonResponse.optInt("ret", -1);
                String msg = jsonResponse.optString("msg", "登录失败");
                String openId = jsonResponse.optString("openid");
                String token = jsonResponse.optString("access_token");
                if (ret == 0) {
                    // qq登录成功
                    mLoginCallBack.onSuccess(appId, openId, token);
                } else {
                    // qq登录失败
                    mLoginCallBack.onFailure(-1, msg);
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            printInfo(uiError == null ? "error is null" : uiError.toString());
            if (mLoginCallBack == null) {
                return;
            }
            // A null UiError is reported as code -1 with a fixed message, so the callback is never
            // handed null.
            mLoginCallBack.onFailure(uiError == null ? -1 : uiError.errorCode,
                    uiError == null ? "error is null" : uiError.errorMessage);
        }

    };


    private QQSdk2() {
    }

    // 初始化
    public void initSdk(Context cxt) {
        if (cxt == null) {
            throw new NullPointerException("context is null");
        }
        mContext = cxt.getApplicationContext();
        mResNames = new WitgameResources(cxt);

        // Concatenation converts whatever getAppId returns into a String, which is the form
        // Tencent.createInstance and the success callbacks receive.
        appId = "" + QQConfig.getAppId(cxt);
        printInfo("qqAppId " + appId);
        mTencent = Tencent.createInstance(appId, cxt.getApplicationContext());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //  登录成功会回调 mUiListener 的 onComplete
        Tencent.onActivityResultData(requestCode, resultCode, data, mUiListener);
    }

    // 展示QQ登录
    public void showQQLogin(final Activity activity, final LoginCallback callback) {
        if (mTencent != null) {
            mLoginCallBack = callback;
            // With a valid session, the stored openid and token are reported at once and no login
            // screen opens; mUiListener plays no part in that path.
            if (!mTencent.isSessionValid()) {
                mTencent.login(activity, "login", mUiListener);
            } else {
                String openId = mTencent.getOpenId();
                String token = mTencent.getAccessToken();
                printInfo("appId= " + appId + " ,openId= " + openId);
                if (callback != null) {
                    callback.onSuccess(appId, openId, token);
                }
            }
        }
    }

    // 登出
    public void qqLogout(final Activity activity) {
        if (mTencent != null) {
            mTencent.logout(activity);
        }
    }

    private String getStrByResName(String resName) {
        if (mContext == null) {
            return "";
        }
        return mContext.getResources().getString(mResNames.getResourceId(resName));
    }

    private void printInfo(String data) {
        LogHelper.e(getClass().getSimpleName(), "======>>" + data);
    }
}
