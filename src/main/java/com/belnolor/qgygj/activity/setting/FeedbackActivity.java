/*
 * Feedback form in which a title and content are required. A catalog is taken from the checked
 * radio button, and device and OS details are added before the entry is sent through the common
 * service on a worker thread. The FeedBackHttpEvent handler hides the loading dialog and shows any
 * error. It closes the screen only when the feedback URL answers with the OK code. The screen is
 * registered with EventBus from onCreate to onDestroy.
 */
package com.belnolor.qgygj.activity.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ToastUtils;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.FeedBackHttpEvent;
import com.belnolor.qgygj.entity.FeedbackEntity;
import com.belnolor.qgygj.util.DeviceUtil;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity {

    EditText content;
    EditText title;
    RadioGroup catalog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        //创建一个带返回键的ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        //注册EventBus事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }


    public void submitButtonClick() {
        LogUtil.i("FeedbackActivity submitButtonClick");
        Editable contentStr = content.getText();
        Editable titleStr = title.getText();
        // If either field fails the isNotBlank check, only a toast is shown and nothing is sent.
        if (StringUtil.isNotBlank(contentStr) && StringUtil.isNotBlank(titleStr)) {
            final FeedbackEntity feedback = new FeedbackEntity();
            feedback.setTitle(titleStr.toString());
            feedback.setContent(contentStr.toString());
            // Logged out, the feedback goes without a member id.
            feedback.setMid(MainApplication.isLogin() ? MainApplication.getCurMember().getId() : null);
            // For example, model X1 from maker Y gives X1/Y, and the OS string joins the SDK level
            // and the release, as in 28/Android 9.
            feedback.setDevice(Build.MODEL + "/" + Build.MANUFACTURER);
            feedback.setOs(DeviceUtil.getSDKVersion() + "/Android " + DeviceUtil.getOSVersion());
            // With no button checked, getCheckedRadioButtonId returns -1, findViewById finds
            // nothing, and the catalog stays unset.
            RadioButton rb = catalog.findViewById(catalog.getCheckedRadioButtonId());
            if (rb != null) {
                feedback.setCatalog(rb.getText().toString());
            }
            showSubmit(this);

            // The entity is final so that the anonymous thread can capture it; the network call
            // stays off the main thread.
            new Thread(){
                @Override
                public void run() {
                    MainApplication.getCommonService().feedback(feedback);
                }
            }.start();

        } else {
            ToastUtils.show(FeedbackActivity.this, "数据不能为空");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedBackHttpEvent event) {
        // dismissLoadingDialog runs for every event, error or not, before the result is looked at.
        dismissLoadingDialog();
        LogUtil.i("FeedbackActivity onEventMainThread");
        // Errors are shown whatever their URL. A success closes the screen only when it comes from
        // the feedback endpoint with BizConsts.Result.OK; otherwise the form stays open with its
        // input.
        if (event.hasError()) {
            ToastUtil.showError(FeedbackActivity.this, event.getE());
        } else {
            if (event.getUrl().equals("https://api.eyecare.example/GlaucomaHelper/api/common/app/feedback.api")) {
                if (BizConsts.Result.OK.equals(event.getCode())) {
                    //发送成功，关闭当前页面
                    ToastUtil.showLong(FeedbackActivity.this, "反馈成功");
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The back arrow finishes the screen, and the call then falls through to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
