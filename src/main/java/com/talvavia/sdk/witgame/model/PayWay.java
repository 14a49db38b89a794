/*
 * Lists the fixed payment channels, each with an id, display name, button icon resource name,
 * channel type and path. For SDK-type channels the path is treated as a class name and probed with
 * Class.forName while the constant is built, and hasClass records whether the class loaded. WEB
 * channels never probe, so hasClass is false for both constants shown.
 */
package com.talvavia.sdk.witgame.model;

import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.plugins.PayPlugin;

public enum PayWay {
    WX(2, "微信支付", "shunbsdk_witgame_btn_login_pay_wx_bg", Type.WEB, "payment/wxpay")
    , ALIPAY(1, "支付宝支付", "shunbsdk_witgame_btn_login_pay_alipay_bg", Type.WEB, "payment/alipay");

    public enum Type {
        WEB , SDK;
    }
    public int getId() {
        return id;
    }


    public String getIconResName() {
        return iconResName;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Type getType() {
        return type;
    }


    public boolean isHasClass() {
        return hasClass;
    }

    private int id;
    private String iconResName;
    private String name;
    private String path;
    private Type type;
    private boolean hasClass;


    /**
     * Runs once per constant while the enum class initialises. A missing class is only logged, so
     * a bad path never stops the enum from loading.
     */
    PayWay(int id, String name, String iconResName, Type type, String path) {
        this.id = id;
        this.name = name;
        this.iconResName = iconResName;
        this.type = type;
        this.path = path;
        Class cls = null;
        if (type == Type.SDK) {
            if (!"".equals(path)) {
                try {
                    cls = Class.forName(path);
                } catch (ClassNotFoundException e) {
                    LogHelper.e(PayPlugin.class.getSimpleName(), "NotFound " + path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        hasClass = cls != null;
    }
}
