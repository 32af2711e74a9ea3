package com.belnolor.qgygj.core.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent of the *HttpEvent classes: the URL a request was made to, and what its reply or its
 * failure left. Replies are {code, msg, data} for one entity or {code, msg, rows, lastPage} for a
 * page.
 */
public class HttpEvent {

    private String url;
    private String msg;
    private String code;
    private Exception e;
    private Object extras;
    private List<?> list;
    private boolean lastPage;

    public HttpEvent() {
    }

    public HttpEvent(String url, String msg, Exception e) {
        this.url = url;
        this.msg = msg;
        this.e = e;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Exception getE() {
        return e;
    }

    public void setE(Exception e) {
        this.e = e;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public boolean hasError() {
        return e != null;
    }

    /**
     * extras becomes the reply's "data" as an entity of the given class, or null when the reply
     * has none.
     */
    public <T> void setExtras(JSONObject json, Class<T> clazz) {
        JSONObject data = json == null ? null : json.getJSONObject("data");
        this.extras = data == null ? null : JSON.toJavaObject(data, clazz);
    }

    /**
     * The list becomes the reply's "rows" as entities of the given class, and the last-page flag
     * the reply's "lastPage". No reply or no rows gives an empty last page.
     */
    public <T> void setPageData(JSONObject json, Class<T> clazz) {
        List<T> rows = new ArrayList<>();
        JSONArray array = json == null ? null : json.getJSONArray("rows");
        if (array != null) {
            rows = array.toJavaList(clazz);
        }
        this.list = rows;
        this.lastPage = array == null || json.getBooleanValue("lastPage");
    }

    public void setCodeAndMsg(JSONObject json) {
        if (json != null) {
            this.code = json.getString("code");
            this.msg = json.getString("msg");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList() {
        return (List<T>) list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
