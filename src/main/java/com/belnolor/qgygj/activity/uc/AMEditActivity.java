/*
 * Lets the user set one eye's refractive error, chosen by the "direction" intent extra, as a
 * signed integer: negative for nearsighted, zero for normal, positive for farsighted. The member's
 * record is loaded over HTTP, with the reply arriving as a SickHttpEvent, or from the local
 * database when offline. The stored value is split into a magnitude in the text field and a tab
 * choice. Submit rebuilds the signed value, sends it on a worker thread, and the update reply
 * closes the screen.
 */
package com.belnolor.qgygj.activity.uc;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.StringUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.SickHttpEvent;
import com.belnolor.qgygj.entity.SickInfoEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AMEditActivity extends BaseActivity {

    /**
     * Set by AMEditActivity_ViewBinding during ButterKnife.bind and holds the unsigned magnitude.
     */
    EditText valText;

    LinearLayout valTextLayout;

    TabLayout tabLayout;

    private String amType = BizConsts.Sight.NORMAL;//0:正常 -1:近视 +1:远视
    /**
     * Magnitude text from the last loaded record, put back into the field whenever a nearsighted
     * or farsighted tab is chosen.
     */
    private String tempVal;
    /**
     * Replaced in initView by the intent extra; any value other than "left", null included, is
     * treated as the right eye.
     */
    private String which = "left";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_am_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before initView, which reads tabLayout and valText through the bound fields.
        ButterKnife.bind(this);
        // Registered before initView starts the load thread, so the reply event has a subscriber
        // when it is posted.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Tabs are added in fixed order: nearsighted at 0, normal at 1 and farsighted at 2. Both
     * onTabSelected and selectTab rely on these positions.
     */
    private void initTabLayout(){
        TabLayout.Tab tab = tabLayout.newTab().setText("近视");
        tab.setContentDescription("A");
        tabLayout.addTab(tab);
        TabLayout.Tab tab1 = tabLayout.newTab().setText("正常");
        tab1.setContentDescription("B");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab().setText("远视");
        tab2.setContentDescription("C");
        tabLayout.addTab(tab2);

        //添加事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Normal is always submitted as 0, so the magnitude field is hidden.
                if (tab.getPosition()==1){
                    valTextLayout.setVisibility(View.GONE);
                    amType = BizConsts.Sight.NORMAL;
                }else{
                    valTextLayout.setVisibility(View.VISIBLE);
                    valText.setText(tempVal);
                    if (tab.getPosition()==0){
                        amType = BizConsts.Sight.SHORT;
                    }else{
                        amType = BizConsts.Sight.FAR;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //加载数据后选中tab
    private void selectTab(int amIntegerVal){
        // The first tab added is selected automatically, so selecting position 0 again counts only
        // as a reselect and does not run onTabSelected; setting visibility and amType here covers
        // that case. For example, -3 selects tab 0 with SHORT and shows the field.
        if (amIntegerVal==0){
            tabLayout.getTabAt(1).select();
            valTextLayout.setVisibility(View.GONE);
            amType = BizConsts.Sight.NORMAL;
        }else if(amIntegerVal < 0){
            tabLayout.getTabAt(0).select();
            valTextLayout.setVisibility(View.VISIBLE);
            amType = BizConsts.Sight.SHORT;
        }else{
            tabLayout.getTabAt(2).select();
            valTextLayout.setVisibility(View.VISIBLE);
            amType = BizConsts.Sight.FAR;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {

    }

    /**
     * Picks amLeft or amRight by which and treats a missing value as "0". It then shows the
     * absolute value and chooses the tab from the sign: amRight "-3" shows "3" and selects the
     * nearsighted tab. A non-integer value makes parseInt throw.
     */
    private void applyToSickView(SickInfoEntity sickEntity) {
        if (sickEntity != null) {
            LogUtil.i("initViewData:" + sickEntity.toString());
            String amVal = sickEntity.getAmLeft();
            if("right".equals(which)){
                amVal = sickEntity.getAmRight();
            }
            if(amVal == null){
                amVal = "0";
            }
            int amIntegerVal = Integer.parseInt(amVal);
            int amVal_temp = Math.abs(amIntegerVal);
            tempVal = "" + amVal_temp;
            valText.setText(tempVal);
            selectTab(amIntegerVal);
        }
    }

    /**
     * Runs on the main thread because it touches views. Load and update replies both arrive here
     * and are told apart by their URL. On error it shows the message and leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSickHttpEvent(SickHttpEvent sickHttpEvent) {
        dismissLoadingDialog();
        if (sickHttpEvent.hasError()) {
            ToastUtil.showError(this, sickHttpEvent.getE());
            return;
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/sick/update.api".equals(sickHttpEvent.getUrl())) {
            finish();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/sick/get.api".equals(sickHttpEvent.getUrl())) {
            applyToSickView((SickInfoEntity) sickHttpEvent.getExtras());
            return;
        }
    }

    /**
     * Needs non-blank text and a type, and sets only the current eye's field plus the member id.
     * Normal gives "0" whatever was typed, nearsighted negates the number and farsighted keeps it,
     * so "3" on the nearsighted tab for the left eye becomes amLeft "-3". Non-integer text makes
     * Integer.valueOf throw.
     */
    public void submit() {
        Editable value_val = valText.getText();
        if(StringUtil.isNotBlank(value_val) && !StringUtils.isBlank(amType)){
            final SickInfoEntity sickInfoEntity = new SickInfoEntity();
            sickInfoEntity.setMid(MainApplication.getCurMember().getId());
            if ("left".equals(which)) {
                if(BizConsts.Sight.NORMAL.equals(amType)){
                    sickInfoEntity.setAmLeft("0");
                }else if(BizConsts.Sight.SHORT.equals(amType)){
                    sickInfoEntity.setAmLeft(""+(0-Integer.valueOf(value_val.toString())));
                }else{
                    sickInfoEntity.setAmLeft(""+Integer.valueOf(value_val.toString()));
                }
            } else {
                if(BizConsts.Sight.NORMAL.equals(amType)){
                    sickInfoEntity.setAmRight("0");
                }else if(BizConsts.Sight.SHORT.equals(amType)){
                    sickInfoEntity.setAmRight(""+(0-Integer.valueOf(value_val.toString())));
                }else{
                    sickInfoEntity.setAmRight(""+Integer.valueOf(value_val.toString()));
                }
            }
            // The network call runs off the main thread; its reply returns through
            // onSickHttpEvent, which finishes the activity on success.
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getSickService().createOrUpdateHttp(sickInfoEntity);
                }
            }.start();
        }else{
            ToastUtils.show(this,"数据不能为空");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        which = getIntent().getStringExtra("direction");
        if ("left".equals(which)) {
            this.setTitle("左眼屈光不正");
        } else {
            this.setTitle("右眼屈光不正");
        }
        //初始化Tab
        initTabLayout();
        //加载档案数据
        if (NetworkUtils.isConnected(this)) {//如果有网络则从网络
            // Dismissed in onSickHttpEvent when the reply arrives.
            showLoadingDialog(this, "正在加载...");
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getSickService().getSickFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {//如果没有网络则从本地
            // When offline, the stored record is read on the main thread; if none is stored, a
            // network error toast is shown instead.
            SickInfoEntity sickEntity = MainApplication.getSickService().findByMidDB(MainApplication.getCurMember().getId());
            if (sickEntity == null) {
                ToastUtil.showLong(this, "网络连接异常");
            } else {
                applyToSickView(sickEntity);
            }
        }
    }

    @Override
    public void initListener() {

    }

}
