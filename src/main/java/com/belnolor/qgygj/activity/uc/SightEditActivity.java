/*
 * Lets the current member view and edit the left and right sight values. On create, if the device
 * is connected, it loads the values on a background thread. Otherwise it reads them from the local
 * database and fills the two edit texts. Submitting builds a SickInfoEntity from both fields and
 * sends it on another background thread. Network results arrive as SickHttpEvent on the main
 * thread through EventBus and are told apart by request URL: an update closes the screen, and a
 * get fills the fields.
 */
package com.belnolor.qgygj.activity.uc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ToastUtils;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.SickHttpEvent;
import com.belnolor.qgygj.entity.SickInfoEntity;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SightEditActivity extends BaseActivity {
    @BindView(R.id.sight_edit_left_editText)
    EditText leftText;
    @BindView(R.id.sight_edit_right_editText)
    EditText rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sight_edit);
        // 显示返回button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must come before initView, because the offline path writes to the bound edit
        // texts straight away.
        ButterKnife.bind(this);
        // Registered before initView starts the load thread, so its response cannot arrive before
        // this activity is listening.
        EventBus.getDefault().register(this);
        initView();
    }

    @OnClick(R.id.see_sight_image)
    public void seeSightImage() {
        startActivity(new Intent(SightEditActivity.this, SightImageActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // 点击返回按钮finish当前activity
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.sight_eidt_submit_btn)
    public void submit() {
        Editable leftE = leftText.getText();
        Editable rightE = rightText.getText();
        // Both sides are required; if either is blank, a toast is shown and nothing is sent.
        if (!StringUtil.isNotBlank(leftE) || !StringUtil.isNotBlank(rightE)) {
            ToastUtils.show(this, "数据不能为空");
            return;
        }
        final SickInfoEntity sick = new SickInfoEntity();
        // Only the member id and the two sight values are set; every other entity field keeps its
        // default.
        sick.setMid(MainApplication.getCurMember().getId());
        sick.setSightLeft(leftE.toString());
        sick.setSightRight(rightE.toString());
        // 联网提交
        showSubmit(this);
        // The service call runs on a new thread to keep the request off the main thread; its
        // outcome is handled in onSickHttpEvent.
        new Thread() {
            @Override
            public void run() {
                MainApplication.getSickService().createOrUpdateHttp(sick);
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSickHttpEvent(SickHttpEvent event) {
        // Dismissed for every event, errors included, before the event is examined.
        dismissLoadingDialog();
        if (event.hasError()) {
            ToastUtil.showError(SightEditActivity.this, event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/sick/update.api".equals(event.getUrl())) {
            finish();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/sick/get.api".equals(event.getUrl())) {
            //  正常获取
            applyToSickView((SickInfoEntity) event.getExtras());
        }
    }

    @Override
    public void initView() {
        // When offline, the member's local record is used; if there is none, only an error toast
        // appears and the fields stay empty.
        if (NetworkUtils.isConnected(this)) {
            // 连网获取
            showLoadingDialog(this, "正在加载...");
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getSickService().getSickFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {
            // 从DB获取
            SickInfoEntity sick = MainApplication.getSickService().findByMidDB(MainApplication.getCurMember().getId());
            if (sick == null) {
                ToastUtil.showLong(this, "网络连接异常");
            } else {
                applyToSickView(sick);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void applyToSickView(SickInfoEntity sick) {
        // A get response with no extras leaves both fields unchanged.
        if (sick != null) {
            leftText.setText(sick.getSightLeft());
            rightText.setText(sick.getSightRight());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, EventBus no longer delivers events here, so a response still in
        // flight is not applied to the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
