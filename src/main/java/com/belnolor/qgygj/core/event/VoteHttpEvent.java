/*
 * An HttpEvent subtype without members of its own; its constructors forward the url and any
 * message, exception or extras to the inherited setters.
 */
package com.belnolor.qgygj.core.event;

public class VoteHttpEvent extends HttpEvent {

    public VoteHttpEvent() {
    }

    public VoteHttpEvent(String url) {
        setUrl(url);
    }

    public VoteHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    public VoteHttpEvent(String url, Object extras) {
        setUrl(url);
        setExtras(extras);
    }

    public VoteHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public VoteHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    /**
     * To pass extras with a null message and exception, use this form or the (url, extras)
     * constructor, because new VoteHttpEvent(url, null, null) would be ambiguous.
     */
    public VoteHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
