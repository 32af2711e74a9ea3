/*
 * An HttpEvent subtype that adds nothing but constructors, which pass url, message, exception and
 * extras to the inherited setters.
 */
package com.belnolor.qgygj.core.event;

public class ToutiaoHttpEvent extends HttpEvent {

    public ToutiaoHttpEvent() {
    }

    public ToutiaoHttpEvent(String url) {
        setUrl(url);
    }

    /**
     * This is the sole two-argument constructor; a message without an exception needs the
     * three-argument form with a null exception.
     */
    public ToutiaoHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    public ToutiaoHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public ToutiaoHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public ToutiaoHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
