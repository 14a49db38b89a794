/*
 * Decides from the server protocol and the user's verification state whether a payment can go
 * straight to PayWayActivity or needs real-name verification first. onCreate requests the
 * protocol. When real names are required, checkRealNameAndPay queries the user's info and then
 * opens the payment screen, shows IdentityDialog through showIdentityDialog, or first calls
 * requestPayment with the fee. The failure branches report a failed PayResult through the SDK
 * singleton instead of opening the payment screen. The dialog cannot be cancelled and stays up
 * until one of these replies dismisses it.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.presenter.AccountApi;
import com.talvavia.sdk.witgame.presenter.AccountPresenter;
import com.talvavia.sdk.witgame.business.ApiProxy;
import com.talvavia.sdk.witgame.business.BusinessApi;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;
import com.talvavia.sdk.witgame.business.net.response.ProtocolResponse;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.ui.activity.PayWayActivity;
import com.talvavia.sdk.witgame.ui.listener.BindListener;

import java.util.HashMap;
import java.util.Map;

@LayoutRes(value = "shunbsdk_witgame_dialog_pprocess")
public class PayProcessDialog extends BaseDialog implements BindListener {

    private Activity activity;
    private PayParams payParams;

    private AccountApi presenter;

    /**
     * super must run first, so the null check follows it. A null activity is rejected because
     * every launch and API call below uses it.
     */
    public PayProcessDialog(Activity activity, PayParams payParams) {
        super(activity);
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        this.activity = activity;
        this.payParams = payParams;

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        presenter = new AccountPresenter(activity).setRealNameView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without parameters there is nothing to pay, so the dialog closes and the SDK gets a
        // failed result at once, before any request is made.
        if (payParams == null) {
            dismiss();
            PayResult result = new PayResult().setFail().setErrorMsg("payParams is null");
            SdkManager.getInstance().notifyPayResult(result);
            return;
        }

        // Sends an empty parameter map, so the protocol reply alone decides whether verification
        // is needed.
        ApiProxy.getInstance(activity).queryProtocol(new HashMap<String, String>(), new BusinessApi<ProtocolResponse>() {
            @Override
            public void onResult(ProtocolResponse response) {
                if (response.isRealNameRequired()) {
                    checkRealNameAndPay();
                } else {
                    // When verification is not required, the dialog closes and opens the payment
                    // screen with the same PayParams under the payParams extra.
                    dismiss();
                    activity.startActivity(new Intent(activity, PayWayActivity.class).putExtra("payParams", payParams));
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    private void checkRealNameAndPay() {
        Map<String, String> params = new HashMap<>();
        // Looks up the verification state for the logged-in user's id.
        params.put("userid", SdkManager.getInstance().getLoginResult().getUid());

        ApiProxy.getInstance(activity).queryUserInfo(params, new BusinessApi<BindResult>() {
            @Override
            public void onResult(BindResult response) {
                // Dismissed before branching, so the identity form or the payment screen that
                // follows replaces this dialog.
                dismiss();
                // status 0: not verified yet, 1: verified
                if (!response.isBound() || response.getStatus() == 0) {
                    showIdentityDialog(activity, payParams);
                } else if (response.getStatus() == 1) {
                    activity.startActivity(new Intent(activity, PayWayActivity.class).putExtra("payParams", payParams));
                } else {
                    // Any other status first asks the server to accept the fee. A failed reply
                    // ends in a failed PayResult carrying the server message; otherwise the
                    // payment screen opens.
                    Map<String, String> params = new HashMap<>();
                    params.put("fee", payParams.getFee());
                    ApiProxy.getInstance(activity).requestPayment(params, new BusinessApi<BaseResponse2>() {
                        @Override
                        public void onResult(BaseResponse2 response) {
                            if (!response.isSuccess()) {
                                PayResult result = new PayResult().setFail().setErrorMsg(response.getMessage());
                                SdkManager.getInstance().notifyPayResult(result);
                            } else {
                                activity.startActivity(new Intent(activity, PayWayActivity.class).putExtra("payParams", payParams));
                            }
                        }
                    });

                }
            }
        });
    }


    @Override
    public void onBindResult(BindResult result) {
    }

    @Override
    public void onRealNameVerifyResult(BaseResponse2 response) {
    }

    @Override
    public void onPaymentResult(BaseResponse2 response) {

    }

    /**
     * Cancelling the identity form becomes a failed payment result. A successful verification runs
     * the same fee request as the other-status branch above before the payment screen opens.
     */
    private void showIdentityDialog(Activity activity, PayParams payParams) {
        IdentityDialog identityDialog = new IdentityDialog(activity);
        identityDialog.setCallback(new IdentityDialog.Callback() {
            @Override
            public void onCancel() {
                PayResult result = new PayResult().setFail().setErrorMsg("未实名认证不能进行支付服务");
                SdkManager.getInstance().notifyPayResult(result);
            }

            @Override
            public void onSuccess() {
                Map<String, String> params = new HashMap<>();
                params.put("fee", payParams.getFee());
                ApiProxy.getInstance(activity).requestPayment(params, new BusinessApi<BaseResponse2>() {
                    @Override
                    public void onResult(BaseResponse2 response) {
                        if (!response.isSuccess()) {
                            PayResult result = new PayResult().setFail().setErrorMsg(response.getMessage());
                            SdkManager.getInstance().notifyPayResult(result);
                        } else {
                            activity.startActivity(new Intent(activity, PayWayActivity.class).putExtra("payParams", payParams));
                        }
                    }
                });
            }
        });
        identityDialog.show();
    }
}
