/*
 * Maps QQ error codes to Chinese user-facing messages, using a fixed table filled once in the
 * static initializer.
 */
package com.talvavia.sdk.witgame.qq;

import java.util.HashMap;
import java.util.Map;

/**
 * qq错误消息翻译
 */
public final class QQErrorMessages {

    private static final Map<Integer, String> errorMessages = new HashMap<Integer, String>();

    static {
        errorMessages.put(-30001, "网络质量抖动");
        errorMessages.put(100030, "用户未对应用进行授权");
        errorMessages.put(100014, "access_token过期");
        errorMessages.put(100015, "access_token失效");
        errorMessages.put(100016, "access_token校验失败");
    }


    /**
     * Codes missing from the table get the generic unknown-error text rather than null;
     * hasErrorMessage tells the two cases apart.
     */
    public static String getErrorMessage(int errorCode) {
        if (errorMessages.containsKey(errorCode)) {
            return errorMessages.get(errorCode);
        }
        return "未知错误";
    }


    public static boolean hasErrorMessage(int errorCode) {
        return errorMessages.containsKey(errorCode);
    }
}
