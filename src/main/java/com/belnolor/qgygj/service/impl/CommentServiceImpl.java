/*
 * Posts new comments and requests comment pages from a remote API with asynchronous OkHttp POSTs,
 * mirrors returned comments into a local ORMLite table, and answers callers only through
 * CommentHttpEvent objects posted on the default EventBus. Each request callback reads the JSON
 * body, builds an event keyed by the request URL, saves comments through the createOrUpdate
 * overloads where needed, and then posts the event. A network IOException posts an event holding
 * the exception instead. Database methods open a fresh OrmHelper per call and close it in finally.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.CommentHttpEvent;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.service.CommentService;
import com.belnolor.qgygj.util.ConvertUtils;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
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

public class CommentServiceImpl implements CommentService {

	private Context ctx;

	public Context getCtx() {
		return ctx;
	}

	public CommentServiceImpl(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void comment(CommentEntity comment) {
		// The entity's properties become the form fields of the POST via ConvertUtils.bean2Map, so
		// whatever that helper emits is what the server receives.
		Map<String, String> params = ConvertUtils.bean2Map(comment);
		HttpUtils
				.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/comment/comment.api",
						params).enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						// Callbacks from enqueue run on an OkHttp worker thread, not the caller's.
						// A response that is not successful posts no event at all, so listeners
						// hear only of a success or of an IOException.
						if (response != null && response.isSuccessful()) {
							String result = response.body().string();
							LogUtil.i(result);
							JSONObject jsonObject = JSON.parseObject(result);

							CommentHttpEvent event = new CommentHttpEvent(call
									.request().url().toString());
							// The parsed JSON becomes a CommentEntity held as the event's extras.
							// That comment is stored locally before the event is posted, so a
							// subscriber that reads the database on receipt already finds it.
							event.setExtras(jsonObject, CommentEntity.class);
							createOrUpdate((CommentEntity) event.getExtras());
							EventBus.getDefault().post(event);
						}
					}

					@Override
					public void onFailure(Call call, IOException ex) {
						EventBus.getDefault().post(
								new CommentHttpEvent(call.request().url()
										.toString(), ex));
					}
				});
	}

	@Override
	public void queryPageByBizFromHttp(String bizType, String bizId, long pageNo) {
		// Paging values are sent as strings, and pageSize always comes from BizConsts, matching
		// the offset arithmetic in queryPageByMemberBizFromDB.
		Map<String, String> data = new HashMap<String, String>();
		data.put("bizType", bizType);
		data.put("bizId", bizId);
		data.put("pageNo", pageNo + "");
		data.put("pageSize", BizConsts.pageSize + "");
		HttpUtils
				.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/comment/biz/list.api",
						data).enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						if (response != null && response.isSuccessful()) {
							String result = response.body().string();
							LogUtil.i("queryBizPageResultFromHttp" + result);
							CommentHttpEvent event = new CommentHttpEvent(call
									.request().url().toString());
							// Unlike the member query, this page is only handed to subscribers and
							// is never written to the local table.
							event.setPageData(JSON.parseObject(result),
									CommentEntity.class);
							EventBus.getDefault().post(event);
						}
					}

					@Override
					public void onFailure(Call call, IOException ex) {
						EventBus.getDefault().post(
								new CommentHttpEvent(call.request().url()
										.toString(), ex));
					}
				});
	}

	@Override
	public void queryPageByMemberFromHttp(String mid, String bizType,
			long pageNo) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("bizType", bizType);
		data.put("mid", mid);
		data.put("pageNo", pageNo + "");
		data.put("pageSize", BizConsts.pageSize + "");
		HttpUtils
				.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/comment/member/list.api",
						data).enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						if (response != null && response.isSuccessful()) {
							String result = response.body().string();
							LogUtil.i("queryBizPageResultFromHttp" + result);
							CommentHttpEvent event = new CommentHttpEvent(call
									.request().url().toString());
							event.setPageData(JSON.parseObject(result),
									CommentEntity.class);
							// The page's rows are upserted before the event is posted, so
							// queryPageByMemberBizFromDB can serve them afterwards.
							createOrUpdate(event.getList());
							EventBus.getDefault().post(event);
						}
					}

					@Override
					public void onFailure(Call call, IOException ex) {
						EventBus.getDefault().post(
								new CommentHttpEvent(call.request().url()
										.toString(), ex));
					}
				});
	}

	@Override
	public void createOrUpdate(CommentEntity entity) {
		// A new OrmHelper is opened for every call and closed in finally, so no database handle is
		// shared across calls or callback threads.
		OrmHelper ormHelper = new OrmHelper(getCtx());
		try {
			CreateOrUpdateStatus status = ormHelper.getCommentDao()
					.createOrUpdate(entity);
			if (status.getNumLinesChanged() > 0) {
				LogUtil.i("更改VoteResultEntity成功");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			ormHelper.close();
		}
	}

	@Override
	public List<CommentEntity> queryPageByMemberBizFromDB(long pageNo,
			String mid, String bizId, String bizType) {
		OrmHelper ormHelper = new OrmHelper(getCtx());
		try {
			QueryBuilder<CommentEntity, String> qBuilder = ormHelper
					.getCommentDao().queryBuilder();
			qBuilder.where().eq("mid", mid).and().eq("biz_id", bizId).and()
					.eq("biz_type", bizType);
			// pageNo is 1-based. With a page size of 10, page 1 starts at row 0 and page 3 skips
			// 20 rows. Rows come newest first by create_at.
			qBuilder.offset((pageNo - 1) * BizConsts.pageSize);
			qBuilder.limit(BizConsts.pageSize);
			qBuilder.orderBy("create_at", false);
			return qBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			ormHelper.close();
		}
		// This is reached only after a SQLException, so callers must treat null as a failed query
		// rather than an empty page.
		return null;
	}

	public void createOrUpdate(List<CommentEntity> list) {
		OrmHelper ormHelper = new OrmHelper(getCtx());
		try {
			Dao<CommentEntity, String> dao = ormHelper
					.getCommentDao();
			// A null or empty list does nothing. Otherwise each entity is upserted by its key and
			// its changed-row count is logged, with one helper reused for the whole batch.
			if (list != null && list.size() > 0) {
				for (CommentEntity entity : list) {
					CreateOrUpdateStatus status = dao.createOrUpdate(entity);
					LogUtil.i("CommentEntity getNumLinesChanged():"
							+ status.getNumLinesChanged());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			ormHelper.close();
		}
	}
}
