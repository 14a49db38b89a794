/*
 * Login-method chooser offering WeChat, QQ and account login. WeChat and QQ go through plugins
 * from SdkManager: a WeChat login code arrives as a broadcast handled by WeixinCodeReceiver, and
 * QQ results pass through onActivityResult into the plugin and then to qqLoginListener. Both end
 * in AccountPresenter calls whose result comes back through onLoginResult to LoginWayCallback. The
 * receiver is registered in onInitView and stays registered until release is called, and, as on
 * the account screen, cancelling the progress dialog sets loading so a late result becomes a
 * cancel.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkBuildConfig;
import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.business.WeixinLoginHelper;
import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.callback.LoginCallback;
import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.QqUtil;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.plugins.qq.QQPlugin;
import com.talvavia.sdk.witgame.plugins.wechat.WechatPlugin;
import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.qq.QQErrorMessages;
import com.talvavia.sdk.witgame.ui.listener.LoginListener;
import com.talvavia.sdk.witgame.util.AppInstallChecker;

/**
 * 文件名: LoginWayLayout.java <br/>
 * 类功能描述: 登录方式选择界面
 *
 */

@LayoutRes("shunbsdk_witgame_layout_user_login_way")
public class LoginWayLayout extends BaseRelativeLayout implements View.OnClickListener, LoginListener {

	private LoginWayCallback callBack;

	private AccountApi presenter;

	private WeixinCodeReceiver weixinReceiver;

	public LoginWayLayout(Context context) {
		super(context);
	}

	public LoginWayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginWayLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onInitView(Context context) {
		findView("shunbsdk_witgame_layout_view_back").setVisibility(View.GONE);
		((TextView) findView("shunbsdk_witgame_layout_tview_title"))
				.setText(getString("shunbsdk_witgame_tips_login_way_select"));
		findView("shunbsdk_witgame_user_login_way_btn_wx")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_way_btn_qq")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_way_btn_account")
				.setOnClickListener(this);

