/*
 * Drives LoginActivity under Robolectric against SdkServerStub. Accounts are created on the stub,
 * and saved accounts are written straight into DataRepository. The screen is opened either by the
 * demo MainActivity or by a bare activity that calls the SDK itself. Views are found by resource
 * name and clicked. Outcomes are read from the LoginResults the login listener collects, from
 * toasts, dialogs and the account store, and from the SDK singleton's login state. Every click is
 * followed by SdkHarness.await with a condition that is already true; slower outcomes wait on
 * their own condition.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.data.repository.DataRepository;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import demo.MainActivity;
import stubs.server.SdkServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account login, saved accounts and auto-login, register, from the login screen the demo game opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * JUnit builds a new instance for each test method, so this initialiser runs once per test.
     */
    private final SdkServerStub server = SdkHarness.server();
    /**
     * Every result the login listener receives is appended here. An empty list means no login
     * reached the game, and index 0 is the first result.
     */
    private final List<LoginResult> heard = new ArrayList<>();
    private LoginActivity login;

    /** The demo game starts, inits the SDK and opens the login screen; the game's login listener is then ours. */
    private void openLogin() {
        // The listener is replaced after the game has set up, so results from this screen land in
        // heard rather than in the game's listener.
        Robolectric.buildActivity(MainActivity.class).setup();
        login = SdkHarness.startNext(LoginActivity.class);
        ShunbgnSdk.getInstance().setLoginListener(heard::add);
    }

    /**
     * A plain game activity inits the SDK and calls showLoginDialog(activity, true). (The demo's onStart
     * asks for a second, login=false screen right after its init, and that is the one startNext builds.)
     */
    private void openLoginFromSdkCall() {
        // A bare Activity has no demo onStart. The listener is set before showLoginDialog and
        // before the screen is built, so a login that completes by itself (auto-login) is heard.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ShunbgnSdk.getInstance().initSdk(game, null);
        ShunbgnSdk.getInstance().setLoginListener(heard::add);
        ShunbgnSdk.getInstance().showLoginDialog(game, true);
        login = SdkHarness.startNext(LoginActivity.class);
    }

    private <T extends View> T view(String name) {
        // An unknown name resolves to id 0, findViewById then returns null, and the assert reports
        // the name.
        T v = login.findViewById(login.getResources().getIdentifier(name, "id", login.getPackageName()));
        assertNotNull(name, v);
        return v;
    }

    private void click(String name) {
        // performClick returns true only when a click listener ran, so this also proves that the
        // view is wired.
        assertTrue(name, view(name).performClick());
        SdkHarness.await(() -> true);
    }

    private void fill(String prefix, String user, String pwd) {
        ((EditText) view(prefix + "_edit_username")).setText(user);
        ((EditText) view(prefix + "_edit_password")).setText(pwd);
    }

    private static String unique(String tag) {
        // Appends nanoTime in base 36 (for example, "login" plus a few alphanumeric characters) so
        // that usernames created on the stub differ between tests.
        return tag + Long.toString(System.nanoTime(), 36);
    }

    private static DataRepository store() {
        return DataProvider.getRepository(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a remembered TALVAVIA record with no uid. Its login time decides its place in the
     * list and whether it becomes the last account.
     */
    private static AccountRecord saved(String user, String pwd, boolean auto, long time) {
        return new AccountRecord().setUsername(user).setPassword(pwd).setRememberPassword(true)
                .setAutoLogin(auto).setPlatform(Platform.TALVAVIA).setLoginTime(time);
    }

    private void assertNothingSent() {
        // The SDK's stored result is still FAIL, and no dialog has been shown at all during the
        // test.
        assertEquals(LoginResult.Status.FAIL, ShunbgnSdk.getInstance().getLoginResult().getStatus());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void accountLoginReachesTheGameAndSavesTheAccount() {
        String user = unique("login");
        String uid = server.addAccount(user, "secret1");
        server.setRealNameStatus(uid, 1);
        openLogin();
        // The screen opens on the login-way chooser, and the account button switches it to the
        // account form.
        click("shunbsdk_witgame_user_login_way_btn_account");
        assertEquals(View.VISIBLE, view("shunbsdk_witgame_user_login_root").getVisibility());

        // A name of two spaces gives the same toast as an empty name would.
        fill("shunbsdk_witgame_user_login", "  ", "secret1");
        click("shunbsdk_witgame_user_login_btn_login");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        fill("shunbsdk_witgame_user_login", user, "");
        click("shunbsdk_witgame_user_login_btn_login");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Both empty checks are refused on the screen itself: no dialog appears and the stored
        // result stays FAIL.
        assertNothingSent();

        fill("shunbsdk_witgame_user_login", user, "wrong1");
        click("shunbsdk_witgame_user_login_btn_login");
        // The wrong password comes back as a server error toast. The screen stays open, the dialog
        // that was shown is closed, and the username is kept. No result is heard and nothing is
        // saved, so a failed login leaves the store empty.
        SdkHarness.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(user, ((EditText) view("shunbsdk_witgame_user_login_edit_username")).getText().toString());
        assertTrue(heard.isEmpty());
        assertTrue(store().getAccounts(Platform.TALVAVIA).isEmpty());

        fill("shunbsdk_witgame_user_login", user, "secret1");
        ((CheckBox) view("shunbsdk_witgame_user_login_cbox_psw")).setChecked(true);
        click("shunbsdk_witgame_user_login_btn_login");
        SdkHarness.await(() -> !heard.isEmpty());
        LoginResult result = heard.get(0);
        // isSeccuss is LoginResult's own spelling.
        assertTrue(result.isSeccuss());
        assertEquals(uid, result.getUid());
        assertFalse(result.getToken().isEmpty());
        assertTrue(login.isFinishing());
        assertTrue(ShunbgnSdk.getInstance().isLogin());
        List<AccountRecord> accounts = store().getAccounts(Platform.TALVAVIA);
        assertEquals(1, accounts.size());
        assertEquals(user, accounts.get(0).getUsername());
        assertEquals("secret1", accounts.get(0).getPassword());
        // The stored uid matches both the result and the one the stub issued for this user.
        assertEquals(result.getUid(), accounts.get(0).getUid());
        assertTrue(accounts.get(0).isRememberPassword());
        assertFalse(accounts.get(0).isAutoLogin());
    }

    @Test
    public void dropDownListsPicksAndDeletesSavedAccounts() {
        String older = unique("older");
        String newer = unique("newer");
        // The older record (1000) is saved without remember-password and the newer one (2000) with
        // it; neither is set to auto-login.
        store().saveAccount(saved(older, "pwdOld1", false, 1000).setRememberPassword(false));
        store().saveAccount(saved(newer, "pwdNew1", false, 2000));
        openLoginFromSdkCall();
        // The last account was saved without auto-login: showLoginDialog(activity, true) only fills the form.
        assertNothingSent();
        assertEquals(View.VISIBLE, view("shunbsdk_witgame_user_login_root").getVisibility());
        // The form is prefilled from the last account, which is the newer one.
        assertEquals(newer, ((EditText) view("shunbsdk_witgame_user_login_edit_username")).getText().toString());

        click("shunbsdk_witgame_user_login_view_select_account");
        // The drop-down is a PopupWindow, and Robolectric's application shadow tracks the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getCount());
        assertEquals(newer, rowName(list, 0));
        assertEquals(older, rowName(list, 1));

        // Arguments are a null view, position 1 and id 1, which selects the older row. The popup
        // closes and the form takes that record's name and password. The box stays unticked
        // because this record has rememberPassword false.
        list.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        assertEquals(older, ((EditText) view("shunbsdk_witgame_user_login_edit_username")).getText().toString());
        assertEquals("pwdOld1", ((EditText) view("shunbsdk_witgame_user_login_edit_password")).getText().toString());
        assertFalse(((CheckBox) view("shunbsdk_witgame_user_login_cbox_psw")).isChecked());

        click("shunbsdk_witgame_user_login_view_select_account");
        // Row 0, the newer account, is built through the adapter and its delete button clicked,
        // without selecting the row.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row.findViewById(login.getResources().getIdentifier(
                "shunbsdk_witgame_list_item_login_account_view_delete", "id", login.getPackageName())).performClick());
        // Only the newer record is removed. The form keeps the older name because the deleted
        // account was not the one shown.
        List<AccountRecord> left = store().getAccounts(Platform.TALVAVIA);
        assertEquals(1, left.size());
        assertEquals(older, left.get(0).getUsername());
        assertEquals(older, ((EditText) view("shunbsdk_witgame_user_login_edit_username")).getText().toString());
        click("shunbsdk_witgame_user_login_view_select_account");
        ListView again = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, again.getCount());
        assertEquals(older, rowName(again, 0));
        // Opening, picking and deleting never started a login.
        assertTrue(heard.isEmpty());
    }

    private static String rowName(ListView list, int position) {
        // Passing null as convertView builds a fresh row through the adapter, so the result does
        // not depend on which rows the ListView has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(list.getResources().getIdentifier(
                "shunbsdk_witgame_list_item_login_account_tview_name", "id", list.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void lastAccountSavedWithAutoLoginLogsInByItself() {
        String user = unique("auto");
        String uid = server.addAccount(user, "secret2");
        // Real-name status 1 on the stub lets the login finish without stopping at the identity
        // dialog.
        server.setRealNameStatus(uid, 1);
        // With time 3000 and autoLogin true, this record is the last account.
        store().saveAccount(saved(user, "secret2", true, 3000));
        openLoginFromSdkCall();
        // Nothing is clicked: showLoginDialog(activity, true) finds the auto-login account and
        // logs in with it.
        SdkHarness.await(() -> !heard.isEmpty());
        assertTrue(heard.get(0).isSeccuss());
        assertEquals(uid, heard.get(0).getUid());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerNeedsBothBoxesAndAGoodPasswordThenLogsIn() {
        String user = unique("reg");
        openLogin();
        click("shunbsdk_witgame_user_login_way_btn_account");
        click("shunbsdk_witgame_user_login_tview_reg");
        // The register link on the account form switches to the register view.
        assertEquals(View.VISIBLE, view("shunbsdk_witgame_user_reg_phone_root").getVisibility());

        fill("shunbsdk_witgame_user_reg_phone", user, "secret3");
        ((CheckBox) view("shunbsdk_witgame_user_reg_cbox_term")).setChecked(true);
        // Only the terms box is ticked here, then only the policy box below, and each case gives
        // the same refusal, so both boxes are required.
        click("shunbsdk_witgame_user_reg_phone_btn_reg");
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view("shunbsdk_witgame_user_reg_cbox_term")).setChecked(false);
        ((CheckBox) view("shunbsdk_witgame_user_reg_cbox_secret_policy")).setChecked(true);
        click("shunbsdk_witgame_user_reg_phone_btn_reg");
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view("shunbsdk_witgame_user_reg_cbox_term")).setChecked(true);
        fill("shunbsdk_witgame_user_reg_phone", " ", "secret3");
        click("shunbsdk_witgame_user_reg_phone_btn_reg");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        // A 5-character password is refused; "secret3" has 7 characters and passes the minimum of
        // 6.
        fill("shunbsdk_witgame_user_reg_phone", user, "12345");
        click("shunbsdk_witgame_user_reg_phone_btn_reg");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts showed a dialog, so they were all stopped before any
        // request.
        assertNull(ShadowDialog.getLatestDialog());

        fill("shunbsdk_witgame_user_reg_phone", user, "secret3");
        click("shunbsdk_witgame_user_reg_phone_btn_reg");
        // A new account is not yet verified: the login goes on to the real-name dialog, whose cancel ends it.
        SdkHarness.await(() -> ShadowDialog.getLatestDialog() instanceof IdentityDialog && ShadowDialog.getLatestDialog().isShowing());
        // After registering, the screen is back on the login form with the new username filled in.
        assertEquals(View.VISIBLE, view("shunbsdk_witgame_user_login_root").getVisibility());
        assertEquals(user, ((EditText) view("shunbsdk_witgame_user_login_edit_username")).getText().toString());
        Dialog identity = ShadowDialog.getLatestDialog();
        // The identity dialog's injected views are checked with the same reflection walk as the
        // screens.
        assertInjected(identity);
        identity.findViewById(login.getResources().getIdentifier(
                "shunbsdk_witgame_dialog_identity_btn_cancel", "id", login.getPackageName())).performClick();
        // Cancelling delivers exactly one successful result with the registered name. The stored
        // account has autoLogin true, unlike the plain form login, which saves it false.
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).isSeccuss());
        assertEquals(user, heard.get(0).getUserName());
        List<AccountRecord> accounts = store().getAccounts(Platform.TALVAVIA);
        assertEquals(1, accounts.size());
        assertEquals(heard.get(0).getUid(), accounts.get(0).getUid());
        assertEquals("secret3", accounts.get(0).getPassword());
        assertTrue(accounts.get(0).isAutoLogin());
    }

    @Test
    public void loginScreensFindAllTheirInjectedViews() {
        openLogin();
        assertInjected(login);
        // Each root is a custom view whose own annotated fields are checked, on top of the
        // activity's.
        for (String root : new String[]{"shunbsdk_witgame_user_login_way_root", "shunbsdk_witgame_user_login_root",
                "shunbsdk_witgame_user_reg_phone_root"}) {
            assertInjected(view(root));
        }
    }

    private static void assertInjected(Object target) {
        // Climbs the class chain and stops at the first android.* class, so annotated fields in
        // SDK base classes are checked but framework classes are not. Every target here is an
        // Activity, View or Dialog subclass.
        for (Class<?> c = target.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ResInject inject = f.getAnnotation(ResInject.class);
                // Only VIEW injections are checked; other ResInjectType values are skipped.
                if (inject != null && inject.type() == ResInjectType.VIEW) {
                    // The fields may be private, so access is opened before reading them.
                    f.setAccessible(true);
                    try {
                        assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(target));
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }
}
