/*
 * Reads the created user's name and id from a registration reply, each "" when absent.
 */
package com.talvavia.sdk.witgame.business.net.response;

public class RegisterResponse extends BaseResponse2 {

    public RegisterResponse(String json) {
        super(json);
    }

    public String getUserName() {
        return data.optString("username");
    }

    public String getUserId() {
        return data.optString("userid");
    }
}
