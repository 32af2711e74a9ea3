/*
 * Fetches one page of drugs from the server and delivers it through EventBus. queryPageFromHttp
 * sends the page number and the fixed page size from BizConsts as form fields, then enqueues the
 * call on OkHttp's threads. On completion it posts a DrugHttpEvent holding either the IOException
 * or the parsed page of DrugEntity. Callers page by calling again with the next number; nothing
 * here records which pages were loaded.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.event.DrugHttpEvent;
import com.belnolor.qgygj.entity.DrugEntity;
import com.belnolor.qgygj.service.DrugService;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 药品的服务
 * @Title: DrugServiceImpl
 * @ProjectName qgygj
 */
public class DrugServiceImpl implements DrugService {

    private Context ctx;

    public DrugServiceImpl(Context ctx) {
        this.ctx = ctx;
    }

    public Context getCtx() {
        return ctx;
    }

    /**
     * 分页获取药品: the event carries a page of DrugEntity.
     */
    @Override
    public void queryPageFromHttp(long pageNo) {
        Map<String, String> params = new HashMap<>();
        // Form values must be strings, so the long is joined to empty text; for example, page 3 is
        // sent as "3".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", BizConsts.pageSize + "");
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/drug/list_v2.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new DrugHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply is turned into an event. Any other status posts nothing.
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    LogUtil.i(json);
                    DrugHttpEvent event = new DrugHttpEvent(call.request().url().toString());
                    // The class argument tells setPageData which type the page's rows are parsed
                    // into.
                    event.setPageData(JSON.parseObject(json), DrugEntity.class);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
