/*
 * Checks whether the running process holds a permission.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * Whether this app holds the permission.
     */
    public static boolean checkPermission(Context context, String permission) {
        // Passes this process's own pid and uid, so the answer concerns this app rather than a
        // calling one.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
