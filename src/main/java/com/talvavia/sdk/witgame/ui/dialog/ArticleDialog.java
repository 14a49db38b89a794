/*
 * Shows a web page inside a non-cancelable, full-screen dialog, with a loading overlay that
 * reports progress in percent. The constructor stores the URL. onCreate stretches the window,
 * sizes the root view through updateLayout and configures the WebView, and show then loads the
 * URL. computeWidth picks a width from the screen size and orientation, and subclasses can
 * override the two ratio methods to change it. The two client fields drive the overlay: a page
 * start shows it at 0%, progress updates the percentage and a page finish hides it, while the
 * other callbacks only log and keep the default handling.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talvavia.sdk.witgame.util.ConfigReader;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;

@LayoutRes(value = "shunbsdk_witgame_dialog_article")
public class ArticleDialog extends BaseDialog {

    @ResInject(value = "shunbsdk_witgame_dialog_article_webview", type = ResInjectType.VIEW)
    private WebView webView;

    @ResInject(value = "shunbsdk_witgame_dialog_article_tview_progress", type = ResInjectType.VIEW)
    private TextView progressText;

    @ResInject(value = "shunbsdk_witgame_dialog_article_flayout_loading", type = ResInjectType.VIEW)
    private View loadingView;

    /**
     * Page to open. Only show reads it, so it must be set before the dialog is shown.
     */
    private String url;
    /**
     * Fixed root-view height in pixels, where zero or less means wrap content. Only updateLayout
     * reads it.
     */
    private int height = 0;

    /**
     * Both public paths end up here, so every article dialog ignores back presses and outside
     * taps, and the close button is the in-dialog way to dismiss it.
     */
    private ArticleDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ArticleDialog(Context context, String url) {
        this(context);

        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clients are attached before any settings or loading, so the first page start already
        // drives the overlay. Both client fields were built when the object was constructed, so
        // they are non-null here.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        //关闭按钮
        findView("shunbsdk_witgame_dialog_article_btn_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        // The window is stretched over the whole screen with no decor padding. The visible card
        // size comes from the root view, which updateLayout sizes.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        // The panel type keeps the dialog above its attached app window, and the full-screen flag
        // hides the status bar behind it.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs after the window is sized so the root view gets its computed width. A later
        // setHeight only takes effect if updateLayout is called again.
        updateLayout();

        // Remote debugging of page content is switched on only for debuggable apps on API 19 and
        // up, where this static method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && 0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Wide viewport, overview mode and all zoom controls are off, so pages lay out at the
        // dialog's own width and cannot be pinched.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Appends the SDK suffix to the default agent with a space between them. If the default is
        // null, the suffix alone becomes the agent.
        webSettings.setUserAgentString((webSettings.getUserAgentString() == null ? "" : webSettings.getUserAgentString() + " ") + ConfigReader.buildUserAgentSuffix());

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        // A transparent colour plus zero alpha on any background drawable lets the dialog layout
        // show through until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }

        // Passing false clears only the in-memory cache and leaves disk cache files in place.
        webView.setDrawingCacheEnabled(false);
        webView.clearCache(false);
    }

    @Override
    public void show() {
        // super.show creates the dialog on its first call, which runs onCreate, so the WebView is
        // configured before loadUrl. Each show reloads the URL.
        super.show();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Fraction of the shorter screen side used as the width in portrait. Subclasses may override
     * it, as with the landscape ratio below.
     */
    protected float getPortraitRatio() {
        return 0.95f;
    }

    protected float getLandscapeRatio() {
        return 0.61f;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Portrait takes the shorter screen side times the portrait ratio, and otherwise the longer
     * side times the landscape ratio. The compound assignment truncates the result back to int. On
     * a 1080 by 2340 screen, portrait gives 1080 * 0.95 = 1026 and landscape gives 2340 * 0.61 =
     * 1427.4, stored as 1427.
     */
    protected int computeWidth() {
        Resources rs = getContext().getResources();
        Configuration configuration = rs.getConfiguration();
        DisplayMetrics displayMetrics = rs.getDisplayMetrics();

        int w;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            w = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            w *= getPortraitRatio();
        } else {
            w = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            w *= getLandscapeRatio();
        }

        return w;
    }

    public void updateLayout() {
        int width = computeWidth();

        // A width under one pixel, for example from empty display metrics, leaves the current
        // layout untouched.
        if (width < 1) {
            return;
        }

        // Writes into the root view's existing layout params, so those params must already exist.
        // A height of zero or less becomes WRAP_CONTENT.
        if (rootView != null) {
            rootView.getLayoutParams().width = width;
            rootView.getLayoutParams().height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.requestLayout();
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        //跳转页面时使用
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            log("shouldOverrideUrlLoading " + url );
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            log("shouldOverrideUrlLoading1 " + " ");

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            log("onPageStarted " + url);
            // Every navigation, including redirects and followed links, shows the overlay again
            // and resets the text to 0%.
            loadingView.setVisibility(View.VISIBLE);
            progressText.setText("0%");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay is hidden only here. None of the error callbacks below touch it.
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Builds a block with the error code, description and URL for the log only; nothing is
            // shown to the user.
            String content = "";
            content += "错误代码:" + errorCode + "\n";
            content += "描述:" + description + "\n";
            content += "地址:" + failingUrl;
            log("onReceivedError0 " + content);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This and the handlers below only write a log line and then keep the WebViewClient
            // default behaviour for the request.
            super.onReceivedError(view, request, error);
            log("onReceivedError1 " + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            log("onReceivedHttpError " + errorResponse.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            log("onReceivedSslError " + error.toString());
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            log("onReceivedClientCertRequest ");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            log("onReceivedHttpAuthRequest " + host);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress arrives as a number from 0 to 100 and goes straight into the overlay text,
            // so 42 shows as 42%.
            progressText.setText(newProgress + "%");
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output is copied into the SDK log, and the default return value is
            // kept.
            log("onConsoleMessage " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    };
}
