/*
 * Keeps the SDK's process-wide state in one singleton: the config read at init, the current
 * LoginResult, the activities alive in the app, and the listeners the game registered. initSdk
 * must run first, because it registers the lifecycle callbacks that keep the activity list and
 * starts the plugins and tracking. showLoginDialog and showExitDialog remember the game's activity
 * and open LoginActivity, which later calls back into onLoginDone, notifyExitResult or
 * notifyLogout. A successful login starts a one-minute server check and puts a FloatView into the
 * game's content view. Pay results reach a listener through notifyPayResult once.
 */
package com.talvavia.sdk.witgame;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talvavia.sdk.witgame.business.ApiProxy;
import com.talvavia.sdk.witgame.business.BusinessApi;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.ProtocolResponse;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.AppConfig;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.PermissionUtil;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.repository.DataRepository;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.entity.RoleData;
import com.talvavia.sdk.witgame.plugins.gism.GismPlugin;
import com.talvavia.sdk.witgame.plugins.gism.IOaidCallBack;
import com.talvavia.sdk.witgame.plugins.qq.QQPlugin;
import com.talvavia.sdk.witgame.plugins.wechat.WechatPlugin;
import com.talvavia.sdk.witgame.trackingio.TrackingioSdk;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.activity.TipsActivity;
import com.talvavia.sdk.witgame.ui.dialog.PayProcessDialog;
import com.talvavia.sdk.witgame.ui.widget.FloatView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * SDK核心：初始化、登录状态、结果回调与统计
 */
public final class SdkManager {

    private static final String TAG = "SdkManager";
    private static final String CURRENCY = "CNY";
    /**
     * Period of the login check, 60 000 ms; each run re-posts itself with this delay.
     */
    private static final long LOGIN_CHECK_INTERVAL_MS = 60 * 1000;
    private static final SdkManager INSTANCE = new SdkManager();

    private final WechatPlugin wechatPlugin = new WechatPlugin();
    private final QQPlugin qqPlugin = new QQPlugin();
    private final GismPlugin gismPlugin = new GismPlugin();
    private final TrackingioSdk trackingioSdk = new TrackingioSdk();

    /**
     * Activities in creation order, filled by lifecycleCallbacks and initSdk; loginCheck scans it
     * for an open TipsActivity, and getActivityStack hands out only a copy.
     */
    private final List<Activity> activityStack = new ArrayList<>();
    /**
     * Login screens that already delivered their result; weak keys let finished activities drop
     * out without explicit removal.
     */
    private final Set<Activity> doneLoginActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private Application application;
    private Context appContext;
    /**
     * Weak so a destroyed game activity is not kept alive; it starts empty, so get() is null until
     * rememberCaller runs.
     */
    private WeakReference<Activity> gameActivity = new WeakReference<>(null);

    private InitResult initResult = new InitResult();
    private LoginResult loginResult = new LoginResult();
    /**
     * Elapsed-realtime milliseconds when the login check started, or -1 when none is running;
     * isLogin and endLoginTimer test it against 0.
     */
    private long loginStartTime = -1;
    private Handler loginTimer;
    private String userId = "";
    /**
     * Filled asynchronously by GismPlugin.getOaId, so it stays "" until that callback runs; a null
     * id also gives "".
     */
    private String oaid = "";

