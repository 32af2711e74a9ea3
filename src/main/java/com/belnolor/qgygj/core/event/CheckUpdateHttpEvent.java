/*
 * An HttpEvent subtype whose constructors set only the arguments they are given; every other
 * inherited property keeps whatever value HttpEvent starts it with.
 */
package com.belnolor.qgygj.core.event;

public class CheckUpdateHttpEvent extends HttpEvent {

    public CheckUpdateHttpEvent() {
    }

    public CheckUpdateHttpEvent(String url) {
        setUrl(url);
    }

    public CheckUpdateHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    /**
     * Any Object, including a String, is taken as extras here, because this class has no
     * constructor that pairs a url with a message alone.
     */
    public CheckUpdateHttpEvent(String url, Object extras) {
        setUrl(url);
        setExtras(extras);
    }

    public CheckUpdateHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public CheckUpdateHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public CheckUpdateHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
