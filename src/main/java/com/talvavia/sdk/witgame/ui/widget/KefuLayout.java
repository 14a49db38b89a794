/*
 * Shows a customer-contact panel: onInitView wires a back control and a title, and setKefuData
 * fills a container with one horizontal row per QQ number and per phone number. Each row holds an
 * icon, a numbered label, the number stretched over the free width, and action buttons. QQ rows
 * get copy and open buttons; phone rows get a call button. Each number is stored as its button's
 * tag so the click handler reads it from the clicked view, and back clicks go to the BackListener
 * set through setCallBack.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.QqUtil;

import java.util.List;

@LayoutRes("shunbsdk_witgame_layout_user_kefu")
public class KefuLayout extends BaseRelativeLayout implements View.OnClickListener{

    @ResInject(value = "shunbsdk_witgame_user_kefu_layout",type = ResInjectType.VIEW)
    private LinearLayout kefuContainer;
    @ResInject(value = "shunbsdk_witgame_user_kefu_tview_version",type = ResInjectType.VIEW)
    private TextView versionText;

    /**
     * Null until setCallBack is called; a back click with no listener does nothing.
     */
    private BackListener backListener;

    public KefuLayout(Context context) {
        super(context);
    }

    public KefuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KefuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        findView("shunbsdk_witgame_layout_view_back").setOnClickListener(this);
        TextView titleText = (TextView) findView("shunbsdk_witgame_layout_tview_title");
        titleText.setText(getString("shunbsdk_witgame_login_kefu_title"));
        versionText.setText("v1.1.1");
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked view by comparing its id with the id resolved for the back view's
        // name; in this class only the back view uses this listener.
        if (v.getId() == getResourceId("shunbsdk_witgame_layout_view_back")) {
            if (backListener != null) {
                backListener.onBack();
            }
        }
    }

    /**
     * After setKefuData, this is true only if at least one non-blank QQ number or phone number was
     * given.
     */
    public boolean hasKefuItems() {
        return kefuContainer.getChildCount() > 0;
    }

    /**
     * Replaces all rows: clearing the container first means repeated calls do not stack rows. QQ
     * rows come before phone rows, and null lists and null or blank entries are skipped.
     */
    public void setKefuData(List<String> qqs, List<String> phones) {
        kefuContainer.removeAllViews();
        if (qqs != null && qqs.size() > 0) {
            for (int i = 0; i < qqs.size(); i++) {
                String qq = qqs.get(i);
                if (qq == null || qq.trim().isEmpty()) {
                    continue;
                }
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams linearLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(linearLayoutLP);

                ImageView imgvIcon = new ImageView(context);
                LinearLayout.LayoutParams imgvIconLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imgvIconLP.rightMargin = 10;
                imgvIconLP.gravity = Gravity.CENTER_VERTICAL;
                imgvIcon.setLayoutParams(imgvIconLP);
                imgvIcon.setImageResource(getResourceId("shunbsdk_witgame_login_icon_yonghu"));

                linearLayout.addView(imgvIcon);

                TextView textView = new TextView(context);
                // The label number is the list index plus one, counted before skipping, so a list
                // whose first entry is blank yields a single row labelled 2.
                textView.setText(getString("shunbsdk_witgame_login_kefu_label2") + (i + 1) + " ");

                LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textViewLP.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(textViewLP);

                linearLayout.addView(textView);

                TextView textViewQQ = new TextView(context);
                textViewQQ.setText(qq);

                // A width of 0 with weight 1 makes the number take the space left after the icon,
                // label and buttons, which pushes the buttons to the row's end.
                LinearLayout.LayoutParams textViewLPQQ = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                textViewLPQQ.gravity = Gravity.CENTER_VERTICAL;
                textViewLPQQ.weight = 1.0f;
                textViewQQ.setLayoutParams(textViewLPQQ);

                linearLayout.addView(textViewQQ);

                Button buttonCopy = new Button(context);
                LinearLayout.LayoutParams buttonCopyLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonCopyLP.gravity = Gravity.CENTER_VERTICAL;
                buttonCopy.setText(getString("shunbsdk_witgame_login_kefu_label_copy_qq"));
                // The tag carries the number to the click code, which reads it back with
                // toString().
                buttonCopy.setTag(qq);
                buttonCopy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String qqString = view.getTag().toString();
                        // Puts the number on the clipboard as plain text and confirms with a
                        // toast.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", qqString));
                        showToast(getString("shunbsdk_witgame_tips_copy_ok"));
                    }
                });

                linearLayout.addView(buttonCopy);

                Button buttonQQ = new Button(context);
                LinearLayout.LayoutParams buttonQQLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonQQLP.gravity = Gravity.CENTER_VERTICAL;
                buttonQQ.setText(getString("shunbsdk_witgame_login_kefu_label_open_qq"));
                buttonQQ.setTag(qq);
                buttonQQ.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String qqString = view.getTag().toString();
                        // Opens QQ with the number only when QqUtil reports QQ as installed;
                        // otherwise it shows the not-installed tip.
                        if (QqUtil.isQqInstalled(context)) {
                            QqUtil.openQq(context, qqString);
                        } else {
                            showToast(getString("shunbsdk_witgame_tips_qq_not_install"));
                        }
                    }
                });

                linearLayout.addView(buttonQQ);

                kefuContainer.addView(linearLayout);

            }

        }

        if (phones != null && phones.size() > 0) {
            for (int i = 0; i < phones.size(); i++) {
                String phone = phones.get(i);
                if (phone == null || phone.trim().isEmpty()) {
                    continue;
                }
                // Phone rows repeat the QQ row layout with a single call button, and their label
                // index also counts skipped entries.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams linearLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(linearLayoutLP);

                ImageView imgvIcon = new ImageView(context);
                LinearLayout.LayoutParams imgvIconLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imgvIconLP.rightMargin = 10;
                imgvIconLP.gravity = Gravity.CENTER_VERTICAL;
                imgvIcon.setLayoutParams(imgvIconLP);
                imgvIcon.setImageResource(getResourceId("shunbsdk_witgame_login_icon_yonghu"));

                linearLayout.addView(imgvIcon);

                TextView textView = new TextView(context);
                textView.setText(getString("shunbsdk_witgame_login_kefu_label_tel") + (i + 1) + " ");

                LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textViewLP.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(textViewLP);

                linearLayout.addView(textView);

                TextView textViewPhone = new TextView(context);
                textViewPhone.setText(phone);

                LinearLayout.LayoutParams textViewPhoneLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                textViewPhoneLP.gravity = Gravity.CENTER_VERTICAL;
                textViewPhoneLP.weight = 1.0f;
                textViewPhone.setLayoutParams(textViewPhoneLP);

                linearLayout.addView(textViewPhone);

                Button buttonPhone = new Button(context);
                LinearLayout.LayoutParams buttonPhoneLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonPhoneLP.gravity = Gravity.CENTER_VERTICAL;
                buttonPhone.setText(getString("shunbsdk_witgame_login_kefu_label_call"));
                buttonPhone.setTag(phone);
                buttonPhone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tagged number to QqUtil.callPhone.
                        String telString = view.getTag().toString();
                        QqUtil.callPhone(context, telString);
                    }
                });

                linearLayout.addView(buttonPhone);

                kefuContainer.addView(linearLayout);

            }
        }

    }

    public void setCallBack(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Called from onClick when the back view is tapped.
     */
    public interface BackListener {
        void onBack();
    }

}
