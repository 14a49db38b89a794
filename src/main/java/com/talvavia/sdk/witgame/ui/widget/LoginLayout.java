/*
 * Account-and-password login screen: it fills the username and password fields from saved
 * accounts, checks them and hands them to an AccountApi presenter, which reports back through
 * onLoginResult and onConfigResult; both are passed on to the LoginCallback set by the owner. The
 * saved-account list is one ArrayList shared with AccountAdapter and the drop-down PopupWindow,
 * and it is reloaded from settingsStore whenever accounts change. The inherited loading flag is
 * set when the progress dialog is cancelled and cleared before each request, so a result that
 * arrives after a cancel is turned into a cancel result. Every callback use is null-guarded, so
 * events are silently dropped until setCallBack is called.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.ui.adapter.AccountAdapter;
import com.talvavia.sdk.witgame.ui.listener.LoginListener;

import java.util.ArrayList;

/**
 * 文件名: LoginLayout.java <br/>
 * 类功能描述: 登录界面
 *
 */

@LayoutRes("shunbsdk_witgame_layout_user_login")
public class LoginLayout extends BaseRelativeLayout implements View.OnClickListener, LoginListener {

	// 账号输入框
	@ResInject(value = "shunbsdk_witgame_user_login_edit_username", type = ResInjectType.VIEW)
	private EditText et_id;
	// 密码输入框
	@ResInject(value = "shunbsdk_witgame_user_login_edit_password", type = ResInjectType.VIEW)
	private EditText et_password;
	// 记住密码复选框
	@ResInject(value = "shunbsdk_witgame_user_login_cbox_psw", type = ResInjectType.VIEW)
	private CheckBox cb_is_save_pwd;
	// 自动登录复选框
	@ResInject(value = "shunbsdk_witgame_user_login_cbox_auto_login", type = ResInjectType.VIEW)
	private CheckBox cb_is_auto;

	/**
	 * Backing list of saved accounts; the same instance is given to accountAdapter, so it is
	 * always cleared and refilled in place and followed by notifyDataSetChanged rather than
	 * replaced.
	 */
	private ArrayList<AccountRecord> accounts;

	private AccountAdapter accountAdapter;

	/**
	 * Built lazily by showAccountPopup and reused afterwards; it is set back to null after a
	 * delete so the next opening rebuilds it.
	 */
	private PopupWindow accountPopup;

	private LoginCallback callBack;

	private AccountApi loginPresenter;

	/**
	 * Last config from onConfigResult; a click on the kefu view reuses it while it reports success
	 * instead of loading settings again.
	 */
	private ConfigResponse sdkLoginInfo;

	private AccountRecord regAccount;

	public LoginLayout(Context context) {
		super(context);
	}

