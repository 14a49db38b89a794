/*
 * Reads the real-name flag and the tip code, title and text that the reply's data carries.
 */
package com.talvavia.sdk.witgame.business.net.response;

public class ProtocolResponse extends BaseResponse2 {

    public ProtocolResponse(String json) {
        super(json);
    }

    /**
     * False when real_name is absent from data.
     */
    public boolean isRealNameRequired() {
        return data.optBoolean("real_name");
    }

    /** The tip that checkLogin carries: 10000 trial over, 10001 real-name needed, 10002 exit; 0 for none. */
    public int getOpt() {
        return data.optInt("opt");
    }

    public String getTitle() {
        return data.optString("title");
    }

    public String getTipMessage() {
        return data.optString("msg");
    }
}
