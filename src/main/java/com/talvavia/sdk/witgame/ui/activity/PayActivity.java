/*
 * Opens the payment page for the pay way chosen on the previous screen. The "payWayId" extra is
 * matched against the PayWay values. An unknown id is reported to SdkManager as a cancelled
 * payment and the screen closes. A known id builds a WebPayPage from that way and the parcelled
 * PayParams, and each lifecycle and result callback is then forwarded to it.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.model.PayPageBase;
import com.talvavia.sdk.witgame.model.PayWay;
import com.talvavia.sdk.witgame.model.WebPayPage;

/**
 * 支付入口
 */
public class PayActivity extends BaseActivity {


    private PayPageBase payPresenter;
    private PayParams payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里让Dialog实现点击外部不消失
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        payParams = getIntent().getParcelableExtra("payParams");
        // Defaults to -1 when the extra is absent. Any id that no PayWay reports from getId leaves
        // payWayEnum null and takes the cancel path.
        int payWayId = getIntent().getIntExtra("payWayId", -1);

        PayWay payWayEnum = null;
        for (PayWay payWay : PayWay.values()) {
            if (payWay.getId() == payWayId) {
                payWayEnum = payWay;
                break;
            }
        }

        if (payWayEnum == null) {

            PayResult payResult = new PayResult().setCancel().setErrorMsg(getStrByResName("shunbsdk_witgame_msg_fail_pay_cancel"));
            SdkManager.getInstance().notifyPayResult(payResult);
            finish();
            return;
        }

        payPresenter = new WebPayPage(this, payParams, payWayEnum);
        payPresenter.onCreate(savedInstanceState);
    }


    @Override
    public void onBackPressed() {
        // Back is handled only by the payment page. While none exists the key does nothing,
        // because super is never called.
        if (payPresenter != null) {
            payPresenter.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payPresenter != null) {
            payPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payPresenter != null) {
            payPresenter.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (payPresenter != null) {
            // Pausing this screen is reported to the payment page as onStop.
            payPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPresenter != null) {
            payPresenter.onDestroy();
        }
    }


}
