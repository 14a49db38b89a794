/*
 * Exposes the login reply's user, token and channel fields as typed getters over the shared data
 * object.
 */
package com.talvavia.sdk.witgame.business.net.response;

/**
 * A login reply.
 */
public class BaseResponse extends BaseResponse2 {

    public BaseResponse(String json) {
        super(json);
    }

    /**
     * String getters yield "" for missing keys; a failed parse leaves data empty, so every getter
     * returns its default.
     */
    public String getUid() {
        return data.optString("uid");
    }

    public String getUserName() {
        return data.optString("username");
    }

    public String getNickName() {
        return data.optString("nickname");
    }

    public String getAvatar() {
        return data.optString("avatar");
    }

    public String getToken() {
        return data.optString("token");
    }

    public String getChannelUid() {
        return data.optString("channel_uid");
    }

    public String getChannelId() {
        return data.optString("channel_id");
    }

    public String getWxToken() {
        return data.optString("wx_token");
    }

    /**
     * False when new_user is missing, so a reply without the flag counts as a returning user.
     */
    public boolean isNewUser() {
        return data.optBoolean("new_user");
    }
}
