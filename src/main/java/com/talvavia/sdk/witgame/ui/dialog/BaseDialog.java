/*
 * Shared base for the SDK dialogs. It adds a loading dialog that is created on first use and
 * reused, plus access to the current login result held by the SDK singleton.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.common.ui.dialog.CommonDialog;
import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.listener.BaseListener;

public class BaseDialog extends CommonDialog implements BaseListener {

    private ProgressDialog progressDialog;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, String keyName) {
        super(context, keyName);
    }

    public LoginResult getLoginResult(){
        return SdkManager.getInstance().getLoginResult();
    }

    @Override
    public ProgressDialog getProgressDialog() {
        // Created once and then reused. It cannot be closed by back or an outside tap, only by
        // hideLoading.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showLoading(String message) {
        // Reuses the single instance, so repeated calls just replace the message on the same
        // loading dialog.
        progressDialog = getProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Before any showLoading call no loading dialog exists yet, and this does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
