/*
 * Static-only helper: the private constructor blocks instances, and each getAppId call reads the
 * value afresh through AppConfig.readMetaData.
 */
package com.talvavia.sdk.witgame.qq;

import android.content.Context;

import com.talvavia.sdk.witgame.common.utils.AppConfig;

/**
 * QQ 配置：appId 取自 manifest meta-data QQ_APP_ID
 */
public final class QQConfig {

    private QQConfig() {
    }

    public static String getAppId(Context context) {
        return AppConfig.readMetaData(context, "QQ_APP_ID");
    }
}
