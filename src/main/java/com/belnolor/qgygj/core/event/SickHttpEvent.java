/*
 * An HttpEvent subtype consisting only of constructors, which forward url, message, exception and
 * extras to the inherited setters.
 */
package com.belnolor.qgygj.core.event;

public class SickHttpEvent extends HttpEvent {

    public SickHttpEvent() {
    }

    public SickHttpEvent(String url) {
        setUrl(url);
    }

    public SickHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    public SickHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    /**
     * There is no (url, extras) constructor, so setting extras alone needs the empty constructor
     * followed by setUrl and setExtras calls.
     */
    public SickHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public SickHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
