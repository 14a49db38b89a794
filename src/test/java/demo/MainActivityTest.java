/*
 * Robolectric tests that play the game page against MainActivity. start() hooks ConchJNI so each
 * msgToWeb script the app runs is parsed into a JSON message and kept in page, then builds and
 * resumes the activity. send() delivers one page message as the engine would: on its own thread,
 * through ConchJNI.callJava into MsgTool.msgToNative, then it drains the main looper so the app's
 * reaction has happened before the assertions. login() completes the SDK's LoginActivity with an
 * account added to the stub server. start() must come first in every test, because send, login and
 * tearDown use what it sets up.
 */
package demo;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ClipDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkHarness;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.dialog.PayProcessDialog;
import com.zenmelix.xbdhdcs.R;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import layaair.game.browser.ConchJNI;
import luoxiang.MsgTool;
import stubs.server.SdkServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Messages the page received, oldest first, one per msgToWeb script. Whichever thread calls
     * ConchJNI.RunJS appends to it, and that can be the engine thread started in send, while the
     * test thread reads it; hence a copy-on-write list.
     */
    private final List<JSONObject> page = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @After
    public void tearDown() {
        // Ends the activity's lifecycle so it is not left resumed after the test. This needs
        // controller from start(), which every test calls; without that call controller is null
        // here.
        controller.pause().stop().destroy();
    }

    /**
     * After setup, the loading screen shows the SDK-init text with the progress bar still hidden.
     * The engine's view is the only child of rl_egret, the SDK reports a successful init, and it
     * has opened LoginActivity on the login-way chooser rather than on the account form.
     */
    @Test
    public void startShowsLoadingScreenEngineViewAndLoginScreen() {
        start();
        assertEquals(View.VISIBLE, game.findViewById(R.id.rl_bg).getVisibility());
        assertEquals(game.getString(R.string.init_sdk), ((TextView) game.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.rl_progressbar).getVisibility());
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.rl_egret)).getChildCount());
        assertTrue(ShunbgnSdk.getInstance().getInitResult().isSeccuss());

        // No test code opens the login screen; the SDK launches it by itself during start, and
        // this picks up that launched activity.
        LoginActivity login = SdkHarness.startNext(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.shunbsdk_witgame_user_login_way_root).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.shunbsdk_witgame_user_login_root).getVisibility());
    }

    /**
     * Device identifiers and the package version are set through Robolectric shadows before
     * start(), so they are in place whenever MainActivity reads them.
     */
    @Test
    public void getGameInfoAnswersThePageAndANonJsonMessageIsNotDispatched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("3c:5a:b4:01:02:03");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // TelephonyManager.getImei needs READ_PHONE_STATE, so the permission is granted for the
        // shadow's IMEI to be readable.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234567890123");
        // This PackageInfo is the one the package manager hands out for the app, so the version
        // name and code set here are what the app reads. A long version code with no major part,
        // 271, is also the plain value expected in code.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.7.1";
        info.setLongVersionCode(271);
        start();

        send("{\"type\":\"get_game_info\"}");
        JSONObject data = last("game_info").getJSONObject("data");
        // The expected device_id is the MD5 of the MAC, then the IMEI, then ANDROID_ID, joined
        // with no separator and written as 32 lowercase hex digits. %032x restores the leading
        // zeros that BigInteger would drop, so a digest starting with 0x0a still gives 32
        // characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("3c:5a:b4:01:02:03" + "861234567890123" + "a1b2c3d4e5f60718").getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, data.getString("device_id"));
        assertEquals("2.7.1", data.getString("version"));
        assertEquals(271, data.getInt("code"));
        assertEquals("sbsdkand", data.getString("platform"));

        // A body that is not JSON must neither produce a second game_info nor throw out of
        // msgToNative, because send would turn a thrown error into a test failure. Instead, the
        // bridge is expected to log a line mentioning msgToNative.
        send("not json");
        assertEquals(1, types().stream().filter("game_info"::equals).count());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("msgToNative")));
    }

    /**
     * Before login, the page can still drive the loading bar and the clipboard. show_game leaves
     * the loading screen up, pay is refused with a toast, and back_click exits only on the second
     * press.
     */
    @Test
    public void messagesBeforeLogin() throws Exception {
        start();
        send(progress(0)); // ends the bar's own looping animation
        send(progress(50));
        ClipDrawable bar = (ClipDrawable) ((ImageView) game.findViewById(R.id.lx_pb_progress)).getDrawable();
        TextView tip = game.findViewById(R.id.textView);
        // ClipDrawable levels run from 0 to 10000. So 50% gives just under half the bar, and 100%
        // stops at 9617, short of the full width.
        assertEquals(4999, bar.getLevel());
        assertEquals("资源加载中(50%)", tip.getText().toString());
        send(progress(100));
        assertEquals(9617, bar.getLevel());
        assertEquals(game.getString(R.string.ready_start), tip.getText().toString());

        send("{\"type\":\"copy\",\"data\":{\"text\":\"邀请码 X7Q2\"}}");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 X7Q2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        send("{\"type\":\"show_game\"}");
        // Even a full second after show_game the loading screen is still up when no one is logged
        // in, unlike messagesWhenLoggedIn, where it goes at 500 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, game.findViewById(R.id.rl_bg).getVisibility());

        send(payMessage("cp-before-login"));
        // A complete pay request with no logged-in user gets only the "please log in first" toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The first back_click only warns with a toast and sends the page nothing. The second,
        // sent with no time advanced, reports exit to the page; when a user is logged in,
        // back_click opens LoginActivity instead.
        send("{\"type\":\"back_click\"}");
        assertEquals(game.getString(R.string.click_once_more_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(types().isEmpty());
        send("{\"type\":\"back_click\"}");
        assertEquals(List.of("exit"), types());
    }

    /**
     * Once a user is logged in: the login produces the single user_info message, and role data
     * from the page reaches the server. show_game hides the loading screen after 500 ms,
     * back_click opens the SDK's login screen with exitLogin, and pay opens the payment dialog.
     */
    @Test
    public void messagesWhenLoggedIn() throws Exception {
        SdkServerStub server = start();
        // game_start before login sends the page nothing, and repeating it after login adds
        // nothing either; the only user_info message comes with the login.
        send("{\"type\":\"game_start\"}");
        assertTrue(types().isEmpty());
        login(server, "user_a");
        assertEquals(List.of("user_info"), types());
        JSONObject userInfo = last("user_info").getJSONObject("data");
        assertEquals(ShunbgnSdk.getInstance().getLoginResult().getToken(), userInfo.getString("token"));
        send("{\"type\":\"game_start\"}");
        assertEquals(1, types().size());

        send("{\"type\":\"user_info\",\"data\":{\"roleId\":\"r-8812\",\"roleName\":\"青云\",\"roleLevel\":\"12\","
                + "\"vip\":\"3\",\"serverId\":\"s2\",\"serverName\":\"二区\"}}");
        // The role upload finishes off the main thread, so the test waits until the stub server
        // has stored it. The stub keeps the posted form fields under their own names, so
        // role_name, level and server_name are the names the SDK posts.
        SdkHarness.await(() -> server.getRole("r-8812") != null);
        Map<String, String> role = server.getRole("r-8812");
        assertEquals("青云", role.get("role_name"));
        assertEquals("12", role.get("level"));
        assertEquals("二区", role.get("server_name"));

        send("{\"type\":\"show_game\"}");
        // 499 ms after show_game the loading screen is still visible, and one millisecond later it
        // is gone, which pins the hide delay at exactly 500 ms of main-looper time.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, game.findViewById(R.id.rl_bg).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, game.findViewById(R.id.rl_bg).getVisibility());

        send("{\"type\":\"back_click\"}");
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("exitLogin", false));

        // With a user logged in, pay opens a PayProcessDialog instead of the login toast.
        send(payMessage("cp-logged-in"));
        Dialog paying = ShadowDialog.getLatestDialog();
        assertTrue(paying instanceof PayProcessDialog);
        send("{\"type\":\"pay\"}"); // no order of its own: nothing is paid, not the last order again
        assertSame(paying, ShadowDialog.getLatestDialog());
    }

    /**
     * change_account sends change_account back to the page and brings back the loading screen with
     * the bar hidden. It reopens LoginActivity on the account form and leaves no user, so pay is
     * refused again.
     */
    @Test
    public void changeAccountClearsTheUserAndReopensLogin() throws Exception {
        SdkServerStub server = start();
        login(server, "user_b");
        send("{\"type\":\"show_game\"}");
        // Letting 500 ms pass hides the loading screen first, so its return below can only come
        // from change_account.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Messages from the login are dropped, so the next assertion sees only what change_account
        // sends.
        page.clear();

        send("{\"type\":\"change_account\"}");
        assertEquals(List.of("change_account"), types());
        assertEquals(View.VISIBLE, game.findViewById(R.id.rl_bg).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.rl_progressbar).getVisibility());
        LoginActivity login = SdkHarness.startNext(LoginActivity.class);
        // Unlike the first start, which showed the login-way chooser, the reopened screen shows
        // the account form.
        assertEquals(View.VISIBLE, login.findViewById(R.id.shunbsdk_witgame_user_login_root).getVisibility());

        send(payMessage("cp-after-change"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // This also holds when no dialog was ever shown, since instanceof is false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayProcessDialog);
    }

    /**
     * Prepares one test in this order: it takes the server from SdkHarness, resets MsgTool, hooks
     * the page side of ConchJNI, and then builds the activity through setup, which runs create,
     * start and resume. The hook must go before setup so that messages sent while the activity
     * starts are captured.
     */
    private SdkServerStub start() {
        SdkServerStub server = SdkHarness.server();
        MsgTool.destroy(); // a new process: the bridge keeps nothing of an earlier game
        // Scripts look like msgToWeb("..."), where the quoted argument is a JS string literal
        // holding the message. JSONTokener reads that literal as a JSON string, undoing its
        // escapes, and the resulting text is then parsed as the message object; for example,
        // msgToWeb("{\"type\":\"exit\"}") gives an object whose type is exit.
        ConchJNI.setPageListener(js -> {
            String arg = js.substring("msgToWeb(".length(), js.length() - 1);
            try {
                page.add(new JSONObject((String) new JSONTokener(arg).nextValue()));
            } catch (Exception e) {
                // A script that cannot be parsed, or whose argument is not a string, fails the
                // test; the AssertionError is thrown to whoever called RunJS.
                throw new AssertionError(js, e);
            }
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        return server;
    }

    /** Logs in through the SDK's own login screen, with an account the server knows; the screen then ends as on a device. */
    private void login(SdkServerStub server, String user) {
        // Status 1 is what the stub gives a verified adult. Its checkLogin then returns neither
        // the real-name tip (status 0) nor the night-hours tip (status 2), whatever the clock
        // says, so nothing stops the login.
        server.setRealNameStatus(server.addAccount(user, "secret12"), 1);
        // The SDK's own Intent for LoginActivity is taken from Robolectric's queue of started
        // activities, so the screen is built with the extras it was launched with. Taking it also
        // removes it from that queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity screen = login.get();
        // Switches from the login-way chooser to the account form before filling it in.
        screen.findViewById(R.id.shunbsdk_witgame_user_login_way_btn_account).performClick();
        ((EditText) screen.findViewById(R.id.shunbsdk_witgame_user_login_edit_username)).setText(user);
        ((EditText) screen.findViewById(R.id.shunbsdk_witgame_user_login_edit_password)).setText("secret12");
        screen.findViewById(R.id.shunbsdk_witgame_user_login_btn_login).performClick();
        // The login completes asynchronously, so the test waits until the SDK reports a logged-in
        // user and the screen has called finish on itself.
        SdkHarness.await(() -> ShunbgnSdk.getInstance().isLogin() && screen.isFinishing());
        // Robolectric leaves a finishing activity where it is, so its lifecycle is ended here as
        // the system would end it on a device.
        login.pause().stop().destroy();
    }

    /** Delivers a page message as the engine does: from its own script thread through ConchJNI. */
    private static void send(String json) throws InterruptedException {
        // A one-slot holder, because the lambda can only write to an effectively final variable;
        // join makes the write visible to this thread.
        Throwable[] error = new Throwable[1];
        // callJava runs on a thread of its own, so MsgTool is reached from off the main thread, as
        // it would be from the engine's script thread.
        Thread engine = new Thread(() -> {
            try {
                ConchJNI.callJava("luoxiang.MsgTool", "msgToNative", json);
            } catch (Throwable t) {
                error[0] = t;
            }
        });
        engine.start();
        engine.join();
        // An exception on the engine thread would otherwise only end that thread. Rethrowing it
        // here fails the test at the send that caused it.
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        // Runs what the bridge posted to the main looper that is already due. Delayed work, such
        // as hiding the loading screen after show_game, needs the test to advance the clock
        // further.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds an update_res_progress message; for example, 50 gives data {"progress":50}.
     */
    private static String progress(int percent) {
        return "{\"type\":\"update_res_progress\",\"data\":{\"progress\":" + percent + "}}";
    }

    /**
     * Builds a complete pay message in which only cporder varies between calls. The amount is fee
     * 6 for the goods named "60 diamonds".
     */
    private static String payMessage(String cpOrder) {
        return "{\"type\":\"pay\",\"data\":{\"cporder\":\"" + cpOrder + "\",\"goodsname\":\"60钻石\",\"fee\":\"6\","
                + "\"timestamp\":\"1700000000\",\"cp_role_id\":\"r1\",\"cp_server_id\":\"s1\",\"sign\":\"x\"}}";
    }

    private List<String> types() {
        // Types of all collected messages, in order; a message without a type counts as an empty
        // string.
        return page.stream().map(m -> m.optString("type")).collect(Collectors.toList());
    }

    /**
     * Returns the newest message of the given type by scanning from the end. If there is none, the
     * test fails with a list of every type received.
     */
    private JSONObject last(String type) {
        for (int i = page.size() - 1; i >= 0; i--) {
            if (type.equals(page.get(i).optString("type"))) {
                return page.get(i);
            }
        }
        throw new AssertionError("the page got no " + type + " message: " + types());
    }
}
