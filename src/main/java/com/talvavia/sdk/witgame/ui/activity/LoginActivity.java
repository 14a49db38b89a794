/*
 * Runs the SDK login flow in one window that holds several panels: a login-way chooser, an account
 * form, phone registration, account switching, password recovery, an exit prompt and
 * customer-service contacts. Only the panels' visibility changes when the user moves between them.
 * onCreate connects each panel's callback so that an action hides one panel and shows the next. A
 * successful login first passes a server check (checkLogin) and then a user-info query through the
 * AccountApi presenter. onBindResult then shows the identity dialog, applies a time-of-day limit
 * or finishes with SdkManager.onLoginDone. The first panel shown depends on the intent extras, the
 * SDK login state and the last saved account.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.business.ApiProxy;
import com.talvavia.sdk.witgame.business.BusinessApi;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;
import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.business.net.response.ProtocolResponse;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;
import com.talvavia.sdk.witgame.ui.listener.BindListener;
import com.talvavia.sdk.witgame.ui.widget.ExitLayout;
import com.talvavia.sdk.witgame.ui.widget.FindPswLayout;
import com.talvavia.sdk.witgame.ui.widget.KefuLayout;
import com.talvavia.sdk.witgame.ui.widget.LoginLayout;
import com.talvavia.sdk.witgame.ui.widget.LoginWayLayout;
import com.talvavia.sdk.witgame.ui.widget.PhoneRegLayout;
import com.talvavia.sdk.witgame.ui.widget.SwitchAccountLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 用户登录
 */
@LayoutRes(value = "shunbsdk_witgame_activity_user_login")
public class LoginActivity extends BaseActivity implements BindListener {

    private final String logTag = LoginActivity.class.getSimpleName() + "_";

    /**
     * Every injected panel must already be bound when super.onCreate returns, because onCreate
     * calls setCallBack on each one straight after it.
     */
    @ResInject(value = "shunbsdk_witgame_user_login_way_root", type = ResInjectType.VIEW)
    private LoginWayLayout loginWayLayout;
    @ResInject(value = "shunbsdk_witgame_user_login_root", type = ResInjectType.VIEW)
    private LoginLayout loginLayout;
    @ResInject(value = "shunbsdk_witgame_user_reg_phone_root", type = ResInjectType.VIEW)
    private PhoneRegLayout phoneRegLayout;
    @ResInject(value = "shunbsdk_witgame_user_switch_account_root", type = ResInjectType.VIEW)
    private SwitchAccountLayout switchAccountLayout;
    @ResInject(value = "shunbsdk_witgame_user_findpsw_root", type = ResInjectType.VIEW)
    private FindPswLayout findPswLayout;
    @ResInject(value = "shunbsdk_witgame_user_exit", type = ResInjectType.VIEW)
    private ExitLayout exitLayout;
    @ResInject(value = "shunbsdk_witgame_user_kefu", type = ResInjectType.VIEW)
    private KefuLayout kefuLayout;

    /**
     * Built in onCreate with this activity passed to setRealNameView. Used only to query user info
     * after checkLogin succeeds.
     */
    private AccountApi accountManager;
    /**
     * Registered near the end of onCreate and unregistered in onDestroy. It stays null when
     * onCreate finishes early as a duplicate login screen, which is why onDestroy checks it before
     * unregistering.
     */
    private SMSBroadcastReceiver smsReceiver;
    private final String smsAction = "android.provider.Telephony.SMS_RECEIVED";//短信接收广播
    private Object object;
    /**
     * Created once in onCreate and shown when onBindResult gets status 0. Its cancel and success
     * callbacks both end the login with onLoginDone.
     */
    private IdentityDialog identityDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so these calls stay
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里让Dialog实现点击外部不消失
        setFinishOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onCreate(savedInstanceState);

