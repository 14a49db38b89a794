/*
 * Reports registration, login, orders, payments, custom events and exit to the Reyun Tracking
 * library through its static methods, logging each call under a fixed tag. initSdk must run first,
 * because it is the only method that hands the Application, app id and channel to the library. The
 * other methods pass their arguments straight through.
 */
package com.talvavia.sdk.witgame.trackingio;

import android.app.Activity;
import android.app.Application;

import com.reyun.tracking.sdk.Tracking;
import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.util.Map;

/**
 * 热云 TrackingIO 统计
 */
public final class TrackingioSdk {


    private final String TAG = TrackingioSdk.class.getSimpleName() + "_";
    private Application app;

    public void initSdk(Activity activity, String appId, String channel) {
        if (activity == null) {
            throw new NullPointerException("context is null");
        }
        this.app = activity.getApplication();
        Tracking.initWithKeyAndChannelId(this.app, appId, channel);

        this.printMessage("init");
    }

    public void register(String accountId) {
        Tracking.setRegisterWithAccountID(accountId);
        this.printMessage("register");

    }

    public void loginSuccess(String accountId) {


        Tracking.setLoginSuccessBusiness(accountId);
        this.printMessage("loginSuccess");
    }

    public void payment(String transactionId, String paymentType, String paymentAccount, float amount) {

        Tracking.setPayment(transactionId, paymentType, paymentAccount, amount);

        this.printMessage("payment");
    }

    public void setOrder(String transactionId, String currencyType, float currencyAmount) {

        Tracking.setOrder(transactionId, currencyType, currencyAmount);

        this.printMessage("order");
    }

    public void onEvent(int eventId, Map<String, Object> property) {

        // Custom events are named by prefixing the id, so eventId 3 is sent as event_3.
        // createRoleEvent sends event_1 with no properties, the same name that onEvent(1, ...)
        // would produce.
        Tracking.setEvent("event_" + eventId, property);
        this.printMessage("onEvent " + eventId);
    }

    public void exitSdk() {

        Tracking.exitSdk();

        this.printMessage("exitSdk");
    }

    public void createRoleEvent() {
        Tracking.setEvent("event_1");
        this.printMessage("createRole");
    }

    private void printMessage(String message) {
        LogHelper.e("reyun", message);
    }
}
