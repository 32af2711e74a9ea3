/*
 * Sends the text the user typed as a feedback entry and closes once the server accepts it.
 * addSuggestion fills a FeedbackEntity and hands it to the common service on a new thread, and the
 * reply comes back as a FeedBackHttpEvent delivered on the main thread. The activity is registered
 * with the default EventBus from onCreate until onDestroy, so it only receives replies while it is
 * alive.
 */
package com.belnolor.qgygj.activity.services;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ToastUtils;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.FeedBackHttpEvent;
import com.belnolor.qgygj.entity.FeedbackEntity;
import com.belnolor.qgygj.util.DeviceUtil;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 药品建议: a drug the list lacks, sent as feedback.
 */
public class DrugSubmitActivity extends BaseActivity {

    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_submit);
        showLeftTopBackButton();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    public void addSuggestion() {
        // Blank input sends nothing and only shows a toast.
        if (StringUtil.isNotBlank(editText.getText())) {
            final FeedbackEntity feedback = new FeedbackEntity();
            feedback.setCatalog("药品");
            feedback.setTitle("药品建议");
            feedback.setContent(editText.getText().toString());
            // When no member is logged in, mid stays null.
            if (MainApplication.isLogin()) {
                feedback.setMid(MainApplication.getCurMember().getId());
            }
            feedback.setDevice(Build.MODEL + "/" + Build.MANUFACTURER);
            // For example, if getSDKVersion gives 28 and getOSVersion gives 9, os becomes
            // "28/Android 9".
            feedback.setOs(DeviceUtil.getSDKVersion() + "/Android " + DeviceUtil.getOSVersion());
            showSubmit(this);
            // The request runs off the main thread; feedback is final so that the anonymous thread
            // can capture it.
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getCommonService().feedback(feedback);
                }
            }.start();
        } else {
            ToastUtils.show(this, "数据不能为空");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedBackHttpEvent(FeedBackHttpEvent event) {
        // The dialog is dismissed on every reply; a code other than OK with no error leaves the
        // screen open and shows no message.
        dismissLoadingDialog();
        if (event.hasError()) {
            ToastUtil.showError(this, event.getE());
        } else if (BizConsts.Result.OK.equals(event.getCode())) {
            ToastUtil.showLong(this, "提交成功");
            finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
