/*
 * Turns account requests from the UI into parameter maps, sends them through the inherited
 * businessApi, and hands each asynchronous response to one of five listener views set through
 * chained setters. Every request first shows a loading indicator on its view, and the callback
 * hides it, so the matching setter must be called before the request or the call fails with a
 * NullPointerException. All login paths mark the shared login result as in progress. They then
 * pass the response to handleLoginResult, which replaces that result, stores an account record on
 * success, records new-user and last-user state, and uploads device identifiers.
 */
package com.talvavia.sdk.witgame.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.business.BusinessApi;
import com.talvavia.sdk.witgame.business.net.response.ActionResult;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;
import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.business.net.response.OrderResponse;
import com.talvavia.sdk.witgame.business.net.response.RegisterResponse;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.listener.ActionListener;
import com.talvavia.sdk.witgame.ui.listener.BindListener;
import com.talvavia.sdk.witgame.ui.listener.InfoListener;
import com.talvavia.sdk.witgame.ui.listener.LoginListener;
import com.talvavia.sdk.witgame.ui.listener.PhoneListener;

import java.util.HashMap;
import java.util.Map;

public class AccountPresenter extends BasePresenter implements AccountApi {
    public static final int SUCCESS_CODE = 10000;

    /**
     * Serves all five login methods and loadSettings; it receives loading state, login results and
     * config results.
     */
    private LoginListener loginView;
    /**
     * Used by resetPassword and sendCaptcha.
     */
    private PhoneListener resetPasswordView;
    /**
     * Used by register and registerGuest; it receives results only on success, because failures go
     * to showError instead.
     */
    private ActionListener registerView;
    /**
     * Used only by queryOrder.
     */
    private InfoListener orderView;
    /**
     * Despite its name, this view serves queryUserInfo, verifyRealName and requestPayment.
     */
    private BindListener realNameView;

    /**
     * Each setter returns this so calls can chain, for example new
     * AccountPresenter(ctx).setLoginView(a).setRegisterView(b).
     */
    public AccountPresenter setLoginView(LoginListener view) {
        this.loginView = view;
        return this;
    }

    public AccountPresenter setResetPasswordView(PhoneListener view) {
        this.resetPasswordView = view;
        return this;
    }


    public AccountPresenter setRegisterView(ActionListener view) {
        this.registerView = view;
        return this;
    }

    public AccountPresenter setOrderView(InfoListener view) {
        this.orderView = view;
        return this;
    }

    public AccountPresenter setRealNameView(BindListener view) {
        this.realNameView = view;
        return this;
    }

    public AccountPresenter(Context context) {
        super(context);
    }

