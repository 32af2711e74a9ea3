/*
 * An HttpEvent subtype with a different constructor set from its siblings: it accepts a url with a
 * message alone, or with a message plus extras, but has no constructor that takes only a url and
 * extras.
 */
package com.belnolor.qgygj.core.event;

public class FavoriteHttpEvent extends HttpEvent {
    public FavoriteHttpEvent(){

    }

    public FavoriteHttpEvent(String url){
        setUrl(url);
    }

    /**
     * Because this overload and the (url, Exception) one are both present, new
     * FavoriteHttpEvent(url, null) is ambiguous and fails to compile unless the null is cast.
     */
    public FavoriteHttpEvent(String url, String msg){
        setUrl(url);
        setMsg(msg);
    }

    public FavoriteHttpEvent(String url, Exception e){
        setUrl(url);
        setE(e);
    }

    public FavoriteHttpEvent(String url, String msg, Exception e){
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public FavoriteHttpEvent(String url, String msg, Object extras){
        setUrl(url);
        setMsg(msg);
        setExtras(extras);
    }

    public FavoriteHttpEvent(String url, Exception e, Object extras){
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public FavoriteHttpEvent(String url, String msg, Exception e, Object extras){
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }

}
