/*
 * Manages a member's drug-use records across a remote API and a local ORMLite table, reporting
 * every network outcome as a DrugUseHttpEvent on the default EventBus. Each method ending in Http
 * enqueues an OkHttp POST. On a successful response its callback parses the JSON, usually writes
 * the returned records through createOrUpdate or deleteWithDB, and then posts an event tagged with
 * the request URL; an IOException posts an event carrying it instead. Database methods each open
 * their own OrmHelper and close it in finally. They swallow SQL errors, returning null or 0 where
 * a value is expected.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import cn.trinea.android.common.util.StringUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.consts.GHConsts;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.DrugUseHttpEvent;
import com.belnolor.qgygj.entity.DrugUseEntity;
import com.belnolor.qgygj.service.DrugUseService;
import com.belnolor.qgygj.util.ConvertUtils;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.StringUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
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

public class DrugUseServiceImpl implements DrugUseService {
	private Context ctx;

	public DrugUseServiceImpl(Context ctx) {
		super();
		this.ctx = ctx;
	}

	public Context getCtx() {
		return ctx;
	}

	@Override
	public List<DrugUseEntity> queryForAll() {
		// On a SQLException the message is toasted only when GHConsts.isDvelop() is true, and null
		// is returned either way, so callers must tell null apart from an empty list.
		OrmHelper ormHelper = new OrmHelper(getCtx());
		try {
			return ormHelper.getDrugUseDao()
					.queryForAll();
		} catch (SQLException e) {
			if (GHConsts.isDvelop()) {
				ToastUtils.show(ctx, e.getMessage());
			}
			return null;
		} finally {
			ormHelper.close();
		}
	}

	@Override
	public void createOrUpdateHttp(DrugUseEntity entity) {
		// entity.getCatalog() is read before anything else, so a null entity fails here on the
		// caller's thread rather than inside the callback.
		LogUtil.i("createOrUpdateHttp:" + entity.getCatalog());
		Map<String, String> data = ConvertUtils.bean2Map(entity);
		HttpUtils
				.getPostCall(
						"https://api.eyecare.example/GlaucomaHelper/api/drug/use/add.api",
						data).enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						if (response != null && response.isSuccessful()) {
							String result = response.body().string();
							LogUtil.i("网络新增用药数据成功:" + result);
							JSONObject jsonObject = JSON.parseObject(result);

							DrugUseHttpEvent event = new DrugUseHttpEvent(call
									.request().url().toString());
							// The entity converted from the server's reply, not the one passed in,
							// is what gets upserted locally before subscribers are told.
							event.setExtras(jsonObject, DrugUseEntity.class);
							createOrUpdate((DrugUseEntity) event.getExtras());
							EventBus.getDefault().post(event);
						}
					}

					@Override
					public void onFailure(Call call, IOException ex) {
						EventBus.getDefault().post(
								new DrugUseHttpEvent(call.request().url()
										.toString(), ex));
					}
				});
	}

	@Override
	public void createOrUpdate(DrugUseEntity entity) {
		OrmHelper ormHelper = new OrmHelper(getCtx());
		try {
			Dao<DrugUseEntity, String> dao = ormHelper.getDrugUseDao();
			// createOrUpdate inserts when no row with the entity's id exists and updates
			// otherwise. Any Exception is logged and swallowed, so callers get no signal of
			// failure.
			CreateOrUpdateStatus status = dao.createOrUpdate(entity);
			if (status.getNumLinesChanged() > 0) {
				LogUtil.i("createOrUpdate用药数据成功");
			}
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			e.printStackTrace();
		} finally {
			ormHelper.close();
		}
	}

	/**
	 * 不删除本地数据，更新
	 * 
	 * @param list
	 */
	public void createOrUpdate(List<DrugUseEntity> list) {
		// A null or empty list does nothing. One DAO serves the whole loop, and an exception on
		// one entity ends the loop, leaving the entities before it already written.
		OrmHelper ormHelper = new OrmHelper(getCtx());
		try {
			if (list != null && list.size() > 0) {
				Dao<DrugUseEntity, String> dao = ormHelper
						.getDrugUseDao();
				for (DrugUseEntity entity : list) {
					dao.createOrUpdate(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ormHelper.close();
		}
	}

	@Override
	public DrugUseEntity findByIdWithDB(String id) {
		// A blank id returns null without opening the database. A SQLException also ends in null,
		// after the develop-mode toast.
		if (!StringUtils.isBlank(id)) {
			OrmHelper ormHelper = new OrmHelper(getCtx());
			try {
				return ormHelper.getDrugUseDao()
						.queryForId(id);
			} catch (SQLException e) {
				if (GHConsts.isDvelop()) {
					ToastUtils.show(ctx, e.getMessage());
				}
			} finally {
				ormHelper.close();
			}
		}
		return null;
	}

	@Override
	public List<DrugUseEntity> queryPageFromDB(String mid, long pageNo) {
		if (StringUtil.isNotBlank(mid)) {
			OrmHelper ormHelper = new OrmHelper(ctx);
			try {
				Dao<DrugUseEntity, String> dao = ormHelper.getDrugUseDao();
				QueryBuilder<DrugUseEntity, String> qb = dao.queryBuilder();
				// Pages are 1-based and newest first by update_time. With a page size of 10, page
				// 2 skips 10 rows and returns at most 10 for this mid.
				qb.offset((pageNo - 1) * BizConsts.pageSize);
				qb.limit(BizConsts.pageSize);
				qb.where().eq("mid", mid);
				qb.orderBy("update_time", false);
				return qb.query();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				ormHelper.close();
			}
		}
		// null means either a blank mid or a failed query, not an empty page.
		return null;
	}

	@Override
	public void queryPageFromHttp(String mid, long pageNo) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("mid", mid);
		data.put("pageNo", pageNo + "");
		data.put("pageSize", BizConsts.pageSize + "");
		HttpUtils
				.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/drug/use/list.api",
						data).enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						if (response != null && response.isSuccessful()) {
							String result = response.body().string();
							LogUtil.i("网络新增用药数据成功:" + result);
							JSONObject jsonObject = JSON.parseObject(result);

							DrugUseHttpEvent event = new DrugUseHttpEvent(call
									.request().url().toString());
							// The page parsed into the event is also upserted locally before
							// posting, so queryPageFromDB can then serve the same rows.
							event.setPageData(jsonObject, DrugUseEntity.class);
							createOrUpdate(event.getList());
							EventBus.getDefault().post(event);
						}
					}

					@Override
					public void onFailure(Call call, IOException ex) {
						EventBus.getDefault().post(
								new DrugUseHttpEvent(call.request().url()
										.toString(), ex));
					}
				});
	}

	/**
	 * 获得当前mid本地最新的一条数据
	 */
	public DrugUseEntity getLastInDB(String mid) {
		if (StringUtil.isNotBlank(mid)) {
			OrmHelper ormHelper = new OrmHelper(ctx);
			try {
				Dao<DrugUseEntity, String> dao = ormHelper.getDrugUseDao();
				QueryBuilder<DrugUseEntity, String> qb = dao.queryBuilder();
				// Rows are sorted by update_time descending, so the first one returned is this
				// member's most recently updated record. An empty result gives null.
				qb.offset(0l);
				qb.limit(2l);
				qb.where().eq("mid", mid);
				qb.orderBy("update_time", false);
				List<DrugUseEntity> list = qb.query();
				if (list != null && list.size() > 0) {
					return list.get(0);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				ormHelper.close();
			}
		}
		return null;
	}

	/**
	 * 获得当前mid本数据的数量
	 */
	public long countAll(String mid) {
		if (StringUtil.isNotBlank(mid)) {
			OrmHelper ormHelper = new OrmHelper(ctx);
			try {
				Dao<DrugUseEntity, String> dao = ormHelper.getDrugUseDao();
				QueryBuilder<DrugUseEntity, String> qb = dao.queryBuilder();
				qb.where().eq("mid", mid);
				// countOf counts matching rows without loading them. A blank mid or a SQLException
				// yields 0, the same as a member with no rows.
				return qb.countOf();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				ormHelper.close();
			}
		}
		return 0;
	}

	/**
	 * 同步网络用药数据
	 */
	@Override
	public void getNewFromHttp(String mid) {
		if (StringUtil.isNotBlank(mid)) {
			// This local lookup runs synchronously on the calling thread before the request is
			// queued.
			DrugUseEntity entity = getLastInDB(mid);
			Map<String, String> data = new HashMap<String, String>();
			data.put("mid", mid);
			// When a local row exists, its updateAt is sent as well. When none exists, only mid is
			// sent, so a first sync carries no timestamp.
			if (entity != null) {
				data.put("updateAt", entity.getUpdateAt());
			}
			HttpUtils
					.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/drug/use/list.api",
							data).enqueue(new Callback() {
						@Override
						public void onResponse(Call call, Response response)
								throws IOException {
							if (response != null && response.isSuccessful()) {
								String result = response.body().string();
								LogUtil.i(result);
								JSONObject jsonObject = JSON.parseObject(result);
								JSONArray rows = jsonObject.getJSONArray("rows");
								// Each row is converted and saved through createOrUpdate(entity),
								// which opens and closes its own OrmHelper per row. The event then
								// carries the number of rows received, not the number saved.
								for (int i = 0; i < rows.size(); i++) {
									JSONObject object = rows.getJSONObject(i);
									createOrUpdate(JSON.toJavaObject(object,
											DrugUseEntity.class));
								}
								EventBus.getDefault().post(
										new DrugUseHttpEvent(call.request()
												.url().toString(), Integer.valueOf(rows.size())));
							}
						}

						@Override
						public void onFailure(Call call, IOException ex) {
							EventBus.getDefault().post(
									new DrugUseHttpEvent(call.request().url()
											.toString(), ex));
						}
					});
		}
	}

	@Override
	public void countFromHttp(String mid) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("mid", mid);
		HttpUtils
				.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/drug/use/count.api", data)
				.enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						if (response != null && response.isSuccessful()) {
							String result = response.body().string();
							LogUtil.i(result);
							JSONObject jsonObject = JSON.parseObject(result);
							if (jsonObject != null) {
								DrugUseHttpEvent event = new DrugUseHttpEvent(
										call.request().url().toString());
								// The count sits in the reply's data field and is read as a
								// string, then parsed a second time into a JSONObject that becomes
								// the event's extras.
								event.setExtras(JSON.parseObject(jsonObject
										.getString("data")));
								EventBus.getDefault().post(event);
							}
						}
					}

					@Override
					public void onFailure(Call call, IOException ex) {
						EventBus.getDefault().post(
								new DrugUseHttpEvent(call.request().url()
										.toString(), ex));
					}
				});
	}

	@Override
	public void deleteWithHttp(final String id) {
		if (StringUtil.isNotBlank(id)) {
			Map<String, String> data = new HashMap<String, String>();
			data.put("id", id);
			HttpUtils
					.getPostCall(
							"https://api.eyecare.example/GlaucomaHelper/api/drug/use/delete.api", data)
					.enqueue(new Callback() {
						@Override
						public void onResponse(Call call, Response response)
								throws IOException {
							if (response != null && response.isSuccessful()) {
								String result = response.body().string();
								LogUtil.i(result);
								JSONObject jsonObject = JSON.parseObject(result);
								// The local row is removed, and the event carrying the id is
								// posted, only when the server's code equals BizConsts.Result.OK.
								// Any other code posts nothing.
								if (BizConsts.Result.OK.equals(jsonObject.getString("code"))) {
									deleteWithDB(id);
									EventBus.getDefault().post(
											new DrugUseHttpEvent(call.request()
													.url().toString(), id));
								}
							}
						}

						@Override
						public void onFailure(Call call, IOException ex) {
							EventBus.getDefault().post(
									new DrugUseHttpEvent(call.request().url()
											.toString(), ex));
						}
					});
		}
	}

	@Override
	public void deleteWithDB(String id) {
		if (StringUtil.isNotBlank(id)) {
			OrmHelper ormHelper = new OrmHelper(ctx);
			try {
				Dao<DrugUseEntity, String> dao = ormHelper.getDrugUseDao();
				// deleteById returns the number of rows removed, so 0 means no local row had this
				// id. Either outcome is only logged.
				if (dao.deleteById(id) > 0) {
					LogUtil.i("删除用药数据成功:" + id);
				} else {
					LogUtil.i("删除用药数据失败:" + id);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				ormHelper.close();
			}
		}
	}
}
