/*
 * Callback for registration: an IndulgeStatusResponse for onRegisterResult and a BaseResponse2 for
 * onPhoneRegistered.
 */
package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.IndulgeStatusResponse;

public interface RegisterListener extends BaseListener {
    /**
     * 注册接口的请求结果回调
     *
     * @param response 请求结果
     */
    void onRegisterResult(IndulgeStatusResponse response);

    void onPhoneRegistered(BaseResponse2 response);
}
