/*
 * Checks the SDK's payment flow against the server stub. A logged-in demo game calls pay, the
 * pay-way chooser opens, a chosen way opens the pay page in a WebView, and the page's answer URLs
 * decide the PayResult the game's listener receives. The @Before method logs a new account in
 * through the login screen. Each test then drives pay, payWay and payPage and reads outcomes
 * through assertResult, which waits for the results list to grow. Real-name rules are met through
 * the identity dialog before any chooser opens, and the pay page URL and the WebView debugging
 * switch are checked with a WebView shadow.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.reyun.tracking.sdk.Tracking;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.model.PayWay;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.activity.PayActivity;
import com.talvavia.sdk.witgame.ui.activity.PayWayActivity;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import demo.MainActivity;
import stubs.server.SdkServerStub;

import static com.talvavia.sdk.witgame.entity.BaseResult.Status.CANCEL;
import static com.talvavia.sdk.witgame.entity.BaseResult.Status.FAIL;
import static com.talvavia.sdk.witgame.entity.BaseResult.Status.SECCUSS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Static, so each test's account name (payer1, payer2 and so on) differs from those made
     * earlier in the same run.
     */
    private static int users;
    /**
     * Every PayResult the listener gets, in arrival order; assertResult indexes into it.
     */
    private final List<PayResult> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SdkServerStub stub = SdkHarness.server();
    private MainActivity game;
    /**
     * The logged-in account's id, kept so tests can change its real-name status on the stub.
     */
    private String uid;

    /** The demo starts and logs in through the login screen it asked for. */
    @Before
    public void logIn() {
        // Real-name checks are off for the ordinary tests; realNameRulesBeforePaying turns them
        // back on.
        stub.setRealNameRequired(false);
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        String user = "payer" + (++users);
        stub.setRealNameStatus(uid = stub.addAccount(user, "pwd123"), 1);
        LoginActivity login = SdkHarness.startNext(LoginActivity.class);
        ((TextView) view(login, "user_login_edit_username")).setText(user);
        ((TextView) view(login, "user_login_edit_password")).setText("pwd123");
        view(login, "user_login_btn_login").performClick();
        SdkHarness.await(() -> ShunbgnSdk.getInstance().isLogin());
        // Drops the login's activity starts, so assertions on getNextStartedActivity see only what
        // paying starts.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void payReachesGameListenerUnpaidThenPaid() {
        PayActivity page = payPage(params("cp-unpaid", 6), PayWay.ALIPAY);
        // The order answer for an unpaid cp order ends with FAIL, and the page finishes.
        answer(page, "sbsdk://order/SB1");
        assertResult(0, FAIL, "订单未支付");
        assertTrue(page.isFinishing());

        page = payPage(params("cp-paid", 6), PayWay.ALIPAY);
        // The order is marked paid before the page answers, so the result is SECCUSS.
        stub.markPaid("cp-paid");
        answer(page, "sbsdk://order/SB2");
        assertResult(1, SECCUSS, "支付成功");
        assertTrue(page.isFinishing());
        // Tracking records an order event and a payment event with the cp order, the way name, the
        // currency and the fee 6 written as 6.0.
        assertTrue(Tracking.getEvents().contains("order cp-paid CNY 6.0"));
        assertTrue(Tracking.getEvents().contains("payment cp-paid 支付宝支付 CNY 6.0"));
    }

    @Test
    public void realNameRulesBeforePaying() {
        stub.setRealNameRequired(true);
        // With real names required, status 0 puts the identity dialog before anything else.
        stub.setRealNameStatus(uid, 0);
        pay(params("cp-rn", 6));
        // Cancelling the form fails the payment at once and opens no chooser.
        identityDialog().findViewById(id("dialog_identity_btn_cancel")).performClick();
        assertResult(0, FAIL, "未实名认证不能进行支付服务");
        assertNull(shadowOf(app).getNextStartedActivity());

        // Orders are counted from here: after the form is accepted, the first pay counts one;
        // paying cp-rn again reaches the chooser with no new count; cp-minor under status 2 counts
        // the second.
        int orders = stub.orderCount();
        pay(params("cp-rn", 6));
        IdentityDialog identity = identityDialog();
        ((TextView) identity.findViewById(id("dialog_identity_edit_name"))).setText("张三");
        ((TextView) identity.findViewById(id("dialog_identity_edit_id"))).setText("11010519491231002X");
        identity.findViewById(id("dialog_identity_btn_ok")).performClick();
        payWay();
        assertEquals(orders + 1, stub.orderCount());

        pay(params("cp-rn", 6));
        payWay();
        assertEquals(orders + 1, stub.orderCount());

        stub.setRealNameStatus(uid, 2);
        pay(params("cp-minor", 6));
        payWay();
        assertEquals(orders + 2, stub.orderCount());

        // A fee of 0 is refused before any chooser opens. It is results[1] because the three
        // chooser visits above added no results.
        pay(params("cp-minor", 0));
        assertResult(1, FAIL, "金额错误");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void payWayChooserShowsWaysAndCancels() {
        // A null PayParams is answered at once; removing that result makes the indexes below start
        // again at 0.
        ShunbgnSdk.getInstance().pay(game, null, results::add);
        assertEquals("payParams is null", results.remove(0).getErrorMsg());
        pay(params("cp-way", 6));
        PayWayActivity chooser = payWay();
        GridView grid = (GridView) view(chooser, "payway_gridview");
        // Two ways are shown, WeChat in cell 0 and Alipay in cell 1; payPage relies on PayWay's
        // ordinal matching this cell order.
        assertEquals(2, grid.getAdapter().getCount());
        String[][] cells = {{"微信支付", "wx"}, {"支付宝支付", "alipay"}};
        for (int i = 0; i < 2; i++) {
            // getView with a null convertView builds each cell fresh, with its name and icon.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(cells[i][0], ((TextView) cell.findViewById(id("payway_gridview_item_tview_name"))).getText());
            ImageView icon = cell.findViewById(id("payway_gridview_item_iview_icon"));
            assertEquals(app.getResources().getIdentifier("shunbsdk_witgame_btn_login_pay_" + cells[i][1] + "_bg", "drawable",
                    app.getPackageName()), shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Close and back each cancel with the same message and finish the chooser; exactly these
        // two results arrive, and nothing else starts.
        view(chooser, "payway_close").performClick();
        assertResult(0, CANCEL, "取消支付");
        assertTrue(chooser.isFinishing());

        pay(params("cp-way", 6));
        chooser = payWay();
        chooser.onBackPressed();
        assertResult(1, CANCEL, "取消支付");
        assertTrue(chooser.isFinishing());
        assertEquals(2, results.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @Config(shadows = WebViewDebugging.class)
    public void payPageUrlAndAnswers() {
        // A cp order containing a space and &, and a goods name containing /, test how the pay
        // page URL encodes parameters.
        PayActivity page = payPage(params("cp 1&2", 6.5f), PayWay.ALIPAY);
        assertFalse("remote debugging of a release build's pay page", WebViewDebugging.enabled);
        // Expected encodings: the space as +, & as %26, / as %2F, and the sign's + and = as %2B
        // and %3D. The fee 6.5 appears as written, and the unset model, game_id, role_id and
        // server_id are empty.
        assertEquals("https://paygate.example/payment/alipay?token=game-token&model=&cp_id=73&game_id=&cp_order=cp+1%262"
                        + "&goods_name=60%E9%92%BB%E7%9F%B3%2F%E7%A4%BC%E5%8C%85&fee=6.5&timestamp=1700000000"
                        + "&role_id=&server_id=&sign=a%2Bb%3D&ext=x%3Dy",
                shadowOf(webView(page)).getLastLoadedUrl());
        // The return-to-game answer counts as FAIL and hands the ext value back unchanged as the
        // result's extra.
        answer(page, "sbsdk://returngame");
        assertResult(0, FAIL, "支付失败");
        assertEquals("x=y", results.get(0).getExtra());
        assertTrue(page.isFinishing());

        page = payPage(params("cp-back", 6), PayWay.ALIPAY);
        page.onBackPressed();
        assertResult(1, CANCEL, "取消支付");
        assertTrue(page.isFinishing());

        page = payPage(params("cp-wx", 6), PayWay.WX);
        // Without the WeChat package installed, the WX way fails with a message and the page
        // finishes.
        assertResult(2, FAIL, "未安装微信");
        assertTrue(page.isFinishing());

        // Once the package is installed, the WX way loads the wxpay URL with the same token and
        // adds no result, so the count stays at three.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
        page = payPage(params("cp-wx", 6), PayWay.WX);
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().startsWith("https://paygate.example/payment/wxpay?token=game-token&"));
        assertEquals(3, results.size());
    }

    /** Keeps the WebView debugging switch, which Robolectric's own shadow drops. */
    @Implements(WebView.class)
    public static class WebViewDebugging extends ShadowWebView {
        /**
         * Set by the shadowed setWebContentsDebuggingEnabled; it stays false unless the pay page
         * turns debugging on.
         */
        static boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    private void pay(PayParams params) {
        ShunbgnSdk.getInstance().pay(game, params, results::add);
    }

    private PayActivity payPage(PayParams params, PayWay way) {
        pay(params);
        ((GridView) view(payWay(), "payway_gridview")).performItemClick(null, way.ordinal(), way.ordinal());
        return SdkHarness.startNext(PayActivity.class);
    }

    private PayWayActivity payWay() {
        // Waits until some activity start is queued, then takes it as the chooser.
        SdkHarness.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return SdkHarness.startNext(PayWayActivity.class);
    }

    private IdentityDialog identityDialog() {
        // Waits until the latest dialog is a shown IdentityDialog, so a form from an earlier step
        // that has closed is not picked up.
        SdkHarness.await(() -> ShadowDialog.getLatestDialog() instanceof IdentityDialog && ShadowDialog.getLatestDialog().isShowing());
        return (IdentityDialog) ShadowDialog.getLatestDialog();
    }

    private void assertResult(int index, PayResult.Status status, String message) {
        // Waits until result index + 1 has arrived, then checks its status and message.
        SdkHarness.await(() -> results.size() > index);
        assertEquals(status, results.get(index).getStatus());
        assertEquals(message, results.get(index).getErrorMsg());
    }

    private static void answer(PayActivity page, String url) {
        WebView web = webView(page);
        // Asserts that the page's client claims the URL, so an unhandled answer fails the test
        // here.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    /**
     * Fixed order fields; the token, cp id, timestamp, sign and ext all appear, as-is or encoded,
     * in the pay page URL checked by payPageUrlAndAnswers.
     */
    private static PayParams params(String cpOrder, float fee) {
        PayParams params = new PayParams();
        params.setToken("game-token");
        params.setCpId("73");
        params.setCpOrder(cpOrder);
        params.setGoodsName("60钻石/礼包");
        // The float fee shows as 6.0 in tracking and as 6.5 in the URL, and 0 is refused.
        params.setFee(fee);
        params.setTimestamp(1700000000);
        params.setSign("a+b=");
        params.setExt("x=y");
        return params;
    }

    /** The id of an SDK resource, named without its prefix shunbsdk_witgame_. */
    private int id(String name) {
        return new WitgameResources(app).getResourceId("shunbsdk_witgame_" + name);
    }

    private static WebView webView(PayActivity page) {
        return (WebView) view(page, "pay_webview");
    }

    private static View view(Activity activity, String name) {
        return activity.findViewById(new WitgameResources(activity).getResourceId("shunbsdk_witgame_" + name));
    }
}
