/*
 * Single-method callback; implementers receive the obtained identifier string through onOaid.
 */
package com.talvavia.sdk.witgame.plugins.gism;

/**
 * OAID 获取回调
 */
public interface IOaidCallBack {
    void onOaid(String oaid);
}
