/*
 * Base for the SDK's result objects: each holds a Status, an error message and an extra string,
 * starting as FAIL with an empty message. The self-typed parameter lets every setter return the
 * concrete subclass, so inherited and subclass setters chain in one expression. toString joins the
 * base fields with whatever the subclass returns from details().
 */
package com.talvavia.sdk.witgame.entity;

/**
 * 结果基类: a status, its message and extra data. The setters return the result's own type, so
 * calls chain on every kind of result.
 */
public abstract class BaseResult<T extends BaseResult<T>> {
    public enum Status {
        ING, SECCUSS, FAIL, CANCEL, LOGOUT, EXIT_GAME
    }

    private Status status = Status.FAIL;
    private String errorMsg = "";
    private String extra;

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast holds as long as each subclass names itself as T, as in ExitResult
        // extends BaseResult<ExitResult>.
        return (T) this;
    }

    public T setStatus(Status status) {
        this.status = status;
        return self();
    }

    public T setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return self();
    }

    public T setSeccuss() {
        return setStatus(Status.SECCUSS);
    }

    public T setFail() {
        return setStatus(Status.FAIL);
    }

    public T setCancel() {
        return setStatus(Status.CANCEL);
    }

    public T setExtra(String extra) {
        this.extra = extra;
        return self();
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

    /**
     * The fields a subclass adds to toString, each starting with ", ".
     */
    protected String details() {
        return "";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status=" + status + ", errorMsg='" + errorMsg + "'" + details()
                + ", extra='" + extra + "'}";
    }
}
