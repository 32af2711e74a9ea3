/*
 * Stores report articles in a local ORMLite table and keeps it current with an incremental
 * download from the server. getNewFromHttp reads the newest local row through getLastOneInDB and
 * sends its updateAt value. The callback then saves each returned row through createOrUpdate and
 * posts a ReportHttpEvent with the row count. Every database method opens its own OrmHelper and
 * closes it in finally. Read methods return null or 0 when a SQLException occurs.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.ReportHttpEvent;
import com.belnolor.qgygj.entity.ReportEntity;
import com.belnolor.qgygj.service.ReportService;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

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
 * 报表数据操作类
 * @Title: ReportServiceImpl
 * @ProjectName qgygj
 */
public class ReportServiceImpl implements ReportService {
    private Context ctx;

    public Context getCtx() {
        return ctx;
    }

    public ReportServiceImpl(Context ctx){
        this.ctx = ctx;
    }

    @Override
    public List<ReportEntity> queryPage(long pageNo,long pageSize) {
        // Here pageNo counts from 0. With pageNo 1 and pageSize 10, the offset is 10, which gives
        // the 11th to 20th rows by descending order_num.
        long offset = pageNo * pageSize;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            QueryBuilder<ReportEntity,String> qb = ormHelper.getReportDao().queryBuilder();
            qb.offset(offset).limit(pageSize);
            qb.orderBy("order_num",false);
            return qb.query();
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return null;
    }

    /**
     * Counts every local report row; a SQLException is logged and leaves the result at 0.
     */
    @Override
    public long countAll() {
        long total = 0;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            Dao<ReportEntity,String> dao = ormHelper.getReportDao();
            total = dao.countOf();
        }catch (SQLException e){
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return total;
    }

    @Override
    public void getNewFromHttp() {
        Map<String, String> params = new HashMap();
        // The newest local row's updateAt marks where the incremental download starts. With an
        // empty table, the request carries no updateAt parameter.
        ReportEntity last = this.getLastOneInDB();
        if(last!=null){
            params.put("updateAt",last.getUpdateAt());
        }
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/article/get.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new ReportHttpEvent(call.request().url().toString(),e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback does not check the status code; whatever body comes back is
                // parsed, and a body that is not a JSON object with rows counts as zero rows.
                String json = response.body().string();
                LogUtil.i(json);
                JSONObject result = JSON.parseObject(json);
                // A reply without rows, such as an error reply, counts as none.
                JSONArray rows = result == null ? null : result.getJSONArray("rows");
                if (rows == null) {
                    rows = new JSONArray();
                }
                // Each row is converted and saved separately, and each save opens and closes its
                // own OrmHelper.
                for(int i=0;i<rows.size();i++){
                    JSONObject json1 = rows.getJSONObject(i);
                    ReportEntity c = JSON.toJavaObject(json1,ReportEntity.class);
                    createOrUpdate(c);
                }
                // The event carries how many rows arrived, which is 0 when the reply had none.
                EventBus.getDefault().post(new ReportHttpEvent(call.request().url().toString(),rows.size()));
            }
        });
    }

    /**
     * Inserts or updates by id and logs only when a row changed; a SQLException is logged and
     * swallowed.
     */
    public void createOrUpdate(ReportEntity c){
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            Dao<ReportEntity,String> dao = ormHelper.getReportDao();
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(c);
            if(status.getNumLinesChanged()>0){
                LogUtil.i("更新报表数据成功："+c.getId());
            }
        }catch (SQLException e){
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
    }

    /**
     * Returns every local report row, or null if the query throws.
     */
    @Override
    public List<ReportEntity> getAll() {
        List<ReportEntity> list = null;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            Dao<ReportEntity,String> dao = ormHelper.getReportDao();
            list =  dao.queryForAll();
        }catch (SQLException e){
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return list;
    }

    /**
     * 获取本地文章最后一条数据
     * @return
     */
    public ReportEntity getLastOneInDB(){
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try{
            Dao<ReportEntity,String> reportDao = ormHelper.getReportDao();
            QueryBuilder<ReportEntity,String> qb = reportDao.queryBuilder();
            qb.offset(0L).limit(2L);
            qb.orderBy("update_time",false);
            List<ReportEntity> list = qb.query();
            if(list!=null && list.size()>0){
                return list.get(0);
            }
        }catch (SQLException e){
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }finally {
            ormHelper.close();
        }
        return null;
    }

    @Override
    public ReportEntity getLast() {
        return null;
    }
}
