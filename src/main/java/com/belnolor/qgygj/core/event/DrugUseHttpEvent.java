/*
 * An HttpEvent subtype that only supplies constructors, each forwarding its url, and any message,
 * exception or extras it receives, to setters inherited from HttpEvent.
 */
package com.belnolor.qgygj.core.event;

public class DrugUseHttpEvent extends HttpEvent {

    public DrugUseHttpEvent() {
    }

    public DrugUseHttpEvent(String url) {
        setUrl(url);
    }

    public DrugUseHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    /**
     * new DrugUseHttpEvent(url, "text") reaches this constructor and passes the text to setExtras,
     * not setMsg, because no (String, String) overload exists.
     */
    public DrugUseHttpEvent(String url, Object extras) {
        setUrl(url);
        setExtras(extras);
    }

    public DrugUseHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public DrugUseHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public DrugUseHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
