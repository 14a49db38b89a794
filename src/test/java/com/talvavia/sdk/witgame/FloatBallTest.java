/*
 * Drives the demo game under Robolectric to check the SDK's floating ball: after a real login, the
 * ball's icon opens the user centre page, keeps a saved position, snaps to an edge after a drag,
 * docks after idle time, and hides once the user logs out. Each test builds the demo MainActivity
 * and logs in through logIn. It then finds the ball as the last child of the content view and
 * finds its icon by SDK resource name. The user centre is exercised by handing URLs straight to
 * its WebViewClient through open, and logout outcomes reach the results list through the SDK's
 * logout listener.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.ui.activity.FloatActivity;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;
import com.talvavia.sdk.witgame.ui.widget.FloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import demo.MainActivity;
import stubs.server.SdkServerStub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    /**
     * Every LogoutResult passed to the SDK's logout listener, in arrival order, so results.get(0)
     * is the first logout.
     */
    private final List<LogoutResult> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ballAfterLoginOpensUserCentre() {
        // setup() runs create, start and resume, so the login screen the demo asks for is already
        // queued when logIn looks for it.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("ball_user");
        ImageView icon = icon(ball(game));
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // The click queues a FloatActivity start, and SdkHarness.startNext yields that activity so
        // its WebView's loaded URL can be read.
        FloatActivity centre = SdkHarness.startNext(FloatActivity.class);
        // The user page URL carries the current login token as its token parameter.
        assertEquals("https://sdk.example/webview/user?token=" + ShunbgnSdk.getInstance().getLoginResult().getToken(),
                shadowOf(webView(centre)).getLastLoadedUrl());
        // The close link is claimed by the page's client (true) and finishes the user centre.
        assertTrue(open(centre, "qqy://gdk/fwindow/close/"));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void ballKeepsItsPlaceSnapsAndDocks() {
        // The fractions x 0.7 and y 0.25 are saved before the demo is built, so the ball shown
        // after login starts from them.
        DataProvider.getRepository(app).saveFloatX(0.7f);
        DataProvider.getRepository(app).saveFloatY(0.25f);
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("ball_place");
        FloatView ball = ball(game);
        ImageView icon = icon(ball);
        int w = ((View) ball.getParent()).getWidth();
        // Expected positions come from the parent's laid-out size: with y 0.25 on a parent 800 px
        // high, the top margin is 200.
        int top = (int) (((View) ball.getParent()).getHeight() * 0.25f);
        // At x 0.7, past the middle, the ball is expected on the right side with left margin w -
        // 96; for example, w 480 gives 384.
        assertPlace(ball, w - 96, top);

        // Three idle seconds dock the ball: it moves 48 px further right, to w - 48, and switches
        // to the right-side icon while staying visible.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertPlace(ball, w - 48, top);
        assertEquals(drawable("right"), shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, icon.getVisibility());
        // A click on the docked ball brings it back to w - 96 and starts the user centre.
        icon.performClick();
        assertPlace(ball, w - 96, top);
        assertEquals(FloatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Coordinates are relative to the icon; the drag moves 60 px down, from 100 to 160, and
        // ends at w / 3, left of the middle.
        touch(icon, MotionEvent.ACTION_DOWN, w - 50, 100);
        touch(icon, MotionEvent.ACTION_MOVE, w / 3, 160);
        touch(icon, MotionEvent.ACTION_UP, w / 3, 160);
        // After a second for the snap, the ball sits on the left edge at 0, with its top lowered
        // by the 60 px of the drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertPlace(ball, 0, top + 60);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(drawable("left"), shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A fresh FloatView in a different plain activity must start where the drag left the ball,
        // so the position was saved and not only held by the old view.
        Activity restarted = Robolectric.buildActivity(Activity.class).setup().get();
        FloatView again = new FloatView(restarted);
        ((ViewGroup) restarted.findViewById(android.R.id.content)).addView(again, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        assertPlace(again, 0, top + 60);
    }

    @Test
    public void userCentreLinksAndLogout() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("centre_user");
        ShunbgnSdk.getInstance().setLogoutListener(results::add);
        // A token containing +, / and = checks that the user page URL percent-encodes it as
        // a%2Bb%2Fc%3D.
        ShunbgnSdk.getInstance().getLoginResult().setToken("a+b/c=");
        FloatActivity centre = Robolectric.buildActivity(FloatActivity.class).setup().get();
        assertEquals("https://sdk.example/webview/user?token=a%2Bb%2Fc%3D", shadowOf(webView(centre)).getLastLoadedUrl());
        // The openbrowser link is handled both raw and percent-encoded; either way, the started
        // ACTION_VIEW intent carries the decoded URL, with its own query intact.
        assertTrue(open(centre, "qqy://gdk/openbrowser?link=https://news.example/a?b=1"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/a?b=1", browser.getDataString());
        assertTrue(open(centre, "qqy://gdk/openbrowser?link=https%3A%2F%2Fnews.example%2Fa%3Fb%3D2"));
        assertEquals("https://news.example/a?b=2", shadowOf(app).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(true); // no app opens the link: the centre stays
        assertTrue(open(centre, "qqy://gdk/openbrowser?link=https://news.example/c"));
        assertFalse(centre.isFinishing());
        // The logout link finishes the centre, reports a successful logout with the expected
        // message, and clears the login state.
        assertTrue(open(centre, "qqy://gdk/fwindow/loginout/"));
        assertTrue(centre.isFinishing());
        assertTrue(results.get(0).isSeccuss());
        assertEquals("注销成功", results.get(0).getErrorMsg());
        assertFalse(ShunbgnSdk.getInstance().isLogin());
        // Logout starts the login screen again; taking it off the queue means the later null check
        // sees only what the click starts.
        SdkHarness.startNext(LoginActivity.class);
        ImageView icon = icon(ball(game));
        assertEquals(View.GONE, icon.getVisibility());

        // A click while logged out toasts the login result's error message and starts no activity,
        // even though the icon is GONE.
        icon.performClick();
        assertEquals(ShunbgnSdk.getInstance().getLoginResult().getErrorMsg(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void assertPlace(FloatView ball, int left, int top) {
        // Idles the main looper first so posted layout and position updates are applied, then
        // compares margins and the laid-out left edge within 1 px.
        ShadowLooper.idleMainLooper();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ball.getLayoutParams();
        assertEquals(left, lp.leftMargin, 1);
        assertEquals(top, lp.topMargin, 1);
        assertEquals(left, ball.getLeft(), 1);
    }

    private static void touch(View view, int action, int x, int y) {
        // Uses down and event times of 0 and no meta state; dispatchTouchEvent routes the event
        // through the icon's own touch handling, as a finger would.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static boolean open(FloatActivity centre, String url) {
        // Calls the installed WebViewClient directly; a true return means the page handled the URL
        // itself instead of loading it.
        return shadowOf(webView(centre)).getWebViewClient().shouldOverrideUrlLoading(webView(centre), url);
    }

    private int drawable(String side) {
        // Resolves the left or right floating icon drawable by name, for comparison with the id
        // the icon's drawable was created from.
        return app.getResources().getIdentifier("shunbsdk_witgame_icon_floating_" + side, "drawable", app.getPackageName());
    }

    /** The ball is added last to the game's content. */
    private static FloatView ball(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        return (FloatView) content.getChildAt(content.getChildCount() - 1);
    }

    private static ImageView icon(FloatView ball) {
        return ball.findViewById(new WitgameResources(ball.getContext()).getResourceId("shunbsdk_witgame_floatview_view_icon"));
    }

    private static WebView webView(Activity centre) {
        return (WebView) view(centre, "user_webview_center");
    }

    /** A view of the SDK's, named without the prefix shunbsdk_witgame_. */
    private static View view(Activity activity, String name) {
        return activity.findViewById(new WitgameResources(activity).getResourceId("shunbsdk_witgame_" + name));
    }

    /** Logs in through the login screen the game asked for. */
    private void logIn(String user) {
        SdkServerStub stub = SdkHarness.server();
        // The new account gets real-name status 1, so the login completes without the identity
        // form.
        stub.setRealNameStatus(stub.addAccount(user, "pwd123"), 1);
        LoginActivity login = SdkHarness.startNext(LoginActivity.class);
        ((TextView) view(login, "user_login_edit_username")).setText(user);
        ((TextView) view(login, "user_login_edit_password")).setText("pwd123");
        view(login, "user_login_btn_login").performClick();
        SdkHarness.await(() -> ShunbgnSdk.getInstance().isLogin());
        // Clears the activity starts queued during login, so later getNextStartedActivity checks
        // see only the test's own steps.
        shadowOf(app).clearNextStartedActivities();
    }
}