		presenter = new AccountPresenter(context).setLoginView(this);
		weixinReceiver = new WeixinCodeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_com.talvavia.sdk.witgame_weixin_code");
		// From Android 13 registerReceiver takes an export flag; RECEIVER_NOT_EXPORTED accepts
		// only broadcasts sent from within this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(weixinReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(weixinReceiver, filter);
		}
	}

	@Override
	public void onLoginResult(LoginResult result) {

		// loading is true only after the progress dialog was cancelled; the result is then
		// replaced by a cancel result.
		if (loading) {

			if (callBack != null) {

				LoginResult cancelResult = new LoginResult();
				cancelResult.setCancel().setErrorMsg(getString("shunbsdk_witgame_msg_fail_login_cancel"));
				callBack.onLoginResult(cancelResult);
			}
			return;
		}

		if (callBack != null) {

			callBack.onLoginResult(result);
		}
	}

	@Override
	public void onConfigResult(ConfigResponse config) {
	}

	@Override
	public ProgressDialog getProgressDialog() {
		super.getProgressDialog();
		// Cancelling the dialog does not stop the request; it sets loading so onLoginResult
		// reports a cancel.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hideLoading();
				loading = true;
			}
		});

		return progressDialog;
	}

	/**
	 * <br/>
	 * 方法描述:自动登录
	 *
	 */
	public void autoLogin() {

		AccountRecord toAutoLogin = settingsStore.getLastAccount();
		logWithClassName(toAutoLogin == null ? "3 toAutoLogin is null" : toAutoLogin.toString());
		// Only the auto-login flag is checked here; the platform id picks WeChat or QQ, and any
		// other platform does nothing.
		if (null != toAutoLogin && toAutoLogin.isAutoLogin()) {

			// 微信自动登录
			if (toAutoLogin.getPlatformId() == Platform.WX.getId()) {

				loginWithWeixin();
			} else if (toAutoLogin.getPlatformId() == Platform.QQ.getId()) {
				loginWithQQ();
			}
		}
	}

	private void loginWithWeixin() {

		// A cached token skips the WeChat app entirely; without one the app must be installed and
		// the plugin present, and the code from showLogin later arrives at WeixinCodeReceiver.
		String wxToken = SdkManager.getInstance().getWxToken();
		if(wxToken.isEmpty()) {

			if(!AppInstallChecker.isWeixinInstalled(context)) {
				showToast(getString("shunbsdk_witgame_tips_wx_not_install"));
				return;
			}
			WechatPlugin wechatPlugin = SdkManager.getInstance().getWechatPlugin();
			if (wechatPlugin.isSdkMissing()) {
				showToast("RealObj is null");
				return;
			}
			wechatPlugin.showLogin();
		} else {
				// LOG_ENABLED picks the flow: true logs in with the token directly, false passes
				// it to the refresh call; the same flag picks the token or code path in
				// WeixinCodeReceiver.
				if (SdkBuildConfig.LOG_ENABLED) {
					presenter.loginWithWxToken(wxToken);
				} else {
					presenter.loginWithWxRefresh(wxToken);
				}
		}
	}

	private void loginWithQQ() {

		if(!QqUtil.isQqInstalled(context)) {
			showToast(getString("shunbsdk_witgame_tips_qq_not_install"));
			return;
		}
		QQPlugin qqPlugin = SdkManager.getInstance().getQqPlugin();
		if(qqPlugin.isSdkMissing()) {
			showToast("RealObj is null");
			return;
		}
		// The context is cast to Activity, so this layout must sit in an Activity; the outcome
		// reaches qqLoginListener.
		qqPlugin.showLogin((Activity) context, qqLoginListener);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if(id == getResourceId("shunbsdk_witgame_user_login_way_btn_wx")) {
			loginWithWeixin();
		} else if (id ==  getResourceId("shunbsdk_witgame_user_login_way_btn_qq")) {
			loginWithQQ();
		} else if(id == getResourceId("shunbsdk_witgame_user_login_way_btn_account")) {
			if(callBack != null) {
				callBack.onAccountLogin();
			}
		}
	}

	public void setPortrait(Boolean isPortrait) {

	}

	/**
	 * Success goes to the presenter and so back through onLoginResult; failure and cancel instead
	 * write SdkManager's shared login result and finish through onLoginDone, bypassing callBack.
	 */
	private LoginCallback qqLoginListener = new LoginCallback() {

		@Override
		public void onSuccess(String appId, String openId, String token) {

			presenter.loginWithQq(appId, openId, token);
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {

			// A known QQ error code gets its message from QQErrorMessages; any other code keeps
			// the errorMsg from the QQ SDK.
			SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.FAIL).setErrorMsg(QQErrorMessages.hasErrorMessage(errorCode) ? QQErrorMessages.getErrorMessage(errorCode) : errorMsg);
			SdkManager.getInstance().onLoginDone((Activity) context);
		}

		@Override
		public void onCancel() {

			SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.CANCEL);
			SdkManager.getInstance().onLoginDone((Activity) context);
		}
	};

	// qq登录结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {

		LogHelper.e("login", "onActivityResult " + requestCode + " " + resultCode + " " + (data == null ? "true" : String.valueOf(data.getExtras())) + " ");
		// Forwarded so the QQ plugin can handle the result of the login activity it started.
		SdkManager.getInstance().getQqPlugin().forwardActivityResult(requestCode, resultCode, data);
	}

	private class WeixinCodeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the WeChat code action is handled; other intents are ignored.
			if("action_com.talvavia.sdk.witgame_weixin_code".equals(action)) {
				String code = intent.getStringExtra("weixin_code");
				if (SdkBuildConfig.LOG_ENABLED) {
					showLoading("获取token中...");
					// The code is first exchanged for a token while a loading dialog shows; the
					// token is cached in SdkManager so the next loginWithWeixin skips the app, and
					// a failed exchange goes straight to callBack as a fail result.
					WeixinLoginHelper.requestToken(LoginWayLayout.this.context, code, new WeixinLoginHelper.WeixinLoginCallback() {
						@Override
						public void onResult(boolean result, String token, String errorMsg) {
							hideLoading();
							if (result) {
								SdkManager.getInstance().setWxToken(token);
								presenter.loginWithWxToken(token);
							} else {
								LoginResult failResult =  new LoginResult();
								failResult.setFail().setErrorMsg(errorMsg);
								callBack.onLoginResult(failResult);
							}
						}
					});
				} else {
					// Otherwise the raw code is sent to the presenter.
					presenter.loginWithWxCode(code);
				}
			}
		}
	}

	public void setCallBack(LoginWayCallback callBack) {
		this.callBack = callBack;
	}

	public void release() {
		// Pairs with registerReceiver in onInitView; call it once when the layout is discarded,
		// since unregistering a receiver that is not registered throws.
		context.unregisterReceiver(weixinReceiver);
	}

	public interface LoginWayCallback {
		void onAccountLogin();

		void onLoginResult(LoginResult result);
	}


}
