/*
 * Builds view and dial Intents for reaching customer service and starts them through one shared
 * helper that tolerates failure.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * QQ and phone helpers for the customer service screen.
 */
public final class QqUtil {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private QqUtil() {
    }

    /**
     * Asks the package manager for the QQ package; NameNotFoundException means it is not
     * installed.
     */
    public static boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a QQ chat with the given QQ number.
     */
    public static void openQq(Context context, String qq) {
        start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String tel) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure, such as no app handling the Intent, is logged and swallowed so the caller
        // keeps running.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogHelper.e("QqUtil", "cannot start " + intent + ": " + e);
        }
    }
}
