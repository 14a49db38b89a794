package com.talvavia.sdk.witgame.business.net.response;

public class ProtocolResponse extends BaseResponse2 {

    public ProtocolResponse(String json) {
        super(json);
    }

    public boolean isRealNameRequired() {
        return data.optBoolean("real_name");
    }
}
