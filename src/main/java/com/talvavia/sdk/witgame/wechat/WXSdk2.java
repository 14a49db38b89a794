/*
 * Wraps the WeChat open SDK for login. initSdk stores the context, reads the app id from
 * AppConfig, and creates and registers the IWXAPI; showWXLogin then sends an auth request, which
 * SBWXEntryActivity answers. Before initSdk, showWXLogin does nothing and isWXAppInstalled falls
 * back to scanning the installed packages.
 */
package com.talvavia.sdk.witgame.wechat;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.AppConfig;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微信sdk接口包装类
 *
 */

public final class WXSdk2 {

    private IWXAPI api;

    /**
     * 资源ID查询类
     */
    private WitgameResources mResNames;

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 类默认构造函数
     */
    private WXSdk2() {
        super();
    }


    /**
     * 初始化SDK
     *
     * @param context 上下文对象
     */
    public void initSdk(Context context) {

        if (context == null) {
            throw new NullPointerException("context is null");
        }

        this.context = context;

        mResNames = new WitgameResources(context);

        String appId = AppConfig.getAppId(context);
        printInfo("wxAppId " + appId);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * 显示微信登录界面
     */
    public void showWXLogin() {

        SendAuth.Req req = new SendAuth.Req();
        // The state tag lets SBWXEntryActivity pick out the responses to this request; the scope
        // asks for user info.
        req.scope = "snsapi_userinfo";
        req.state = WechatConstants.LOGIN_ACTION;

        // The request is built first but sent only once initSdk has created the API; otherwise the
        // call returns silently.
        if (api == null) return;
        api.sendReq(req);
    }

    /**
     * 检查微信是否已安装
     *
     * @param context 上下文对象
     * @return true，已安装，false，未安装
     */
    public boolean isWXAppInstalled(Context context) {

        if (context == null) {
            throw new NullPointerException("context is null");
        }

        // Before initSdk the package scan of the given context answers alone.
        if (api == null) return isWXPackageInstalled(context);

        // Either the SDK's own check or a match in the package list counts as installed.
        return api.isWXAppInstalled() || isWXPackageInstalled(context);
    }

    private boolean isWXPackageInstalled(Context context) {
        // Walks every installed package and compares each name, ignoring case, with WeChat's
        // package name; a null list counts as not installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据资源名称获取字符串
     *
     * @param resName 资源名称
     * @return 资源值
     */
    private String getStrByResName(String resName) {

        // Returns an empty string until initSdk has set the context.
        if (context == null) {
            return "";
        }
        return context.getResources().getString(mResNames.getResourceId(resName));
    }

    private void printInfo(String msg) {
        LogHelper.e(getClass().getSimpleName(), "======>>" + msg);
    }
}