    @Override
    public void loginWithPassword(String username, String password, boolean savePsw, boolean autoLogin) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        // Marks the shared result as in progress before the request. handleLoginResult later swaps
        // in a new LoginResult object rather than updating this one.
        SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> paramsMap = new HashMap<>();
        // Null becomes "" and other values are trimmed, so " bob " is sent as "bob" and no null
        // enters the map.
        paramsMap.put("username", username == null ? "" : username.trim());
        paramsMap.put("pwd", password == null ? "" : password.trim());
        businessApi.login(paramsMap, new BusinessApi<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response) {
                // The same trimmed password is stored in the account record, and the caller's
                // savePsw and autoLogin flags pass through unchanged.
                handleLoginResult(response, Platform.TALVAVIA, password == null ? "" : password.trim(), savePsw, autoLogin);
            }
        });
    }

    @Override
    public void loginWithWxToken(String token) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        this.businessApi.loginWithWxToken(paramsMap, new BusinessApi<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response) {
                // Third-party logins store no password and always set both remember-password and
                // auto-login to true.
                handleLoginResult(response, Platform.WX, "", true, true);
            }
        });
    }

    @Override
    public void loginWithWxCode(String code) {
        this.loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        this.businessApi.loginWithWxCode(paramsMap, new BusinessApi<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response) {
                // Of the WeChat paths, only the code exchange stores a token, and only on success.
                // On failure, handleLoginResult clears the token to "".
                if (response.isSuccess()) {
                    SdkManager.getInstance().setWxToken(response.getWxToken());
                }
                handleLoginResult(response, Platform.WX, "", true, true);
            }
        });
    }

    @Override
    public void loginWithWxRefresh(String refreshToken) {
        this.loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> paramsMap = new HashMap<>();
        // Sends the refresh token under the same "token" key that loginWithWxToken uses, but
        // through a different business call.
        paramsMap.put("token", refreshToken);
        this.businessApi.loginWithWxRefresh(paramsMap, new BusinessApi<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response) {
                handleLoginResult(response, Platform.WX, "", true, true);
            }
        });
    }

    @Override
    public void loginWithQq(String qqAppId, String openId, String accessToken) {
        loginView.showLoading(getString("shunbsdk_witgame_msg_logining"));
        SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("qqAppId", qqAppId);
        paramsMap.put("openId", openId);
        paramsMap.put("accessToken", accessToken);
        this.businessApi.loginWithQq(paramsMap, new BusinessApi<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response) {
                handleLoginResult(response, Platform.QQ, "", true, true);
            }
        });
    }

    @Override
    public void resetPassword(String phone, String captcha, String newPassword) {
        resetPasswordView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("code", captcha);
        // Unlike loginWithPassword, these values are neither trimmed nor null-checked.
        paramsMap.put("newpwd", newPassword);
        this.businessApi.resetPassword(paramsMap, new BusinessApi<BaseResponse2>() {
            @Override
            public void onResult(BaseResponse2 response) {
                resetPasswordView.hideLoading();
                resetPasswordView.onPasswordReset(response);
            }
        });
    }

    @Override
    public void register(String username, String password, String email) {
        registerView.showLoading(getString("shunbsdk_witgame_msg_reging"));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        paramsMap.put("pwd", password);
        // Named registration sends reg_type "1" with an email, while registerGuest sends "3" with
        // no email key.
        paramsMap.put("reg_type", "1");
        paramsMap.put("email", email);
        paramsMap.put("code", "");
        this.businessApi.register(paramsMap, new BusinessApi<RegisterResponse>() {
            @Override
            public void onResult(RegisterResponse response) {
                registerView.hideLoading();
                // Written before the success check, so a failed registration records false for the
                // TALVAVIA platform name.
                SdkManager.getInstance().getRecordStore().setRegistered(Platform.TALVAVIA.getName(), response.isSuccess());
                if (response.isSuccess()) {
                    // Stores the returned user name through saveUserId. Only after that does the
                    // view see the response.
                    SdkManager.getInstance().saveUserId(response.getUserName());
                    registerView.onRegisterResult(response);
                } else {
                    showError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void registerGuest() {
        registerView.showLoading(getString("shunbsdk_witgame_msg_reging"));
        Map<String, String> paramsMap = new HashMap<>();
        // Guest registration sends an empty username and password.
        paramsMap.put("username", "");
        paramsMap.put("pwd", "");
        paramsMap.put("reg_type", "3");
        paramsMap.put("code", "");
        this.businessApi.registerGuest(paramsMap, new BusinessApi<ActionResult>() {
            @Override
            public void onResult(ActionResult response) {
                registerView.hideLoading();
                // Like register, this records the outcome, true or false, under the TALVAVIA
                // platform name.
                SdkManager.getInstance().getRecordStore().setRegistered(Platform.TALVAVIA.getName(), response.isSuccess());
                if (response.isSuccess()) {
                    SdkManager.getInstance().saveUserId(response.getUserName());
                    registerView.onActionResult(response);
                } else {
                    showError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void loadSettings() {
        loginView.showLoading(getString("shunbsdk_witgame_msg_loading"));

        // The config request carries no parameters of its own.
        HashMap<String, String> paramsMap = new HashMap<>();
        this.businessApi.loadConfig(paramsMap, new BusinessApi<ConfigResponse>() {
            @Override
            public void onResult(ConfigResponse response) {
                loginView.hideLoading();
                loginView.onConfigResult(response);
            }
        });
    }

    /**
     * Shared tail of every login path. It builds a fresh LoginResult from the response and
     * publishes it, saves the account on success, and tells loginView last, so the view sees
     * stored state in both the success and failure cases.
     */
    private void handleLoginResult(BaseResponse response, Platform platform, String password, boolean savePsw, boolean autoLogin) {
        LoginResult loginResult = new LoginResult();
        // Only the status depends on success. Code, message, ids and token are copied either way,
        // so a failed result still carries the server's code and message.
        loginResult.setStatus(response.isSuccess() ? LoginResult.Status.SECCUSS : LoginResult.Status.FAIL);
        loginResult.setCode(response.getCode());
        loginResult.setErrorMsg(response.getMessage());
        loginResult.setUid(response.getUid());
        loginResult.setUserName(response.getUserName());
        loginResult.setNickName(response.getNickName());
        loginResult.setAvatar(response.getAvatar());
        loginResult.setToken(response.getToken());
        loginResult.setPlatform(platform);
        loginResult.setChannelUid(response.getChannelUid());
        loginResult.setChannelId(response.getChannelId());
        SdkManager.getInstance().setLoginResult(loginResult);

        if (loginResult.isSeccuss()) {
            // Stays 0 unless a stored TALVAVIA record has the same uid, in which case that
            // record's id is reused. WX and QQ records are always saved with 0.
            int recordId = 0;
            if (platform == Platform.TALVAVIA) {
                for (AccountRecord record : loginRecordStore.getAccounts(Platform.TALVAVIA)) {
                    if (TextUtils.equals(record.getUid(), response.getUid())) {
                        recordId = record.getId();
                        break;
                    }
                }
            }
            AccountRecord accountRecord = new AccountRecord();
            // The stored password is the trimmed one for TALVAVIA and "" for WX and QQ. The login
            // time is in epoch milliseconds.
            accountRecord.setUid(response.getUid())
                    .setUsername(response.getUserName())
                    .setPassword(password)
                    .setNickName(response.getNickName())
                    .setAvatar(response.getAvatar())
                    .setToken(response.getToken())
                    .setRememberPassword(savePsw)
                    .setAutoLogin(autoLogin)
                    .setLoginTime(System.currentTimeMillis())
                    .setPlatform(platform)
                    .setId(recordId);
            loginRecordStore.saveAccount(accountRecord);
            // The uid goes to setUserId here, and saveUserId is called only for new WX or QQ users
            // below.
            SdkManager.getInstance().setUserId(response.getUid());
            // Only WX and QQ new users are flagged here; TALVAVIA accounts are flagged in
            // register() and registerGuest().
            if (response.isNewUser()) {
                if (platform == Platform.WX) {
                    SdkManager.getInstance().getRecordStore().setRegistered(Platform.WX.getName(), true);
                    SdkManager.getInstance().saveUserId(response.getUid());
                } else if (platform == Platform.QQ) {
                    SdkManager.getInstance().getRecordStore().setRegistered(Platform.QQ.getName(), true);
                    SdkManager.getInstance().saveUserId(response.getUid());
                }
            }

            // 存储最后一次登陆的用户ID
            SdkManager.getInstance().getRecordStore().setLastUserId(response.getUid());

            // Sent after the login has been stored. Its response is only logged and does not
            // change the result passed to loginView.
            Map<String, String> oaidParamsMap = new HashMap<>();
            oaidParamsMap.put("userid", response.getUid());
            oaidParamsMap.put("oaid", SdkManager.getInstance().getOaid());
            oaidParamsMap.put("imei", SdkManager.getInstance().getImei());
            this.businessApi.uploadOaid(oaidParamsMap, new BusinessApi<BaseResponse2>() {
                @Override
                public void onResult(BaseResponse2 t) {
                    LogHelper.e("", "uploadOaId " + t.toString());
                }
            });
        } else if (platform == Platform.WX) {
            // A failed WeChat login clears the stored token, including one set a moment earlier in
            // loginWithWxCode. Failed QQ and TALVAVIA logins change no stored state here.
            SdkManager.getInstance().setWxToken("");
        }
        loginView.hideLoading();
        loginView.onLoginResult(loginResult);
    }

    @Override
    public void sendCaptcha(String phone, String captcha, int type) {
        resetPasswordView.showLoading(getString("shunbsdk_witgame_msg_processing"));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("captcha", captcha);
        // The int is sent as decimal text, so 2 becomes "2".
        paramsMap.put("type", String.valueOf(type));
        this.businessApi.sendCaptcha(paramsMap, new BusinessApi<BaseResponse2>() {
            @Override
            public void onResult(BaseResponse2 response) {
                resetPasswordView.hideLoading();
                resetPasswordView.onSmsSent(response);
            }
        });
    }

    @Override
    public void queryOrder(String orderNumber) {
        orderView.showLoading(getString("shunbsdk_witgame_msg_processing"));

        Map<String, String> paramsMap = new HashMap<>();
        // The order number goes out under the "cp_order" key.
        paramsMap.put("cp_order", orderNumber);
        this.businessApi.queryOrder(paramsMap, new BusinessApi<OrderResponse>() {
            @Override
            public void onResult(OrderResponse response) {
                orderView.hideLoading();
                orderView.onPayResult(response);
            }
        });
    }

    @Override
    public void queryUserInfo(String userId) {
        realNameView.showLoading(getString("shunbsdk_witgame_msg_processing"));

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", userId);
        this.businessApi.queryUserInfo(paramsMap, new BusinessApi<BindResult>() {
            @Override
            public void onResult(BindResult t) {
                realNameView.hideLoading();
                realNameView.onBindResult(t);
            }
        });
    }

    @Override
    public void verifyRealName(String userId, String realName, String idNumber) {
        realNameView.showLoading(getString("shunbsdk_witgame_msg_processing"));

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", userId);
        paramsMap.put("real_name", realName);
        paramsMap.put("id_card", idNumber);
        this.businessApi.verifyRealName(paramsMap, new BusinessApi<BaseResponse2>() {
            @Override
            public void onResult(BaseResponse2 t) {
                realNameView.hideLoading();
                realNameView.onRealNameVerifyResult(t);
            }
        });
    }

    @Override
    public void requestPayment(float price) {
        // Payment reuses realNameView, so that view must be set before calling this.
        realNameView.showLoading(getString("shunbsdk_witgame_msg_processing"));

        Map<String, String> paramMap = new HashMap<>();
        // Concatenation uses Float.toString, so 6f becomes "6.0" and 0.1f becomes "0.1". Values
        // from 10^7 upward switch to exponent form, such as "1.0E7".
        paramMap.put("fee", price+"");

        this.businessApi.requestPayment(paramMap, new BusinessApi<BaseResponse2>() {
            @Override
            public void onResult(BaseResponse2 t) {
                realNameView.hideLoading();
                realNameView.onPaymentResult(t);
            }
        });
    }
}
