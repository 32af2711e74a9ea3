/*
 * Holds one member's consultation record, stored locally and looked up by mid. getSickFromHttp
 * downloads the record and createOrUpdateHttp sends an edited one. Both parse the server's reply
 * into a SickInfoEntity, post a SickHttpEvent on the default EventBus and store the reply through
 * createOrUpdateDB. Each database access opens its own OrmHelper from the stored Context and
 * closes it in finally.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.SickHttpEvent;
import com.belnolor.qgygj.entity.SickInfoEntity;
import com.belnolor.qgygj.service.SickService;
import com.belnolor.qgygj.util.ConvertUtils;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 问诊数据
 * @Title: SickServiceImpl
 * @ProjectName qgygj
 */
public class SickServiceImpl implements SickService {
    private Context ctx;

    public SickServiceImpl(Context ctx){
        this.ctx = ctx;
    }

    public Context getCtx() {
        return ctx;
    }

    /**
     * 从远程下载问诊数据
     * @param mid
     */
    @Override
    public void getSickFromHttp(String mid){
        LogUtil.i("下载用户["+mid+"]的病情数据到本地数据库");
        Map<String, String> params = new HashMap();
        params.put("mid", mid);
        // The call is asynchronous; the outcome reaches callers only as a SickHttpEvent, posted
        // from OkHttp's worker thread.
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/sick/get.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new SickHttpEvent(call.request().url().toString(),e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status posts no event and writes nothing.
                if (response != null && response.isSuccessful()){
                    String json = response.body().string();
                    LogUtil.i("下载病情数据成功:"+json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    SickHttpEvent event = new SickHttpEvent(call.request().url().toString());
                    event.setExtras(jsonObject,SickInfoEntity.class);
                    // Here the event goes out before the local write, so a subscriber that reads
                    // the database on delivery may not yet see the downloaded record.
                    EventBus.getDefault().post(event);

                    // When the reply holds no record, getExtras gives null and createOrUpdateDB
                    // skips the write.
                    createOrUpdateDB((SickInfoEntity)event.getExtras());
                }
            }
        });
    }

    @Override
    public SickInfoEntity findByMidDB(String mid){
        OrmHelper ormHelper = new OrmHelper(getCtx());
        SickInfoEntity sk = null;
        try{
            Dao<SickInfoEntity,String> sickDao = ormHelper.getSickDao();
            List<SickInfoEntity> list = sickDao.queryForEq("mid",mid);
            if(list!=null && list.size()>0){
                sk = list.get(0);
            }
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return sk;
    }

    /**
     * 更新问诊病情数据
     * @param sickInfoEntity
     */
    @Override
    public void createOrUpdateHttp(final SickInfoEntity sickInfoEntity){
        // The entity's fields are posted as form parameters, and the reply's record, not the
        // argument, is what gets stored.
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/sick/update.api", ConvertUtils.bean2Map(sickInfoEntity));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new SickHttpEvent(call.request().url().toString(),e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()){
                    String json = response.body().string();
                    LogUtil.i("更新病情信息成功:"+json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    SickHttpEvent event = new SickHttpEvent(call.request().url().toString());
                    event.setExtras(jsonObject, SickInfoEntity.class);
                    // The local write comes before the event, so a subscriber that rereads the
                    // record on delivery sees the change.
                    createOrUpdateDB((SickInfoEntity)event.getExtras());

                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * 保存文诊数据
     * @param sick
     */
    @Override
    public void createOrUpdateDB(SickInfoEntity sick){
        // A null entity, such as one from a reply without a record, is ignored without opening a
        // helper.
        if(sick!=null) {
            OrmHelper ormHelper = new OrmHelper(getCtx());
            try {
                Dao<SickInfoEntity, String> sickDao = ormHelper.getSickDao();
                Dao.CreateOrUpdateStatus status = sickDao.createOrUpdate(sick);
                // The changed-row count is logged whether or not anything changed.
                int num = status.getNumLinesChanged();
                LogUtil.i("createOrUpdate sick [" + sick.getId() + "] OK count:" + num);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ormHelper.close();
            }
        }
    }

}
