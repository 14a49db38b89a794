/*
 * Base activity for the SDK's screens. After the superclass onCreate it builds a resource-name
 * lookup and fetches the data repository. It offers helpers to resolve resources by name, show
 * toasts, show and hide one lazily created blocking progress dialog, and read the saved login
 * result. Subclasses must let this onCreate run before using resNames or userData, since both stay
 * null until then.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.os.Bundle;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.ui.activity.InjectActivity;
import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;
import com.talvavia.sdk.witgame.common.utils.ToastUtil;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.repository.DataRepository;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.listener.BaseListener;

/**
 * 控制器基类
 */
public class BaseActivity extends InjectActivity implements BaseListener {
    protected WitgameResources resNames;
    protected ProgressDialog progressDialog;
    protected DataRepository userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resNames = new WitgameResources(this);
        userData = DataProvider.getRepository(this);
    }

    protected int getResId(String resName) {
        return resNames.getResourceId(resName);
    }

    protected void showToast(String text) {
        ToastUtil.show(this, text);
    }

    protected void showToastByResName(String resName) {
        showToast(getStrByResName(resName));
    }

    protected String getStrByResName(String resName) {
        // The name is first turned into an id through resNames, and getString throws
        // NotFoundException if that id does not name a string resource.
        return getResources().getString(getResId(resName));
    }

    protected void showToastById(int resId) {
        showToast(getString(resId));
    }

    @Override
    public ProgressDialog getProgressDialog() {
        // Created on first use and then reused. Because it is neither cancelable nor dismissed by
        // an outside tap, within this class only hideLoading closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showLoading(String message) {
        ProgressDialog dialog = getProgressDialog();
        this.progressDialog = dialog;
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * 获取保存的登录结果
     *
     * @return 登录结果数据
     */
    protected LoginResult getLoginResult() {
        return SdkManager.getInstance().getLoginResult();
    }
}
