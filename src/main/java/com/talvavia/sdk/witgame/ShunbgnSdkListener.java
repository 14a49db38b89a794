/*
 * Groups one single-method callback per kind of SDK result. SdkManager keeps one login, exit and
 * logout listener and a pay listener used once, while init and normal listeners are passed with
 * each call.
 */
package com.talvavia.sdk.witgame;

import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.PayResult;

/**
 * 游戏方接收SDK结果的回调
 */
public interface ShunbgnSdkListener {

    interface LoginListener {
        void onLoginCallBack(LoginResult loginResult);
    }

    interface ExitListener {
        void onExitCallBack(ExitResult exitResult);
    }

    interface LogoutListener {
        void onLogoutCallBack(LogoutResult logoutResult);
    }

    interface InitListener {
        void onInitCallBack(InitResult initResult);
    }

    interface PayListener {
        void onPayCallBack(PayResult payResult);
    }

    interface NormalListener {
        void onCallBack(NormalResult normalResult);
    }
}
