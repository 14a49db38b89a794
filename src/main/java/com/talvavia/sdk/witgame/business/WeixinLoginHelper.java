/*
 * Sends the code as the only param through ApiProxy.requestWxToken and turns the reply into a
 * success flag, a token and a message for WeixinLoginCallback.
 */
package com.talvavia.sdk.witgame.business;

import android.content.Context;

import com.talvavia.sdk.witgame.business.net.response.BaseResponse;
import com.talvavia.sdk.witgame.wechat.WxErrorCodes;

import java.util.HashMap;
import java.util.Map;

/**
 * Trades the code from WeChat's login page for a WeChat token through the SDK server.
 */
public final class WeixinLoginHelper {

    private WeixinLoginHelper() {
    }

    /** A WeChat error code from the server becomes its WxErrorCodes text, any other failure keeps the server's message. */
    public static void requestToken(Context context, String code, final WeixinLoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        ApiProxy.getInstance(context).requestWxToken(params, new BusinessApi<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response) {
                // Exactly one of token and message is filled: success gives an empty message,
                // failure an empty token.
                if (response.isSuccess()) {
                    callback.onResult(true, response.getWxToken(), "");
                } else if (WxErrorCodes.hasErrorMessage(response.getCode())) {
                    callback.onResult(false, "", WxErrorCodes.getErrorMessage(response.getCode()));
                } else {
                    callback.onResult(false, "", response.getMessage());
                }
            }
        });
    }

    public interface WeixinLoginCallback {
        void onResult(boolean result, String token, String errorMsg);
    }
}
