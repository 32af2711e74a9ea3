/*
 * A standalone event holder shaped like the HttpEvent subtypes but not extending HttpEvent. It
 * keeps url, message, exception and extras in its own fields, fills them from its constructors and
 * exposes plain getters and setters for each. Because it is not an HttpEvent, code whose parameter
 * type is HttpEvent cannot take it.
 */
package com.belnolor.qgygj.core.event;

public class ReportHttpEvent {

    /**
     * All four fields start null and stay null unless a constructor or setter assigns them; the
     * getters return the stored values unchanged.
     */
    private String url;
    private Exception e;
    private Object extras;
    private String msg;

    public ReportHttpEvent() {
    }

    public ReportHttpEvent(String url) {
        this.url = url;
    }

    public ReportHttpEvent(String url, Exception e) {
        this.url = url;
        this.e = e;
    }

    public ReportHttpEvent(String url, Object extras) {
        this.url = url;
        this.extras = extras;
    }

    public ReportHttpEvent(String url, String msg, Exception e) {
        this.url = url;
        this.msg = msg;
        this.e = e;
    }

    public ReportHttpEvent(String url, Exception e, Object extras) {
        this.url = url;
        this.e = e;
        this.extras = extras;
    }

    public ReportHttpEvent(String url, String msg, Exception e, Object extras) {
        this.url = url;
        this.msg = msg;
        this.e = e;
        this.extras = extras;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
