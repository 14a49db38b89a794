/*
 * Phone-account registration screen: it validates the entered username and password, requires both
 * agreement checkboxes, and hands either a typed registration or a one-key registration to an
 * AccountPresenter, which reports back through the ActionListener methods. A typed registration
 * becomes an AccountRecord built from the trimmed field text and goes straight to the callback. A
 * one-key result instead goes into a single reused ScreenshotDialog together with a URL. If that
 * dialog asks for storage permission, a PermissionActivity is launched for a result, and
 * onActivityResult decides whether to save a screenshot, dismiss the dialog or deliver the record
 * directly. The callback must be set before any result arrives, since onRegisterResult calls it
 * without a check.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.business.net.response.ActionResult;
import com.talvavia.sdk.witgame.business.net.response.RegisterResponse;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.entity.CRPermission;
import com.talvavia.sdk.witgame.common.ui.activity.PermissionActivity;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.AccountRecord;
import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.ui.listener.ActionListener;
import com.talvavia.sdk.witgame.ui.dialog.PermissionListener;
import com.talvavia.sdk.witgame.ui.dialog.ScreenshotDialog;

@LayoutRes(value = "shunbsdk_witgame_layout_user_reg")
public class PhoneRegLayout extends BaseRelativeLayout
    implements View.OnClickListener, ActionListener {

  @ResInject(value = "shunbsdk_witgame_user_reg_phone_edit_username", type = ResInjectType.VIEW)
  private EditText            usernameEdit;

  @ResInject(value = "shunbsdk_witgame_user_reg_phone_edit_password", type = ResInjectType.VIEW)
  private EditText            passwordEdit;

  @ResInject(value = "shunbsdk_witgame_user_reg_cbox_term", type = ResInjectType.VIEW)
  private CheckBox            termCheck;

  @ResInject(value = "shunbsdk_witgame_user_reg_cbox_secret_policy", type = ResInjectType.VIEW)
  private CheckBox            secretPolicyCheck;

  /**
   * Receives back clicks and finished account records, and supplies the Activity used to start the
   * permission request; null is tolerated in the click and permission paths but not in
   * onRegisterResult.
   */
  private PhoneRegCallback    callback;
  private AccountApi          presenter;
  /**
   * Created on the first one-key result and reused for every later one; onActivityResult works on
   * this same instance.
   */
  private ScreenshotDialog    permissionDialog;

  /**
   * Tags the PermissionActivity launch; onActivityResult ignores results carrying any other
   * request code.
   */
  private final int permissionRequestCode = 1000000;

  public PhoneRegLayout(Context context) {
    super(context);
  }

  public PhoneRegLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PhoneRegLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onInitView(Context context) {
    findView("shunbsdk_witgame_layout_view_back").setOnClickListener(this);
    ((TextView) findView("shunbsdk_witgame_layout_tview_title"))
        .setText(getString("shunbsdk_witgame_reg_phone_title"));

    findView("shunbsdk_witgame_user_reg_phone_view_eye").setOnClickListener(this);
    findView("shunbsdk_witgame_user_reg_phone_btn_oneReg").setOnClickListener(this);
    findView("shunbsdk_witgame_user_reg_phone_btn_reg").setOnClickListener(this);

    // The presenter gets this view as its register listener, so its results arrive in
    // onRegisterResult and onActionResult.
    presenter = new AccountPresenter(context).setRegisterView(this);
  }

  @Override
  public void onRegisterResult(RegisterResponse ret) {
    // The stored credentials are read back from the fields, trimmed the same way doRegister sent
    // them; register type 0 marks this typed path, against 1 for the one-key path.
    AccountRecord record = new AccountRecord()
        .setUid(ret.getUserId())
        .setUsername(usernameEdit.getText().toString().trim())
        .setPassword(passwordEdit.getText().toString().trim())
        .setRememberPassword(true)
        .setAutoLogin(true)
        .setPlatform(Platform.TALVAVIA)
        .setLoginTime(System.currentTimeMillis())
        .setRegisterType(0);

    callback.onAccountRecord(record);
  }

  @Override
  public void onActionResult(ActionResult ret) {
    try {
      // Here the credentials come from the server result, not the fields, and the record is not
      // handed to the callback yet: it is parked in the dialog and delivered after a save or by
      // onActivityResult.
      AccountRecord record = new AccountRecord()
          .setUid(ret.getUserId())
          .setUsername(ret.getUserName())
          .setPassword(ret.getPassword())
          .setRememberPassword(true)
          .setAutoLogin(true)
          .setPlatform(Platform.TALVAVIA)
          .setLoginTime(System.currentTimeMillis())
          .setRegisterType(1);

      preparePermissionDialog(ret.getUrl(), record).show();

    } catch (Exception e) {
      // Any exception while building the record or showing the dialog is reported as a JSON error
      // toast instead of propagating.
      e.printStackTrace();
      showToast(getString("shunbsdk_witgame_msg_json_exception"));
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  // Height of this layout minus the vertical margins of the inner content layout
  private int getContentHeight() {
    // Assumes the layout's first child is a LinearLayout whose own first child is also a
    // LinearLayout; any other structure makes these casts throw ClassCastException.
    LinearLayout parent = (LinearLayout)((LinearLayout) getChildAt(0)).getChildAt(0);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent.getLayoutParams();
    return getHeight()
        - params.topMargin
        - params.bottomMargin;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == getResourceId("shunbsdk_witgame_layout_view_back")) {
      if (callback != null) {
        callback.onBackClick(v);
      }
    } else if (id == getResourceId("shunbsdk_witgame_user_reg_phone_view_eye")) {

      // The eye view's tag holds the visibility state and must be non-null before the first click.
      // Tag "1" means visible, so it flips to 0 and the password is masked; any other tag, such as
      // "0", flips to 1 and shows plain text. The Integer tags set here print as "0" or "1", so
      // the toggle keeps alternating.
      if ("1".equals(v.getTag().toString())) {
        v.setTag(0);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      } else {
        v.setTag(1);
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      }
      // Changing the transformation method resets the cursor, so it is moved back to the end of
      // the text.
      passwordEdit.setSelection(passwordEdit.getText() != null
              ? passwordEdit.getText().length()
              : 0);

    } else if (id == getResourceId("shunbsdk_witgame_user_reg_phone_btn_oneReg")) {

      // 检测隐私条款和注册协议
      if (!termCheck.isChecked() || !secretPolicyCheck.isChecked()) {
        showToastRes("shunbsdk_witgame_tips_secret_policy_or_term_not_choice");
        return;
      }
      // One-key registration checks only the two checkboxes; it needs no field validation.
      oneKeyRegister();
    } else if (id == getResourceId("shunbsdk_witgame_user_reg_phone_btn_reg")) {

      // 检测隐私条款和注册协议
      if (!termCheck.isChecked() || !secretPolicyCheck.isChecked()) {
        showToastRes("shunbsdk_witgame_tips_secret_policy_or_term_not_choice");
        return;
      }

      // validateInput returns an empty string when every check passes, and otherwise the message
      // of the first failing check.
      String error = validateInput();
      if (!"".equals(error)) {
        showToast(error);
        return;
      }
      doRegister();
    }
  }

  private void doRegister() {
    presenter.register(
        usernameEdit.getText().toString().trim(),
        passwordEdit.getText().toString().trim(),
        ""
    );
  }

  /**
   * 一键注册
   */
  public void oneKeyRegister() {
    presenter.registerGuest();
  }

  /**
   * Checks run in order and stop at the first failure: blank username (trimmed), empty password,
   * then a password shorter than 6 characters. The password checks use the trimmed text that is
   * sent.
   */
  private String validateInput() {
    // 验证用户名
    if (usernameEdit.getText().toString().trim().length() == 0) {
      return getString("shunbsdk_witgame_msg_login_username_null");
    }
    // 验证密码
    if (passwordEdit.getText().toString().trim().length() == 0) {
      return getString("shunbsdk_witgame_msg_empty_password");
    }
    // Example: "  abc  " trims to "abc", whose length of 3 is below 6, so the password hint text
    // is returned.
    if (passwordEdit.getText().toString().trim().length() < 6) {
      return getString("shunbsdk_witgame_hint_reg_phone_password");
    }
    return "";
  }

  /**
   * Builds the dialog and its listeners only once. Every call then overwrites the record and the
   * URL, so the dialog shows and saves the latest one-key result.
   */
  private ScreenshotDialog preparePermissionDialog(String url, AccountRecord info) {
    if (permissionDialog == null) {
      permissionDialog = new ScreenshotDialog(context);
      permissionDialog.setSaveCallback(new ScreenshotDialog.SaveCallback() {
        @Override
        public void onSaved(AccountRecord info) {
          // A finished save forwards the record that was parked in the dialog.
          if (callback != null) callback.onAccountRecord(info);
        }
      }).setPermissionListener(new PermissionListener() {
        @Override
        public void requestPermission() {
          if (callback == null) return;

          Activity activity = callback.getActivity();
          if (activity == null) {
            throw new NullPointerException("activity is null");
          }
          // PermissionActivity receives the request code, the two external-storage permissions and
          // a description string as extras.
          Intent intent = new Intent(activity, PermissionActivity.class);
          intent.putExtra("KEY_REQUEST_PERMISSION_CODE", permissionRequestCode);
          intent.putExtra("KEY_REQUEST_PERMISSIONS",
                          new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}
          );
          intent.putExtra("KEY_REQUEST_PERMISSION_NAME",
                          getString("shunbsdk_witgame_msg_request_permission_desc_external_storage")
          );

          activity.startActivityForResult(intent, permissionRequestCode);

          // The dismiss listener is cleared first, so closing the dialog for the permission screen
          // skips its normal dismiss handling; onActivityResult puts the listener back.
          permissionDialog.setOnDismissListener(null);
          permissionDialog.dismiss();
        }
      });
    }

    permissionDialog.setInfo(info);
    permissionDialog.setContent(url);

    return permissionDialog;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == permissionRequestCode) {

      // Restored on every result with this request code, whatever the outcome, which undoes the
      // clearing done before the launch.
      if (permissionDialog != null) permissionDialog.restoreDismissListener();

      if (resultCode == Activity.RESULT_OK) {

        // With no extras the permission outcome is unknown, so the record is delivered without a
        // screenshot.
        if (data == null || data.getExtras() == null) {
          showToast("data is null");
          if (callback != null && permissionDialog != null)
            callback.onAccountRecord(permissionDialog.getInfo());
          return;
        }

        // The request dismissed the dialog; it is shown again so that the dismissals below run
        // the restored listener.
        permissionDialog.show();
        Parcelable[] parcelables =
            data.getParcelableArrayExtra("KEY_REQUEST_RESULT");

        // With no permission results, the dialog is dismissed (running the restored listener) and
        // nothing is saved here.
        if (parcelables == null || parcelables.length == 0) {
          permissionDialog.dismiss();
          return;
        }

        // Ends true only if every result is granted, because the loop stops at the first denial.
        // Example: [GRANTED, DENIED] gives true, then false and a break, so no screenshot is
        // saved.
        boolean permissionGranted = false;

        for (Parcelable parcelable : parcelables) {
          permissionGranted = ((CRPermission) parcelable).getGrantResult() == PackageManager.PERMISSION_GRANTED;
          if (!permissionGranted) break;
        }

        if (permissionGranted) {
          // The dialog saves the screenshot, and its save callback then forwards the record.
          permissionDialog.saveScreenshot();
        } else {
          showToast("需要的权限未全部授予");
          permissionDialog.dismiss();
        }
      } else {

        // A cancelled or failed permission screen still completes registration by delivering the
        // record without a screenshot.
        if (callback != null && permissionDialog != null)
          callback.onAccountRecord(permissionDialog.getInfo());
      }
    }
  }

  public void setPortrait(Boolean isPortrait) {
  }

  public void setCallBack(PhoneRegCallback callback) {
    this.callback = callback;
  }

  /**
   * Extends LayoutCallback, whose getActivity is used to launch the permission request.
   */
  public interface PhoneRegCallback extends LayoutCallback {

    void onBackClick(View backView);

    void onAccountRecord(AccountRecord record);
  }
}
