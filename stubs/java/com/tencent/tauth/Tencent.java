// Stand-in for the QQ connect SDK's Tencent class (com.tencent.tauth.Tencent): the sign-in members
// QQSdk2 calls. login hands over to the QQ app (com.tencent.mobileqq) with startActivityForResult;
// the QQ app's answer, played by the caller, comes back through onActivityResultData: RESULT_OK
// with "key_response" (JSON with ret, openid, access_token) or "key_error_code"/"key_error_msg"/
// "key_error_detail"; RESULT_CANCELED for a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static Tencent instance;

    private final String appId;
    private final Context appContext;
    private String openId = "";
    private String accessToken = "";

    private Tencent(String appId, Context appContext) {
        this.appId = appId;
        this.appContext = appContext;
    }

    /**
     * One instance per app id and application, so the session survives a repeated init.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || !instance.appId.equals(appId) || instance.appContext != appContext) {
            instance = new Tencent(appId, appContext);
        }
        return instance;
    }

    public boolean isSessionValid() {
        return !openId.isEmpty() && !accessToken.isEmpty();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent();
        intent.setClassName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity");
        intent.putExtra("client_id", appId);
        intent.putExtra("scope", scope);
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "未安装QQ", e.toString()));
        }
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void logout(Context context) {
        openId = "";
        accessToken = "";
    }

    /**
     * This stub returns nothing, unlike the QQ connect SDK's onActivityResultData, which returns a
     * boolean telling whether it handled the result.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return;
        }
        int errorCode = data == null ? -6 : data.getIntExtra("key_error_code", 0);
        if (errorCode != 0 || resultCode != Activity.RESULT_OK) {
            listener.onError(new UiError(errorCode == 0 ? -6 : errorCode,
                    data == null || data.getStringExtra("key_error_msg") == null ? "登录失败" : data.getStringExtra("key_error_msg"),
                    data == null ? null : data.getStringExtra("key_error_detail")));
            return;
        }
        String response = data.getStringExtra("key_response");
        try {
            JSONObject json = new JSONObject(response == null ? "" : response);
            if (json.optInt("ret", -1) == 0 && instance != null) {
                instance.openId = json.optString("openid");
                instance.accessToken = json.optString("access_token");
            }
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "返回数据格式有误", response));
        }
    }
}
