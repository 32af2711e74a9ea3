/*
 * Turns a failed OkHttp call into a log line and an HttpEvent that carries the request URL, a
 * user-facing message and the exception; a timeout gets its own message and no stack trace.
 */
package com.belnolor.qgygj.util;

import com.belnolor.qgygj.core.event.HttpEvent;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 标准的okhttp的异步Callback异常处理的封装
 *
 */
public class AbsCallbackImpl {

    /**
     * Has the same signature as okhttp3.Callback.onFailure, but the class does not implement
     * Callback.
     */
    public void onFailure(Call call, IOException e) {
        //如果是连接超时异常，则...
        if(e instanceof SocketTimeoutException){
            LogUtil.i("网络访问超时：" + e.getMessage());
            EventBus.getDefault().post(new HttpEvent(call.request().url().toString(), "网络访问超时", e));
        }else{
            LogUtil.i("网络访问异常：" + e.getMessage());
            EventBus.getDefault().post(new HttpEvent(call.request().url().toString(), "网络访问异常", e));
            e.printStackTrace();
        }
    }

}
