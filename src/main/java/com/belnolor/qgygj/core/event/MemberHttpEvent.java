/*
 * An HttpEvent subtype with no fields; its constructors pass their arguments to the inherited url,
 * message, exception and extras setters.
 */
package com.belnolor.qgygj.core.event;

public class MemberHttpEvent extends HttpEvent {
    public MemberHttpEvent(){

    }

    public MemberHttpEvent(String url){
        setUrl(url);
    }

    /**
     * This is the only two-argument constructor, so new MemberHttpEvent(url, null) resolves here
     * without ambiguity.
     */
    public MemberHttpEvent(String url, Exception e){
        setUrl(url);
        setE(e);
    }

    public MemberHttpEvent(String url, String msg, Exception e){
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public MemberHttpEvent(String url, Exception e, Object extras){
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public MemberHttpEvent(String url, String msg, Exception e, Object extras){
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }

}
