/*
 * Static lookup from WeChat numeric error codes to Chinese description text. The table is filled
 * once in the static initializer and only read afterwards. getErrorMessage returns the entry for a
 * code, or a generic unknown-error text when there is none, and hasErrorMessage lets a caller tell
 * these two cases apart before choosing what to display.
 */
package com.talvavia.sdk.witgame.wechat;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信抛出的错误码类
 *
 */

public final class WxErrorCodes {

    /**
     * Written only in the static block. Class initialisation finishes before any caller can reach
     * the methods, so later concurrent reads see the full table without locking.
     */
    private static final Map<Integer, String> ERROR_MESSAGES = new HashMap<Integer, String>();

    static {

        // The texts show the codes grouped by leading digits: 400xx for invalid values, 410xx for
        // missing parameters, 420xx for timeouts, 430xx for request requirements, 440xx for empty
        // data, 450xx for exceeded limits, and 50001 for an unauthorised interface.
        ERROR_MESSAGES.put(40001, "不合法的调用凭证");
        ERROR_MESSAGES.put(40002, "不合法的grant_type");
        ERROR_MESSAGES.put(40003, "不合法的OpenID");
        ERROR_MESSAGES.put(40004, "不合法的媒体文件类型");
        ERROR_MESSAGES.put(40007, "不合法的media_id");
        ERROR_MESSAGES.put(40008, "不合法的message_type");
        ERROR_MESSAGES.put(40009, "不合法的图片大小");
        ERROR_MESSAGES.put(40010, "不合法的语音大小");
        ERROR_MESSAGES.put(40011, "不合法的视频大小");
        ERROR_MESSAGES.put(40012, "不合法的缩略图大小");
        ERROR_MESSAGES.put(40013, "不合法的AppID");
        ERROR_MESSAGES.put(40014, "不合法的access_token");
        ERROR_MESSAGES.put(40015, "不合法的菜单类型");
        ERROR_MESSAGES.put(40016, "不合法的菜单按钮个数");
        ERROR_MESSAGES.put(40017, "不合法的按钮类型");
        ERROR_MESSAGES.put(40018, "不合法的按钮名称长度");
        ERROR_MESSAGES.put(40019, "不合法的按钮KEY长度");
        ERROR_MESSAGES.put(40020, "不合法的url长度");
        ERROR_MESSAGES.put(40023, "不合法的子菜单按钮个数");
        ERROR_MESSAGES.put(40024, "不合法的子菜单类型");
        ERROR_MESSAGES.put(40025, "不合法的子菜单按钮名称长度");
        ERROR_MESSAGES.put(40026, "不合法的子菜单按钮KEY长度");
        ERROR_MESSAGES.put(40027, "不合法的子菜单按钮url长度");
        ERROR_MESSAGES.put(40029, "不合法或已过期的code");
        ERROR_MESSAGES.put(40030, "不合法的refresh_token");
        ERROR_MESSAGES.put(40036, "不合法的template_id长度");
        ERROR_MESSAGES.put(40037, "不合法的template_id");
        // Has the same text as 40020, so the message alone cannot tell these two codes apart.
        ERROR_MESSAGES.put(40039, "不合法的url长度");
        ERROR_MESSAGES.put(40048, "不合法的url域名");
        ERROR_MESSAGES.put(40054, "不合法的子菜单按钮url域名");
        ERROR_MESSAGES.put(40055, "不合法的菜单按钮url域名");
        ERROR_MESSAGES.put(40066, "不合法的url");
        ERROR_MESSAGES.put(41001, "缺失access_token参数");
        ERROR_MESSAGES.put(41002, "缺失appid参数");
        ERROR_MESSAGES.put(41003, "缺失refresh_token参数");
        ERROR_MESSAGES.put(41004, "缺失secret参数");
        ERROR_MESSAGES.put(41005, "缺失二进制媒体文件");
        ERROR_MESSAGES.put(41006, "缺失media_id参数");
        ERROR_MESSAGES.put(41007, "缺失子菜单数据");
        ERROR_MESSAGES.put(41008, "缺失code参数");
        ERROR_MESSAGES.put(41009, "缺失openid参数");
        ERROR_MESSAGES.put(41010, "缺失url参数");
        ERROR_MESSAGES.put(42001, "access_token超时");
        ERROR_MESSAGES.put(42002, "refresh_token超时");
        ERROR_MESSAGES.put(42003, "code超时");
        ERROR_MESSAGES.put(43001, "需要使用GET方法请求");
        ERROR_MESSAGES.put(43002, "需要使用POST方法请求");
        ERROR_MESSAGES.put(43003, "需要使用HTTPS");
        ERROR_MESSAGES.put(43004, "需要订阅关系");
        ERROR_MESSAGES.put(44001, "空白的二进制数据");
        ERROR_MESSAGES.put(44002, "空白的POST数据");
        ERROR_MESSAGES.put(44003, "空白的news数据");
        ERROR_MESSAGES.put(44004, "空白的内容");
        ERROR_MESSAGES.put(44005, "空白的列表");
        ERROR_MESSAGES.put(45001, "二进制文件超过限制");
        ERROR_MESSAGES.put(45002, "content参数超过限制");
        ERROR_MESSAGES.put(45003, "title参数超过限制");
        ERROR_MESSAGES.put(45004, "description参数超过限制");
        ERROR_MESSAGES.put(45005, "url参数长度超过限制");
        ERROR_MESSAGES.put(45006, "picurl参数超过限制");
        ERROR_MESSAGES.put(45007, "播放时间超过限制(语音为60s最大)");
        ERROR_MESSAGES.put(45008, "article参数超过限制");
        ERROR_MESSAGES.put(45009, "接口调动频率超过限制");
        ERROR_MESSAGES.put(45010, "建立菜单被限制");
        ERROR_MESSAGES.put(45011, "频率限制");
        ERROR_MESSAGES.put(45012, "模板大小超过限制");
        ERROR_MESSAGES.put(45016, "不能修改默认组");
        ERROR_MESSAGES.put(45017, "修改组名过长");
        ERROR_MESSAGES.put(45018, "组数量过多");
        ERROR_MESSAGES.put(50001, "接口未授权");
    }

    public static String getErrorMessage(int errCode) {

        // Every stored value is non-null, so a key that is present always yields text. Example:
        // 40029 returns its expired-code text, while 12345, like any code not listed, returns
        // "未知错误".
        return (ERROR_MESSAGES.containsKey(errCode) ?
                ERROR_MESSAGES.get(errCode)
                : "未知错误");
    }

    public static boolean hasErrorMessage(int errCode) {
        // True only for codes that have an entry, so getErrorMessage returns the fallback exactly
        // when this is false.
        return ERROR_MESSAGES.containsKey(errCode);
    }
}
