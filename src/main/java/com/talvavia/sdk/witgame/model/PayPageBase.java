/*
 * Runs one payment screen that an Activity hosts and forwards its lifecycle and back-button calls
 * to. The constructor binds the activity and order parameters, then fetches the resource lookup,
 * the API service and the repository, so subclasses can resolve views and strings by resource
 * name. Every outcome ends in finishPay: success also records the payment with SdkManager and
 * sends a statistics event, failure sends a statistics event, and cancel only reports. The
 * progress dialog is built lazily and shared by showLoading and hideLoading.
 */
package com.talvavia.sdk.witgame.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvavia.sdk.witgame.business.ApiProxy;
import com.talvavia.sdk.witgame.business.ApiService;
import com.talvavia.sdk.witgame.business.net.response.OrderResponse;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtil;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.repository.DataRepository;
import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.ui.listener.InfoListener;

public class PayPageBase implements InfoListener {


    protected boolean resultSent = false;
    protected Activity activity;
    protected PayParams payParams;
    protected WitgameResources resourceFinder;
    protected ApiService businessManager;
    protected DataRepository dataRepository;
    protected ProgressDialog progressDialog;
    protected final int timeoutMillis = 10000;

    protected PayPageBase() {

    }

    /**
     * Both arguments are required, and a null throws at once so later view lookups and fee parsing
     * never run without them. The no-argument constructor leaves every field null, so a subclass
     * using it must set them before calling any helper here.
     */
    protected PayPageBase(Activity activity, PayParams payParams) {
        if (activity == null)
            throw new NullPointerException("activity is null");
        if (payParams == null)
            throw new NullPointerException("payParams is null");
        this.activity = activity;
        this.payParams = payParams;
        this.resourceFinder = new WitgameResources(activity);
        this.businessManager = ApiProxy.getInstance(activity);
        this.dataRepository = DataProvider.getRepository(activity);
    }

    /**
     * The id is looked up by resource name at run time, and the view is cast unchecked to whatever
     * type the caller expects.
     */
    protected <T extends View> T findView(String name) {
        return this.activity.findViewById(this.resourceFinder.getResourceId(name));
    }

    protected String getString(String name) {
        return activity.getResources().getString(getResId(name));
    }

    protected int getResId(String name) {
        return this.resourceFinder.getResourceId(name);
    }

    /**
     * Creates the dialog once per page and then reuses it. Back and outside touches cannot dismiss
     * it, so only hideLoading closes it.
     */
    @Override
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showLoading(String msg) {
        // Called for its side effect: progressDialog is non-null before the message is set.
        getProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * The response must be non-null. This version credits the outcome to WX; WebPayPage overrides
     * it to use the page's own pay way.
     */
    @Override
    public void onPayResult(OrderResponse response) {
        if (response.isSuccess()) {
            onPaySuccess(PayWay.WX);
        } else {
            onPayFail(response.getErrorMsg(), PayWay.WX);
        }
    }

    public void onBackPressed() {
        onPayCancel();
    }

    /**
     * State -2 is mapped to a cancel result in finishPay.
     */
    protected void onPayCancel(){
        finishPay(-2, getString("shunbsdk_witgame_msg_fail_pay_cancel"));
    }

    protected void logDebug(String msg) {
        LogHelper.e(getClass().getSimpleName(), msg);
    }

    /**
     * A fee string that fails to parse, such as "abc" or null, leaves fee at 0 and does not stop
     * the success path. With a null payWay the payment is still recorded, with an empty channel
     * name, but the statistics event is skipped.
     */
    protected void onPaySuccess(PayWay payWay) {
        float fee = 0;
        try {
            fee = Float.parseFloat(payParams.getFee());
        }catch (Exception e){
            e.printStackTrace();
        }
        SdkManager.getInstance().recordPayment(payParams.getCpOrder(), payWay == null ? "" : payWay.getName(), fee);
        finishPay(0, getString("shunbsdk_witgame_msg_succ_pay"));
        if (payWay != null) {
            SdkManager.getInstance().getStatistics().payEvent(true, fee, payWay.getName());
        }
    }

    /**
     * Reports the failure before reading the fee. A null payWay suppresses only the statistics
     * event.
     */
    protected void onPayFail(String errMsg, PayWay payWay) {
        finishPay(-1, errMsg);
        float fee = 0;
        try {
            fee = Float.parseFloat(payParams.getFee());
        }catch (Exception e){
            e.printStackTrace();
        }
        if (payWay != null) {
            SdkManager.getInstance().getStatistics().payEvent(false, fee, payWay.getName());
        }
    }

    /**
     * State 0 gives success, -1 failure and -2 cancel. Any other value stays a failure, because
     * the builder starts from setFail. The message and the order's ext value are always attached;
     * for example, finishPay(5, "x") reports a failure that carries "x".
     */
    protected void finishPay(int state, String msg) {
        PayResult payResult = new PayResult().setFail().setErrorMsg(msg)
                .setExtra(payParams.getExt());
        if (state == 0) {
            payResult.setSeccuss();
        } else if (state == -1) {
            payResult.setFail();
        } else if (state == -2) {
            payResult.setCancel();
        }
        SdkManager.getInstance().notifyResult(this.activity, payResult, true);
    }

    /**
     * The lifecycle hooks are empty defaults, so subclasses override only the ones they use.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }


    protected void showToast(String msg) {
        ToastUtil.show(activity, msg);
    }

}
