/*
 * Reads the real-name status and bound flag from the reply's data.
 */
package com.talvavia.sdk.witgame.business.net.response;

/**
 * Real-name state of a user: status 0 unverified, 1 verified, 2 minor.
 */
public class BindResult extends BaseResponse2 {

    public BindResult(String json) {
        super(json);
    }

    /**
     * A missing status reads as 0, the same as unverified.
     */
    public int getStatus() {
        return data.optInt("status");
    }

    public boolean isBound() {
        return data.optBoolean("bound");
    }
}
