/*
 * Fetches the headline list from the server and hands its rows to subscribers through EventBus.
 * getListFromHttp enqueues a parameterless form POST on OkHttp's threads. When it finishes, the
 * method posts a ToutiaoHttpEvent holding either the IOException or the rows array of the parsed
 * reply. No state is kept between calls, so each call is a fresh request.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.core.event.ToutiaoHttpEvent;
import com.belnolor.qgygj.service.ToutiaoService;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 头条的服务
 * @Title: ToutiaoServiceImpl
 * @ProjectName qgygj
 */
public class ToutiaoServiceImpl implements ToutiaoService {

    private Context ctx;

    public ToutiaoServiceImpl(Context ctx) {
        this.ctx = ctx;
    }

    public Context getCtx() {
        return ctx;
    }

    /**
     * 获取头条列表: the event's extras are the reply's rows, a JSONArray.
     */
    @Override
    public void getListFromHttp() {
        // Even with an empty map the request is a POST, because getPostCall always builds a form
        // body.
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/toutiao/list.api", new HashMap<String, String>());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new ToutiaoHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply posts no event.
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    LogUtil.i(json);
                    // The null check covers a reply that parses to no object. In that case the
                    // event carries null rows instead of throwing.
                    JSONObject jsonObject = JSON.parseObject(json);
                    EventBus.getDefault().post(new ToutiaoHttpEvent(call.request().url().toString(), null,
                            jsonObject == null ? null : jsonObject.getJSONArray("rows")));
                }
            }
        });
    }
}
