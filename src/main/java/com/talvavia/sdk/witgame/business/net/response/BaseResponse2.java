/*
 * Parses a server reply once in the constructor and keeps its code, message and data for the typed
 * subclasses, whose getters read only data.
 */
package com.talvavia.sdk.witgame.business.net.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply {"code":int,"msg":String,"data":{...}}. Text that is not such an object gives
 * code -1; a missing data object reads as empty.
 */
public class BaseResponse2 {
    private static final int SUCCESS_CODE = 10000;

    private int code = -1;
    private String message = "数据解析失败";
    protected JSONObject data = new JSONObject();

    public BaseResponse2(String json) {
        try {
            // A null argument becomes "", which the JSONObject constructor rejects, so it lands in
            // the catch and keeps code -1 and the default message.
            JSONObject root = new JSONObject(json == null ? "" : json);
            code = root.optInt("code", -1);
            message = root.optString("msg", "");
            // optJSONObject returns null when data is missing or not an object; the empty default
            // then stays, so subclass getters never see null.
            JSONObject d = root.optJSONObject("data");
            if (d != null) {
                data = d;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        // Only code 10000 counts; e.g. {"code":10001,"msg":"x"} parses fine but isSuccess is
        // false.
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg=" + message + ", data=" + data + "}";
    }
}