    private ShunbgnSdkListener.LoginListener loginListener;
    private ShunbgnSdkListener.ExitListener exitListener;
    private ShunbgnSdkListener.LogoutListener logoutListener;
    private ShunbgnSdkListener.PayListener payListener;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The contains check keeps an activity from being listed twice, since initSdk may
            // already have added the caller.
            if (!activityStack.contains(activity)) {
                activityStack.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }
    };

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void setLoginListener(ShunbgnSdkListener.LoginListener listener) {
        this.loginListener = listener;
    }

    public void setExitListener(ShunbgnSdkListener.ExitListener listener) {
        this.exitListener = listener;
    }

    public void setLogoutListener(ShunbgnSdkListener.LogoutListener listener) {
        this.logoutListener = listener;
    }

    public void initSdk(Activity activity, ShunbgnSdkListener.InitListener listener) {
        // Set before the config check, so later calls have a context even when init fails.
        appContext = activity.getApplicationContext();
        String cpId = AppConfig.readMetaData(activity, "SHUNBGN_SDK_CP_ID");
        String gameId = AppConfig.readMetaData(activity, "SHUNBGN_SDK_GAME_ID");
        InitResult result = new InitResult();
        // Both meta-data values are required; on failure the lifecycle callbacks and plugins are
        // never set up, and the listener only gets the failed result.
        if (cpId.isEmpty() || gameId.isEmpty()) {
            result.setFail().setErrorMsg(getSdkString(activity, "shunbsdk_witgame_msg_fail_read_config_exception"));
            initResult = result;
            if (listener != null) {
                listener.onInitCallBack(result);
            }
            return;
        }

        Application app = activity.getApplication();
        if (app != application) {
            // A new Application is a new process: the state of an earlier one is dropped.
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            activityStack.clear();
            loginResult = new LoginResult();
            endLoginTimer();
            application = app;
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // Needed because the caller was created before the callbacks were registered, so
        // onActivityCreated never saw it.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }

        wechatPlugin.init(appContext);
        qqPlugin.init(appContext);
        gismPlugin.init(app, cpId, SdkBuildConfig.CHANNEL, gameId);
        gismPlugin.getOaId(new IOaidCallBack() {
            @Override
            public void onOaid(String id) {
                oaid = id == null ? "" : id;
            }
        });
        trackingioSdk.initSdk(activity, gameId, SdkBuildConfig.CHANNEL);

        result.setSeccuss().setErrorMsg("初始化成功");
        result.setGameId(gameId);
        initResult = result;
        if (listener != null) {
            listener.onInitCallBack(result);
        }
    }

    public InitResult getInitResult() {
        return initResult;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * A null result is ignored, so loginResult is never null.
     */
    public void setLoginResult(LoginResult result) {
        if (result != null) {
            this.loginResult = result;
        }
    }

    /**
     * A copy, so callers cannot change the list and can iterate it while activities are created or
     * destroyed.
     */
    public List<Activity> getActivityStack() {
        return new ArrayList<>(activityStack);
    }

    /**
     * The login flag goes to LoginActivity as an extra; what each value means is decided there.
     */
    public void showLoginDialog(Activity activity, boolean login) {
        rememberCaller(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(SdkConstants.Actions.LOGIN_ACTION, login);
        activity.startActivity(intent);
    }

    public void showExitDialog(Activity activity) {
        rememberCaller(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(SdkConstants.Actions.EXIT_LOGIN_ACTION, true);
        activity.startActivity(intent);
    }

    /**
     * Ends the login screen and hands the current result to the game, once per login screen.
     */
    public void onLoginDone(Activity activity) {
        if (activity != null) {
            // add returns false for an activity already seen, so a second call from the same
            // screen neither finishes it again nor calls the listener twice. A null activity skips
            // this guard and always reports.
            if (!doneLoginActivities.add(activity)) {
                return;
            }
            activityStack.remove(activity);
            activity.finish();
        }
        LoginResult result = getLoginResult();
        // Only success restarts the one-minute check, so isLogin becomes true only from here; a
        // failed result still reaches the listener.
        if (result.isSeccuss()) {
            startLoginTimer();
            trackingioSdk.loginSuccess(result.getUid());
            gismPlugin.loginEvent(result.getUid());
            // gameActivity was set by rememberCaller; if it was never set or is finishing, no
            // float view is added.
            showFloatView(gameActivity.get());
        }
        if (loginListener != null) {
            loginListener.onLoginCallBack(result);
        }
    }

    public boolean isLogin() {
        // Both conditions are needed: a successful result alone is not enough until onLoginDone
        // has started the timer, and endLoginTimer resets the time to -1 on logout or a successful
        // exit.
        return loginStartTime >= 0 && loginResult.isSeccuss();
    }

    /**
     * While logged in, asks the server once a minute for a tip (trial over, real-name missing, minor
     * at night) and opens TipsActivity with it; nothing is asked while a TipsActivity is open.
     */
    private void startLoginTimer() {
        // Clears any earlier run, so only one check chain is ever posted.
        endLoginTimer();
        loginStartTime = SystemClock.elapsedRealtime();
        loginTimer = new Handler(Looper.getMainLooper());
        loginTimer.postDelayed(loginCheck, LOGIN_CHECK_INTERVAL_MS);
    }

    private final Runnable loginCheck = new Runnable() {
        @Override
        public void run() {
            // Re-posted first, so an early return below still keeps the chain going for the next
            // minute.
            loginTimer.postDelayed(this, LOGIN_CHECK_INTERVAL_MS);
            // While a tip screen is open no request is made; the run a minute later looks again.
            for (Activity activity : activityStack) {
                if (activity instanceof TipsActivity && !activity.isFinishing()) {
                    return;
                }
            }
            ApiProxy.getInstance(appContext).checkLogin(new HashMap<String, Object>(), new BusinessApi<ProtocolResponse>() {
                @Override
                public void onResult(ProtocolResponse response) {
                    Activity game = gameActivity.get();
                    // Rechecked when the reply arrives, because the user may have logged out, or
                    // the game closed, while the request was out; an opt of 0 or less means there
                    // is nothing to show.
                    if (!isLogin() || response.getOpt() <= 0 || game == null || game.isFinishing()) {
                        return;
                    }
                    Intent intent = new Intent(game, TipsActivity.class);
                    intent.putExtra(TipsActivity.TITLE_KEY, response.getTitle());
                    intent.putExtra(TipsActivity.MSG_KEY, response.getTipMessage());
                    intent.putExtra(TipsActivity.OPT_KEY, response.getOpt());
                    game.startActivity(intent);
                }
            });
        }
    };

    public void endLoginTimer() {
        if (loginTimer != null) {
            // Removing the pending run stops the chain; nulling the handler lets the next call see
            // there is none.
            loginTimer.removeCallbacks(loginCheck);
            loginTimer = null;
        }
        if (loginStartTime >= 0) {
            // Logs the login length in whole seconds, e.g. 125 400 ms elapsed gives 125s by
            // integer division.
            LogHelper.e(TAG, "已登录时长 " + (SystemClock.elapsedRealtime() - loginStartTime) / 1000 + "s");
            loginStartTime = -1;
        }
    }

    public void notifyExitResult(Activity activity, ExitResult result) {
        // Only the SDK's own screens are finished here; the game's activity is left alone.
        if (activity instanceof LoginActivity || activity instanceof TipsActivity) {
            activity.finish();
        }
        // A failed exit keeps the login check running.
        if (result.isSeccuss()) {
            endLoginTimer();
        }
        if (exitListener != null) {
            exitListener.onExitCallBack(result);
        }
    }

    public void notifyLogout(Activity activity, LogoutResult result) {
        // Changes the current result in place, so anyone holding it from getLoginResult sees
        // LOGOUT too.
        loginResult.setStatus(LoginResult.Status.LOGOUT);
        endLoginTimer();
        if (activity != null) {
            qqPlugin.logout(activity);
        }
        // Falls back to the application context when no activity is given; if no earlier call set
        // appContext either, no broadcast is sent.
        Context context = activity != null ? activity : appContext;
        if (context != null) {
            // The broadcast with show false hides the float view, and setPackage keeps it inside
            // this app; showFloatView later sends show true to bring it back.
            Intent intent = new Intent(SdkConstants.FLOAT_REMOVE_ACTION);
            intent.putExtra(SdkConstants.Actions.FLOAT_VIEW_SHOW_ACTION, false);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        if (logoutListener != null) {
            logoutListener.onLogoutCallBack(result);
        }
    }

    public void pay(Activity activity, PayParams params, ShunbgnSdkListener.PayListener listener) {
        appContext = activity.getApplicationContext();
        // Replaces any pending listener, so only the latest pay call gets a result.
        this.payListener = listener;
        new PayProcessDialog(activity, params).show();
    }

    public void notifyPayResult(PayResult result) {
        // Cleared before calling, so each pay result is delivered once, and a listener that starts
        // a new pay from its callback keeps its new listener.
        ShunbgnSdkListener.PayListener listener = payListener;
        payListener = null;
        if (listener != null) {
            listener.onPayCallBack(result);
        }
    }

    public void notifyResult(Activity activity, PayResult result, boolean finish) {
        if (finish && activity != null) {
            activity.finish();
        }
        notifyPayResult(result);
    }

    public void uploadRole(RoleData roleData, final ShunbgnSdkListener.NormalListener listener) {
        // appContext is null only if no init, pay or dialog call has run yet.
        if (!loginResult.isSeccuss() || appContext == null) {
            if (listener != null) {
                listener.onCallBack(new NormalResult().setFail().setErrorMsg("请先登录"));
            }
            return;
        }
        // Copied so the caller's map is not changed. The token set here overrides any token in the
        // role data, and since ApiProxy adds its own token only when the key is absent, this one
        // is sent; a null token goes out as "".
        Map<String, String> params = new LinkedHashMap<>(roleData.toMap());
        params.put("token", loginResult.getToken());
        ApiProxy.getInstance(appContext).uploadRole(params, new BusinessApi<BaseResponse2>() {
            @Override
            public void onResult(BaseResponse2 response) {
                NormalResult result = new NormalResult();
                if (response.isSuccess()) {
                    result.setSeccuss().setErrorMsg(response.getMessage());
                } else {
                    result.setFail().setErrorMsg(response.getMessage());
                }
                if (listener != null) {
                    listener.onCallBack(result);
                }
            }
        });
    }

    public void startPay(String cpOrder, float fee) {
        // Amounts are always recorded in CNY.
        trackingioSdk.setOrder(cpOrder, CURRENCY, fee);
    }

    public void recordPayment(String cpOrder, String way, float fee) {
        trackingioSdk.payment(cpOrder, way, CURRENCY, fee);
    }

    public void saveUserId(String id) {
        // Registers the id with tracking only; the userId field is not changed.
        trackingioSdk.register(id);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Built from appContext, which is null before any call sets it.
     */
    public DataRepository getRecordStore() {
        return DataProvider.getRepository(appContext);
    }

    public void setWxToken(String token) {
        getRecordStore().setWxToken(token);
    }

    public String getWxToken() {
        String token = getRecordStore().getWxToken();
        // A missing token is reported as "".
        return token == null ? "" : token;
    }

    public String getOaid() {
        return oaid;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public String getImei() {
        // Since Android 10 ordinary apps cannot read the IMEI at all.
        if (appContext == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || !PermissionUtil.checkPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            // Any failure while reading the device id, such as a SecurityException, gives "".
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public WechatPlugin getWechatPlugin() {
        return wechatPlugin;
    }

    public QQPlugin getQqPlugin() {
        return qqPlugin;
    }

    public GismPlugin getStatistics() {
        return gismPlugin;
    }

    /**
     * The game's activity carries the float ball; the SDK's own screens (e.g. FloatActivity on
     * logout) also open the login screen but are not remembered.
     */
    private void rememberCaller(Activity activity) {
        appContext = activity.getApplicationContext();
        // Decided by class name alone: any class under the SDK's package counts as the SDK's own.
        if (!activity.getClass().getName().startsWith("com.talvavia.sdk.witgame.")) {
            gameActivity = new WeakReference<>(activity);
        }
    }

    private void showFloatView(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The float ball goes into the activity's root content view, at the top left.
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // At most one FloatView per content view: an existing one is shown again instead of adding
        // another.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof FloatView) {
                // Hidden by the last logout: show it again.
                Intent intent = new Intent(SdkConstants.FLOAT_REMOVE_ACTION);
                intent.putExtra(SdkConstants.Actions.FLOAT_VIEW_SHOW_ACTION, true);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                return;
            }
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        content.addView(new FloatView(activity), lp);
    }

    private static String getSdkString(Context context, String name) {
        int id = new WitgameResources(context).getResourceId(name);
        // An id of 0 means the resource is missing, and the name itself is returned as the
        // message.
        return id == 0 ? name : context.getString(id);
    }
}
