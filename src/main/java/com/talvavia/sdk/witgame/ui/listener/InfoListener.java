/*
 * Callback that receives a payment order response as an OrderResponse.
 */
package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.OrderResponse;

public interface InfoListener extends BaseListener {
    /**
     * 接口的请求结果回调
     *
     * @param response 接口请求结果
     */
    void onPayResult(OrderResponse response);
}
