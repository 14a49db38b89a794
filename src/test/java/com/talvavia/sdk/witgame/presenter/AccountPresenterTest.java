/*
 * Exercises AccountPresenter against SdkServerStub, with one RecordingView acting as every view
 * the presenter reports to. Each request goes through call. call expects showLoading before the
 * action returns, then exactly one named listener method, with hideLoading done by then. The first
 * test covers the successful paths: password, WeChat and QQ logins, settings, registration, SMS
 * reset, real-name binding and orders. The second covers wrong input and an unreachable server.
 * Names and phone numbers include System.nanoTime because the server keeps accounts for the whole
 * JVM.
 */
package com.talvavia.sdk.witgame.presenter;

import android.app.Activity;

import com.talvavia.sdk.witgame.SdkHarness;
import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.business.net.response.ActionResult;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;
import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.business.net.response.OrderResponse;
import com.talvavia.sdk.witgame.business.net.response.RegisterResponse;
import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.listener.ActionListener;
import com.talvavia.sdk.witgame.ui.listener.BindListener;
import com.talvavia.sdk.witgame.ui.listener.InfoListener;
import com.talvavia.sdk.witgame.ui.listener.LoginListener;
import com.talvavia.sdk.witgame.ui.listener.PhoneListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.SdkServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each AccountPresenter call goes through ApiProxy to the server stand-in and reaches the view's listener method. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {
    /**
     * Initialised with the instance, which also sets the SDK's server URL property before setUp
     * runs.
     */
    private final SdkServerStub server = SdkHarness.server();
    private final RecordingView view = new RecordingView();
    private AccountPresenter presenter;

    @Before
    public void setUp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShunbgnSdk.getInstance().initSdk(host, null);
        // The same recorder is handed to all five setters, so it sees every callback.
        presenter = new AccountPresenter(host).setLoginView(view).setResetPasswordView(view)
                .setRegisterView(view).setOrderView(view).setRealNameView(view);
    }

    @Test
    public void everyCallReachesItsListenerMethodWithTheServersAnswer() {
        String name = "pt" + System.nanoTime();
        String uid = server.addAccount(name, "secret1");
        // The padded password still logs in, so surrounding spaces are dropped before the check.
        // The token also lands in SdkManager's login result.
        LoginResult login = call("onLoginResult", () -> presenter.loginWithPassword(name, " secret1 ", true, true));
        assertTrue(login.isSeccuss());
        assertEquals(uid, login.getUid());
        assertEquals(login.getToken(), SdkManager.getInstance().getLoginResult().getToken());

        String code = "code" + System.nanoTime();
        assertTrue(this.<LoginResult>call("onLoginResult", () -> presenter.loginWithWxCode(code)).isSeccuss());
        // loginWithWxCode leaves a WeChat token in SdkManager, which the token and refresh logins
        // then reuse.
        String wxToken = SdkManager.getInstance().getWxToken();
        assertFalse(wxToken.isEmpty());
        assertTrue(this.<LoginResult>call("onLoginResult", () -> presenter.loginWithWxToken(wxToken)).isSeccuss());
        assertTrue(this.<LoginResult>call("onLoginResult", () -> presenter.loginWithWxRefresh(wxToken)).isSeccuss());
        assertTrue(this.<LoginResult>call("onLoginResult", () -> presenter.loginWithQq("101", "open" + code, "tok")).isSeccuss());

        // The QQ list is changed on the shared server and restored in finally, so later tests see
        // the default again.
        server.setServiceQqs(Arrays.asList("3001", "3002"));
        try {
            ConfigResponse config = call("onConfigResult", () -> presenter.loadSettings());
            assertEquals(Arrays.asList("3001", "3002"), config.getServiceQqs());
            assertEquals(Arrays.asList("400-800-1234"), config.getServicePhones());
        } finally {
            server.setServiceQqs(Arrays.asList("800012345"));
        }

        // Registration with an empty third argument succeeds and echoes the new name back.
        RegisterResponse registered = call("onRegisterResult", () -> presenter.register(name + "r", "secret2", ""));
        assertEquals(name + "r", registered.getUserName());
        ActionResult guest = call("onActionResult", () -> presenter.registerGuest());
        // Guest registration returns generated credentials, and its url embeds both of them.
        assertTrue(guest.getUrl().contains(guest.getUserName()) && guest.getUrl().contains(guest.getPassword()));

        // Builds an 11-digit number: for a non-negative nanoTime the suffix stays between 10000000
        // and 99999999. For example, a remainder of 5 gives 13710000005.
        String phone = "137" + (10000000 + System.nanoTime() % 90000000);
        server.addAccount(phone, "oldpwd1");
        assertTrue(this.<BaseResponse2>call("onSmsSent", () -> presenter.sendCaptcha(phone, "", 2)).isSuccess());
        // The code the server recorded for this phone is the one the reset must present.
        String sms = server.lastSmsCode(phone);
        assertTrue(this.<BaseResponse2>call("onPasswordReset", () -> presenter.resetPassword(phone, sms, "newpwd1")).isSuccess());

        // Binding status reads 0 before real-name verification and 1 after it, for the same uid.
        assertEquals(0, this.<BindResult>call("onBindResult", () -> presenter.queryUserInfo(uid)).getStatus());
        assertTrue(this.<BaseResponse2>call("onRealNameVerifyResult", () -> presenter.verifyRealName(uid, "张三", "110101199001011234")).isSuccess());
        assertEquals(1, this.<BindResult>call("onBindResult", () -> presenter.queryUserInfo(uid)).getStatus());

        // A payment request must add exactly one order on the server.
        int orders = server.orderCount();
        assertTrue(this.<BaseResponse2>call("onPaymentResult", () -> presenter.requestPayment(6f)).isSuccess());
        assertEquals(orders + 1, server.orderCount());
        String cpOrder = "cp" + System.nanoTime();
        // An unknown CP order reports failure until the server marks it paid.
        assertFalse(this.<OrderResponse>call("onPayResult", () -> presenter.queryOrder(cpOrder)).isSuccess());
        server.markPaid(cpOrder);
        assertTrue(this.<OrderResponse>call("onPayResult", () -> presenter.queryOrder(cpOrder)).isSuccess());
    }

    @Test
    public void wrongPasswordWrongSmsCodeAndUnreachableServerReachTheViewAsFailures() throws Exception {
        String name = "pf" + System.nanoTime();
        server.addAccount(name, "secret1");
        LoginResult login = call("onLoginResult", () -> presenter.loginWithPassword(name, "wrong1", true, true));
        assertFalse(login.isSeccuss());
        assertEquals("账号或密码错误", login.getErrorMsg());

        String phone = "136" + (10000000 + System.nanoTime() % 90000000);
        server.addAccount(phone, "oldpwd1");
        // The SMS outcome is not checked; only the reset with a wrong code matters here.
        call("onSmsSent", () -> presenter.sendCaptcha(phone, "", 2));
        BaseResponse2 reset = call("onPasswordReset", () -> presenter.resetPassword(phone, "000000", "newpwd1"));
        assertFalse(reset.isSuccess());
        assertEquals("验证码错误", reset.getMessage());

        // Binding port 0 and then closing the socket yields a loopback port that was free a moment
        // ago. The login against it must fail with the connection error.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The previous URL is saved and put back in finally, since the property and server are
        // shared with later tests.
        String url = System.getProperty("shunbgn.server.url");
        System.setProperty("shunbgn.server.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            login = call("onLoginResult", () -> presenter.loginWithPassword(name, "secret1", true, true));
            assertFalse(login.isSeccuss());
            assertEquals("无法连接服务器", login.getErrorMsg());
        } finally {
            System.setProperty("shunbgn.server.url", url);
        }
    }

    /** Runs the call and returns what the view received, which must come through the given method only. */
    @SuppressWarnings("unchecked")
    private <T> T call(String method, Runnable action) {
        // Clearing first lets the checks below see only this call's callbacks.
        view.calls.clear();
        view.answers.clear();
        action.run();
        // showLoading must have run before the action returned, while the answer is still pending.
        assertTrue(view.loading);
        SdkHarness.await(() -> !view.calls.isEmpty());
        // Exactly one callback, through the named method; a second or different one fails here.
        assertEquals(Arrays.asList(method), view.calls);
        assertFalse(view.loading);
        // Unchecked cast: a caller expecting the wrong type gets a ClassCastException at its
        // assignment.
        return (T) view.answers.get(0);
    }

    /**
     * Implements every listener the presenter is given, recording the method name and argument of
     * each callback in order.
     */
    private static class RecordingView implements LoginListener, PhoneListener, ActionListener, InfoListener, BindListener {
        final List<String> calls = new ArrayList<>();
        final List<Object> answers = new ArrayList<>();
        boolean loading;

        private void record(String method, Object answer) {
            calls.add(method);
            answers.add(answer);
        }

        /**
         * No progress dialog is supplied; showLoading and hideLoading only toggle the loading
         * flag.
         */
        @Override public ProgressDialog getProgressDialog() { return null; }
        @Override public void showLoading(String message) { loading = true; }
        @Override public void hideLoading() { loading = false; }
        @Override public void onConfigResult(ConfigResponse response) { record("onConfigResult", response); }
        @Override public void onLoginResult(LoginResult result) { record("onLoginResult", result); }
        @Override public void onPasswordReset(BaseResponse2 response) { record("onPasswordReset", response); }
        @Override public void onSmsSent(BaseResponse2 response) { record("onSmsSent", response); }
        @Override public void onActionResult(ActionResult response) { record("onActionResult", response); }
        @Override public void onRegisterResult(RegisterResponse response) { record("onRegisterResult", response); }
        @Override public void onPayResult(OrderResponse response) { record("onPayResult", response); }
        @Override public void onBindResult(BindResult result) { record("onBindResult", result); }
        @Override public void onRealNameVerifyResult(BaseResponse2 response) { record("onRealNameVerifyResult", response); }
        @Override public void onPaymentResult(BaseResponse2 response) { record("onPaymentResult", response); }
    }
}
