/*
 * Holds the outcome of a user's action for another screen: a code, a message, an exception,
 * free-form extras and a success flag.
 */
package com.belnolor.qgygj.core.event.opt;

/**
 * Parent of the events that one screen posts to another after a user's action.
 */
public class OptEvent {

    private String code;
    private String msg;
    private Exception e;
    private Object extras;
    /**
     * Set on its own. Nothing here ties success to e or code, and a new event starts with false
     * and nulls.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Exception getE() {
        return e;
    }

    public void setE(Exception e) {
        this.e = e;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
