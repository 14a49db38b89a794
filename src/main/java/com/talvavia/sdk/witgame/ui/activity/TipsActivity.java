/*
 * Shows a tip dialog whose title and message come from intent extras and whose button action
 * depends on the opt code. Code 10000 ends a trial with a logout, 10001 starts real-name
 * verification in IdentityDialog, and 10002 reports a game exit. Only these three codes give the
 * OK button an action. Back is blocked, so the dialog closes only through these paths or the
 * identity dialog's callbacks.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;

@LayoutRes(value = "shunbsdk_witgame_activity_tips")
public class TipsActivity extends BaseActivity implements View.OnClickListener {

    public static final String TITLE_KEY = "title";
    public static final String MSG_KEY = "msg";
    public static final String OPT_KEY = "opt";
    private String title, msg = "";
    /**
     * -1 is also the default when the "opt" extra is missing, which matches none of the three
     * handled codes.
     */
    private int opt = -1;

    @ResInject(value = "shunbsdk_witgame_activity_tips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @ResInject(value = "shunbsdk_witgame_activity_tips_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;
    @ResInject(value = "shunbsdk_witgame_activity_tips_btn_ok", type = ResInjectType.VIEW)
    private Button okButton;
    @ResInject(value = "shunbsdk_witgame_root_layout", type = ResInjectType.VIEW)
    private View rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里让Dialog实现点击外部不消失
        setFinishOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onCreate(savedInstanceState);

        //填充对话框的大小
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        // Width is 80% of the shorter screen side, so it is the same in either orientation. For
        // example, a 1080x2340 screen gives 864 px.
        lp.width = (int) (Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        okButton.setOnClickListener(this);
        // Missing title and message extras become empty strings, and present ones are trimmed. An
        // empty title falls back to the default tip title resource.
        title = getIntent().getStringExtra(TITLE_KEY) == null ? "" : getIntent().getStringExtra(TITLE_KEY).trim();

        msg = getIntent().getStringExtra(MSG_KEY) == null ? "" : getIntent().getStringExtra(MSG_KEY).trim();
        titleView.setText(title.isEmpty() ? getText(getResId("shunbsdk_witgame_title_tip")) : title);
        contentView.setText((msg == null ? "" : msg));
        opt = getIntent().getIntExtra(OPT_KEY, -1);
        if (opt == 10001) {
            okButton.setText("开始实名认证");
            // For code 10001 the tip layout is hidden and the identity dialog opens at once, so
            // the user sees only the dialog.
            rootLayout.setVisibility(View.GONE);
            showRealNameDialog();
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            okButton.setText(getStrByResName("shunbsdk_witgame_tips_ok"));
        }

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // The button is matched by looking up its resource id by name, the same name used to
        // inject okButton.
        if (v.getId() == getResId("shunbsdk_witgame_activity_tips_btn_ok")) {
            if (opt == 10000) {
                LogoutResult logoutResult = new LogoutResult().setSeccuss().setErrorMsg("试玩结束!");
                // The logout status and message go into SdkManager's shared login result before
                // listeners are told, so anyone reading it during notifyLogout sees LOGOUT.
                SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.LOGOUT).setErrorMsg(logoutResult.getErrorMsg());
                SdkManager.getInstance().notifyLogout(TipsActivity.this, logoutResult);
                finish();
            } else if (opt == 10001) {
                showRealNameDialog();
            } else if (opt == 10002) {
                ExitResult exitResult = new ExitResult().setSeccuss().setErrorMsg(msg);
                // The exit message passed in as the "msg" extra is reused both as the exit
                // result's message and as the login result's message.
                SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.EXIT_GAME).setErrorMsg(exitResult.getErrorMsg());
                SdkManager.getInstance().notifyExitResult(TipsActivity.this, exitResult);
                finish();
            }
        }
    }

    //弹出实名认证界面
    private void showRealNameDialog() {
        // A new dialog is made on every call. Cancelling marks the login result LOGOUT, sends a
        // logout notice, shows a toast and closes this screen. Success only closes this screen and
        // leaves the login result unchanged.
        IdentityDialog identityDialog = new IdentityDialog(this);
        identityDialog.setCallback(new IdentityDialog.Callback() {
            @Override
            public void onCancel() {
                SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.LOGOUT).setErrorMsg("已登出");
                LogoutResult logoutResult = new LogoutResult().setSeccuss().setErrorMsg("已取消实名认证");
                SdkManager.getInstance().notifyLogout(TipsActivity.this, logoutResult);
                showToast(logoutResult.getErrorMsg());
                finish();
            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
        identityDialog.show();

    }
}
