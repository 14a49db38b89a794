/*
 * Reads the fields of a guest registration reply out of the parsed data object.
 */
package com.talvavia.sdk.witgame.business.net.response;

/**
 * A one-key (guest) registration reply: the invented account and the hint to screenshot.
 */
public class ActionResult extends BaseResponse2 {

    public ActionResult(String json) {
        super(json);
    }

    /**
     * Each getter returns "" when its key is absent, because data is never null and optString
     * defaults to empty.
     */
    public String getUserName() {
        return data.optString("username");
    }

    public String getUserId() {
        return data.optString("userid");
    }

    public String getPassword() {
        return data.optString("password");
    }

    public String getUrl() {
        return data.optString("url");
    }
}
