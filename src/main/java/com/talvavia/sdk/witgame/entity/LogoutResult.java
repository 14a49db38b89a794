package com.talvavia.sdk.witgame.entity;

/**
 * 登出的结果
 */
public class LogoutResult {
    public enum Status {
        ING, SECCUSS, FAIL, CANCEL, LOGOUT, EXIT_GAME
    }

    private Status status = Status.FAIL;
    private String errorMsg = "";
    private String extra;

    public LogoutResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public LogoutResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public LogoutResult setSeccuss() {
        return setStatus(Status.SECCUSS);
    }

    public LogoutResult setFail() {
        return setStatus(Status.FAIL);
    }

    public LogoutResult setCancel() {
        return setStatus(Status.CANCEL);
    }

    public LogoutResult setExtra(String extra) {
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
        return "LogoutResult{status=" + status + ", errorMsg='" + errorMsg + "', extra='" + extra + "'}";
    }
}
