/*
 * Exercises the login screen's side services against SdkServerStub: one-key register, password
 * reset by SMS code, and customer service. openLoginForm keeps a single MainActivity per test and
 * builds each LoginActivity from the intent the application recorded. One-key register leads to a
 * ScreenshotDialog whose save path starts PermissionActivity. answer hands that activity's result
 * back to the login screen. Logins are checked by the login activity finishing and by the SDK
 * singleton's state.
 */
package com.talvavia.sdk.witgame;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.ui.activity.PermissionActivity;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.dialog.ScreenshotDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import demo.MainActivity;
import stubs.server.SdkServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key register, find password and customer service, from the demo's login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    /**
     * The expected request order matters here: the same array is compared with what was requested,
     * granted in the shadow, and passed to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final SdkServerStub server = SdkHarness.server();
    /**
     * Kept within one test so that a second openLoginForm asks the existing game to show the login
     * screen instead of building another game.
     */
    private MainActivity game;
    private ActivityController<LoginActivity> loginController;
    private LoginActivity login;

    @Test
    public void oneKeyRegisterSavesTheAccountPictureThenLogsTheGuestIn() {
        // As on a device, DCIM lies in the external storage that FileProvider's external-path names.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ScreenshotDialog shot = openScreenshotDialog();
        AccountRecord guest = shot.getInfo();
        // The dialog's text shows the generated guest's username and password.
        String hint = text(shot.findViewById(id("shunbsdk_witgame_screenshot_tview_content")));
        assertTrue(hint, hint.contains(guest.getUsername()) && hint.contains(guest.getPassword()));

        PermissionActivity permission = askPermission(shot);
        // The show button makes PermissionActivity ask the system for both storage permissions in
        // this order.
        permission.findViewById(id("shunbsdk_witgame_permission_btn_toshow")).performClick();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(permission).getLastRequestedPermission().requestedPermissions));
        // The permissions are granted in the shadow application before the result is delivered, so
        // any later permission check also sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        answer(permission);

        // Exactly one screenshot_*.png is written into DCIM.
        assertEquals(1, screenshots().length);
        assertLoggedIn(guest.getUsername());
    }

    @Test
    public void oneKeyRegisterLogsInWithoutThePictureWhenPermissionIsRefusedOrCancelled() {
        ScreenshotDialog shot = openScreenshotDialog();
        PermissionActivity permission = askPermission(shot);
        permission.findViewById(id("shunbsdk_witgame_permission_btn_toshow")).performClick();
        // Both are denied: the guest is still logged in, just without a picture.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        answer(permission);
        assertLoggedIn(shot.getInfo().getUsername());
        // Destroys the first login screen before the second round, which reuses the same game
        // through showLoginDialog(game, false).
        loginController.destroy();

        shot = openScreenshotDialog();
        permission = askPermission(shot);
        // Cancelling ends PermissionActivity without any system request.
        permission.findViewById(id("shunbsdk_witgame_permission_btn_cancel")).performClick();
        answer(permission);
        assertLoggedIn(shot.getInfo().getUsername());
        // Neither the denied path nor the cancelled path wrote a picture.
        assertEquals(0, screenshots().length);
    }

    @Test
    public void findPasswordSendsACodeCountsDownAndResetsThePassword() {
        // Builds an 11-digit 139 number from nanoTime: a remainder of 23456789 gives
        // "13933456789".
        String phone = "139" + (10000000 + (System.nanoTime() % 90000000));
        String uid = server.addAccount(phone, "oldpass1");
        server.setRealNameStatus(uid, 1);
        openLoginForm();
        click("shunbsdk_witgame_user_login_view_findpsw");
        assertEquals(View.VISIBLE, login.findViewById(id("shunbsdk_witgame_user_findpsw_root")).getVisibility());
        TextView phoneEdit = login.findViewById(id("shunbsdk_witgame_user_findpsw_phone"));
        TextView send = login.findViewById(id("shunbsdk_witgame_user_findpsw_btn_getsmscode"));

        send.performClick();
        assertEquals(str("shunbsdk_witgame_msg_empty_phone_number"), ShadowToast.getTextOfLatestToast());
        // Ten digits that do not start with 1 give the phone-format toast instead of the
        // empty-number one.
        phoneEdit.setText("2345678901");
        send.performClick();
        assertEquals(str("shunbsdk_witgame_tips_phone_error"), ShadowToast.getTextOfLatestToast());

        phoneEdit.setText(phone);
        send.performClick();
        // The button label changes to the countdown once the code request succeeds, and the stub
        // then holds the code it sent.
        SdkHarness.await(() -> text(send).startsWith("重新获取("));
        String code = server.lastSmsCode(phone);
        assertEquals(str("shunbsdk_witgame_tips_get_sms_code"), ShadowToast.getTextOfLatestToast());
        send.performClick();
        // A click during the countdown leaves the latest dialog hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the main looper by 61 seconds runs the countdown to its end and restores the
        // button's original label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(str("shunbsdk_witgame_btn_reg_phone_get_smscode"), text(send));

        ((TextView) login.findViewById(id("shunbsdk_witgame_user_findpsw_edit_password"))).setText("newpass1");
        TextView codeEdit = login.findViewById(id("shunbsdk_witgame_user_findpsw_edit_code_sms"));
        // "000000" is rejected by the stub with a code-error toast. The real code then resets the
        // password and returns to the login form.
        codeEdit.setText("000000");
        click("shunbsdk_witgame_user_findpsw_btn_ok");
        SdkHarness.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        codeEdit.setText(code);
        click("shunbsdk_witgame_user_findpsw_btn_ok");
        SdkHarness.await(() -> login.findViewById(id("shunbsdk_witgame_user_login_root")).getVisibility() == View.VISIBLE);

        ((TextView) login.findViewById(id("shunbsdk_witgame_user_login_edit_username"))).setText(phone);
        ((TextView) login.findViewById(id("shunbsdk_witgame_user_login_edit_password"))).setText("newpass1");
        // Logging in with the new password proves the reset reached the stub.
        click("shunbsdk_witgame_user_login_btn_login");
        assertLoggedIn(phone);
    }

    @Test
    public void customerServiceShowsTheServersNumbersWithTheirActions() {
        // The stub's lists are changed for this test only and restored in finally, even when an
        // assertion fails.
        server.setServiceQqs(Arrays.asList("12345678", "87654321"));
        server.setServicePhones(Collections.singletonList("400-123-4567"));
        try {
            openLoginForm();
            click("shunbsdk_witgame_user_login_view_kefu");
            View kefu = login.findViewById(id("shunbsdk_witgame_user_kefu"));
            SdkHarness.await(() -> kefu.getVisibility() == View.VISIBLE);
            ViewGroup rows = login.findViewById(id("shunbsdk_witgame_user_kefu_layout"));
            // Three rows: two QQ numbers and one phone. In each row, child 2 holds the number,
            // child 3 copies or dials it, and child 4 opens QQ.
            assertEquals(3, rows.getChildCount());
            ViewGroup qq = (ViewGroup) rows.getChildAt(1);
            assertEquals("87654321", text(qq.getChildAt(2)));
            assertEquals("400-123-4567", text(((ViewGroup) rows.getChildAt(2)).getChildAt(2)));

            qq.getChildAt(3).performClick();
            ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("87654321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // No QQ app is installed under Robolectric, so the not-installed toast appears.
            qq.getChildAt(4).performClick();
            assertEquals(str("shunbsdk_witgame_tips_qq_not_install"), ShadowToast.getTextOfLatestToast());
            ((ViewGroup) rows.getChildAt(2)).getChildAt(3).performClick();
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:400-123-4567", dial.getDataString());

            // After going back, the stub's QQ list is changed and the panel reopened. It shows at
            // once with the old first number, so the list is not fetched again on the second open.
            click("shunbsdk_witgame_layout_view_back", kefu);
            server.setServiceQqs(Collections.singletonList("11111111"));
            click("shunbsdk_witgame_user_login_view_kefu");
            assertEquals(View.VISIBLE, kefu.getVisibility());
            assertEquals("12345678", text(((ViewGroup) rows.getChildAt(0)).getChildAt(2)));
        } finally {
            server.setServiceQqs(Collections.singletonList("800012345"));
            server.setServicePhones(Collections.singletonList("400-800-1234"));
        }
    }

    /** The game opens the login screen (asking again once logged in), then the account form. */
    private void openLoginForm() {
        // The first call builds the game, whose setup starts the login screen. Later calls ask the
        // SDK to show login again on the same game.
        if (game == null) {
            game = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else {
            ShunbgnSdk.getInstance().showLoginDialog(game, false);
        }
        // Pops the intent the application recorded, so the screen is built with whatever extras
        // the game or SDK put on it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        loginController = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        login = loginController.get();
        View accountLogin = login.findViewById(id("shunbsdk_witgame_user_login_way_btn_account"));
        // The account button is clicked only when shown; otherwise the screen already opened on
        // the form.
        if (accountLogin.isShown()) {
            accountLogin.performClick();
        }
        assertEquals(View.VISIBLE, login.findViewById(id("shunbsdk_witgame_user_login_root")).getVisibility());
    }

    /** Register link → one-key button: refused until both boxes are ticked, then the guest's dialog. */
    private ScreenshotDialog openScreenshotDialog() {
        openLoginForm();
        click("shunbsdk_witgame_user_login_tview_reg");
        click("shunbsdk_witgame_user_reg_phone_btn_oneReg");
        // The first one-key click, with neither box ticked, is refused.
        assertEquals(str("shunbsdk_witgame_tips_secret_policy_or_term_not_choice"), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(id("shunbsdk_witgame_user_reg_cbox_term"))).setChecked(true);
        ((CheckBox) login.findViewById(id("shunbsdk_witgame_user_reg_cbox_secret_policy"))).setChecked(true);
        click("shunbsdk_witgame_user_reg_phone_btn_oneReg");
        SdkHarness.await(() -> ShadowDialog.getLatestDialog() instanceof ScreenshotDialog && ShadowDialog.getLatestDialog().isShowing());
        ScreenshotDialog shot = (ScreenshotDialog) ShadowDialog.getLatestDialog();
        // The guest's uid is marked verified on the stub so that its later login does not stop at
        // the real-name dialog.
        server.setRealNameStatus(shot.getInfo().getUid(), 1);
        return shot;
    }

    /** Saving without the permission hides the dialog and starts PermissionActivity. */
    private PermissionActivity askPermission(Dialog shot) {
        // Storage is not yet granted, so saving hides the dialog and starts PermissionActivity.
        shot.findViewById(id("shunbsdk_witgame_screenshot_btn_screenshot")).performClick();
        assertFalse(shot.isShowing());
        return SdkHarness.startNext(PermissionActivity.class);
    }

    /** Hands PermissionActivity's result to the login screen that asked for it, as Android would. */
    private void answer(PermissionActivity permission) {
        // receiveResult delivers PermissionActivity's result code and data to the login screen's
        // activity-result handling, matched by the intent it was started with.
        assertTrue(permission.isFinishing());
        shadowOf(login).receiveResult(permission.getIntent(), shadowOf(permission).getResultCode(),
                shadowOf(permission).getResultIntent());
    }

    private void assertLoggedIn(String userName) {
        // Waits for the login screen to finish, then checks the SDK's own login state and name.
        SdkHarness.await(() -> login.isFinishing());
        assertTrue(ShunbgnSdk.getInstance().isLogin());
        assertEquals(userName, ShunbgnSdk.getInstance().getLoginResult().getUserName());
    }

    private static File[] screenshots() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File[] files = dir.listFiles((d, name) -> name.startsWith("screenshot_") && name.endsWith(".png"));
        // listFiles returns null when DCIM does not exist, which is counted as no pictures.
        return files == null ? new File[0] : files;
    }

    private void click(String name) {
        click(name, login.getWindow().getDecorView());
    }

    private void click(String name, View root) {
        View view = root.findViewById(id(name));
        // isShown requires the view and all its ancestors to be visible in an attached window, so
        // a click on a hidden view fails the test instead of firing anyway.
        assertTrue(name, view.isShown());
        view.performClick();
    }

    private int id(String name) {
        return login.getResources().getIdentifier(name, "id", login.getPackageName());
    }

    private String str(String name) {
        // Resolves a string resource by name, so messages are compared with the SDK's own text.
        return login.getString(login.getResources().getIdentifier(name, "string", login.getPackageName()));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
