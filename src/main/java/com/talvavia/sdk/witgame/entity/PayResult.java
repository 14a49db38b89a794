package com.talvavia.sdk.witgame.entity;

/**
 * 支付的结果
 */
public class PayResult {
    public enum Status {
        ING, SECCUSS, FAIL, CANCEL, LOGOUT, EXIT_GAME
    }

    private Status status = Status.FAIL;
    private String errorMsg = "";
    private String extra;

    public PayResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public PayResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public PayResult setSeccuss() {
        return setStatus(Status.SECCUSS);
    }

    public PayResult setFail() {
        return setStatus(Status.FAIL);
    }

    public PayResult setCancel() {
        return setStatus(Status.CANCEL);
    }

    public PayResult setExtra(String extra) {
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
        return "PayResult{status=" + status + ", errorMsg='" + errorMsg + "', extra='" + extra + "'}";
    }
}
