/*
 * Holds fixed build values for the SDK: application id, build type, version code and names, a
 * build date held as an int, a channel string, and switches for debug, logging and analytics.
 */
package com.talvavia.sdk.witgame;

public final class SdkBuildConfig {
    public static final String APPLICATION_ID = "com.talvavia.sdk.witgame";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    public static final int SDK_BUILD_DATE = Integer.parseInt("20210908");
    public static final String SDK_VERSION = "1.1.1";
    public static final String UI_VERSION = "UI1_1.1.1_20210913";
    public static final String CHANNEL = "";
    /**
     * Parsed when the class loads, not written as a literal. Boolean.parseBoolean gives true only
     * for "true" in any letter case, and false for any other text.
     */
    public static final boolean LOG_ENABLED = Boolean.parseBoolean("true");
    public static final boolean ANALYTICS_ENABLED = Boolean.parseBoolean("true");
}
