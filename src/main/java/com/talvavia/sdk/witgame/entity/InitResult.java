/*
 * Result of SDK initialization that carries the game id; it starts with the base's FAIL status and
 * the message 未初始化 until a caller sets otherwise.
 */
package com.talvavia.sdk.witgame.entity;

/**
 * SDK 初始化的结果
 */
public class InitResult extends BaseResult<InitResult> {
    private String gameId;

    public InitResult() {
        setErrorMsg("未初始化");
    }

    public InitResult setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    @Override
    protected String details() {
        return ", gameId='" + gameId + "'";
    }
}
