package com.talvavia.sdk.witgame.entity;

/**
 * 退出游戏的结果
 */
public class ExitResult {
    public enum Status {
        ING, SECCUSS, FAIL, CANCEL, LOGOUT, EXIT_GAME
    }

    private Status status = Status.FAIL;
    private String errorMsg = "";
    private String extra;

    public ExitResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public ExitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public ExitResult setSeccuss() {
        return setStatus(Status.SECCUSS);
    }

    public ExitResult setFail() {
        return setStatus(Status.FAIL);
    }

    public ExitResult setCancel() {
        return setStatus(Status.CANCEL);
    }

    public ExitResult setExtra(String extra) {
        this.extra = extra;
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

    @Override
    public String toString() {
        return "ExitResult{status=" + status + ", errorMsg='" + errorMsg + "', extra='" + extra + "'}";
    }
}
