/*
 * Static helpers for SDK configuration: a user agent suffix built from SdkConstants, and the list
 * of region codes read line by line from a bundled asset file.
 */
package com.talvavia.sdk.witgame.util;

import android.content.Context;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ConfigReader {
    private static final String AREA_CODES_FILE = "shunbsdk_witgame_area_codes.txt";

    private ConfigReader() {
    }

    /**
     * The suffix the SDK's web views add to their user agent, e.g. "shunbgnsdk/1.1.1 (android)".
     */
    public static String buildUserAgentSuffix() {
        return "shunbgnsdk/" + SdkConstants.SDK_VERSION + " (" + SdkConstants.PLATFORM_ANDROID + ")";
    }

    /**
     * The 2-digit region codes an ID number may start with, one per line in the asset file; an
     * empty list when it cannot be read.
     */
    public static List<String> readAreaCodes(Context context) {
        List<String> codes = new ArrayList<>();
        // try-with-resources closes the asset stream on every path, and the file is decoded as
        // UTF-8.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(AREA_CODES_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and blank ones skipped, so " 11 " yields "11" and an empty
                // trailing line adds nothing.
                line = line.trim();
                if (!line.isEmpty()) {
                    codes.add(line);
                }
            }
        } catch (IOException | RuntimeException e) {
            LogHelper.e("ConfigReader", "cannot read " + AREA_CODES_FILE + ": " + e);
            // Codes read before the failure are dropped, so callers get either the whole file or
            // an empty list.
            codes.clear();
        }
        return codes;
    }
}
