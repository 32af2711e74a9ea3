/*
 * Keeps a member's intraocular pressure records in step between the server and a local ORMLite
 * table, keyed by the member id column mid. Database methods open a fresh OrmHelper from the
 * stored Context and close it in finally, so no connection is held between calls. Network methods
 * enqueue an OkHttp POST and return at once. Their callbacks write what the server sends back to
 * the local table and announce the outcome as a PressureHttpEvent on the default EventBus. Read
 * methods report a SQLException only by printing it, returning 0 or null instead.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.PressureHttpEvent;
import com.belnolor.qgygj.entity.PressureEntity;
import com.belnolor.qgygj.service.PressureService;
import com.belnolor.qgygj.util.ConvertUtils;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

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
 * 眼压的服务
 * @Title: PressureServiceImpl
 * @ProjectName qgygj
 */
public class PressureServiceImpl implements PressureService {
    /**
     * Only used to build a new OrmHelper on every database call; the service keeps no other state.
     */
    private Context ctx;

    public Context getCtx() {
        return ctx;
    }

    public PressureServiceImpl(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Counts the local rows whose mid equals the given id. A SQLException also yields 0, so 0 can
     * mean either no rows or a failed query.
     */
    public long countAll(String mid){
        OrmHelper ormHelper = new OrmHelper(getCtx());
        long count = 0;
        try{
            QueryBuilder<PressureEntity,String> queryBuilder = ormHelper.getPressureDao().queryBuilder();
            Where<PressureEntity,String> where = queryBuilder.where();
            where.eq("mid",mid);
            count = queryBuilder.countOf();
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return count;
    }

    /**
     * Looks up one row by primary key and returns null both when none matches and when the query
     * throws.
     */
    @Override
    public PressureEntity findByIdDB(String id) {
        OrmHelper ormHelper = new OrmHelper(getCtx());
        PressureEntity es = null;
        try {
            es = ormHelper.getPressureDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }
        return es;
    }

    /**
     * 获取本地数据库的最后一条数据
     * @return
     */
    public PressureEntity getLastInDB(String mid){
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            Dao<PressureEntity,String> pressureDao = ormHelper.getPressureDao();
            QueryBuilder<PressureEntity,String> qb = pressureDao.queryBuilder();
            // Sorting by measure_time descending puts the newest measurement first, and only that
            // first row of the at most two fetched is returned.
            qb.offset(0L).limit(2L);
            qb.orderBy("measure_time",false);
            Where<PressureEntity, String> where = qb.where();
            where.eq("mid",mid);
            List<PressureEntity> list = qb.query();
            // A member with no local rows gets an empty list, which falls through to the null
            // return.
            if(list!=null && list.size()>0){
                return list.get(0);
            }
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return null;
    }

    /**
     * 保存或者新建一个新的眼压数据
     */
    @Override
    public void saveOrUpdateHttp(PressureEntity pressure){
        // The entity's fields are turned into form parameters. The call runs asynchronously, so
        // the caller learns the result only from the event posted by the callback, on OkHttp's
        // worker thread.
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/add.api", ConvertUtils.bean2Map(pressure));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure event carries the request URL and the exception, which lets
                // subscribers tell which request failed.
                EventBus.getDefault().post(new PressureHttpEvent(call.request().url().toString(),e));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status posts no event at all, so subscribers waiting on this request
                // hear nothing.
                if (response != null && response.isSuccessful()){
                    String json = response.body().string();
                    LogUtil.i(json);
                    JSONObject jsonObject = JSON.parseObject(json);

                    PressureHttpEvent event = new PressureHttpEvent(call.request().url().toString());
                    // The entity saved locally is the one parsed from the server's reply, not the
                    // argument that was sent.
                    event.setExtras(jsonObject, PressureEntity.class);
                    createOrUpdate((PressureEntity)event.getExtras());

                    // Posting after the local write lets a subscriber that rereads the table on
                    // delivery see the saved record.
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * 删除眼压记录
     * @param id
     */
    @Override
    public void deleteHttp(final String id){
        // id is final because the anonymous callback reads it after this method has returned.
        Map<String, String> params = new HashMap();
        params.put("id", id);
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/delete.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new PressureHttpEvent(call.request().url().toString(),e));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()){
                    String json = response.body().string();
                    LogUtil.i(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    PressureHttpEvent event = new PressureHttpEvent(call.request().url().toString());
                    // A delete reply carries only a result code and message, so the event holds no
                    // entity.
                    event.setCodeAndMsg(jsonObject);
                    // The event goes out before the local delete, so a subscriber that queries the
                    // table straight away may still find the row.
                    EventBus.getDefault().post(event);

                    // Only a delete the server confirmed is made locally.
                    if (BizConsts.Result.OK.equals(event.getCode())) {
                        deleteDB(id);
                    }
                }
            }
        });
    }