	public LoginLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onInitView(Context context) {
		findView("shunbsdk_witgame_layout_view_back")
				.setVisibility(View.GONE);
		findView("shunbsdk_witgame_user_login_view_kefu")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_view_select_account")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_view_findpsw")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_tview_remind_psw")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_tview_auto_login")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_btn_login")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_tv_login_tips")
				.setOnClickListener(this);
		findView("shunbsdk_witgame_user_login_tview_reg")
				.setOnClickListener(this);
		((TextView) findView("shunbsdk_witgame_layout_tview_title"))
				.setText(getString("shunbsdk_witgame_login_title"));
		// Keeps auto-login dependent on remember-password: checking auto while remember is off is
		// undone at once.
		cb_is_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (!cb_is_save_pwd.isChecked()) {

					cb_is_auto.setChecked(false);
				}
			}
		});

		// Unchecking remember-password also clears auto-login, so the pair never ends with auto on
		// and remember off.
		cb_is_save_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (!isChecked) {

					cb_is_auto.setChecked(false);
				}
			}
		});

		// The presenter reports back into this view's onLoginResult and onConfigResult.
		loginPresenter = new AccountPresenter(context).setLoginView(this);

		accounts = new ArrayList<AccountRecord>();
		accountAdapter = new AccountAdapter(context, accounts);
		accountAdapter.setDeleteListener(new AccountAdapter.AccountDeleteListener() {
			@Override
			public void onDelete(View v, int position) {
				// Removes the row from the shared list and deletes the same record from
				// settingsStore, then shows the new first account, or blanks the form when the
				// list is now empty.
				settingsStore.deleteAccount(accounts.remove(position));

				if (accounts.size() > 0) {

					setFirstSBAccount(accounts.get(0));
				} else {

					setFirstSBAccount(null);
				}

				// The popup is dropped, not just dismissed, so its next opening rebuilds it and
				// reloads the list.
				accountPopup.dismiss();
				accountPopup = null;
			}
		});
		// Initial load of saved TALVAVIA accounts; the first entry pre-fills the form.
		accounts.clear();
		accounts.addAll(settingsStore.getAccounts(Platform.TALVAVIA));
		accountAdapter.notifyDataSetChanged();
		if (accounts.size() > 0) {

			setFirstSBAccount(accounts.get(0));
		}
	}

	@Override
	public void onLoginResult(LoginResult result) {

		// loading is true only after the progress dialog was cancelled; the real result is then
		// swapped for a cancel result with a localized message.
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

		sdkLoginInfo = config;
		// normalize runs before isSuccess is read; a failed config stays in sdkLoginInfo but fails
		// the isSuccess check on the next kefu click, which then loads settings again.
		sdkLoginInfo.normalize();
		if (sdkLoginInfo.isSuccess()) {

			if (callBack != null) {

				callBack.onSdkLogin(sdkLoginInfo);
			}
		} else {

			showToast(sdkLoginInfo.getErrorMessage());
		}
	}

	@Override
	public ProgressDialog getProgressDialog() {
		super.getProgressDialog();
		// Cancelling the dialog does not stop the request; it sets loading to true so
		// onLoginResult later reports a cancel.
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

		// Auto-login needs a last account that remembers its password, has auto-login on and
		// belongs to TALVAVIA; login then reads the form fields, which init filled from the first
		// saved account, not from toAutoLogin itself.
		AccountRecord toAutoLogin = settingsStore.getLastAccount();
		if (null != toAutoLogin &&
				toAutoLogin.isRememberPassword() &&
				toAutoLogin.isAutoLogin() &&
				toAutoLogin.getPlatformId() == Platform.TALVAVIA.getId()) {

			login();
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == getResourceId("shunbsdk_witgame_user_login_view_kefu")) {

			// Without a successful cached config, settings are requested and onConfigResult
			// forwards them; otherwise the cached config goes to the callback directly.
			if (sdkLoginInfo == null || !sdkLoginInfo.isSuccess()) {
				loginPresenter.loadSettings();
			} else {

				if (callBack != null) {
					callBack.onSdkLogin(sdkLoginInfo);
				}
			}
		} else if (id == getResourceId("shunbsdk_witgame_user_login_view_select_account")) {

			// showAccountPopup only builds the popup when none exists, so this click toggles it:
			// open below the username field, or close it if it is already showing.
			showAccountPopup();

			if (!accountPopup.isShowing()) {
				accountPopup.showAsDropDown(et_id);
			} else {
				accountPopup.dismiss();
			}
		} else if (id == getResourceId("shunbsdk_witgame_user_login_view_findpsw")) {

			if (callBack != null) {
				// The screen is hidden only when a callback exists to take over.
				setVisibility(View.GONE);
				callBack.onFindPassword();
			}
		} else if (id == getResourceId("shunbsdk_witgame_user_login_tview_remind_psw")) {

			// The text label toggles the box too; clearing remember also clears auto.
			cb_is_save_pwd.setChecked(!cb_is_save_pwd.isChecked());

			if (!cb_is_save_pwd.isChecked()) {
				cb_is_auto.setChecked(false);
			}
		} else if (id == getResourceId("shunbsdk_witgame_user_login_tview_auto_login")) {

			// The auto-login label does nothing while remember-password is off.
			if (cb_is_save_pwd.isChecked()) {
				cb_is_auto.setChecked(!cb_is_auto.isChecked());
			}
		} else if (id == getResourceId("shunbsdk_witgame_user_login_btn_login")) {

			loading = false;
			login();
		} else if (id == getResourceId("shunbsdk_witgame_user_login_tv_login_tips")) {

			if (callBack != null) {
				callBack.onLoginTips();
			}
		} else if (id == getResourceId("shunbsdk_witgame_user_login_tview_reg")) {

			if (callBack != null) {
				callBack.onRegister(v);
			}
		}
	}

	public void setPortrait(Boolean isPortrait) {

	}

	/**
	 * Fills the form from an account and moves the cursor to the end of the username; null blanks
	 * both fields and clears both boxes. Auto-login shows as checked only when the password is
	 * remembered too.
	 */
	public void setFirstSBAccount(AccountRecord account) {

		if (null == account) {

			et_id.setText("");
			et_password.setText("");
			cb_is_save_pwd.setChecked(false);
			cb_is_auto.setChecked(false);

			et_id.setSelection(et_id.getText().length());
			return;
		}

		et_id.setText(account.getUsername());
		et_password.setText(account.getPassword());
		cb_is_save_pwd.setChecked(account.isRememberPassword());
		cb_is_auto.setChecked(account.isRememberPassword() ? account.isAutoLogin() : false);

		et_id.setSelection(et_id.getText().length());
	}

	/**
	 * Takes a newly registered account: fills the form, saves it to settingsStore and reloads the
	 * shared list so the drop-down includes it. With null it only clears the stored field and
	 * leaves the form unchanged.
	 */
	public void setRegAccount(AccountRecord regAccount) {

		this.regAccount = regAccount;
		if (null == regAccount) {

			return;
		}

		et_id.setText(regAccount.getUsername());
		et_password.setText(regAccount.getPassword());
		cb_is_save_pwd.setChecked(regAccount.isRememberPassword());
		cb_is_auto.setChecked(regAccount.isRememberPassword() ? regAccount.isAutoLogin() : false);
		LogHelper.e("saveAccount", regAccount.toString());
		settingsStore.saveAccount(regAccount);
		accounts.clear();
		accounts.addAll(settingsStore.getAccounts(Platform.TALVAVIA));
		accountAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns an empty string when both fields are non-blank after trimming, otherwise the message
	 * for the first empty one, username first; e.g. a username of two spaces gives the username
	 * message even if the password is empty as well.
	 */
	private String checkInput() {

		String account = et_id.getText().toString().trim();
		if ("".equals(account)) {

			return context.getString(getResourceId("shunbsdk_witgame_msg_login_username_null"));
		}

		String password = et_password.getText().toString().trim();
		if ("".equals(password)) {

			return context.getString(getResourceId("shunbsdk_witgame_msg_login_password_null"));
		}

		return "";
	}

	/**
	 * 登录
	 */

	public void login() {

		// An empty string from checkInput means the input is valid.
		String error = checkInput();
		if (!"".equals(error)) {

			showToast(error);
			return;
		}

		loading = false;
		// The username is sent trimmed but the password as typed, since trimming applied only to
		// the blank check; auto-login is forced false unless remember-password is checked.
		loginPresenter.loginWithPassword(
				et_id.getText().toString().trim(),
				et_password.getText().toString(),
				cb_is_save_pwd.isChecked(),
				cb_is_save_pwd.isChecked() ? cb_is_auto.isChecked() : false
		);
	}

	/***
	 * 加载下拉选择账号listView
	 */
	private void showAccountPopup() {

		if (null != accountPopup) {
			return;
		}

		accounts.clear();
		accounts.addAll(settingsStore.getAccounts(Platform.TALVAVIA));
		// Reloads accounts before building, so the list matches settingsStore at the first
		// opening.
		ListView accountListView = new ListView(context);
		accountListView.setBackgroundColor(Color.WHITE);
		accountListView.setDivider(new ColorDrawable(0xffd2d2d2));
		accountListView.setDividerHeight(1);
		accountListView.setAdapter(accountAdapter);
		accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Picking a row copies the account into the form, puts both cursors at the end and
				// applies the same remember/auto rule as setFirstSBAccount; the popup is only
				// dismissed, so it is reused next time.
				AccountRecord account = (AccountRecord) parent.getItemAtPosition(position);

				et_id.setText(account.getUsername());
				et_password.setText(account.getPassword());
				et_id.setSelection(account.getUsername().length());
				et_password.setSelection(account.getPassword().length());
				accountPopup.dismiss();
				cb_is_save_pwd.setChecked(account.isRememberPassword());
				cb_is_auto.setChecked(account.isRememberPassword() ? account.isAutoLogin() : false);
			}

		});

		// 设置popup选择框的宽度及高度
		View anchor = findViewById(getResourceId("shunbsdk_witgame_user_login_iview_select_account"));
		// The width covers the username field plus the anchor's left offset and half its width,
		// e.g. field 600, anchor left 620 and width 40 give 600 + 620 + 20 = 1240 px; the popup is
		// focusable so it takes touches.
		accountPopup = new PopupWindow(accountListView, et_id.getWidth() + anchor.getLeft() + anchor.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		accountPopup.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a touch outside close the
		// popup.
		accountPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	public LoginCallback getCallBack() {
		return callBack;
	}

	public void setCallBack(LoginCallback callBack) {
		this.callBack = callBack;
	}

	/**
	 * Events this screen hands to its owner; onSdkLogin carries the config obtained from the kefu
	 * view.
	 */
	public interface LoginCallback {
		void onFindPassword();

		void onRegister(View v);

		void onSdkLogin(ConfigResponse config);

		void onLoginResult(LoginResult result);

		void onLoginTips();
	}

}
