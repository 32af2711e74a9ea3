/*
 * An HttpEvent subtype with no state of its own: each constructor hands the url, and whichever of
 * message, exception and extras it takes, to the inherited setters.
 */
package com.belnolor.qgygj.core.event;

public class ArticleHttpEvent extends HttpEvent {


    public ArticleHttpEvent() {
    }

    public ArticleHttpEvent(String url) {
        setUrl(url);
    }

    public ArticleHttpEvent(String url, Exception e) {
        setUrl(url);
        setE(e);
    }

    /**
     * A String second argument becomes extras here, since there is no (String, String) overload. A
     * bare null second argument picks the Exception overload instead, because Exception is the
     * more specific type.
     */
    public ArticleHttpEvent(String url, Object extras) {
        setUrl(url);
        setExtras(extras);
    }

    public ArticleHttpEvent(String url, String msg, Exception e) {
        setUrl(url);
        setMsg(msg);
        setE(e);
    }

    public ArticleHttpEvent(String url, Exception e, Object extras) {
        setUrl(url);
        setE(e);
        setExtras(extras);
    }

    public ArticleHttpEvent(String url, String msg, Exception e, Object extras) {
        setUrl(url);
        setMsg(msg);
        setE(e);
        setExtras(extras);
    }
}
