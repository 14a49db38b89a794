package com.talvavia.sdk.witgame.qq;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * QQ 配置：appId 取自 manifest meta-data QQ_APP_ID
 */
public final class QQConfig {

    private QQConfig() {
    }

    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // aapt stores a numeric value as an Integer, so it is read as an Object.
            Object value = info.metaData == null ? null : info.metaData.get("QQ_APP_ID");
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
