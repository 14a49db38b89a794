package com.talvavia.sdk.witgame.entity;

/**
 * SDK 初始化的结果
 */
public class InitResult {
    public enum Status {
        ING, SECCUSS, FAIL, CANCEL, LOGOUT, EXIT_GAME
    }

    private Status status = Status.FAIL;
    private String errorMsg = "未初始化";
    private String extra;
    private String gameId;

    public InitResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public InitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public InitResult setSeccuss() {
        return setStatus(Status.SECCUSS);
    }

    public InitResult setFail() {
        return setStatus(Status.FAIL);
    }

    public InitResult setCancel() {
        return setStatus(Status.CANCEL);
    }

    public InitResult setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public InitResult setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public boolean isSeccuss() {
        return status == Status.SECCUSS;
    }

    public Status getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExtra() {
        return extra;
    }

    public String getGameId() {
        return gameId;
    }

    @Override
    public String toString() {
        return "InitResult{status=" + status + ", errorMsg='" + errorMsg + "', gameId='" + gameId
                + "', extra='" + extra + "'}";
    }
}
