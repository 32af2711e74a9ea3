/*
 * An HttpEvent subtype whose constructors pass a url, plus some mix of message, exception and
 * extras, to the inherited setters, adding no members.
 */
package com.belnolor.qgygj.core.event;

public class CommentHttpEvent extends HttpEvent {

    public CommentHttpEvent() {
    }

    public CommentHttpEvent(String url) {
        setUrl(url);
    }

    public CommentHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    /**
     * A null second argument selects the (url, Exception) constructor rather than this one,
     * because Exception is the narrower parameter type.
     */
    public CommentHttpEvent(String url, Object extras) {
        setUrl(url);
        setExtras(extras);
    }

    public CommentHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public CommentHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public CommentHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
