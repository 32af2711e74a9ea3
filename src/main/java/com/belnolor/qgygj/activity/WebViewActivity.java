/*
 * Loads the page named by the intent's "url" extra into a WebView that runs JavaScript, and closes
 * on the toolbar's home button. onCreate sets the layout first, then initView finds and sets up
 * the WebView, then initData uses it, so initData must not run before initView.
 */
package com.belnolor.qgygj.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;

/**
 * 网页界面: shows the "url" extra, with the "title" extra as the screen's title when given.
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        showLeftTopBackButton();
        initView();
        initData();
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A missing "title" extra leaves the activity's default title in place.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish is followed by the superclass call, whose result is returned for the home
            // item as well.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
