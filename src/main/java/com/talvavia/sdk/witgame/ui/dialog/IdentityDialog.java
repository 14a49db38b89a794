/*
 * Collects a name and an ID number, checks them locally, and sends them for real-name verification
 * through an AccountPresenter that reports back to this dialog. The constructor registers the
 * dialog as the presenter's real-name view and loads the area codes. onCreate wires the ID error
 * line, the three buttons and the window size. A valid submit shows a loading dialog and calls
 * verifyRealName. onRealNameVerifyResult then hides the loading dialog and either keeps the form
 * open with the server message or dismisses the form and tells the callback.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.util.ConfigReader;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.ui.listener.BindListener;
import com.talvavia.sdk.witgame.ui.widget.IdentityEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Real-name form with a name and an 18-character ID number. The presenter sends the result back
 * through onRealNameVerifyResult.
 */
@LayoutRes(value = "shunbsdk_witgame_dialog_identity")
public class IdentityDialog extends BaseDialog implements BindListener {
    /**
     * Filled in the constructor from the area codes that ConfigReader reads for this context.
     */
    private List<String> areaCodes = new ArrayList<>();

    @ResInject(value = "shunbsdk_witgame_dialog_identity_edit_name", type = ResInjectType.VIEW)
    private EditText nameInput;

    @ResInject(value = "shunbsdk_witgame_dialog_identity_edit_id", type = ResInjectType.VIEW)
    private IdentityEditText idInput;

    @ResInject(value = "shunbsdk_witgame_dialog_identity_tview_error", type = ResInjectType.VIEW)
    private TextView errorText;

    private AccountApi presenter;
    /**
     * The owner sets this before the user acts. When it is null, the buttons and the result
     * handler skip the notification.
     */
    private Callback callback;

    public IdentityDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Registering this dialog as the real-name view is what routes the verification reply into
        // onRealNameVerifyResult.
        presenter = new AccountPresenter(context).setRealNameView(this);

        areaCodes.clear();
        areaCodes.addAll(ConfigReader.readAreaCodes(getContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ID field reports validation messages here. A null or blank message hides the error
        // line, and anything else shows it.
        idInput.setErrorListener(new IdentityEditText.ErrorListener() {
            @Override
            public void onError(String error) {
                if (error == null || error.trim().isEmpty()) {
                    errorText.setVisibility(View.GONE);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(error);
                }
            }
        });

        //关闭按钮
        findView("shunbsdk_witgame_dialog_identity_btn_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then reports cancel, the same order the cancel button uses
                // below.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        //取消按钮
        findView("shunbsdk_witgame_dialog_identity_btn_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        //确定按钮
        findView("shunbsdk_witgame_dialog_identity_btn_ok").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: empty name, empty ID,
                // trimmed ID length other than 18, then the field's own validity check. A
                // 17-character ID therefore gets the length message and never reaches isValid.
                if (nameInput.getText() == null || nameInput.getText().toString().trim().isEmpty()) {
                    showToast("姓名不能为空");
                } else if (idInput.getText() == null || idInput.getText().toString().trim().isEmpty()) {
                    showToast("身份证号不能为空");
                } else if (idInput.getText().toString().trim().length() != 18) {
                    showToast("请确保身份证号为18位");
                } else if (!idInput.isValid()) {
                    showToast("身份证无效");
                } else {
                    // The progress dialog stays up until onRealNameVerifyResult dismisses it.
                    showLoading("提交数据中...");
                    // Sends the logged-in uid with the trimmed name and ID, so leading and
                    // trailing spaces never reach the server.
                    presenter.verifyRealName(SdkManager.getInstance().getLoginResult().getUid(), nameInput.getText().toString().trim(),
                            idInput.getText().toString().trim());
                }
            }
        });

        Resources rs = getContext().getResources();
        Configuration configuration = rs.getConfiguration();
        DisplayMetrics displayMetrics = rs.getDisplayMetrics();

        // Portrait uses the shorter side as the width and 65% of the longer side as the height,
        // while landscape makes a square of the shorter side. On a 1080 by 2340 screen, portrait
        // gives 1080 by 1521 and landscape gives 1080 by 1080.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            rootView.getLayoutParams().width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            rootView.getLayoutParams().height = (int) (Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.65f);
        } else {
            rootView.getLayoutParams().width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            rootView.getLayoutParams().height = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        rootView.requestLayout();
    }

    @Override
    public void show() {
        super.show();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindResult(BindResult result) {
    }

    @Override
    public void onRealNameVerifyResult(BaseResponse2 response) {
        // Loading is hidden on every reply. A failure leaves the form open for another try and
        // shows the server message as a toast.
        hideLoading();
        log(response.getMessage());
        if (!response.isSuccess()) {
            showToast(response.getMessage());
            return;
        }

        // On success the form closes before the callback runs, so whatever the callback opens does
        // not appear under this dialog.
        dismiss();
        showToast(response.getMessage());

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onPaymentResult(BaseResponse2 response) {

    }

    /**
     * onCancel follows the close or cancel button, and onSuccess follows a successful verification
     * reply.
     */
    public interface Callback {
        void onCancel();

        void onSuccess();
    }
}
