package com.talvavia.sdk.witgame.entity;

/**
 * 支付的结果
 */
public class PayResult extends BaseResult<PayResult> {
}
