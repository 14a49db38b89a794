package com.talvavia.sdk.witgame.entity;

/**
 * 退出游戏的结果
 */
public class ExitResult extends BaseResult<ExitResult> {
}
