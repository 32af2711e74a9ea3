/*
 * Handles a member's sign-in, profile update and profile fetch against the remote member API, and
 * keeps the signed-in member in a local ORMLite table. The network methods enqueue OkHttp POSTs
 * and report back through the default EventBus: login uses AuthHttpEvent and the others use
 * MemberHttpEvent, each carrying an IOException when the network fails. The member in a successful
 * reply is written with createOrUpdateWithDB before the event is posted. getCurrent treats the
 * first stored row as the current member, and logOut empties the table after calling
 * MainApplication.logout.
 */
package com.belnolor.qgygj.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.core.event.AuthHttpEvent;
import com.belnolor.qgygj.core.event.MemberHttpEvent;
import com.belnolor.qgygj.entity.MemberEntity;
import com.belnolor.qgygj.service.MemberService;
import com.belnolor.qgygj.util.ConvertUtils;
import com.belnolor.qgygj.util.DeviceUtil;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.JsonHelper;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.StringUtil;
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

public class MemberServiceImpl implements MemberService {

    private Context ctx;

    public MemberServiceImpl(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 获取全局上下文
     */
    public Context getCtx() {
        return ctx;
    }

    /**
     * The device string is built from the SDK and OS versions and set on the caller's entity
     * before bean2Map turns its fields into form parameters, so it is sent with the login and
     * stays on the entity afterwards.
     */
    @Override
    public void login(MemberEntity memberEntity) {
        memberEntity.setDevice(DeviceUtil.getSDKVersion() + "/Android " + DeviceUtil.getOSVersion());
        okhttp3.Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/auth.api", ConvertUtils.bean2Map(memberEntity));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                EventBus.getDefault().post(new AuthHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // A reply that is not 2xx posts no event at all.
                if (response != null && response.isSuccessful()) {
                    String res = response.body().string();
                    LogUtil.i("第三方登录处理：" + res);
                    JSONObject resJson = JSON.parseObject(res);
                    // A refused login, or a "data" that cannot be read, is posted as a failure.
                    try {
                        if (BizConsts.Result.OK.equals(resJson.getString("code"))) {
                            OrmHelper helper = new OrmHelper(getCtx());
                            // The member in "data" is added or replaces its local row before the
                            // success event, which is given only the URL.
                            MemberEntity memberEntity = JsonHelper.toJavaObject(resJson.getString("data"), MemberEntity.class);
                            createOrUpdateWithDB(memberEntity);
                            EventBus.getDefault().post(new AuthHttpEvent(call.request().url().toString()));
                        } else {
                            // The server's msg becomes the message of an IOException, so
                            // subscribers handle a refused login the same way as a network
                            // failure.
                            EventBus.getDefault().post(new AuthHttpEvent(call.request().url().toString(), new IOException(resJson.getString("msg"))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new AuthHttpEvent(call.request().url().toString(), e));
                    }
                }
            }
        });
    }

    /**
     * Takes the first row of the member table as the signed-in member, or null when the table is
     * empty or the query fails. With more than one row stored, which row comes first is up to the
     * database.
     */
    @Override
    public MemberEntity getCurrent() {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            List<MemberEntity> list = helper.getMemberDao().queryForAll();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
            return null;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            helper.close();
        }
    }

    /**
     * The app-level logout runs first, then every stored member row is deleted; if that delete
     * fails, the error is only printed and the rows stay.
     */
    @Override
    public void logOut() {
        MainApplication.logout();
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            List<MemberEntity> list = helper.getMemberDao().queryForAll();
            helper.getMemberDao().delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Like login, this sets the device string on the given entity before sending. Only a reply
     * with code OK and a non-blank "data" is saved and posted; any other reply posts nothing.
     */
    @Override
    public void createOrUpdateWithHttp(MemberEntity memberEntity) {
        memberEntity.setDevice(DeviceUtil.getSDKVersion() + "/Android " + DeviceUtil.getOSVersion());
        okhttp3.Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/update.api", ConvertUtils.bean2Map(memberEntity));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                EventBus.getDefault().post(new MemberHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String res = response.body().string();
                    LogUtil.i("获取member信息成功:" + res);
                    JSONObject resJson = JSON.parseObject(res);
                    if (BizConsts.Result.OK.equals(resJson.getString("code"))) {
                        String dataStr = resJson.getString("data");
                        if (StringUtil.isNotBlank(dataStr)) {
                            JSONObject dataJson = JSON.parseObject(dataStr);
                            MemberEntity memberEntity = JSON.toJavaObject(dataJson, MemberEntity.class);
                            createOrUpdateWithDB(memberEntity);
                            EventBus.getDefault().post(new MemberHttpEvent(call.request().url().toString(), null, memberEntity));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getFromHttp(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", memberId);
        Call call = HttpUtils.getPostCall("https://api.eyecare.example/GlaucomaHelper/api/member/get.api", params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new MemberHttpEvent(call.request().url().toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String res = response.body().string();
                    LogUtil.i("获取member信息成功:" + res);
                    JSONObject resJson = JSON.parseObject(res);
                    MemberHttpEvent _m = new MemberHttpEvent(call.request().url().toString());
                    // The whole reply object goes to setExtras, and the MemberEntity that
                    // getExtras then returns is the one stored.
                    _m.setExtras(resJson, MemberEntity.class);
                    // Saved before the event, so a subscriber that reads the database sees the new
                    // row.
                    createOrUpdateWithDB((MemberEntity) _m.getExtras());
                    EventBus.getDefault().post(_m);
                }
            }
        });
    }

    /**
     * Upserts by the member's id. SQL errors are printed and swallowed, so callers cannot tell
     * whether the row was written.
     */
    @Override
    public void createOrUpdateWithDB(MemberEntity memberEntity) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            LogUtil.i("createOrUpdateWithDB:");
            Dao.CreateOrUpdateStatus status = helper.getMemberDao().createOrUpdate(memberEntity);
            LogUtil.i("createOrUpdateWithDB:" + status.getNumLinesChanged());
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Looks up one stored member by primary key; the result is null when no row matches or when
     * the query fails.
     */
    @Override
    public MemberEntity getByIdWithDB(String memberId) {
        OrmHelper helper = new OrmHelper(getCtx());
        try {
            return helper.getMemberDao().queryForId(memberId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            helper.close();
        }
    }

}
