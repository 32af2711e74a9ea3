/*
 * Loads article lists, article bodies and article catalogs either from a local ORMLite database or
 * from HTTP endpoints, for a given Android Context. Each database method opens its own OrmHelper,
 * runs one query or write, and closes the helper in a finally block, so no connection outlives a
 * call. HTTP methods send an asynchronous OkHttp POST through HttpUtils and return at once;
 * results and failures reach callers only as ArticleHttpEvent posts on the default EventBus, made
 * from the OkHttp callback thread. List and content replies are written to the database before
 * their event is posted, while catalog replies are only posted.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.ArticleHttpEvent;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.entity.ConfigEntity;
import com.belnolor.qgygj.service.ArticleService;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.StringUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ArticleServiceImpl implements ArticleService {

  /**
   * Android Context from which every database method builds a fresh OrmHelper; the helper is
   * closed in finally, so no DAO obtained from it may be kept after the call.
   */
  private Context ctx;

  public ArticleServiceImpl(Context ctx) {
    this.ctx = ctx;
  }

  public Context getCtx() {
    return ctx;
  }

  /**
   * Returns the row with the latest update_time, limited to catalog when it is not blank; null
   * when there are no matching rows, and also null on SQLException.
   */
  public ArticleEntity getLastInDB(String catalog) {
    OrmHelper ormHelper = new OrmHelper(this.getCtx());
    try {
      Dao<ArticleEntity, String> articleDao =
          ormHelper.getArticleDao();
      QueryBuilder<ArticleEntity, String> queryBuilder =
          articleDao.queryBuilder();
      queryBuilder.offset(0L);
      // Up to two rows are fetched, but only the first, the newest, is used.
      queryBuilder.limit(2L);
      if (StringUtil.isNotBlank(catalog)) {
        queryBuilder.where().eq("catalog", catalog);
      }
      queryBuilder.orderBy("update_time", false);
      List<ArticleEntity> list = queryBuilder.query();
      if (list != null && list.size() > 0) {
        return list.get(0);
      }
      return null;
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      ormHelper.close();
    }
    return null;
  }

  /**
   * pageNo counts from 1: with a pageSize of 10, page 2 skips 10 rows and returns up to 10. A
   * blank catalog filters by bizType alone. Returns null, not an empty list, on SQLException.
   */
  @Override
  public List<ArticleEntity> queryPageFromDB(long pageNo,
      String bizType, String catalog) {
    OrmHelper ormHelper = new OrmHelper(this.getCtx());
    try {
      Dao<ArticleEntity, String> articleDao =
          ormHelper.getArticleDao();
      QueryBuilder<ArticleEntity, String> queryBuilder =
          articleDao.queryBuilder();
      queryBuilder.offset((pageNo - 1) * BizConsts.pageSize);
      queryBuilder.limit(BizConsts.pageSize);
      if (StringUtil.isNotBlank(catalog)) {
        queryBuilder.where().eq("catalog", catalog).and()
            .eq("biz_type", bizType);
      } else {
        queryBuilder.where().eq("biz_type", bizType);
      }
      // Descending update_time puts the most recently updated articles on page 1.
      queryBuilder.orderBy("update_time", false);
      return queryBuilder.query();
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      ormHelper.close();
    }
    return null;
  }

  /**
   * Requests one page asynchronously and returns at once. Failure posts an ArticleHttpEvent
   * holding the request URL and the IOException; a non-successful HTTP status posts nothing, so a
   * subscriber waiting for this page gets no event at all.
   */
  @Override
  public void queryPageFromHttp(long pageNo, String bizType,
      String catalog) {
    Map<String, String> params = new HashMap<>();
    // Numbers go as text form fields; pageSize is BizConsts.pageSize, the same size
    // queryPageFromDB uses, so server pages and local pages hold the same number of rows.
    params.put("pageNo", pageNo + "");
    params.put("pageSize", BizConsts.pageSize + "");
    params.put("bizType", bizType);
    // A blank catalog is left out, so the server gets only bizType.
    if (StringUtil.isNotBlank(catalog)) {
      params.put("catalog", catalog);
    }
    HttpUtils
            .getPostCall(
                    "https://api.eyecare.example/GlaucomaHelper/api/article/list.api",
                params)
            .enqueue(new Callback() {
              @Override
              public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(
                    new ArticleHttpEvent(
                        call.request().url().toString(), e));
              }
              @Override
              public void onResponse(Call call, Response response)
                  throws IOException {
                if (response != null && response.isSuccessful()) {
                  // The body can be read only once, so its text is kept in rst for logging and
                  // parsing.
                  String rst = response.body().string();
                  LogUtil.i(rst);
                  ArticleHttpEvent event = new ArticleHttpEvent(
                      call.request().url().toString());
                  // bizType travels in extras so subscribers can tell which list this page belongs
                  // to.
                  event.setExtras(bizType);
                  event.setPageData(JSON.parseObject(rst),
                      ArticleEntity.class);
                  // Rows are saved before the event is posted, so a subscriber that rereads with
                  // queryPageFromDB already sees them; this database write runs on the OkHttp
                  // callback thread.
                  createOrUpdate(event.getList());
                  EventBus.getDefault().post(event);
                }
              }
            });
  }

  /**
   * Saves each article with createOrUpdate, replacing rows that share an id. Null or empty lists
   * return without opening a helper. Any exception ends the loop, leaving earlier articles saved
   * and later ones unsaved, and is only printed.
   */
  public void createOrUpdate(List<ArticleEntity> list) {
    // save到本地DB
    if (list != null && list.size() > 0) {
      OrmHelper ormHelper = new OrmHelper(
          this.getCtx());
      try {
        Dao<ArticleEntity, String> articleDao =
            ormHelper.getArticleDao();
        for (ArticleEntity articleEntity : list) {
          articleDao.createOrUpdate(articleEntity);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      } finally {
        ormHelper.close();
      }
    }
  }

  /**
   * Inserts or replaces one article by id and logs how many rows changed; errors are logged and
   * swallowed, so callers cannot tell that a save failed.
   */
  @Override
  public void createOrUpdate(ArticleEntity entity) {
    OrmHelper ormHelper = new OrmHelper(
      this.getCtx());
    try {
      Dao.CreateOrUpdateStatus rst =ormHelper.getArticleDao().createOrUpdate(entity);
      LogUtil.i("createOrUpdate ArticleEntity ["+entity.getId()+"] OK count:"+rst.getNumLinesChanged());
    } catch (Exception ex) {
      LogUtil.e(ex.getMessage());
      ex.printStackTrace();
    } finally {
      ormHelper.close();
    }
  }
  /**
   * Same single-row create-or-update for a catalog ConfigEntity, through the config DAO.
   */
  public void createCatalog(ConfigEntity entity) {
    OrmHelper ormHelper = new OrmHelper(
      this.getCtx());
    try {
      Dao.CreateOrUpdateStatus rst =ormHelper.getConfigDao().createOrUpdate(entity);
      LogUtil.i("createOrUpdate ConfigEntity ["+entity.getId()+"] OK count:"+rst.getNumLinesChanged());
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      ormHelper.close();
    }
  }

  /**
   * Counts articles whose catalog equals the argument. Returns 0 on SQLException, which callers
   * cannot tell apart from an empty catalog.
   */
  @Override
  public long countByCatalog(String catalog) {
    OrmHelper ormHelper = new OrmHelper(this.getCtx());
    try {
      Dao<ArticleEntity, String> articleDao =
          ormHelper.getArticleDao();
      QueryBuilder<ArticleEntity, String> queryBuilder =
        articleDao.queryBuilder();
      return queryBuilder.where().eq("catalog", catalog).countOf();

    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      ormHelper.close();
    }
    return 0;
  }

  /**
   * Counts every article row regardless of catalog or bizType; 0 on SQLException.
   */
  @Override
  public long countAll() {
    OrmHelper ormHelper = new OrmHelper(this.getCtx());
    try {
      Dao<ArticleEntity, String> articleDao =
          ormHelper.getArticleDao();
      return articleDao.countOf();
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      ormHelper.close();
    }
    return 0;
  }

  /**
   * Fetches catalogs with an empty form and posts them as a list of ConfigEntity in an
   * ArticleHttpEvent. Unlike the list reply, nothing is saved here; createCatalog is the separate
   * way to store one. A non-successful status posts no event.
   */
  @Override
  public void getCatalogFromHttp() {
    Map<String, String> params = new HashMap<>();
    HttpUtils
            .getPostCall(
                    "https://api.eyecare.example/GlaucomaHelper/api/article/catalog.api",
                params)
            .enqueue(new Callback() {
              @Override
              public void onFailure(Call call, IOException e) {
                LogUtil.i("getCatalogFromHttp onFailure");
                EventBus.getDefault().post(
                    new ArticleHttpEvent(
                        call.request().url().toString(), e));
              }
              @Override
              public void onResponse(Call call, Response response)
                  throws IOException {
                if (response != null && response.isSuccessful()) {
                  LogUtil.i("getCatalogFromHttp onResponse");
                  final String rst = response.body().string();
                  LogUtil.i("response.body().string:"+rst);
                  JSONObject json = JSON.parseObject(rst);
                  // A reply without rows, such as an error reply, gives no catalogs.
                  JSONArray jsonArry = json == null ? null : json.getJSONArray("rows");
                  if (jsonArry == null) {
                    jsonArry = new JSONArray();
                  }
                  LogUtil.i("getCatalogFromHttp size:"+jsonArry.size());
                  List<ConfigEntity> entities = new ArrayList<>();
                  // Each element of rows becomes one ConfigEntity by field-name mapping; an empty
                  // rows array posts an empty list.
                  for (int index = 0 ;index < jsonArry.size(); index ++) {
                    entities.add(JSON.toJavaObject(jsonArry.getJSONObject(index),ConfigEntity.class));
                  }
                  EventBus.getDefault().post(
                      new ArticleHttpEvent(
                          call.request().url().toString(), entities));
                }
              }
            });
  }

  /**
   * Reads catalogs stored with pid "8", sorted by order_id ascending; null on SQLException, an
   * empty list when none match.
   */
  @Override
  public List<ConfigEntity> getCatalogFromDB() {
    OrmHelper ormHelper = new OrmHelper(
        this.getCtx());
    try {
      Dao<ConfigEntity, String> catalogDao = ormHelper.getConfigDao();
      QueryBuilder<ConfigEntity, String> builder = catalogDao.queryBuilder();
      builder.where().eq("pid", "8");
      builder.orderBy("order_id", true);
      return builder.query();
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      ormHelper.close();
    }
    return null;
  }

  /**
   * Fetches one article by id, passes its data through StringUtil.excHTML, saves it and posts it
   * as the event's extras.
   */
  @Override
  public void getContentFromHttp(String articleId) {
    LogUtil.i("getContentFromHttp："+articleId);
    Map<String, String> params = new HashMap<>();
    params.put("id", articleId);
    HttpUtils
      .getPostCall(
        "https://api.eyecare.example/GlaucomaHelper/api/article/get.api",
        params)
      .enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          EventBus.getDefault().post(
            new ArticleHttpEvent(
              call.request().url().toString(), e));
        }
        @Override
        public void onResponse(Call call, Response response)
          throws IOException {
          if (response != null && response.isSuccessful()) {
            final String rst = response.body().string();
            LogUtil.i("getContentFromHttp:"+rst);
            JSONObject jsonObj = JSON.parseObject(rst) ;
            // Unparseable text ends the callback with no event posted, so subscribers hear
            // nothing.
            if (jsonObj==null) {
              LogUtil.i("parseObject ererorrrr");
              return;
            }
            ArticleHttpEvent articleHttpEvent = new ArticleHttpEvent(
              call.request().url().toString()) ;

            // Only code 200 posts an event. Blank data still posts it, with null extras; an
            // article is stored before the event, so a page that rereads the DB finds it.
            if (BizConsts.Result.OK.equals(jsonObj.getString("code"))) {
              // data arrives as a JSON string; it goes through StringUtil.excHTML before being
              // parsed into an ArticleEntity.
              String data = jsonObj.getString("data");
              if (StringUtil.isNotBlank(data)) {
                articleHttpEvent.setExtras(
                  JSON.toJavaObject(
                    JSON.parseObject(StringUtil.excHTML(data)),ArticleEntity.class));
                createOrUpdate((ArticleEntity) articleHttpEvent.getExtras());
              }
              EventBus.getDefault().post(
                articleHttpEvent);
            }
          }
        }
      });

  }
  /**
   * Looks the article up by primary key; null when no row has that id, and also null on
   * SQLException.
   */
  @Override
  public ArticleEntity getContentFromDB(String id) {
    OrmHelper ormHelper = new OrmHelper(this.getCtx());
    try {
      Dao<ArticleEntity, String> articleDao = ormHelper.getArticleDao();
      return articleDao.queryForId(id);
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      ormHelper.close();
    }
    return null;
  }

}