        //填充对话框的大小
        Window window = getWindow();
        // With no decor padding, MATCH_PARENT width and WRAP_CONTENT height, the window spans the
        // full screen width and is only as tall as its content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //防止同时打开多个登录界面
        List<Activity> activities = SdkManager.getInstance().getActivityStack();
        // Counts LoginActivity instances by simple class name in the SDK's activity stack. For
        // example, a stack of [game, LoginActivity, LoginActivity] gives num 2. This screen then
        // closes before any callback or SMS receiver is set up.
        int num = 0;
        for (Activity activity : activities) {
            logDebug(" " + activity.getClass().getSimpleName());
            if (activity.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
                num = num + 1;
            }
        }
        if (num > 1) {
            finish();
            return;
        }

        identityDialog = new IdentityDialog(this);
        identityDialog.setCallback(new IdentityDialog.Callback() {
            @Override
            public void onCancel() {
                SdkManager.getInstance().onLoginDone(LoginActivity.this);
            }

            @Override
            public void onSuccess() {
                logDebug("onSaveIdentityInfoSuccess");
                SdkManager.getInstance().onLoginDone(LoginActivity.this);
            }
        });

        accountManager = new AccountPresenter(this).setRealNameView(this);

        // Results from the login-way chooser go to the account form's callback, so both login
        // paths share one result handler.
        loginWayLayout.setCallBack(new LoginWayLayout.LoginWayCallback() {
            @Override
            public void onLoginResult(LoginResult loginResult) {
                loginLayout.getCallBack().onLoginResult(loginResult);
            }

            @Override
            public void onAccountLogin() {
                loginWayLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }
        });

