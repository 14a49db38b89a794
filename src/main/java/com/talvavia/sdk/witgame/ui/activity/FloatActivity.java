/*
 * Shows the floating-ball user center as a sized, untitled window holding a WebView, which loads a
 * page whose address carries the logged-in token. webViewClient intercepts navigation from that
 * page. Custom-scheme links close the window, log the user out and reopen the login dialog, or
 * open an external app, while ordinary links load in place. The window size is recomputed from the
 * display on creation and on each configuration change. A loading cover with a spinning image is
 * shown from every page start until that page finishes.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.util.ConfigReader;

import java.net.URLEncoder;

/**
 * 悬浮球界面
 */
@LayoutRes("shunbsdk_witgame_activity_user")
public class FloatActivity extends BaseActivity {

    @ResInject(value = "shunbsdk_witgame_user_webview_center", type = ResInjectType.VIEW)
    private WebView webView;

    @ResInject(value = "shunbsdk_witgame_user_center_view_loading", type = ResInjectType.VIEW)
    private View loadingView;

    @ResInject(value = "shunbsdk_witgame_user_center_iview_loading", type = ResInjectType.VIEW)
    private ImageView loadingImage;

    private final String TAG = FloatActivity.class.getSimpleName();

    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;

    /**
     * Prefix for the page's in-app commands; the close, logout and share checks below each append
     * a path segment to it.
     */
    private final String baseUrl = "qqy://gdk/fwindow/";

    public FloatActivity() {

        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the activity handled the link and the WebView does not load
                // it. The super call returns false, which lets the WebView load the URL itself.
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.startsWith(baseUrl + "close/")) {
                    //close
                    finish();
                    return true;
                } else if (url.startsWith(baseUrl + "loginout/")) {
                    //清除登录状态
                    LogoutResult logoutResult = new LogoutResult().setSeccuss().setErrorMsg(getStrByResName("shunbsdk_witgame_msg_logout_succ"));
                    // Listeners are told of the logout first and the login dialog is reopened
                    // next, both using this activity as context; finish comes only after both
                    // calls.
                    SdkManager.getInstance().notifyLogout(FloatActivity.this, logoutResult);

                    //弹出登录框
                    ShunbgnSdk.getInstance().showLoginDialog(FloatActivity.this, false);

                    finish();
                    return true;
                } else if (url.startsWith(baseUrl + "fbshare/")) {
                    //fbshare
                    finish();
                    return true;
                } else if (url.startsWith("qqy://gdk/openbrowser?link=")) {
                    // Everything after "link=" is URL-decoded and opened; a link that no app
                    // handles is dropped.
                    Uri uri = Uri.parse(Uri.decode(url.substring("qqy://gdk/openbrowser?link=".length())));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // true is returned even when no app handles the link, so the WebView never
                    // tries to load the custom-scheme URL itself.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including in-page navigation to ordinary links, and
                // hidden again in onPageFinished.
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }
        };

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window settings come before super.onCreate, because requestWindowFeature must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //这样外部点击就不会自动dismiss了
        setFinishOnTouchOutside(false);

        // 窗口类型 2009（keyguard dialog）
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);


        super.onCreate(savedInstanceState);

        //设置内部布局
        initWebView();
        //布局比例
        adjustWindowSize();

        String token = getLoginResult().getToken();

        // A present token is logged only as asterisks, so its value stays out of the log.
        logMessage(TAG, "token1 " + (token == null ? "null" : "***"));

        try {
            // Encoding keeps characters such as + and & in the token from breaking the query
            // string; for example a+b&c becomes a%2Bb%26c.
            token = URLEncoder.encode(token, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        logMessage(TAG, "token2 " + (token == null ? "null" : "***"));

        webView.loadUrl("https://sdk.example/webview/user?token=" + token);
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        // Remote debugging of the page is switched on only for debuggable builds, and only from
        // KitKat on, where this static method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo appInfo = getApplicationInfo();
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持变焦
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");

        // Appends the configured suffix to the WebView's default user agent with a space between
        // them; if the default is null, only the suffix is sent.
        webSettings.setUserAgentString(
                (webSettings.getUserAgentString() == null ? "" : webSettings.getUserAgentString() + " ") + ConfigReader.buildUserAgentSuffix());


        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(false);
        // 清除缓存
        webView.clearCache(false);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's history and closes the window only when no history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustWindowSize();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void adjustWindowSize() {
        // 调整屏幕大小

        int maxWidth = 0;
        int maxHeight = 0;


        Configuration conf = getResources().getConfiguration();

        DisplayMetrics dm = getResources().getDisplayMetrics();

        //竖屏
        if (conf.orientation == Configuration.ORIENTATION_PORTRAIT ||
                conf.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                conf.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                conf.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {

            // 屏幕宽度的0.9
            maxWidth = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.9f);
            // Portrait: width is 90% of the shorter display side and height is 80% of that width.
            // For example, 1080x2340 gives width 972 and height 777.
            maxHeight = (int) (maxWidth * 0.8f);
        } else {
            // 其它 【水平】
            maxWidth = (int) (Math.max(dm.widthPixels, dm.heightPixels) * 0.61f);
            // Landscape: width is 61% of the longer side. For example, 2340x1080 gives 1427 (from
            // 1427.4) and height 1141 (from 1141.6); min and max make the result independent of
            // which side the metrics report as width.
            maxHeight = (int) (maxWidth * 0.8f);
        }

        // 调整尺寸
        Window window = getWindow();
        // Zero decor padding lets the content fill the computed size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = maxWidth;
        lp.height = maxHeight;
        window.setAttributes(lp);
    }

    // 加载中图标的无限旋转动画
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The earlier animation is cleared first, so reattaching does not stack a second rotation.
        // The new one turns once per second around the image's centre, at constant speed and
        // without end.
        loadingImage.clearAnimation();
        // 创建动画
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // 启动动画
        loadingImage.setAnimation(rotateAnimation);
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the spin on detach keeps it from running while the window is gone.
        loadingImage.clearAnimation();
    }
}
