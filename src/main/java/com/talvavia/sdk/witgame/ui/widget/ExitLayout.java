/*
 * Exit prompt with a quit button and a continue button that pass their clicks to an ExitCallback.
 * The view itself takes no other action.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;

@LayoutRes(value = "shunbsdk_witgame_layout_exit")
public class ExitLayout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * May be null, and then both buttons do nothing.
     */
    private ExitCallback callback;

    public ExitLayout(Context context) {
        super(context);
    }

    public ExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        super.onInitView(context);
        // The listeners are attached in onInitView because BaseRelativeLayout calls it after
        // inflating the layout, when the buttons exist.
        findView("shunbsdk_witgame_user_exit_btn_quit").setOnClickListener(this);
        findView("shunbsdk_witgame_user_exit_btn_continue_game").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResourceId("shunbsdk_witgame_user_exit_btn_quit")) {
            if (callback != null) {
                callback.onQuit(v);
            }
        } else if (id == getResourceId("shunbsdk_witgame_user_exit_btn_continue_game")) {
            if (callback != null) {
                callback.onContinue(v);
            }
        }
    }

    public void setCallBack(ExitCallback callback) {
        this.callback = callback;
    }

    /**
     * Both methods receive the clicked button view.
     */
    public interface ExitCallback {
        public void onQuit(View v);

        public void onContinue(View v);
    }
}
