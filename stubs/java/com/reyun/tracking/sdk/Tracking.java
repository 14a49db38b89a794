// Stand-in for the Reyun TrackingIO statistics SDK (com.reyun.tracking.sdk.Tracking): the static
// calls TrackingioSdk makes. It sends nothing; it keeps the last events in memory and logs them.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Tracking {

    private static final int MAX_EVENTS = 50;
    private static final List<String> EVENTS = new ArrayList<>();

    private Tracking() {
    }

    public static void initWithKeyAndChannelId(Application context, String appKey, String channelId) {
        record("init " + appKey + " " + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        record("payment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
        record("order " + transactionId + " " + currencyType + " " + currencyAmount);
    }

    public static void setEvent(String eventName) {
        record(eventName);
    }

    public static void setEvent(String eventName, Map<String, Object> extra) {
        record(eventName + " " + extra);
    }

    public static void exitSdk() {
        record("exit");
    }

    /**
     * The recorded events, oldest first, e.g. "login 1001" or "order cp001 CNY 6.0".
     */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    private static synchronized void record(String event) {
        if (EVENTS.size() == MAX_EVENTS) {
            EVENTS.remove(0);
        }
        EVENTS.add(event);
        Log.i("Tracking", event);
    }
}
