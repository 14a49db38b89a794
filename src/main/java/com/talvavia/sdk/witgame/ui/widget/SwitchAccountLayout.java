/*
 * Switch-account prompt that shows account text and turns taps on its switch, enter-game and close
 * controls into calls on a SwitchAccountCallback. Clicks are matched by resource id and are
 * ignored while no callback is set.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;

@LayoutRes(value = "shunbsdk_witgame_layout_switch_account")
public class SwitchAccountLayout extends BaseRelativeLayout implements View.OnClickListener {

  private SwitchAccountCallback         callback;

  @ResInject(value = "shunbsdk_witgame_switch_account_tview_accountInfo", type = ResInjectType.VIEW)
  private TextView                      accountInfoView;

  public SwitchAccountLayout(Context context) {
    super(context);
  }

  public SwitchAccountLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SwitchAccountLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onInitView(Context context) {
    // Runs the base initialisation first, then wires the three controls to this listener.
    super.onInitView(context);

    findView("shunbsdk_witgame_switch_account_btn_switch_account").setOnClickListener(this);
    findView("shunbsdk_witgame_switch_account_btn_enter_game").setOnClickListener(this);
    findView("shunbsdk_witgame_switch_account_iview_close").setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The ids are resolved by name on each click and compared with the clicked view's id.
    int id = v.getId();
    if (id == getResourceId("shunbsdk_witgame_switch_account_btn_switch_account")) {
      if (callback != null) callback.onSwitchAccountClick(v);
    } else if (id == getResourceId("shunbsdk_witgame_switch_account_btn_enter_game")) {
      if (callback != null) callback.onEnterGameClick(v);
    } else if (id == getResourceId("shunbsdk_witgame_switch_account_iview_close")) {
      if (callback != null) callback.onCloseClick(v);
    }
  }

  public void setAccountInfo(String info) {
    // Null or whitespace-only text is ignored, so the view keeps its earlier content. For example
    // "  " leaves it unchanged, while " id 42 " is shown untrimmed.
    if (info == null || info.trim().length() == 0) return;

    accountInfoView.setText(info);
  }

  public void setCallBack(SwitchAccountCallback callback) {
    this.callback = callback;
  }

  public interface SwitchAccountCallback {

    void onSwitchAccountClick(View v);

    void onEnterGameClick(View v);

    void onCloseClick(View v);
  }
}