    /**
     * 从远程下载最后一次眼压
     * @param mid
     */
    @Override
    public void getLastFromHttp(String mid){
        // Downloads the newest record for mid and stores it locally before announcing it, like
        // saveOrUpdateHttp.
        Map<String, String> params = new HashMap();
        params.put("mid", mid);

        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/last.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new PressureHttpEvent(call.request().url().toString(),e));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()){
                    String json = response.body().string();
                    LogUtil.i(json);
                    JSONObject jsonObject = JSON.parseObject(json);

                    PressureHttpEvent event = new PressureHttpEvent(call.request().url().toString());
                    event.setExtras(jsonObject, PressureEntity.class);
                    createOrUpdate((PressureEntity)event.getExtras());

                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * 从本地数据分页获取更多的眼压数据
     * @param mid
     * @param pageNo
     * @return
     */
    @Override
    public List<PressureEntity> queryPageFromDB(String mid,long pageNo){
        // pageNo counts from 1. With a page size of 10, pageNo 2 gives offset 10 and returns
        // the 11th to 20th newest rows of this member.
        long offset = (pageNo - 1) * BizConsts.pageSize;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            Dao<PressureEntity,String> pressureDao = ormHelper.getPressureDao();
            QueryBuilder<PressureEntity,String> qb = pressureDao.queryBuilder();
            // The page size is the same constant that queryPageFromHttp sends, so local and remote
            // pages line up.
            qb.offset(offset).limit(BizConsts.pageSize);
            qb.orderBy("measure_time",false);
            Where<PressureEntity, String> where = qb.where();
            where.eq("mid",mid);
            // An empty page returns an empty list, while a SQLException returns null; callers must
            // handle both.
            return qb.query();
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return null;
    }

    /**
     * 从远程分页获取眼压数据
     * @param mid
     * @param pageNo
     */
    @Override
    public void queryPageFromHttp(String mid,long pageNo){
        Map<String, String> params = new HashMap();
        params.put("mid", mid);
        // pageNo is sent as counted here, from 1, matching the local offset arithmetic in
        // queryPageFromDB.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", BizConsts.pageSize + "");

        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/list.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new PressureHttpEvent(call.request().url().toString(),e));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()){
                    String json = response.body().string();
                    LogUtil.i("网络新增用药数据成功:" + json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    PressureHttpEvent event = new PressureHttpEvent(call.request().url().toString());
                    // setPageData fills the event's list from the paged reply; the list is stored
                    // locally before the event is posted.
                    event.setPageData(jsonObject,PressureEntity.class);
                    createOrUpdate(event.getList());// 存储到本地数据库

                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * 更新集合
     * @param list
     */
    public void saveList(List<PressureEntity> list){
        // A null or empty list returns without opening a helper.
        if(list!=null && list.size()>0){
            OrmHelper ormHelper  = new OrmHelper(getCtx());
            try{
                Dao<PressureEntity,String> dao = ormHelper.getPressureDao();
                // Rows are written one at a time with no transaction, so a SQLException stops the
                // loop and leaves the earlier rows saved.
                for(PressureEntity e : list){
                    dao.createOrUpdate(e);
                }
            }catch(SQLException e){
                e.printStackTrace();
            }finally {
                ormHelper.close();
            }
        }
    }

    /**
     * 数据插入本地的数据库
     * @param pressureEntity
     */
    public void createOrUpdate(PressureEntity pressureEntity){
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            Dao<PressureEntity,String> pressureDao = ormHelper.getPressureDao();
            // createOrUpdate inserts when the id is new and updates otherwise; the log line
            // appears only when a row actually changed.
            Dao.CreateOrUpdateStatus status = pressureDao.createOrUpdate(pressureEntity);
            if(status.getNumLinesChanged()>0){
                LogUtil.i("添加眼压成功:" + pressureEntity.getId());
            }
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
    }

    /**
     * 列表数据插入本地数据
     */
    public void createOrUpdate(List<PressureEntity> pressureEntityList){
        OrmHelper ormHelper  = new OrmHelper(getCtx());
        try{
            if(pressureEntityList!=null && pressureEntityList.size()>0) {
                Dao<PressureEntity, String> pressureDao = ormHelper.getPressureDao();
                for (PressureEntity e : pressureEntityList) {
                    pressureDao.createOrUpdate(e);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
    }

    /**
     * 删除本地的数据库
     * @param id
     */
    public void deleteDB(String id){
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            // Deleting an id that has no local row changes nothing and does not throw.
            ormHelper.getPressureDao().deleteById(id);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
    }

}
