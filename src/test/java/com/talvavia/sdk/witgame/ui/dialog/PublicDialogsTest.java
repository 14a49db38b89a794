/*
 * Checks the SDK's three public dialogs on a plain host activity: ArticleDialog's full-screen web
 * page with its progress display, EmailDialog's two buttons, and TipsDialog's title, message and
 * OK button. Each test shows a dialog and finds its views by R ids. It then checks that back does
 * not close the dialog while its own buttons do. Any listener runs after the dismissal.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.util.ConfigReader;
import com.zenmelix.xbdhdcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublicDialogsTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own host activity and
     * empty call list.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void articleDialogLoadsTheUrlFullScreenShowsProgressAndClosesOnlyByItsButton() {
        ArticleDialog dialog = new ArticleDialog(host, "https://help.example/article/7.html");
        dialog.show();
        // Idles the main looper so anything show posted has run before the checks.
        ShadowLooper.idleMainLooper();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.height);
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        WebView web = dialog.findViewById(R.id.shunbsdk_witgame_dialog_article_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://help.example/article/7.html", shadow.getLastLoadedUrl());
        // The user agent must end with the suffix ConfigReader builds.
        assertTrue(web.getSettings().getUserAgentString().endsWith(ConfigReader.buildUserAgentSuffix()));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        TextView progress = dialog.findViewById(R.id.shunbsdk_witgame_dialog_article_tview_progress);
        View loading = dialog.findViewById(R.id.shunbsdk_witgame_dialog_article_flayout_loading);
        // The web clients the dialog installed are driven by hand. Starting a page shows the
        // loading layer, progress 42 prints as "42%", and finishing hides the layer.
        shadow.getWebViewClient().onPageStarted(web, "https://help.example/article/7.html", null);
        shadow.getWebChromeClient().onProgressChanged(web, 42);
        assertEquals("42%", progress.getText().toString());
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, "https://help.example/article/7.html");
        assertEquals(View.GONE, loading.getVisibility());

        // Back leaves the dialog open and outside touches do not cancel it, so only the close
        // button dismisses it.
        dialog.onBackPressed();
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.shunbsdk_witgame_dialog_article_btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emailDialogClosesAndCallsTheListenerOfTheButtonPressed() {
        // A fresh dialog per button, so each press acts on a dialog that is showing.
        for (int button : new int[]{R.id.shunbsdk_witgame_reg_email_btn_enter, R.id.shunbsdk_witgame_reg_email_btn_reg}) {
            EmailDialog dialog = new EmailDialog(host);
            // Each listener logs whether its dialog was still showing when it ran.
            dialog.setEnterListener(v -> calls.add("enter, showing=" + dialog.isShowing()))
                    .setRegListener(v -> calls.add("reg, showing=" + dialog.isShowing()));
            dialog.show();
            assertSame(dialog, ShadowDialog.getLatestDialog());
            dialog.findViewById(button).performClick();
        }
        // Both entries read showing=false, so each button dismisses the dialog before calling its
        // listener.
        assertEquals(List.of("enter, showing=false", "reg, showing=false"), calls);
    }

    @Test
    public void tipsDialogShowsTitleAndMessageAndCallsOkAfterClosing() {
        // A blank title falls back to the default tip title string.
        TipsDialog dialog = new TipsDialog(host).setTitle("  ").setMessage("账号已在其他设备登录");
        dialog.setOkListener(v -> calls.add("ok, showing=" + dialog.isShowing()));
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        TextView title = dialog.findViewById(R.id.shunbsdk_witgame_tips_tview_title);
        assertEquals(host.getString(R.string.shunbsdk_witgame_title_tip), title.getText().toString());
        assertEquals("账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.shunbsdk_witgame_tips_tview_content)).getText().toString());
        // setTitle after show updates the visible title.
        dialog.setTitle("网络异常");
        assertEquals("网络异常", title.getText().toString());

        // Back does not close the dialog; only OK does, and its listener runs after the dismissal.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.shunbsdk_witgame_tips_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok, showing=false"), calls);
    }
}
