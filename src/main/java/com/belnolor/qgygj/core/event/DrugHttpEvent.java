/*
 * An HttpEvent subtype that holds no state itself; its constructors differ only in which of url,
 * message, exception and extras they forward to the inherited setters.
 */
package com.belnolor.qgygj.core.event;

public class DrugHttpEvent extends HttpEvent {

    public DrugHttpEvent() {
    }

    public DrugHttpEvent(String url) {
        setUrl(url);
    }

    public DrugHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    public DrugHttpEvent(String url, Object extras) {
        setUrl(url);
        setExtras(extras);
    }

    public DrugHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public DrugHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    /**
     * This is the widest constructor; each shorter one is a special case of it that simply never
     * calls the setters for the omitted arguments.
     */
    public DrugHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
