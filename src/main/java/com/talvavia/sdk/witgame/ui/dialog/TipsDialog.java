/*
 * Shows a title, a message and one OK button. The dialog cannot be closed by the back key or an
 * outside touch, so OK is the only way out. OK dismisses the dialog before calling the optional OK
 * listener. Title and message may be set before or after creation: the setters store the values
 * and update the views if they already exist, and onCreate applies the stored values.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;

/**
 * 信息提示框
 */
@LayoutRes("shunbsdk_witgame_dialog_tips")
public class TipsDialog extends BaseDialog implements View.OnClickListener {
    @ResInject(value = "shunbsdk_witgame_tips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @ResInject(value = "shunbsdk_witgame_tips_tview_content", type = ResInjectType.VIEW)
    private TextView messageView;

    private String title;
    /**
     * Starts as an empty string, and onCreate also maps null to empty.
     */
    private String message = "";
    private View.OnClickListener okListener;

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both calls are needed: setCancelable(false) blocks the back key and
        // setCanceledOnTouchOutside(false) blocks taps outside the window.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findView("shunbsdk_witgame_tips_btn_ok").setOnClickListener(TipsDialog.this);
        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int) (min * 0.8);
        rootView.requestLayout();

        // A null or blank title falls back to the default tip title. E.g. "  " trims to empty and
        // shows that resource.
        titleView.setText(title == null || title.trim().isEmpty() ? getContext().getText(getResourceId("shunbsdk_witgame_title_tip")) : title);
        messageView.setText(message == null ? "" : message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResourceId("shunbsdk_witgame_tips_btn_ok")) {
            dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return 调用者本身
     */
    public TipsDialog setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            // Same blank-title fallback as onCreate, applied only when the view already exists.
            titleView.setText(title == null || title.trim().isEmpty() ? getContext().getText(getResourceId("shunbsdk_witgame_title_tip")) : title);
        }
        return this;
    }

    /**
     * 设置提示信息
     *
     * @param message 提示信息
     * @return 调用者本身
     */
    public TipsDialog setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * 设置确定按钮点击事件监听
     *
     * @param okListener 点击事件监听
     * @return 调用者本身
     */
    public TipsDialog setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }
}
