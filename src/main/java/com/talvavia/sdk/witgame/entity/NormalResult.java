package com.talvavia.sdk.witgame.entity;

/**
 * 一般请求（如角色上传）的结果
 */
public class NormalResult extends BaseResult<NormalResult> {
}
