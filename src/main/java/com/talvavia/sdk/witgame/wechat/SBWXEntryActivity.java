/*
 * Activity that receives callbacks from the WeChat open SDK and passes a successful login code on
 * to the rest of the app. onCreate builds and registers an IWXAPI with the configured app id, then
 * hands the launching intent to it; later intents reach the same API through onNewIntent. Requests
 * are only logged. Every response path ends by finishing the activity, and only an OK SendAuth
 * response whose state equals WechatConstants.LOGIN_ACTION broadcasts its code before finishing.
 */
package com.talvavia.sdk.witgame.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvavia.sdk.witgame.common.utils.AppConfig;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SBWXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信API
     */
    private IWXAPI wxApi;
    private String  appId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appId = AppConfig.getAppId(this);
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Relies on the wxApi created in onCreate; the SDK dispatches the intent to onReq or
        // onResp.
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq == null) return;
        
        // Unlike onResp, this only logs and leaves the activity open.
        logMessage(baseReq.openId + " " + baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp == null) {

            finish();

            return;
        }

        logMessage(baseResp.openId + " " + baseResp.transaction + " " + baseResp.errCode + " " + baseResp.errStr);
        
        if (baseResp instanceof SendAuth.Resp) {

            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            
            // The state matches the one WXSdk2.showWXLogin puts on its request, so auth responses
            // to any other request are dropped.
            if (WechatConstants.LOGIN_ACTION.equals(resp.state)) {
                
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {

                    logMessage("code received");
                    
                    Intent data = new Intent("action_com.talvavia.sdk.witgame_weixin_code");
                    data.putExtra("weixin_code", resp.code);
                    // Limiting the broadcast to this app's own package means only receivers in
                    // this app get the code.
                    data.setPackage(getPackageName());

                    sendBroadcast(data);

                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void logMessage(String msg) {
        LogHelper.e(getClass().getSimpleName(), msg);
    }
}
