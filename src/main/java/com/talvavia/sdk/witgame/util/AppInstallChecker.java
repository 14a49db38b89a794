/*
 * Static helper that checks by name whether a package is installed.
 */
package com.talvavia.sdk.witgame.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInstallChecker {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private AppInstallChecker() {
    }

    /**
     * Whether WeChat is installed on this device.
     */
    public static boolean isWeixinInstalled(Context context) {
        try {
            // Only whether the lookup throws matters: flags 0 asks for basic info, and the
            // returned PackageInfo is discarded.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
