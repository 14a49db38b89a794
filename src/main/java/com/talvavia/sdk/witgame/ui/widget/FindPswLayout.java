/*
 * Password-recovery form: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password. Requests go through AccountPresenter, which reports back to this view
 * through the PhoneListener methods onSmsSent and onPasswordReset. A 60-second countdown on the
 * send button blocks repeated code requests. A successful reset calls FindPswCallback.onBack, the
 * same call the back button makes.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.ui.dialog.TipsDialog;
import com.talvavia.sdk.witgame.ui.listener.PhoneListener;

/**
 * 密码找回的视图
 */
@LayoutRes(value = "shunbsdk_witgame_layout_user_getback_psw")
public class FindPswLayout extends BaseRelativeLayout implements View.OnClickListener, PhoneListener {
    @ResInject(value = "shunbsdk_witgame_user_findpsw_phone", type = ResInjectType.VIEW)
    private PhoneEditText phoneInput;
    @ResInject(value = "shunbsdk_witgame_user_findpsw_edit_code_sms", type = ResInjectType.VIEW)
    private EditText smsCodeInput;
    @ResInject(value = "shunbsdk_witgame_user_findpsw_edit_password", type = ResInjectType.VIEW)
    private EditText passwordInput;
    @ResInject(value = "shunbsdk_witgame_user_findpsw_btn_ok", type = ResInjectType.VIEW)
    private Button okButton;
    @ResInject(value = "shunbsdk_witgame_user_findpsw_btn_getsmscode", type = ResInjectType.VIEW)
    private Button sendSmsButton;
    /**
     * Prefix for the countdown label on the send button.
     */
    @ResInject(value = "shunbsdk_witgame_msg_get_again_sms_code", type = ResInjectType.STRING)
    private String resendText;
    private CountDownTimer countDownTimer;
    private TipsDialog tipsDialog;
    private FindPswCallback callback;
    private AccountApi presenter;

    public FindPswLayout(Context context) {
        super(context);
    }

    public FindPswLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPswLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        findView("shunbsdk_witgame_layout_view_back").setOnClickListener(this);
        ((TextView) findView("shunbsdk_witgame_layout_tview_title")).setText(
                getString("shunbsdk_witgame_getback_psw_title"));
        okButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        // Registers this view as the receiver of the presenter's results.
        presenter = new AccountPresenter(context).setResetPasswordView(this);
        // Runs 60000 ms and ticks every 1000 ms. At millisUntilFinished 42000 the label reads
        // resendText followed by "(42s)".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendSmsButton.setText(resendText + "(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Restoring the default label allows sending again, since the click handler only
                // sends when the button shows exactly that text.
                sendSmsButton.setText(getString("shunbsdk_witgame_btn_reg_phone_get_smscode"));
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResourceId("shunbsdk_witgame_layout_view_back")) {
            if (callback != null) {
                callback.onBack();
            }
        } else if (id == getResourceId("shunbsdk_witgame_user_findpsw_btn_getsmscode")) {
            String phone = phoneInput.getText().toString().trim();
            if (phone.isEmpty()) {
                showToastRes("shunbsdk_witgame_msg_empty_phone_number");
                return;
            }
            if (!phoneInput.isValid()) {
                showToastRes("shunbsdk_witgame_tips_phone_error");
                return;
            }
            // While the countdown runs, the label carries an "(Ns)" suffix and differs from the
            // default text, so the click is ignored.
            if (!getString("shunbsdk_witgame_btn_reg_phone_get_smscode").equals(sendSmsButton.getText().toString())) {
                return;
            }
            // Sends the number from getRightPhone, not the trimmed text checked above.
            presenter.sendCaptcha(phoneInput.getRightPhone(), "", 2);
        } else if (id == getResourceId("shunbsdk_witgame_user_findpsw_btn_ok")) {
            String phone = phoneInput.getRightPhone();
            String smsCode = smsCodeInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            if (phone.isEmpty()) {
                showToastRes("shunbsdk_witgame_msg_empty_phone_number");
                return;
            }
            if (!phoneInput.isValid()) {
                showToastRes("shunbsdk_witgame_tips_phone_error");
                return;
            }
            if (smsCode.isEmpty()) {
                showToastRes("shunbsdk_witgame_msg_verifycode_sms_error");
                return;
            }
            // Passwords shorter than six characters after trimming are rejected. E.g. "abc12" has
            // length 5.
            if (password.length() < 6) {
                showToastRes("shunbsdk_witgame_hint_getback_psw_psw");
                return;
            }
            // Stopping the countdown and restoring the label before the reset request lets the
            // user ask for a new code right away if the reset fails.
            countDownTimer.cancel();
            sendSmsButton.setText(getString("shunbsdk_witgame_btn_reg_phone_get_smscode"));
            presenter.resetPassword(phone, smsCode, password);
        }
    }

    @Override
    public void onSmsSent(BaseResponse2 response) {
        if (response.isSuccess()) {
            showToastRes("shunbsdk_witgame_tips_get_sms_code");
            // The countdown starts only on success. After a failure the label is unchanged, so the
            // user can retry at once.
            countDownTimer.start();
        } else {
            showToastRes("shunbsdk_witgame_tips_get_sms_code_fail");
        }
    }

    @Override
    public void onPasswordReset(BaseResponse2 response) {
        if (!response.isSuccess()) {
            // A failure shows the server message and keeps the form open. A success shows nothing
            // here and leaves through the callback.
            showToast(response.getMessage());
        } else {
            if (callback != null) {
                callback.onBack();
            }
        }
    }

    public void setPortrait(Boolean portrait) {
    }

    private TipsDialog createMessageDialog(String message) {
        return createTipsDialog("", message);
    }

    /**
     * One TipsDialog is reused for every message. An empty title makes TipsDialog fall back to its
     * default title.
     */
    private TipsDialog createTipsDialog(String title, String message) {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(context);
        }
        tipsDialog.setTitle(title).setMessage(message);
        return tipsDialog;
    }

    public void setCallBack(FindPswCallback callback) {
        this.callback = callback;
    }

    /**
     * Called when the back button is tapped and after a successful reset.
     */
    public interface FindPswCallback {
        public void onBack();
    }
}
