/*
 * Callback that receives both an action result and a registration response.
 */
package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.business.net.response.ActionResult;
import com.talvavia.sdk.witgame.business.net.response.RegisterResponse;

public interface ActionListener extends BaseListener {
    void onActionResult(ActionResult response);

    void onRegisterResult(RegisterResponse response);
}
