/*
 * Drives WeChat and QQ sign-in end to end through the SDK's LoginActivity under Robolectric.
 * Installed apps are added to the shadow package manager. WeChat's reply goes through the OpenSDK
 * channel into WXEntryActivity. QQ's reply is fed back as the result of the activity the QQ button
 * started. The fields game and login track the current host activity and login screen controller:
 * nextLogin replaces login, and reopenLogin destroys the old screen first. withServer points the
 * SDK at a one-answer loopback server and afterwards restores SdkHarness's server.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.talvavia.sdk.witgame.business.WeixinLoginHelper;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.qq.QQErrorMessages;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;
import com.talvavia.sdk.witgame.wechat.WXSdk2;
import com.talvavia.sdk.witgame.wechat.WechatConstants;
import com.talvavia.sdk.witgame.wechat.WxErrorCodes;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.zenmelix.xbdhdcs.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import demo.MainActivity;

import static com.talvavia.sdk.witgame.SdkHarness.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every LoginResult passed to the SDK's login listener, in order, once startGame attaches it.
     */
    private final List<LoginResult> results = new ArrayList<>();
    private Activity game;
    private ActivityController<LoginActivity> login;

    @Test
    public void wechatLoginFromLoginWayScreen() throws Exception {
        // No WeChat package is installed yet, so the button only shows a toast.
        LoginActivity screen = startGame();
        click(screen, "user_login_way_btn_wx");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        // A WXSdk2 built through its private constructor, before any init, still reports WeChat as
        // installed once the signed package exists.
        Constructor<WXSdk2> beforeInit = WXSdk2.class.getDeclaredConstructor();
        beforeInit.setAccessible(true);
        assertTrue(beforeInit.newInstance().isWXAppInstalled(app));
        click(screen, "user_login_way_btn_wx");
        // The second click starts WeChat with a SendAuth request whose state is LOGIN_ACTION. The
        // toast count staying at 1 shows this click added no toast.
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(WechatConstants.LOGIN_ACTION, new SendAuth.Req(toWechat.getExtras()).state);
        assertEquals(1, ShadowToast.shownToastCount());

        // An OK answer with the matching state and a fresh code closes the entry activity.
        // Real-name status is unset, so the login stops at an IdentityDialog before the listener
        // hears of it.
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_OK, WechatConstants.LOGIN_ACTION, "wx" + System.nanoTime()).isFinishing());
        closeIdentityDialog();
        await(() -> results.size() == 1);
        assertTrue(results.get(0).isSeccuss());
        assertEquals(Platform.WX, results.get(0).getPlatform());

        // Next start, in a new process: the auto-login uses the kept token, not WeChat.
        SdkHarness.server().setRealNameStatus(results.get(0).getUid(), 1);
        login.destroy();
        // A blank LoginResult drops the in-memory session, so the matching uid below can only come
        // from the auto-login.
        SdkManager.getInstance().setLoginResult(new LoginResult());
        ShunbgnSdk.getInstance().showLoginDialog(game, true);
        nextLogin();
        await(() -> results.size() == 2);
        assertTrue(results.get(1).isSeccuss());
        assertEquals(results.get(0).getUid(), results.get(1).getUid());
    }

    @Test
    public void wechatRefusedForeignOrFailedAnswersDoNotLogIn() throws Exception {
        LoginActivity screen = startGame();
        install("com.tencent.mm");
        click(screen, "user_login_way_btn_wx");
        // A cancel and an answer with a foreign state both close the entry activity.
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, WechatConstants.LOGIN_ACTION, "wxa" + System.nanoTime()).isFinishing());
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_OK, "other.state", "wxb" + System.nanoTime()).isFinishing());
        // No progress dialog was shown, which is how the test sees that neither answer led to a
        // request.
        assertNull("nothing went to the server", ShadowDialog.getLatestDialog());

        // An OK answer with an empty code does reach the server, whose WeChat error is shown as a
        // toast. The listener gets nothing and the login screen stays open.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, WechatConstants.LOGIN_ACTION, "");
        await(() -> "不合法或已过期的code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(results.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void qqLoginFromLoginWayScreen() throws Exception {
        LoginActivity screen = startGame();
        click(screen, "user_login_way_btn_qq");
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq");
        // qqUser supplies the openid and access token that the SDK passes on to the server.
        qqSignIn(screen, Activity.RESULT_OK, qqUser("oA" + System.nanoTime()));
        closeIdentityDialog();
        await(() -> results.size() == 1);
        assertTrue(results.get(0).isSeccuss());
        assertEquals(Platform.QQ, results.get(0).getPlatform());
    }

    @Test
    public void qqCancelErrorsServerErrorAndLogout() throws Exception {
        install("com.tencent.mobileqq");
        SdkHarness.server();
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancel: the demo asks for a new login screen, which stays open while Android has not
        // yet destroyed the cancelled one.
        ActivityController<LoginActivity> cancelled = login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The cancel is read from SdkManager, because no listener collects into results yet.
        qqSignIn(cancelled.get(), Activity.RESULT_CANCELED, null);
        assertEquals(LoginResult.Status.CANCEL, SdkManager.getInstance().getLoginResult().getStatus());
        assertTrue(cancelled.get().isFinishing());
        // The cancel made the demo queue a new login screen. It is built before the cancelled one
        // is destroyed and must survive that destroy.
        LoginActivity screen = nextLogin();
        cancelled.destroy();
        assertFalse(screen.isFinishing());

        // QQ's error reaches the game with the table's text for a known code, else QQ's own.
        ShunbgnSdk.getInstance().setLoginListener(results::add);
        // Code 100014 is in QQErrorMessages, so its table text replaces QQ's own message.
        qqSignIn(screen, Activity.RESULT_OK, qqError(100014, "授权已过期"));
        assertEquals(LoginResult.Status.FAIL, results.get(0).getStatus());
        assertEquals("access_token过期", results.get(0).getErrorMsg());
        // -7 has no table entry, so QQ's message passes through unchanged.
        qqSignIn(reopenLogin(), Activity.RESULT_OK, qqError(-7, "QQ服务异常"));
        assertEquals("QQ服务异常", results.get(1).getErrorMsg());

        // The server gets app id, openid and token in loginWithQq's order; its error is shown.
        LoginActivity serverError = reopenLogin();
        // Filled from the HTTP server's handler thread, hence a thread-safe list.
        List<String> asked = new CopyOnWriteArrayList<>();
        withServer("{\"code\":10001,\"msg\":\"QQ服务繁忙\"}", asked, () -> {
            qqSignIn(serverError, Activity.RESULT_OK, qqUser("oB"));
            // The server's error reaches the user only as a toast; results still holds two entries
            // afterwards.
            await(() -> "QQ服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        });
        String form = asked.get(0);
        // The whole recorded request is the assertion message, so a failure shows what was sent.
        // For example, qqUser("oB") must yield accessToken=tB in the form.
        assertTrue(form, form.startsWith("/qq/login ") && form.contains("qqAppId=101234567")
                && form.contains("openId=oB") && form.contains("accessToken=tB"));
        assertEquals(2, results.size());

        // QQ's session is still valid, so the button logs straight in; after a logout it asks QQ again.
        click(reopenLogin(), "user_login_way_btn_qq");
        closeIdentityDialog();
        await(() -> results.size() == 3 && results.get(2).isSeccuss());
        // After notifyLogout the button starts QQ again, and this cancel reaches the listener as
        // the fourth result.
        SdkManager.getInstance().notifyLogout(game, new LogoutResult().setSeccuss());
        qqSignIn(reopenLogin(), Activity.RESULT_CANCELED, null);
        assertEquals(LoginResult.Status.CANCEL, results.get(3).getStatus());
    }

    @Test
    public void errorTablesAndWeixinLoginHelper() throws Exception {
        assertEquals("不合法或已过期的code", WxErrorCodes.getErrorMessage(40029));
        // Codes missing from either table give the same fallback text.
        assertEquals("未知错误", WxErrorCodes.getErrorMessage(12345));
        assertEquals("access_token过期", QQErrorMessages.getErrorMessage(100014));
        assertEquals("未知错误", QQErrorMessages.getErrorMessage(12345));

        // A WeChat error code from the server is shown with WxErrorCodes' text.
        String[] message = new String[1];
        withServer("{\"code\":42003,\"msg\":\"code expired\"}", new ArrayList<>(), () -> {
            // The server's own msg is not used: code 42003 is looked up in WxErrorCodes, and that
            // text goes to the callback.
            WeixinLoginHelper.requestToken(app, "c1", (ok, token, msg) -> message[0] = msg);
            await(() -> message[0] != null);
        });
        assertEquals("code超时", message[0]);
    }

    /** Runs the body with the SDK pointed at a loopback server that gives one answer and notes each "path form". */
    private static void withServer(String answer, List<String> asked, Runnable body) throws Exception {
        // Port 0 picks a free loopback port, and backlog 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Records the path, a space and the raw body, e.g. "/qq/login " followed by the form
            // fields.
            asked.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Every request gets the same 200 answer, whatever its path.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty("shunbgn.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            body.run();
        } finally {
            server.stop(0);
            // Points the SDK back at the shared SdkServerStub even when the body threw.
            SdkHarness.server();
        }
    }

    private LoginActivity startGame() {
        // The server URL must be set before MainActivity starts, since its startup asks for the
        // login screen.
        SdkHarness.server();
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The listener is attached before the screen is built, so every later login result is
        // collected.
        ShunbgnSdk.getInstance().setLoginListener(results::add);
        return nextLogin();
    }

    private LoginActivity nextLogin() {
        // Runs posted work first so the requested screen start is pending. The previous controller
        // in login is replaced without being destroyed.
        ShadowLooper.idleMainLooper();
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return login.get();
    }

    private LoginActivity reopenLogin() {
        // The old screen is destroyed before the new request, so only one login screen is alive at
        // a time.
        login.destroy();
        ShunbgnSdk.getInstance().showLoginDialog(game, false);
        return nextLogin();
    }

    private void click(Activity activity, String id) {
        view(activity.getWindow().getDecorView(), id).performClick();
        // Idling lets work posted by the click, such as toasts and activity starts, happen before
        // the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private View view(View root, String id) {
        // Looks ids up through the app's own resources, using the same prefixed names as
        // WitgameResources.
        return root.findViewById(app.getResources().getIdentifier("shunbsdk_witgame_" + id, "id", app.getPackageName()));
    }

    /** Installs an app; WeChat with its certificate, which the OpenSDK checks. */
    private void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The OpenSDK keeps WeChat's expected signature in a private static field. Reading it by
        // reflection lets the installed WeChat package pass that check; any other package gets a
        // fixed signature.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        info.signatures = new Signature[]{new Signature(pkg.equals("com.tencent.mm") ? (String) certificate.get(null) : "00")};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Plays WeChat: its answer goes through the OpenSDK's channel to the app's wxapi entry. */
    private WXEntryActivity wechatAnswers(int errCode, String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = state;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=wx1234567890abcdef";
        // The context reports WeChat's package name, so the message appears to come from WeChat,
        // and send must return true.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The channel's intent must target the app's WXEntryActivity, which is then built and run
        // through setup.
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return entry;
    }

    /** Clicks QQ and plays the QQ app, which answers with the result code and data. */
    private void qqSignIn(Activity screen, int resultCode, Intent data) {
        click(screen, "user_login_way_btn_qq");
        // The QQ button must have started QQ for a result with Tencent.REQUEST_LOGIN. Handing that
        // intent back with the given code and data plays QQ's reply.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", started.intent.getComponent().getPackageName());
        assertEquals(Tencent.REQUEST_LOGIN, started.requestCode);
        shadowOf(screen).receiveResult(started.intent, resultCode, data);
        ShadowLooper.idleMainLooper();
    }

    private static Intent qqUser(String openId) {
        // The access token is "t" plus the openid without its first character, so openid oB gives
        // token tB.
        return new Intent().putExtra("key_response", "{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\"t" + openId.substring(1) + "\"}");
    }

    private static Intent qqError(int code, String msg) {
        // Error code and message extras, which the SDK maps through QQErrorMessages as checked
        // above.
        return new Intent().putExtra("key_error_code", code).putExtra("key_error_msg", msg);
    }

    private void closeIdentityDialog() {
        // Waits until the newest dialog is a showing IdentityDialog, then presses its close button
        // so the pending login can finish.
        await(() -> ShadowDialog.getLatestDialog() instanceof IdentityDialog && ShadowDialog.getLatestDialog().isShowing());
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_identity_btn_close").performClick();
        ShadowLooper.idleMainLooper();
    }

}
