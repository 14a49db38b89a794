/*
 * Loads the chosen channel's web checkout in a WebView and hands navigation off to the payment
 * apps. onCreate builds the view, configures the WebView, tells SdkManager the payment started,
 * and loads a URL made from the channel path plus the order parameters. The WebViewClient
 * intercepts custom-scheme links: for Alipay it queries the order or reports failure, and for
 * WeChat it passes the pay link to the WeChat app. When the page resumes after WeChat, onResume
 * asks orderHelper to query the order. The answer arrives in onPayResult and ends the flow through
 * the base class.
 */
package com.talvavia.sdk.witgame.model;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvavia.sdk.witgame.business.net.response.OrderResponse;
import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.util.AppInstallChecker;
import com.talvavia.sdk.witgame.util.ConfigReader;
import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.entity.PayParams;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebPayPage extends PayPageBase{

    private WebView mWebview;
    private TextView messageView;
    private ProgressBar progressBar;
    private AccountApi orderHelper;
    /**
     * Set once a WeChat pay page host has been visited, and reset by onCreate before each WX load.
     * onResume uses it so the order is queried only after the WeChat leg has begun.
     */
    private boolean wxReturned = false;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logDebug("shouldOverrideUrlLoading " + url);
            if (payWay == PayWay.ALIPAY) {
                if (url.contains("mclient.alipay.com")) {
                    lastUrl = url;
                }
                // These custom links end the Alipay flow. The order link triggers a server query
                // keyed by the CP order, and the return-to-game link is reported as a failure.
                if (url.startsWith("sbsdk://order/")) {
                    String orderId = url.substring("sbsdk://order/".length());
                    orderId = orderId.split("/")[0];
                    orderHelper.queryOrder(payParams.getCpOrder());
                    return true;
                } else if (url.startsWith("sbsdk://returngame")) {
                    onPayFail(getString("shunbsdk_witgame_msg_fail_pay"), PayWay.ALIPAY);
                    return true;
                }  else if (url.startsWith("alipays://platformapi/startApp")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                        return true;
                    }
                    return true;
                }
            }
            else if (payWay == PayWay.WX) {

                if (url.contains("wx.tenpay.com")) {
                    wxReturned = true;
                }
                // The WeChat pay link needs both the WeChat app and the WeChat SDK plugin. If
                // either is missing a toast is shown and nothing navigates.
                if (url.startsWith("weixin://wap/pay")) {
                    if (!AppInstallChecker.isWeixinInstalled(activity)) {
                        showToast(getString("shunbsdk_witgame_tips_wx_not_install"));
                        return true;
                    } else {
                        if (SdkManager.getInstance().getWechatPlugin().isSdkMissing()) {
                            showToast("RealObj is null");
                            return true;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                } else {
                    // Every other WX navigation is reloaded by hand with a Referer header naming
                    // the game id and CP order. Returning true keeps the WebView from also loading
                    // it without that header.
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Referer", "https://paygate.example/payment/wxpay/paymentResult/game/" + SdkManager.getInstance().getInitResult().getGameId() + "/cporder/" + payParams.getCpOrder());
                    view.loadUrl(url, header);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Holds the last Alipay web-client URL seen; it is only written here.
        String lastUrl = "";
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            logDebug("onPageStarted " + url);

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            String code = "错误代码:" + errorCode + "\n";
            String err = "描述:" + description + "\n";
            String addr = "地址:" + failingUrl;
            mWebview.setVisibility(View.VISIBLE);

            logDebug("onReceivedError0 " + code + err + addr);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            logDebug("onReceivedError1 " + error.toString());
            mWebview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            mWebview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // never load a page whose certificate failed validation
            handler.cancel();
            logDebug("onReceivedSslError " + error.toString());
            mWebview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            logDebug("onReceivedClientCertRequest ");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);

            logDebug("onReceivedHttpAuthRequest " + host);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Mirrors load progress into both the bar and the blocking dialog. At 40 the dialog shows
        // the loading text plus "(40/100)...", and at 100 the dialog is dismissed.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                hideLoading();
            } else {
                showLoading(getString("shunbsdk_witgame_msg_loading2") + "(" + newProgress + "/100)...");
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            logDebug("onConsoleMessage " + consoleMessage.message());

            return super.onConsoleMessage(consoleMessage);
        }
    };
    private PayWay payWay;

    /**
     * payWay must be non-null: onCreate calls getPath on it, and both clients branch on it.
     */
    public WebPayPage(Activity activity, PayParams payParams, PayWay payWay){
        super(activity, payParams);
        this.payWay = payWay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getResId("shunbsdk_witgame_activity_pay");
        // The layout must be set before the findView calls, otherwise they find no views.
        activity.setContentView(layoutId);

        messageView = findView("shunbsdk_witgame_pay_tview_msg");
        mWebview = findView("shunbsdk_witgame_pay_webview");
        progressBar = findView("shunbsdk_witgame_pay_pbar");

        // This page is registered as the order view, so query results come back through
        // onPayResult.
        orderHelper = new AccountPresenter(activity).setOrderView(this);
        messageView.setVisibility(View.GONE);

        mWebview.setWebChromeClient(webChromeClient);
        mWebview.setWebViewClient(webViewClient);

        // Remote debugging stays off unless the app is a debuggable build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(false);
        // Together with the call above, this leaves remote debugging enabled only when the
        // application's debuggable flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean debuggable = (0 != (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (debuggable) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);      //设置是否支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);  //设置是否显示内置的缩放控件

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setAppCacheEnabled(false);
        // Appends the SDK's suffix to the platform user agent, adding a separating space only when
        // a default agent exists.
        webSettings.setUserAgentString((webSettings.getUserAgentString() == null ? "" : (webSettings.getUserAgentString() + " ")) + ConfigReader.buildUserAgentSuffix());

        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setScrollbarFadingEnabled(true);
        mWebview.setDrawingCacheEnabled(false);

        // Clears the cache, disk files included, before the checkout loads.
        mWebview.clearCache(true);
        // A fee that cannot be parsed is passed to startPay as 0.
        float fee = 0;
        try {
            fee = Float.parseFloat(payParams.getFee());
        }catch (Exception e){
            e.printStackTrace();
        }
        SdkManager.getInstance().startPay(payParams.getCpOrder(), fee);
        String payUrl = buildPayUrl(payWay.getPath());
        // WX needs both the WeChat app and the SDK plugin before anything loads. If either is
        // missing the flow ends at once with a failure whose pay way is null, so no statistics
        // event is sent.
        if (payWay == PayWay.WX) {
            wxReturned = false;
            if (!AppInstallChecker.isWeixinInstalled(activity)) {
                onPayFail(getString("shunbsdk_witgame_tips_wx_not_install"), null);
                return;
            } else {
                if (SdkManager.getInstance().getWechatPlugin().isSdkMissing()) {
                    onPayFail("WXObj is null", null);
                    return;
                }
                mWebview.loadUrl(payUrl);
            }
        } else if(payWay == PayWay.ALIPAY) {
            Intent payIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
            if (payIntent.resolveActivity(activity.getPackageManager()) != null) {
                mWebview.loadUrl(payUrl);
            } else {
                mWebview.loadUrl(payUrl);
            }
        } else {
            mWebview.loadUrl(payUrl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the page resumes after the WeChat app, the outcome is taken from the order query,
        // not from the web page.
        if (payWay == PayWay.WX && wxReturned) {
            orderHelper.queryOrder(payParams.getCpOrder());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the WebView's resources; it must not be used after this call.
        mWebview.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logDebug("onActivityResult requestCode========>> " + requestCode + " " + resultCode);
    }

    /**
     * Credits the result to this page's channel instead of the base class's fixed WX.
     */
    @Override
    public void onPayResult(OrderResponse response) {
        if (response.isSuccess()) {
            onPaySuccess(payWay);
        } else {
            onPayFail(response.getErrorMsg(), payWay);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history. Only when there is none does it cancel the
        // payment through the base class.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reloads the current page. Since the error callbacks leave the WebView visible, this lets the
     * user retry a failed load.
     */
    public void onRetryClick(View view) {
        mWebview.setVisibility(View.VISIBLE);
        mWebview.reload();
    }

    /**
     * Builds the checkout URL. A blank path falls back to the gateway root, a relative path gets
     * that root prefixed, and an absolute URL is kept as is. Each entry of payParams.toMap() is
     * trimmed, with null becoming empty, then URL-encoded as UTF-8 and appended as key=value&. For
     * example, path "payment/alipay" with {fee: "6.00"} gives the root +
     * "payment/alipay?fee=6.00".
     */
    private String buildPayUrl(String path) {
        String url = path;
        if (url == null || url.trim().isEmpty()) {
            url = "https://paygate.example/";
        }else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://paygate.example/" + url;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url + "?");
        Map<String, String> paramsMap = payParams.toMap();
        for (Map.Entry<String, String> en : paramsMap.entrySet()) {
            String key = en.getKey();
            String value = en.getValue() == null ? "" : en.getValue().toString().trim();
            try { value = URLEncoder.encode(value, "UTF-8"); } catch (Exception e) { e.printStackTrace(); }
            sb.append(key + "=" + value + "&");
        }
        // Drops the trailing separator: the final '&', or the '?' itself when the map is empty.
        sb = sb.deleteCharAt(sb.length() - 1);
        logDebug(sb.toString());
        return sb.toString();
    }

}