        loginLayout.setCallBack(new LoginLayout.LoginCallback() {
            @Override
            public void onLoginResult(LoginResult loginResult) {
                // On failure the screen stays open: the error is shown as a toast and the status
                // is copied into SdkManager's shared login result.
                if (!loginResult.isSeccuss()) {
                    showToast(loginResult.getErrorMsg());
                    SdkManager.getInstance().getLoginResult().setStatus(loginResult.getStatus());
                } else {
                    // Sent with an empty parameter map. On success, the uid from this login result
                    // is passed to the user-info query. On failure, login finishes at once without
                    // that step.
                    ApiProxy.getInstance(LoginActivity.this).checkLogin(new HashMap<String, Object>(), new BusinessApi<ProtocolResponse>() {
                        @Override
                        public void onResult(ProtocolResponse response) {
                            if (response.isSuccess()) {
                                accountManager.queryUserInfo(loginResult.getUid());
                            } else {
                                SdkManager.getInstance().onLoginDone(LoginActivity.this);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRegister(View v) {
                phoneRegLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFindPassword() {
                loginLayout.setVisibility(View.GONE);
                findPswLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginTips() {
                loginWayLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSdkLogin(ConfigResponse response) {
                loginLayout.setVisibility(View.GONE);
                // Contact data is filled only while the panel has no items, so the first config's
                // QQ and phone lists are kept when the panel is opened again.
                if (!kefuLayout.hasKefuItems()) {
                    kefuLayout.setKefuData(response.getServiceQqs(), response.getServicePhones());
                }
                kefuLayout.setVisibility(View.VISIBLE);
            }
        });
        //手机号注册
        phoneRegLayout.setCallBack(new PhoneRegLayout.PhoneRegCallback() {

            @Override
            public void onAccountRecord(AccountRecord record) {
                // After registration the new account is put into the account form and logged in
                // straight away, with no extra tap.
                phoneRegLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                loginLayout.setRegAccount(record);
                loginLayout.login();
            }

            @Override
            public void onBackClick(View btn) {
                phoneRegLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public Activity getActivity() {
                return LoginActivity.this;
            }
        });
        //切换账号
        switchAccountLayout.setCallBack(new SwitchAccountLayout.SwitchAccountCallback() {

            // Closing this panel does the same as entering the game: it finishes the login with
            // the current account.
            @Override
            public void onCloseClick(View v) {
                onEnterGameClick(v);
            }

            @Override
            public void onSwitchAccountClick(View v) {
                loginLayout.setVisibility(View.VISIBLE);
                switchAccountLayout.setVisibility(View.GONE);
            }

            @Override
            public void onEnterGameClick(View v) {
                SdkManager.getInstance().onLoginDone(LoginActivity.this);
            }
        });

        //找回密码框
        findPswLayout.setCallBack(new FindPswLayout.FindPswCallback() {
            @Override
            public void onBack() {
                loginLayout.setVisibility(View.VISIBLE);
                findPswLayout.setVisibility(View.GONE);
            }
        });

        //退出游戏框
        exitLayout.setCallBack(new ExitLayout.ExitCallback() {
            @Override
            public void onQuit(View v) {
                // Quitting marks the shared login result as LOGOUT, returns to the account form
                // and reports a successful exit to SdkManager.
                getLoginResult().setStatus(LoginResult.Status.LOGOUT).setErrorMsg(getStrByResName("shunbsdk_witgame_tips_exit_ok"));
                loginLayout.setVisibility(View.VISIBLE);
                exitLayout.setVisibility(View.GONE);
                ExitResult exitResult = new ExitResult();
                exitResult.setStatus(ExitResult.Status.SECCUSS).setErrorMsg(getStrByResName("shunbsdk_witgame_tips_exit_ok"));
                SdkManager.getInstance().notifyExitResult(LoginActivity.this, exitResult);
            }

            @Override
            public void onContinue(View v) {
                // Continuing keeps the exit panel visible and reports the exit as cancelled.
                loginLayout.setVisibility(View.GONE);
                exitLayout.setVisibility(View.VISIBLE);
                ExitResult exitResult = new ExitResult();
                exitResult.setStatus(ExitResult.Status.CANCEL).setErrorMsg(getStrByResName("shunbsdk_witgame_tips_exit_cancel"));
                SdkManager.getInstance().notifyExitResult(LoginActivity.this, exitResult);
            }
        });


        kefuLayout.setCallBack(new KefuLayout.BackListener() {
            @Override
            public void onBack() {
                loginLayout.setVisibility(View.VISIBLE);
                kefuLayout.setVisibility(View.GONE);
            }
        });

        //短信接收广播
        smsReceiver = new SMSBroadcastReceiver();
        IntentFilter filter = new IntentFilter(smsAction);
        registerReceiver(smsReceiver, filter);

        //具体显示哪个界面在这里处理
        if (getIntent().getBooleanExtra("exitLogin", false) && ShunbgnSdk.getInstance().isLogin()) { //显示退出框
            loginWayLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            exitLayout.setVisibility(View.VISIBLE);
        } else if (ShunbgnSdk.getInstance().isLogin()) {
            // SdkManager's own login flag is checked separately from ShunbgnSdk's, and only stops
            // the logged-in timer.
            if (SdkManager.getInstance().isLogin()) {
                logDebug("结束已登录统计时长");
                SdkManager.getInstance().endLoginTimer();
            }
            // Accounts on the TALVAVIA platform return to the account form. Every other platform
            // returns to the login-way chooser.
            if (SdkManager.getInstance().getLoginResult().getPlatform() == Platform.TALVAVIA) {
                loginWayLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                exitLayout.setVisibility(View.GONE);
            } else {
                loginWayLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                exitLayout.setVisibility(View.GONE);
            }
        } else {
            if (SdkManager.getInstance().isLogin()) {
                logDebug("结束已登录统计时长");
                SdkManager.getInstance().endLoginTimer();
            }
            loginWayLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            exitLayout.setVisibility(View.GONE);
            // A null last account leaves the chooser showing with no auto login. Auto login also
            // needs the "login" extra to be true.
            AccountRecord record = userData.getLastAccount();

            if (record != null) {
                // TALVAVIA accounts auto-login through the account form, which has to be made
                // visible first. Accounts from other platforms auto-login through the chooser,
                // which stays visible.
                if (record.getPlatformId() == Platform.TALVAVIA.getId()) {
                    if (getIntent().getBooleanExtra("login", false)) {
                        loginWayLayout.setVisibility(View.GONE);
                        loginLayout.setVisibility(View.VISIBLE);
                        loginLayout.autoLogin();
                    }
                } else {
                    if (getIntent().getBooleanExtra("login", false)) {
                        loginWayLayout.autoLogin();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logMessage(getClass().getSimpleName() + " onActivityResult ", "===========");
        // Both panels receive every result whatever its requestCode, so each must ignore codes
        // that are not its own.
        phoneRegLayout.onActivityResult(requestCode, resultCode, data);
        loginWayLayout.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        logMessage("ddd", getClass().getSimpleName() + " onRestart ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

        // Called on every destroy, including the early duplicate-screen finish, because the panels
        // are bound before that check runs.
        loginWayLayout.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the screen can only be left through the panel
        // callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onRealNameVerifyResult(BaseResponse2 response) {}

    @Override
    public void onPaymentResult(BaseResponse2 response) {}

    @Override
    public void onBindResult(BindResult bindResult) {
        // A failed bind is logged and ends the login anyway. Successful binds branch on status 0,
        // 1 and 2; any other status leaves the screen open.
        if (!bindResult.isSuccess()) {
            logDebug(bindResult.getMessage());
            SdkManager.getInstance().onLoginDone(this);
        } else {
            if (bindResult.getStatus() == 0) {
                identityDialog.show();
            } else if (bindResult.getStatus() == 1) {
                SdkManager.getInstance().onLoginDone(this);
            } else if (bindResult.getStatus() == 2) {
                // Characters 8 and 9 of the 14-digit yyyyMMddHHmmss stamp are the 24-hour HH
                // field. For example, 23:15 gives hour 23, so the login result is set to FAIL with
                // the night-time message. At 09:00 the hour is 9 and the result is left unchanged.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = formatter.format(new Date());
                int hour = Integer.parseInt(time.substring(8, 10));
                logDebug("t= " + hour);
                // Blocks whole hours 22, 23 and 0 through 7, so logins are allowed again from
                // 08:00.
                if (hour >= 22 && hour <= 24 || hour >= 0 && hour < 8) {
                    SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.FAIL).setErrorMsg("未成年人该时段(当日22:00 至 次日08:00)不准登录游戏");
                }
                // Reached whether or not the hour check changed the result, so the caller always
                // gets onLoginDone and reads FAIL from the shared result when the hour was
                // blocked.
                SdkManager.getInstance().onLoginDone(this);
            }
        }
    }

    /**
     * Joins the bodies of all PDUs in one SMS broadcast, because a long message can arrive in
     * several parts. It then takes the text after the last "验证码是" up to the first comma. For
     * example, a body "…验证码是123456,…" gives "123456".
     */
    public class SMSBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (smsAction.equals(intent.getAction())) {
                // "pdus" is the standard SMS_RECEIVED extra that holds the raw PDU byte arrays of
                // the message.
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                Log.i("WEI", "pdu number=" + pdus.length);
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    Log.i("WEi", "From : " + smsMessage.getDisplayOriginatingAddress());
                    Log.i("WEI", "SMS received");
                    smsMessage.getDisplayOriginatingAddress();
                    String strSmsBody = smsMessage.getDisplayMessageBody();
                    sb.append(strSmsBody);
                }

                String sms = sb == null ? "" : sb.toString();
                String marker = "验证码是";
                String code;
                // lastIndexOf is used so that if the joined text contains the marker more than
                // once, the code comes from the last occurrence.
                int index = sms.lastIndexOf(marker);
                if (index > -1) {
                    //获得验证码
                    code = sms.substring(index + marker.length());
                    int codeIndex = code.indexOf(",");
                    if (codeIndex > -1) {
                        code = code.substring(0, codeIndex);
                    }
                    phoneRegLayout.getVisibility();
                }
            }
        }
    }
}
