/*
 * Keeps a local ORMLite table of favorites in step with a remote favorites service, and answers
 * queries from that table. The network methods that have a body build POST parameters and enqueue
 * an OkHttp call. From the callback they store any favorites returned through createOrUpdate, then
 * post a FavoriteHttpEvent on the default EventBus, so callers get results as events rather than
 * return values. A network failure is posted as a FavoriteHttpEvent carrying the IOException. Each
 * database method opens its own OrmHelper and closes it in a finally block, and SQL errors are
 * printed and become null, zero or no action rather than being thrown.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.FavoriteHttpEvent;
import com.belnolor.qgygj.entity.FavoriteEntity;
import com.belnolor.qgygj.service.FavoriteService;
import com.belnolor.qgygj.util.ConvertUtils;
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

public class FavoriteServiceImpl implements FavoriteService {

    /**
     * Context given to every OrmHelper this class opens; getCtx returns it.
     */
    private Context ctx;

    public FavoriteServiceImpl(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 获取全局上下文
     */
    public Context getCtx() {
        return ctx;
    }

    /**
     * Asks the server for one member's favorite count. The event carries the reply's "data"
     * object, parsed again as JSON, as its extras, and nothing is written to the local table.
     */
    @Override
    public void countFromHttp(String mid) {
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid);
        okhttp3.Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/favorite/member/favs/count.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                EventBus.getDefault().post(new FavoriteHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // A reply that is not 2xx posts no event, so a subscriber waiting on this URL
                // hears nothing back.
                if (response != null && response.isSuccessful()) {
                    String res = response.body().string();
                    LogUtil.i(res);
                    JSONObject resJson = JSON.parseObject(res);
                    // A body that parses to null also posts nothing.
                    if (resJson != null) {
                        FavoriteHttpEvent data = new FavoriteHttpEvent(call.request().url().toString());
                        data.setExtras(JSON.parseObject(resJson.getString("data")));
                        EventBus.getDefault().post(data);
                    }
                }
            }
        });
    }

    /**
     * Returns every stored favorite of the member, with no paging or ordering; on an SQL error the
     * list stays null and the error is only logged.
     */
    public List<FavoriteEntity> queryByMid(String mid) {
        List<FavoriteEntity> list = null;
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            list = helper.getFavoriteDao().queryForEq("mid", mid);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.i(e.getMessage());
        } finally {
            helper.close();
        }
        return list;
    }

    /**
     * Sends the favorite's fields, turned into form parameters by bean2Map, to the server. The
     * reply then says either that the favorite was removed or returns the saved record.
     */
    @Override
    public void postHttp(final FavoriteEntity favoriteEntity) {
        okhttp3.Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/favorite/fav.api", ConvertUtils.bean2Map(favoriteEntity));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                EventBus.getDefault().post(new FavoriteHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String res = response.body().string();
                    LogUtil.i(res);
                    JSONObject resJson = JSON.parseObject(res);
                    // Only code "200" is acted on. A msg of "unfav" means the call removed the
                    // favorite, so the event carries the entity that was sent, not a saved one.
                    if (BizConsts.Result.OK.equals(resJson.getString("code"))) {
                        if ("unfav".equals(resJson.getString("msg"))) {
                            EventBus.getDefault().post(new FavoriteHttpEvent(call.request().url().toString(), "unfav", favoriteEntity));
                        } else {
                            FavoriteHttpEvent data = new FavoriteHttpEvent(call.request().url().toString(), "fav");
                            // The reply is mapped to a FavoriteEntity and stored locally before
                            // the event is posted, so a subscriber that reads the table finds the
                            // new row.
                            data.setExtras(resJson, FavoriteEntity.class);
                            createOrUpdate((FavoriteEntity) data.getExtras());
                            EventBus.getDefault().post(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns up to pageSize of the member's favorites, newest create_time first. Past the last
     * page the list is empty, and on an SQL error it is null.
     */
    @Override
    public List<FavoriteEntity> queryPageFromDB(String mid, long pageNo) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            QueryBuilder<FavoriteEntity, String> qb = helper.getFavoriteDao().queryBuilder();
            // pageNo counts from 1. If pageSize were 10, pageNo 2 would skip 10 rows and return
            // rows 11 to 20.
            qb.offset((pageNo - 1) * BizConsts.pageSize);
            qb.limit(BizConsts.pageSize);
            qb.orderBy("create_time", false);
            qb.where().eq("mid", mid);
            return qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            helper.close();
        }
    }

    /**
     * Fetches one page of the member's favorites of one bizType; pageNo and pageSize are sent as
     * strings because the form map holds text.
     */
    @Override
    public void queryPageFavsFromHttp(String mid, String bizType, long pageNo) {
        Map params = new HashMap();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", BizConsts.pageSize + "");
        params.put("mid", mid);
        params.put("bizType", bizType);
        okhttp3.Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/favorite/member/favs.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                EventBus.getDefault().post(new FavoriteHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String res = response.body().string();
                    LogUtil.i(res);
                    JSONObject resJson = JSON.parseObject(res);
                    FavoriteHttpEvent data = new FavoriteHttpEvent(call.request().url().toString());
                    // The rows that setPageData reads from the reply, returned by getList, are
                    // upserted before the event is posted.
                    data.setPageData(resJson, FavoriteEntity.class);
                    createOrUpdate(data.getList());
                    EventBus.getDefault().post(data);
                }
            }
        });
    }

    @Override
    public void queryPageZansFromHttp(String mid, String bizType, long pageNo) {

    }

    /**
     * Returns every stored row whose mid, biz_id, catalog and biz_type all equal the arguments, or
     * null on an SQL error.
     */
    public List<FavoriteEntity> find(String mid, String catalog, String bizType, String bizId) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            QueryBuilder<FavoriteEntity, String> qb = helper.getFavoriteDao().queryBuilder();
            qb.where().eq("mid", mid)
                    .and().eq("biz_id", bizId)
                    .and().eq("catalog", catalog)
                    .and().eq("biz_type", bizType);
            return qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            helper.close();
        }
    }

    /**
     * Deletes by primary key and logs how many rows were removed; an id that is not stored gives 0
     * and is not treated as an error.
     */
    public void deleteById(String id) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            int res = helper.getFavoriteDao().deleteById(id);
            LogUtil.i("收藏deleteById[" + id + "]结果：" + res);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * When the member already has a stored favorite, the createAt of the newest one is sent along
     * with mid; with none stored, only mid is sent.
     */
    @Override
    public void getNewFromHttp(String mid) {
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid);
        // 从Http获取最新的Favorite
        FavoriteEntity lastInDb = getLastInDB(mid);
        if (lastInDb != null) {
            params.put("createAt", lastInDb.getCreateAt());
        }
        okhttp3.Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/favorite/member/favs.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                EventBus.getDefault().post(new FavoriteHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String res = response.body().string();
                    LogUtil.i(res);
                    JSONObject resJson = JSON.parseObject(res);
                    // A reply without rows, such as an error reply, counts as none.
                    JSONArray rowsJson = resJson == null ? null : resJson.getJSONArray("rows");
                    if (rowsJson == null) {
                        rowsJson = new JSONArray();
                    }
                    FavoriteEntity favoriteEntity;
                    for (int i = 0; i < rowsJson.size(); i++) {
                        JSONObject favoriteJson = rowsJson.getJSONObject(i);
                        // Each row is converted and upserted on its own, and each upsert opens its
                        // own OrmHelper.
                        favoriteEntity = JSON.toJavaObject(favoriteJson, FavoriteEntity.class);
                        createOrUpdate(favoriteEntity);
                    }
                    // The event carries only the number of rows stored, as a string, for example
                    // "3" after three rows and "0" when the reply has none.
                    EventBus.getDefault().post(new FavoriteHttpEvent(call.request().url().toString(), rowsJson.size() + ""));
                }
            }
        });
    }

    /**
     * Counts the member's stored rows with a COUNT query; the result is 0 both when there are none
     * and when the query fails.
     */
    @Override
    public long countAll(String mid) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            QueryBuilder<FavoriteEntity, String> qb = helper.getFavoriteDao().queryBuilder();
            qb.where().eq("mid", mid);
            return qb.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0L;
        } finally {
            helper.close();
        }
    }

    /**
     * Returns the member's newest favorite by create_time, or null when there is none. The limit
     * of 2 fetches up to two rows, but only the first is used.
     */
    public FavoriteEntity getLastInDB(String mid) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            QueryBuilder<FavoriteEntity, String> qb = helper.getFavoriteDao().queryBuilder();
            qb.offset(0L);
            qb.limit(2L);
            qb.orderBy("create_time", false);
            qb.where().eq("mid", mid);
            List<FavoriteEntity> favoriteEntityList = qb.query();
            if (favoriteEntityList != null && favoriteEntityList.size() > 0) {
                return favoriteEntityList.get(0);
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            helper.close();
        }
    }

    /**
     * Upserts a batch through one helper and one dao. A null or empty list does nothing, and an
     * SQL error ends the loop at the failing row.
     */
    public void createOrUpdate(List<FavoriteEntity> favoriteEntityList) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            if (favoriteEntityList != null && favoriteEntityList.size() > 0) {
                Dao<FavoriteEntity, String> dao = helper.getFavoriteDao();
                for (FavoriteEntity favoriteEntity : favoriteEntityList) {
                    dao.createOrUpdate(favoriteEntity);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Upserts one favorite keyed by its id. The entity must not be null, because its id is read
     * for the log before the write. The change count is logged only when at least one row changed.
     */
    public void createOrUpdate(FavoriteEntity favoriteEntity) {
        LogUtil.i("createOrUpdate:" + favoriteEntity.getId());
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            Dao.CreateOrUpdateStatus status = helper.getFavoriteDao().createOrUpdate(favoriteEntity);
            int numLinesChanged = status.getNumLinesChanged();
            if (numLinesChanged > 0) {
                LogUtil.i("createOrUpdate FavoriteEntity [" + favoriteEntity.getId() + "] 行数[" + numLinesChanged + "]");
            }
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.i(e.getMessage());
        } finally {
            helper.close();
        }
    }

}
