/*
 * The constructors only forward url, message, exception and extras to setters inherited from
 * HttpEvent, so this class adds no fields of its own.
 */
package com.belnolor.qgygj.core.event;

public class AuthHttpEvent extends HttpEvent {

    public AuthHttpEvent() {
    }

    public AuthHttpEvent(String url) {
        setUrl(url);
    }

    public AuthHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    public AuthHttpEvent(String url, Object extras) {
        setUrl(url);
        setExtras(extras);
    }

    /**
     * new AuthHttpEvent(url, null, null) does not compile, because this overload and the next one
     * both fit and neither is more specific.
     */
    public AuthHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public AuthHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public AuthHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
