package com.talvavia.sdk.witgame.entity;

/**
 * 一般请求（如角色上传）的结果
 */
public class NormalResult {
    public enum Status {
        ING, SECCUSS, FAIL, CANCEL, LOGOUT, EXIT_GAME
    }

    private Status status = Status.FAIL;
    private String errorMsg = "";
    private String extra;

    public NormalResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public NormalResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public NormalResult setSeccuss() {
        return setStatus(Status.SECCUSS);
    }

    public NormalResult setFail() {
        return setStatus(Status.FAIL);
    }

    public NormalResult setCancel() {
        return setStatus(Status.CANCEL);
    }

    public NormalResult setExtra(String extra) {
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
        return "NormalResult{status=" + status + ", errorMsg='" + errorMsg + "', extra='" + extra + "'}";
    }
}
