/*
 * Shows a themed loading dialog whose single text line is resolved by resource name in onCreate.
 * The text is held in message so setMessage works both before and after the view exists.
 */
package com.talvavia.sdk.witgame.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.resources.WitgameResources;

/**
 * Loading dialog with one line of text (layout shunbsdk_witgame_dialog_pprocess).
 */
public class ProgressDialog extends Dialog {
    private TextView messageView;
    /**
     * Starts empty so that onCreate's setMessage call never passes null on a dialog never given
     * text.
     */
    private String message = "";

    public ProgressDialog(Context context) {
        super(context, new WitgameResources(context).getResourceId("shunbsdk_witgame_dialog_common"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WitgameResources resources = new WitgameResources(getContext());
        setContentView(resources.getResourceId("shunbsdk_witgame_dialog_pprocess"));
        // messageView stays null until this line, which is why setMessage checks it.
        messageView = findViewById(resources.getResourceId("shunbsdk_witgame_dialog_pprocess_tview_msg"));
        setMessage(message);
    }

    /**
     * May be called before the dialog is first shown; the text is applied when it is created.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
