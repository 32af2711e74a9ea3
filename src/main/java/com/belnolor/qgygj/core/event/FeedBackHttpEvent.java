/*
 * An HttpEvent subtype made up only of constructors, which forward url, message, exception and
 * extras to the inherited setters.
 */
package com.belnolor.qgygj.core.event;

public class FeedBackHttpEvent extends HttpEvent {
    public FeedBackHttpEvent(){

    }

    public FeedBackHttpEvent(String url){
        setUrl(url);
    }

    public FeedBackHttpEvent(String url, Exception e){
        setUrl(url);
        setE(e);
    }

    public FeedBackHttpEvent(String url, String msg, Exception e){
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    /**
     * Extras can be supplied only together with an exception, or with a message and an exception;
     * there is no constructor taking just a url and extras.
     */
    public FeedBackHttpEvent(String url, Exception e, Object extras){
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public FeedBackHttpEvent(String url, String msg, Exception e, Object extras){
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }

}
