/*
 * Exercises the SDK's real-name and minor rules under Robolectric: the identity form shown after
 * login and its validation, closing or cancelling it, the night hours barred to minors, a failed
 * login confirmation, and the logged-in timer that opens the tips screen. startGame builds the
 * demo and keeps the login activity it started in a controller. logIn and logInAndWait drive that
 * screen, and results collects every LoginResult in order. Local time is moved by swapping the
 * default TimeZone through zoneWhereNowIs and is always restored in finally blocks.
 * tipsAfterAMinute advances looper time so the timer can fire.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talvavia.sdk.witgame.business.ApiProxy;
import com.talvavia.sdk.witgame.business.net.response.ActionResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.activity.TipsActivity;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.server.SdkServerStub;

import static com.talvavia.sdk.witgame.SdkHarness.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * Every LoginResult the game's listener gets; tests compare its size before and after an
     * action to tell whether the login ended.
     */
    private final List<LoginResult> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity game;
    /**
     * Kept as a controller so reopenLogin can destroy the old screen before a new one is started.
     */
    private ActivityController<LoginActivity> login;

    @Test
    public void identityFormAfterLogin() {
        // nanoTime makes the account name new on each run against the shared server.
        String user = "rn" + System.nanoTime();
        // No real-name status is set, so login opens the identity form instead of ending.
        SdkHarness.server().addAccount(user, "pass123");
        startGame();
        logIn(user, "pass123");
        IdentityDialog dialog = identityDialog();
        // The check character is "10X98765432" at the weighted sum of the first 17 digits mod 11.
        String[][] refused = {{"", "", "姓名不能为空"}, {"张三", " ", "身份证号不能为空"}, {"张三", "11010519900101001", "请确保身份证号为18位"},
                {"张三", "110105199001010011", "身份证无效"}, {"张三", "110105199001010812", "身份证无效"},
                {"张三", "110105 1990 01 01X", "身份证无效"}};
        // Each refused entry must toast its message and leave the form open: an empty name, a
        // blank id, 17 digits, wrong check characters, and an id with spaces.
        for (String[] c : refused) {
            submit(dialog, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // A valid id closes the form, toasts success, and ends the login with a successful result.
        submit(dialog, "张三", "110105199001010010");
        await(() -> results.size() == 1);
        assertFalse(dialog.isShowing());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(results.get(0).isSeccuss());

        // The stand-in recorded an adult (status 1): the next login ends at once.
        reopenLogin();
        assertTrue(logInAndWait(user));
        assertTrue(results.get(1).isSeccuss());
    }

    @Test
    public void closeCancelMinorHoursAndFailedConfirmation() throws Exception {
        String user = "rm" + System.nanoTime();
        String uid = SdkHarness.server().addAccount(user, "pass123");
        startGame();
        // Closing and cancelling are each tried on a fresh login screen; both end the login with a
        // result and close the form.
        for (String button : new String[]{"dialog_identity_btn_close", "dialog_identity_btn_cancel"}) {
            int n = results.size();
            assertFalse(logInAndWait(user));
            IdentityDialog dialog = identityDialog();
            view(dialog.getWindow().getDecorView(), button).performClick();
            await(() -> results.size() > n);
            assertFalse(dialog.isShowing());
            reopenLogin();
        }

        // Status 2 brings the hour rule into play for the loop below.
        SdkHarness.server().setRealNameStatus(uid, 2);
        TimeZone zone = TimeZone.getDefault();
        try {
            // Each hour is tried at half past: 21:30 and 08:30 log in, while 22:30 and 07:30 fall
            // inside the 22:00 to 08:00 ban and end with FAIL and its message.
            for (int hour : new int[]{21, 22, 7, 8}) {
                TimeZone.setDefault(zoneWhereNowIs(hour));
                assertTrue(logInAndWait(user));
                LoginResult r = results.get(results.size() - 1);
                boolean night = hour == 22 || hour == 7;
                assertEquals("hour " + hour, night, r.getStatus() == LoginResult.Status.FAIL);
                assertEquals(night, "未成年人该时段(当日22:00 至 次日08:00)不准登录游戏".equals(r.getErrorMsg()));
                reopenLogin();
            }
        } finally {
            // The default zone is put back even if an assertion fails, since later code reads
            // local time.
            TimeZone.setDefault(zone);
        }

        // The confirmation fails: the login ends without asking for the user's status.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port. The handler answers user/login with success and the token
        // "old", and every other path with code 10001 and a message.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Records each request path so the test can tell which calls the SDK made.
            asked.add(ex.getRequestURI().getPath());
            byte[] body = (ex.getRequestURI().getPath().endsWith("user/login")
                    ? "{\"code\":10000,\"data\":{\"uid\":\"" + uid + "\",\"token\":\"old\"}}"
                    : "{\"code\":10001,\"msg\":\"登录已失效\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // Points the SDK at the local server through this system property.
            System.setProperty("shunbgn.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // With the confirmation refused, the login still reports a result; checkLogin was
            // called, user/info never was, and no form is showing.
            assertTrue(logInAndWait(user));
            assertTrue(asked.contains("/user/checkLogin"));
            assertFalse(asked.contains("/user/info"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop(0);
            SdkHarness.server();
        }
    }

    @Test
    public void loggedInTimerOpensTipsWhenTheGuestTrialEnds() {
        SdkServerStub server = SdkHarness.server();
        ActionResult[] guest = new ActionResult[1];
        // Registers a guest account directly through ApiProxy; the one-element array lets the
        // callback hand its result out of the lambda.
        ApiProxy.getInstance(app).registerGuest(Collections.singletonMap("reg_type", "3"), r -> guest[0] = r);
        await(() -> guest[0] != null);
        // Status 1 keeps the identity form away, so the guest login ends with a successful result.
        server.setRealNameStatus(guest[0].getUserId(), 1);
        startGame();
        logIn(guest[0].getUserName(), guest[0].getPassword());
        await(() -> results.size() == 1 && results.get(0).isSeccuss());

        // The logged-in timer notices the ended trial and, after a minute, opens the tips screen.
        server.endTrial(guest[0].getUserId());
        TipsActivity tips = tipsAfterAMinute();
        assertEquals("试玩结束", text(tips, "activity_tips_tview_title"));
        // Back is ignored on this screen; only the OK button finishes it, logs out and stores the
        // trial message.
        tips.onBackPressed();
        assertFalse(tips.isFinishing());
        click(tips, "activity_tips_btn_ok");
        assertTrue(tips.isFinishing());
        assertFalse(ShunbgnSdk.getInstance().isLogin());
        assertEquals("试玩结束!", SdkManager.getInstance().getLoginResult().getErrorMsg());
        // The demo's LogoutListener opens the login screen again.
        assertFalse(SdkHarness.startNext(LoginActivity.class).isFinishing());
    }

    @Test
    public void loggedInTimerAsksForRealNameAndSendsMinorsOutAtNight() {
        SdkServerStub server = SdkHarness.server();
        String user = "rt" + System.nanoTime();
        String uid = server.addAccount(user, "pass123");
        startGame();
        // Required only after the game has started; set back to false in finally so later tests
        // are unaffected.
        server.setRealNameRequired(true);
        try {
            // The identity form closed at login comes back through the tips screen; cancelling it logs out.
            for (boolean verify : new boolean[]{false, true}) {
                int n = results.size();
                assertFalse(logInAndWait(user));
                view(identityDialog().getWindow().getDecorView(), "dialog_identity_btn_close").performClick();
                await(() -> results.size() > n);
                TipsActivity tips = tipsAfterAMinute();
                // The tips screen's own layout is hidden, leaving the identity form as the only
                // thing shown over it.
                assertEquals(View.GONE, view(tips.getWindow().getDecorView(), "root_layout").getVisibility());
                if (verify) {
                    submit(identityDialog(), "李四", "11010519900101031X");
                    // A valid id finishes the tips screen and keeps the login.
                    await(tips::isFinishing);
                    assertTrue(ShunbgnSdk.getInstance().isLogin());
                } else {
                    view(identityDialog().getWindow().getDecorView(), "dialog_identity_btn_cancel").performClick();
                    assertEquals("已取消实名认证", ShadowToast.getTextOfLatestToast());
                    assertTrue(tips.isFinishing());
                    assertFalse(ShunbgnSdk.getInstance().isLogin());
                    // The logout started a new login screen, which nextLogin picks up for the
                    // second pass.
                    nextLogin();
                }
            }
        } finally {
            server.setRealNameRequired(false);
        }

        // A minor logged in before 22:00 is sent out once the stand-in's clock is in the night hours.
        server.setRealNameStatus(uid, 2);
        TimeZone zone = TimeZone.getDefault();
        try {
            // Logging in at 21:30 local time succeeds; the zone then moves to 22:30 while logged
            // in, and the timer's next check sends the user out.
            TimeZone.setDefault(zoneWhereNowIs(21));
            reopenLogin();
            assertTrue(logInAndWait(user));
            assertTrue(ShunbgnSdk.getInstance().isLogin());
            TimeZone.setDefault(zoneWhereNowIs(22));
            TipsActivity tips = tipsAfterAMinute();
            assertEquals("未成年人该时段(当日22:00 至 次日08:00)不准登录游戏", text(tips, "activity_tips_tview_content"));
            // OK finishes the tips screen and the demo game, and the login result becomes
            // EXIT_GAME.
            click(tips, "activity_tips_btn_ok");
            assertTrue(tips.isFinishing());
            assertTrue("the demo's ExitListener closes the game", game.isFinishing());
            assertEquals(LoginResult.Status.EXIT_GAME, SdkManager.getInstance().getLoginResult().getStatus());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void startGame() {
        SdkHarness.server();
        game = Robolectric.buildActivity(demo.MainActivity.class).setup().get();
        // Set after setup, so results holds login results from this point on.
        ShunbgnSdk.getInstance().setLoginListener(results::add);
        nextLogin();
    }

    private void nextLogin() {
        // Runs pending main-looper work so the login screen's start is queued, then builds the
        // screen from that intent.
        ShadowLooper.idleMainLooper();
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private void reopenLogin() {
        login.destroy();
        // Asks the SDK for a new login screen on the game, but only after the old controller is
        // destroyed.
        ShunbgnSdk.getInstance().showLoginDialog(game, false);
        nextLogin();
    }

    /** Account login from whichever panel shows; true when the game heard the result, false when the real-name prompt opened. */
    private boolean logInAndWait(String user) {
        int n = results.size();
        logIn(user, "pass123");
        // Either the result count grows or the identity form shows; the return value tells which
        // happened.
        await(() -> results.size() > n || identityDialogShows());
        return results.size() > n;
    }

    private void logIn(String user, String password) {
        View screen = login.get().getWindow().getDecorView();
        // When the login-way panel is showing, the account panel is chosen first so the name and
        // password fields are in use.
        if (view(screen, "user_login_way_root").getVisibility() == View.VISIBLE) {
            view(screen, "user_login_way_btn_account").performClick();
        }
        ((TextView) view(screen, "user_login_edit_username")).setText(user);
        ((TextView) view(screen, "user_login_edit_password")).setText(password);
        view(screen, "user_login_btn_login").performClick();
    }

    /** Lets a minute of looper time pass and opens the tips screen that the logged-in timer started. */
    private TipsActivity tipsAfterAMinute() {
        // Clears earlier starts so the next started intent is the one the timer made.
        shadowOf(app).clearNextStartedActivities();
        // Sixty seconds of looper time let the timer's delayed check run.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Intent[] started = new Intent[1];
        // The intent is kept in a one-element array because the lambda cannot assign a local
        // variable.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(TipsActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(TipsActivity.class, started[0]).setup().get();
    }

    private static boolean identityDialogShows() {
        // Only a shown IdentityDialog counts, since a dismissed one can still be the latest
        // dialog.
        return ShadowDialog.getLatestDialog() instanceof IdentityDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private static IdentityDialog identityDialog() {
        await(RealNameTest::identityDialogShows);
        return (IdentityDialog) ShadowDialog.getLatestDialog();
    }

    private static void submit(Dialog dialog, String name, String idNumber) {
        View root = dialog.getWindow().getDecorView();
        ((TextView) view(root, "dialog_identity_edit_name")).setText(name);
        ((TextView) view(root, "dialog_identity_edit_id")).setText(idNumber);
        view(root, "dialog_identity_btn_ok").performClick();
        // Idles so the click's toast and dismissal are applied before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity activity, String id) {
        view(activity.getWindow().getDecorView(), id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity.getWindow().getDecorView(), id)).getText().toString();
    }

    private static View view(View root, String id) {
        // Looks up the id by name in a fixed package rather than through WitgameResources.
        return root.findViewById(root.getResources().getIdentifier("shunbsdk_witgame_" + id, "id", "com.zenmelix.xbdhdcs"));
    }

    /** A zone in which the local time is now half past the given hour. */
    private static TimeZone zoneWhereNowIs(int hour) {
        // UTC minute of the day is epoch ms / 60000 mod 1440; the offset is the target minus that,
        // folded into -720..719. For example, at 10:00 UTC (600) for hour 22: floorMod(1320 + 30 -
        // 600 + 720, 1440) - 720 = 30 - 720 = -690, a -11:30 zone where it is now 22:30.
        int minutes = Math.floorMod(hour * 60 + 30 - (int) (new Date().getTime() / 60000 % 1440) + 720, 1440) - 720;
        return TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60));
    }
}
