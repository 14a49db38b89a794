/*
 * Reads values from the app manifest's meta-data, with the WeChat app id as a named shortcut.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用配置：微信 appId 取自 manifest meta-data WX_APP_ID；readMetaData 读取 manifest 的 meta-data
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getAppId(Context context) {
        return readMetaData(context, "WX_APP_ID");
    }

    /** The app's meta-data value as text ("" when missing); aapt stores a number as an Integer. */
    public static String readMetaData(Context context, String name) {
        try {
            // A missing package, no meta-data bundle or a missing key all give "", so callers test
            // for empty rather than null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // trim drops surrounding spaces a manifest value may carry.
            return value == null ? "" : value.toString().trim();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
