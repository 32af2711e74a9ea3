/*
 * An HttpEvent subtype that adds only constructors, which hand the url and any of message,
 * exception and extras to the inherited setters.
 */
package com.belnolor.qgygj.core.event;

public class PressureHttpEvent extends HttpEvent {
    public PressureHttpEvent(){

    }

    public PressureHttpEvent(String url){
        setUrl(url);
    }

    public PressureHttpEvent(String url, Exception e){
        setUrl(url);
        setE(e);
    }

    public PressureHttpEvent(String url, Object extras){
        setUrl(url);
        setExtras(extras);
    }

    /**
     * new PressureHttpEvent(url, null, null) is rejected by the compiler, because this overload
     * and the (url, Exception, Object) one are equally specific.
     */
    public PressureHttpEvent(String url, String msg, Exception e){
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public PressureHttpEvent(String url, Exception e, Object extras){
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public PressureHttpEvent(String url, String msg, Exception e, Object extras){
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }

}
