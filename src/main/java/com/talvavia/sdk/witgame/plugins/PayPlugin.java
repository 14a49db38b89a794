/*
 * Loads the optional class named by getSdkClassName through its no-argument constructor; any
 * failure leaves sdk null, which isSdkMissing reports.
 */
package com.talvavia.sdk.witgame.plugins;

import java.lang.reflect.Constructor;

/**
 * 插件基类：按类名反射创建可选模块的实例，模块不存在时 sdk 为 null
 */
public abstract class PayPlugin {

    protected Object sdk;

    protected PayPlugin() {
        try {
            Constructor<?> constructor = Class.forName(getSdkClassName()).getDeclaredConstructor();
            constructor.setAccessible(true);
            sdk = constructor.newInstance();
        } catch (Exception | LinkageError e) {
            sdk = null;
        }
    }

    /**
     * This runs during base construction, before subclass fields are set, so it must return a
     * constant.
     */
    protected abstract String getSdkClassName();

    public boolean isSdkMissing() {
        return sdk == null;
    }
}
