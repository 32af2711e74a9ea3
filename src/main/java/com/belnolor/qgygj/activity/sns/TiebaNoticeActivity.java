/*
 * A notice screen shown before a web page opens. The checkbox state is copied into check. Pressing
 * the enter button stores false under is_first_use_tieba when check is true, then opens
 * WebViewActivity on a fixed URL passed as the url extra and closes this screen. The Up arrow also
 * closes it.
 */
package com.belnolor.qgygj.activity.sns;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.WebViewActivity;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.SPUtils;

public class TiebaNoticeActivity extends BaseActivity {

    CheckBox box;

    /**
     * This stays false until the listener set in initView fires, so an untouched box leaves the
     * preference unchanged.
     */
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tieba_notice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // Home finishes the activity, but the item still goes to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    public void enterTieba() {
        if (check) {
            LogUtil.i("选中CheckBox，以后不需要提示，记录SharedPreferences");
            SPUtils.put(this, "is_first_use_tieba", false);
        }

        Intent intent = new Intent(TiebaNoticeActivity.this, WebViewActivity.class);
        intent.putExtra("url", "http://tieba.baidu.com/f?kw=%C7%E0%B9%E2%D1%DB");
        startActivity(intent);
        // Finishing removes this notice from the back stack, so Back from the web page does not
        // return to it.
        finish();
    }

    @Override
    public void initView() {
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check = isChecked;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
