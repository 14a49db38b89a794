/*
 * Parses an account reply through BaseResponse2 only, adding no getters of its own.
 */
package com.talvavia.sdk.witgame.business.net.response;

public class AccountResult extends BaseResponse2 {

    public AccountResult(String json) {
        super(json);
    }
}
