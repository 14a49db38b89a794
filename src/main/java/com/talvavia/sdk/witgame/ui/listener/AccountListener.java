/*
 * Callback for views that receive an account request's result as an AccountResult.
 */
package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.AccountResult;

public interface AccountListener extends BaseListener {
    /**
     * 处理接口请求结果
     *
     * @param result 操作结果
     */
    void onAccountResult(AccountResult result);
}
