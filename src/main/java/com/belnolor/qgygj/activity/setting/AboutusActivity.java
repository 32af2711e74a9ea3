/*
 * About screen that shows the app version and opens two web pages in WebViewActivity, passing each
 * page's url and title as extras. openAboutus and openAboutme are public because the view binding
 * calls them from click listeners. ButterKnife.bind must run before initView, which writes to
 * versionName.
 */
package com.belnolor.qgygj.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.WebViewActivity;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.util.AppUtil;

/**
 * 关于我们界面
 */
public class AboutusActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind fills it in onCreate.
     */
    TextView versionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        //用于启动顶部左上角的返回键
        showLeftTopBackButton();
        ButterKnife.bind(this);
        initView();
    }

    public void openAboutus(){
        Intent openWebIntent = new Intent(this, WebViewActivity.class);
        openWebIntent.putExtra("url", "https://www.eyecare.example/pages/aboutus.html");
        openWebIntent.putExtra("title", "关于我们");
        startActivity(openWebIntent);
    }

    public void openAboutme(){
        Intent openWebIntent = new Intent(this, WebViewActivity.class);
        openWebIntent.putExtra("url", "https://www.eyecare.example/pages/letter.html");
        openWebIntent.putExtra("title", "致病友的信");
        startActivity(openWebIntent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // A version name such as 1.2 is shown as V1.2.
        versionName.setText("V" + AppUtil.getVersionName(this));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
