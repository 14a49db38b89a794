/*
 * Shows a dialog with two buttons, enter and register, and each one closes the dialog and then
 * passes the click to the listener set for it. onCreate sizes the dialog to 80% of the screen's
 * shorter side. The setters return the dialog, so they can be chained before show().
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;

@LayoutRes("shunbsdk_witgame_dialog_reg_email")
public class EmailDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Both listeners may stay null, and a click then only closes the dialog.
     */
    private View.OnClickListener enterListener;
    private View.OnClickListener regListener;

    public EmailDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findView("shunbsdk_witgame_reg_email_btn_enter").setOnClickListener(this);
        findView("shunbsdk_witgame_reg_email_btn_reg").setOnClickListener(this);

        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // E.g. a 1080x1920 screen gives min 1080, so the width becomes (int)(864.0) = 864 pixels.
        layoutParams.width = (int) (min * 0.8);
        rootView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResourceId("shunbsdk_witgame_reg_email_btn_enter")) {
            // In both branches the dialog is dismissed before the listener runs.
            dismiss();
            if (enterListener != null) {
                enterListener.onClick(v);
            }
        } else if (id == getResourceId("shunbsdk_witgame_reg_email_btn_reg")) {
            dismiss();
            if (regListener != null) {
                regListener.onClick(v);
            }
        }
    }

    public EmailDialog setEnterListener(View.OnClickListener enterListener) {
        this.enterListener = enterListener;
        return this;
    }

    public EmailDialog setRegListener(View.OnClickListener regListener) {
        this.regListener = regListener;
        return this;
    }
}
