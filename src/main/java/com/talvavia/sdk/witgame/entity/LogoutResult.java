package com.talvavia.sdk.witgame.entity;

/**
 * 登出的结果
 */
public class LogoutResult extends BaseResult<LogoutResult> {
}
