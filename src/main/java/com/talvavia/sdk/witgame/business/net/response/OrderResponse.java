/*
 * Parses an order query reply; getErrorMsg returns the same text as getMessage.
 */
package com.talvavia.sdk.witgame.business.net.response;

/**
 * An order query reply; success means the order is paid.
 */
public class OrderResponse extends BaseResponse2 {

    public OrderResponse(String json) {
        super(json);
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
