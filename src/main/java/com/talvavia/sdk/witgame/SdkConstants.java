/*
 * Collects shared constants: action names, message codes, storage directory paths, request-code
 * and parameter-key strings, name prefixes, a server address and a broadcast action name. Two
 * values are built from others: IMAGE_DIR and SDK_DIR both start from SDK_ROOT_DIR, and SDK_DIR
 * also appends SDK_VERSION.
 */
package com.talvavia.sdk.witgame;

public final class SdkConstants {
    public static class Actions {
        public static final String LOGIN_ACTION = "login";

        public static final String EXIT_LOGIN_ACTION = "exitLogin";

        public static final String FLOAT_VIEW_SHOW_ACTION = "floatViewShow";

    }

    /**
     * Same value as SdkBuildConfig.SDK_VERSION, but kept separately. SDK_DIR is derived from this
     * copy, so changing the version means updating both.
     */
    public static final String SDK_VERSION = "1.1.1";

    public static final String PLATFORM_ANDROID = "android";

    // SDK基础目录
    public static final String SDK_ROOT_DIR = "shunbgn_sdk/";

    // 图片目录
    public static final String IMAGE_DIR = SDK_ROOT_DIR + "images/";

    /**
     * Concatenated at compile time, for example "shunbgn_sdk/" + "sdk_v" + "1.1.1" gives
     * "shunbgn_sdk/sdk_v1.1.1". Unlike IMAGE_DIR it has no trailing slash, so callers must add one
     * before a file name.
     */
    public static final String SDK_DIR = SDK_ROOT_DIR + "sdk_v" + SDK_VERSION;

    public static final String PAY_PARAMS_KEY = "payParams";

    // 支付请求码
    public final static int REQUEST_CODE_PAY = 100001;

    public final static String FILE_KEY_PREFIX = "filex";

    public final static String PREFIX_ZERO = "0_";

    public final static String PREFIX_ONE = "1_";

    /**
     * Begins with the PREFIX_ZERO text "0_", so a prefix test against PREFIX_ZERO also matches
     * this value.
     */
    public final static String PREFIX_NONE = "0_-1";

    public static final String PAY_TYPE_KEY = "payType";

    public static final String PAY_WAY_ID_KEY = "payWayId";

    public static final String SERVER_URL = "https://api.example/";

    /**
     * Shares the value 10000 with AccountPresenter.SUCCESS_CODE; the three MSG_ codes run
     * consecutively from 10000 to 10002.
     */
    public static final int MSG_LOGIN = 10000;

    public static final int MSG_EXIT_LOGIN = 10001;

    public static final int MSG_FLOAT_VIEW = 10002;

    public static final String FLOAT_REMOVE_ACTION = "com.talvavia.gnsdk.ACTION_VIEW_FLOAT_REMOVE";
}
