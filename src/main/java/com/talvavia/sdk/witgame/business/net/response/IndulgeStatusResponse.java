/*
 * Parses an indulge status reply with only the shared code and msg fields.
 */
package com.talvavia.sdk.witgame.business.net.response;

public class IndulgeStatusResponse extends BaseResponse2 {

    public IndulgeStatusResponse(String json) {
        super(json);
    }
}
