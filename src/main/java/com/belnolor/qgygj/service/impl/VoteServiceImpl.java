/*
 * Keeps vote records and their items in a local ORMLite database and fetches them from an HTTP
 * API, handing HTTP results to listeners through EventBus instead of return values. Each DB method
 * opens its own OrmHelper, makes one DAO call and closes the helper in finally. A SQLException is
 * printed, and the method returns its default (0, null, or nothing). The HTTP methods queue an
 * OkHttp call and return at once. Their callbacks run on OkHttp's background threads, post a
 * VoteHttpEvent tagged with the request URL, and sometimes write the parsed rows back into the DB.
 * getNewFromHttp first reads the most recently updated local row so the request can carry its
 * updateAt value.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.VoteHttpEvent;
import com.belnolor.qgygj.entity.VoteEntity;
import com.belnolor.qgygj.entity.VoteItemEntity;
import com.belnolor.qgygj.service.VoteService;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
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

public class VoteServiceImpl implements VoteService {

    /**
     * Used only to open a fresh OrmHelper for each DB call.
     */
    private Context ctx;

    public Context getCtx() {
        return ctx;
    }

    public VoteServiceImpl(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 统计所有
     */
    @Override
    public long countAll() {
        // Stays 0 when the count fails, so a DB error looks the same as an empty table.
        long total = 0;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            total = ormHelper.getVoteDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }
        return total;
    }

    /**
     * 通过HTTP获取投票项
     * @param vid
     */
    @Override
    public void getItemsFromHttp(String vid) {
        // The vote id is sent as the "id" form field.
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", vid);

        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/vote/items.api", param);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure event carries the URL and the IOException.
                EventBus.getDefault().post(new VoteHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status posts no event and saves nothing.
                if(response != null && response.isSuccessful()){
                    String jsonStr = response.body().string();
                    LogUtil.i(jsonStr);
                    JSONObject jsonObj = JSON.parseObject(jsonStr);
                    VoteHttpEvent event = new VoteHttpEvent(call.request().url().toString());
                    // The event is posted before its list is saved, so a listener may read the DB
                    // before the items are in it.
                    event.setPageData(jsonObj, VoteItemEntity.class);

                    //发布事件
                    EventBus.getDefault().post(event);

                    //实时保存
                    createOrUpdateItems(event.getList());
                }
            }
        });
    }

    /**
     * 从本地DB获得投票项
     * @param vid
     * @return
     */
    @Override
    public List<VoteItemEntity> findItemsFromDB(String vid) {
        // Stays null on SQLException, so callers must handle null as well as an empty list.
        List<VoteItemEntity> list = null;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            // Matches rows whose "vid" column equals the given id.
            list = ormHelper.getVoteItemDao().queryForEq("vid", vid);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }

        return list;
    }

    public List<VoteEntity> queryForAll() {
        List<VoteEntity> list = null;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            list = ormHelper.getVoteDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }
        return list;
    }

    /**
     * 通过DB查询列表页数据
     * @param pageNo
     * @return
     */
    @Override
    public List<VoteEntity> queryPageFromDB(long pageNo) {
        List<VoteEntity> list = null;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            QueryBuilder<VoteEntity, String> qb = ormHelper.getVoteDao().queryBuilder();
            // pageNo is zero-based: with a page size of 10, pageNo 2 skips 20 rows and returns
            // rows 21 to 30.
            qb.offset(pageNo * BizConsts.pageSize);
            qb.limit(BizConsts.pageSize);
            // The false flag sorts descending, so the newest create_time comes first.
            qb.orderBy("create_time", false);
            list = qb.query();

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }

        return list;
    }

    /**
     * 通过HTTP查询列表页数据
     * @param pageNo
     */
    @Override
    public void queryPageFromHttp(long pageNo){
        Map<String, String> param = new HashMap<String, String>();
        // Uses the same page size as queryPageFromDB, so the server page and the DB page cover the
        // same count.
        param.put("pageNo", pageNo + "");
        param.put("pageSize", BizConsts.pageSize + "");

        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/vote/list.api", param);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new VoteHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status is reported as a failure; its body is not a page.
                if (!response.isSuccessful()) {
                    // The response is closed before the error is reported. The onFailure called
                    // here is this callback's own method, so an error status goes out as the same
                    // failure event as a network error.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                String jsonStr = response.body().string();
                LogUtil.i(jsonStr);

                JSONObject jsonObj = JSON.parseObject(jsonStr);
                VoteHttpEvent event = new VoteHttpEvent(call.request().url().toString());
                // Unlike getItemsFromHttp, this callback only posts the page and writes nothing to
                // the DB.
                event.setPageData(jsonObj, VoteEntity.class);
                //发布事件
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 从DB获得最后一条数据
     * @return
     */
    public VoteEntity getLastInDB() {
        VoteEntity entity = null;
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            QueryBuilder<VoteEntity, String> qb = ormHelper.getVoteDao().queryBuilder();
            qb.offset(0l);
            qb.limit(2l);
            // Descending by update_time, so the first row is the most recently updated; only that
            // row is kept.
            qb.orderBy("update_time", false);
            List<VoteEntity> list = qb.query();
            if(list != null && list.size() > 0){
                entity = list.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }

        return entity;
    }

    @Override
    public void getNewFromHttp() {
        Map<String, String> param = new HashMap<String, String>();
        // This DB read runs synchronously on the calling thread before the call is queued.
        VoteEntity last =  getLastInDB();
        // With an empty table no updateAt is added, and the request is sent with no form fields.
        if(last != null){
            param.put("updateAt", last.getUpdateAt());
        }

        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/vote/list.api", param);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new VoteHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                LogUtil.i(jsonStr);

                JSONObject jsonObj = JSON.parseObject(jsonStr);

                // When the body does not parse to an object, no event is posted at all.
                if(jsonObj != null){
                    JSONArray ary = jsonObj.getJSONArray("rows");
                    if(ary != null && ary.size() > 0){
                        for(int i = 0; i < ary.size(); i++){
                            JSONObject obj = ary.getJSONObject(i);
                            // Each row is mapped and saved on its own, and each save opens and
                            // closes its own OrmHelper.
                            VoteEntity entity = JSON.toJavaObject(obj, VoteEntity.class);
                            createOrUpdate(entity);
                        }
                    }

                    // The event carries the number of rows received: for example, 3 rows give 3,
                    // and a missing or empty "rows" gives 0.
                    EventBus.getDefault().post(new VoteHttpEvent(call.request().url().toString(), ary == null ? 0 : ary.size()));
                }


            }
        });
    }

    /**
     * 从本地DB读取指定ID投票
     * @param id
     * @return
     */
    @Override
    public VoteEntity findById(String id) {
        // Stays null when no row has this id or the query fails.
        VoteEntity entity = null;

        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            entity = ormHelper.getVoteDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.i(e.getMessage());
        } finally {
            ormHelper.close();
        }

        return entity;
    }

    /**
     * 更改批量新增投票项
     * @param list
     */
    public void createOrUpdateItems(List<VoteItemEntity> list) {
        // One helper serves the whole batch. A SQLException ends the loop, so items after the
        // failing one are not saved; null or empty input does nothing.
        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            if(list != null && list.size() > 0){
                for(VoteItemEntity item : list){
                    // createOrUpdate inserts when the id is not in the table and updates it
                    // otherwise; getNumLinesChanged counts the rows touched.
                    int v = ormHelper.getVoteItemDao().createOrUpdate(item).getNumLinesChanged();
                    if(v > 0){
                        LogUtil.i("更改VoteItemEntity成功");
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }
    }

    /**
     * 新增更改投票
     * @param entity
     */
    @Override
    public void createOrUpdate(VoteEntity entity) {

        OrmHelper ormHelper = new OrmHelper(getCtx());
        try {
            // The same insert-or-update by id as for items. Here the change count is only logged.
            int v = ormHelper.getVoteDao().createOrUpdate(entity).getNumLinesChanged();
            if(v > 0){
                LogUtil.i("更改VoteEntity成功");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ormHelper.close();
        }
    }
}
