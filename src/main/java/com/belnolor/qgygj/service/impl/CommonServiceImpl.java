/*
 * Sends app feedback to the server as a form POST and reports the outcome through EventBus instead
 * of a return value. feedback flattens the entity into form fields, enqueues the call on OkHttp's
 * background threads, and posts a FeedBackHttpEvent. That event holds either the IOException or
 * the parsed reply. Subscribers therefore receive it off the main thread unless their subscription
 * picks another thread mode.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belnolor.qgygj.core.event.FeedBackHttpEvent;
import com.belnolor.qgygj.entity.FeedbackEntity;
import com.belnolor.qgygj.service.CommonService;
import com.belnolor.qgygj.util.ConvertUtils;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用的服务
 * @Title: CommonServiceImpl
 * @ProjectName qgygj
 */
public class CommonServiceImpl implements CommonService {

    private Context ctx;

    public CommonServiceImpl(Context ctx) {
        this.ctx = ctx;
    }

    public Context getCtx() {
        return ctx;
    }

    /**
     * 发送app反馈信息: the event carries the reply's code and msg.
     */
    @Override
    public void feedback(FeedbackEntity feedbackEntity) {
        // bean2Map drops properties whose value is null, so those never reach the form.
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/common/app/feedback.api", ConvertUtils.bean2Map(feedbackEntity));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The request URL goes into the event so that subscribers can tell which call
                // failed.
                EventBus.getDefault().post(new FeedBackHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply produces an event. Any other status ends here without posting
                // anything.
                if (response != null && response.isSuccessful()) {
                    // string() reads and closes the body, so it can be called only once per
                    // response.
                    String json = response.body().string();
                    LogUtil.i(json);
                    FeedBackHttpEvent event = new FeedBackHttpEvent(call.request().url().toString());
                    event.setCodeAndMsg(JSON.parseObject(json));
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
