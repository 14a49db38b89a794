/*
 * Routes SDK log lines to Log.e, gated by a public switch.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.util.Log;

/**
 * SDK log output; nothing is written while debug is false.
 */
public final class LogHelper {
    public static boolean debug = true;

    private LogHelper() {
    }

    public static void e(String tag, String msg) {
        if (debug) {
            // A null tag becomes "" and a null message the text "null".
            Log.e(tag == null ? "" : tag, String.valueOf(msg));
        }
    }
}
