/*
 * Checks the SDK's public entry points as a game uses them: init from manifest meta-data, the exit
 * panel, and role upload. Logins go through the real LoginActivity against SdkServerStub; logIn
 * fills the form and waits for sdk.isLogin. Every callback value lands in the shared results list
 * in arrival order, so each test reads its results by index. Robolectric does not run activity
 * starts, so loginScreen builds a screen from the latest pending start intent. logIn clears the
 * remaining starts so that the next lookup sees only later ones.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.RoleData;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import demo.MainActivity;
import stubs.server.SdkServerStub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    /**
     * Indexes count callbacks across the whole test method, not per call.
     */
    private final List<Object> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShunbgnSdk sdk = ShunbgnSdk.getInstance();

    @Test
    public void initReadsConfigMetaData() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The result is read right after the call, with no wait, so initSdk must call back before
        // it returns.
        sdk.initSdk(host, results::add);
        InitResult result = (InitResult) results.get(0);
        assertTrue(result.isSeccuss());
        assertEquals("44", result.getGameId());
        assertSame(result, sdk.getInitResult());
        // A login result exists after init whether init succeeded or, as below, failed.
        assertNotNull(sdk.getLoginResult());

        // Removing the game id key from the installed package's meta-data makes the next init fail
        // to read its configuration. That failure still replaces the stored init result.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("SHUNBGN_SDK_GAME_ID");
        sdk.initSdk(host, results::add);
        result = (InitResult) results.get(1);
        assertEquals(InitResult.Status.FAIL, result.getStatus());
        assertEquals("读取配置失败", result.getErrorMsg());
        assertSame(result, sdk.getInitResult());
        assertNotNull(sdk.getLoginResult());
    }

    @Test
    public void quitInExitPanelEndsTheDemo() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's startup already asked for the login screen, which logIn opens and
        // completes before the exit dialog is requested.
        logIn("exit_demo");
        sdk.showExitDialog(game);
        // showExitDialog starts a LoginActivity that shows the exit panel. logIn cleared the
        // earlier starts, so the pending start is that one.
        LoginActivity exit = loginScreen().get();
        assertEquals(View.VISIBLE, view(exit, "user_exit").getVisibility());
        // Quit finishes both the panel and the game activity and logs the user out.
        view(exit, "user_exit_btn_quit").performClick();
        assertTrue(exit.isFinishing());
        assertTrue(game.isFinishing());
        assertFalse(sdk.isLogin());
    }

    @Test
    public void continueInExitPanelReportsCancel() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("exit_user");
        // The listener is attached after logIn, so the list holds only exit outcomes. The size
        // check below shows that continuing reports exactly once.
        sdk.setExitListener(results::add);
        sdk.showExitDialog(game);
        ActivityController<LoginActivity> screen = loginScreen();
        view(screen.get(), "user_exit_btn_continue_game").performClick();
        assertEquals(ExitResult.Status.CANCEL, ((ExitResult) results.get(0)).getStatus());
        assertTrue(screen.get().isFinishing());
        assertTrue(sdk.isLogin());
        assertEquals(1, results.size());
    }

    @Test
    public void uploadRoleSendsRoleWithLoginToken() {
        Robolectric.buildActivity(MainActivity.class).setup();
        logIn("role_user");
        sdk.uploadRole(role("r-1"), results::add);
        // The upload answer arrives on the main looper, so the harness idles it until the callback
        // lands.
        SdkHarness.await(() -> !results.isEmpty());
        assertTrue(((NormalResult) results.get(0)).isSeccuss());
        Map<String, String> role = SdkHarness.server().getRole("r-1");
        assertEquals("剑圣", role.get("role_name"));
        // role() sets its own token, yet the server stores the login token, so the upload carries
        // the session's token.
        assertEquals(sdk.getLoginResult().getToken(), role.get("token"));
    }

    @Test
    public void uploadRoleFailures() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.initSdk(host, null);
        // With no login, the upload fails before any request is made; its result is read without
        // waiting.
        sdk.uploadRole(role("r-2"), results::add);
        NormalResult result = (NormalResult) results.get(0);
        assertEquals(NormalResult.Status.FAIL, result.getStatus());
        assertEquals("请先登录", result.getErrorMsg());

        // showLoginDialog queues the login screen that logIn then builds from the pending start.
        sdk.showLoginDialog(host, false);
        logIn("role_user2");
        // The empty-id failure arrives through the looper, hence the wait for a second entry.
        sdk.uploadRole(role(""), results::add);
        SdkHarness.await(() -> results.size() == 2);
        result = (NormalResult) results.get(1);
        assertEquals(NormalResult.Status.FAIL, result.getStatus());
        assertEquals("角色ID不能为空", result.getErrorMsg());
    }

    private static RoleData role(String id) {
        RoleData role = new RoleData();
        role.setToken("game-token");
        role.setRoleId(id);
        role.setRoleName("剑圣");
        return role;
    }

    /** Logs in through the login screen the game asked for; destroys it once finished, as Android does. */
    private void logIn(String user) {
        // The account is created on the shared server with real-name status 1. Logins in
        // ThirdPartyLoginTest that leave it unset must dismiss an IdentityDialog.
        SdkServerStub stub = SdkHarness.server();
        stub.setRealNameStatus(stub.addAccount(user, "pwd123"), 1);
        ActivityController<LoginActivity> screen = loginScreen();
        ((TextView) view(screen.get(), "user_login_edit_username")).setText(user);
        ((TextView) view(screen.get(), "user_login_edit_password")).setText("pwd123");
        view(screen.get(), "user_login_btn_login").performClick();
        SdkHarness.await(sdk::isLogin);
        // Destroying the finished screen and dropping pending starts means the next loginScreen
        // call sees only screens requested after this login.
        screen.destroy();
        shadowOf(app).clearNextStartedActivities();
    }

    private ActivityController<LoginActivity> loginScreen() {
        // Takes the latest pending start and builds a LoginActivity from it, without checking
        // which class the intent names.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** A view of the SDK's, named without the prefix shunbsdk_witgame_. */
    private static View view(Activity activity, String name) {
        // WitgameResources resolves ids by full name, so the SDK's prefix is added here.
        return activity.findViewById(new WitgameResources(activity).getResourceId("shunbsdk_witgame_" + name));
    }
}
