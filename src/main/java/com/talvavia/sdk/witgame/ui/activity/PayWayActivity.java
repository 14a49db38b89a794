/*
 * Shows every PayWay as a tappable grid. The column count depends on how many ways there are.
 * Tapping a way starts PayActivity with that way's id and the incoming PayParams, then closes this
 * screen. The close button and Back both report a cancelled payment to SdkManager and close.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.model.PayWay;
import com.talvavia.sdk.witgame.ui.adapter.PayWayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 */
@LayoutRes(value = "shunbsdk_witgame_activity_payway")
public class PayWayActivity extends BaseActivity {

    private final String logTag = PayWayActivity.class.getSimpleName();
    @ResInject(value = "shunbsdk_witgame_payway_gridview", type = ResInjectType.VIEW)
    private GridView wayGrid;
    @ResInject(value = "shunbsdk_witgame_payway_close", type = ResInjectType.VIEW)
    private View closeButton;

    private PayParams payParams;
    private List<PayWay> ways = new ArrayList<>();
    private PayWayAdapter wayAdapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里让Dialog实现点击外部不消失
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        for (PayWay payWay : PayWay.values()) {
            ways.add(payWay);
        }
        // Up to three ways use one column each. Exactly four use 2 columns, giving a 2x2 grid.
        // Five or more use 3 columns, so seven ways fill rows of 3, 3 and 1.
        int numColumns = ways.size() > 3 ? (ways.size() > 4 ? 3 : 2) : ways.size();

        wayAdapter = new PayWayAdapter(this, ways, numColumns);
        wayGrid.setAdapter(wayAdapter);
        wayGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        wayGrid.setNumColumns(numColumns);
        // With one way or none the close button is hidden, but Back still cancels through
        // cancelPay.
        closeButton.setVisibility(ways.size() <= 1 ? View.GONE : View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPay();
            }
        });
        wayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexing ways by position works because the adapter was built from this same
                // list in the same order.
                Intent intent = new Intent(PayWayActivity.this, PayActivity.class);
                intent.putExtra("payWayId", ways.get(position).getId());
                intent.putExtra("payParams", payParams);
                startActivity(intent);
                finish();
            }
        });
        // Assigned after the click listener is set, which still works because the listener reads
        // payParams only when an item is tapped.
        payParams = getIntent().getParcelableExtra("payParams");


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change such as rotation, the adapter recomputes its layout before
        // redrawing the grid.
        wayAdapter.refreshLayout();
        wayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        cancelPay();
    }

    private void cancelPay() {
        PayResult payResult = new PayResult().setCancel().setErrorMsg(getStrByResName("shunbsdk_witgame_msg_fail_pay_cancel"));
        SdkManager.getInstance().notifyPayResult(payResult);
        finish();
    }

}
