/*
 * Shows one vote: its article body in a WebView, a bar for each vote option, and a paged list of
 * comments. initView reads the id extra and starts two background fetches, one for the article and
 * one for the vote items. initListener adds paging, and reloadListData requests the first comment
 * page. Each result comes back as an EventBus event on the main thread and is dispatched by its
 * URL. The calls in onCreate must keep their order: the listener needs layoutManager, and the
 * first page needs both the listener and id.
 */
package com.belnolor.qgygj.activity.sns;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.Login4SNSActivity;
import com.belnolor.qgygj.adapter.Comment4VoteListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.ArticleHttpEvent;
import com.belnolor.qgygj.core.event.CommentHttpEvent;
import com.belnolor.qgygj.core.event.VoteHttpEvent;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.entity.VoteItemEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;
import com.philjay.valuebar.ValueBar;
import com.philjay.valuebar.ValueTextFormatter;
import com.philjay.valuebar.colors.BarColorFormatter;
import com.philjay.valuebar.colors.RedToGreenFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteDetailActivity extends BaseActivity {

    /**
     * Static and shared by every ValueBar that getValueBar builds.
     */
    private static final BarColorFormatter barColorFormatter = new RedToGreenFormatter();

    /**
     * Casting drops the fraction, so 7.9 is shown as "7". The min and max labels are formatted the
     * same way, although getValueBar turns them off.
     */
    private static final ValueTextFormatter valueTextFormatter = new ValueTextFormatter() {
        @Override
        public String getValueText(float currentValue, float minValue, float maxValue) {
            return "" + (int) currentValue;
        }

        @Override
        public String getMinVal(float minValue) {
            return "" + (int) minValue;
        }

        @Override
        public String getMaxVal(float maxValue) {
            return "" + (int) maxValue;
        }
    };
    private Comment4VoteListAdapter adapter;
    WebView webView;

    TextView voteTitle;

    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;

    /**
     * Set from each list event's last-page flag; while it is true, onLoadMore requests nothing
     * more, and reloadListData clears it.
     */
    private boolean isLoadEnd = false;

    /**
     * The adapter receives this list at construction, and it is changed in place and never
     * replaced, so notifyDataSetChanged shows new rows.
     */
    private List<CommentEntity> dataContainer = new ArrayList<>();

    /**
     * Empty until initView copies the intent extra; the page loader reads it when its thread runs.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initListener();
        reloadListData();
    }

    /**
     * Empties the list and resets paging before requesting the listener's current page. When
     * offline, only a toast appears and the list stays empty.
     */
    private void reloadListData() {
        dataContainer.clear();
        loadMoreScrollListener.reset();
        isLoadEnd = false;

        if (NetworkUtils.isConnected(this)) {
            loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
        } else {
            ToastUtil.showLong(this, "网络连接异常");
        }
    }

    /**
     * The request runs on a new thread, off the main thread, and its result arrives through
     * onCommentHttpEvent rather than as a return value.
     */
    private void loadPageFromHttp(final int page) {
        new Thread() {
            @Override
            public void run() {
                MainApplication.getCommentService().queryPageByBizFromHttp("vote", id, page);
            }
        }.start();
    }

    /**
     * A null or empty page adds nothing but still refreshes the adapter.
     */
    private void appendDataToRecyclerView(int page, List<CommentEntity> list) {
        if (list != null && list.size() > 0) {
            dataContainer.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentHttpEvent(CommentHttpEvent event) {
        // An error from any comment request stops here, so isLoadEnd keeps its previous value.
        if (event.hasError()) {
            ToastUtil.showError(this, event.getE());
            return;
        }
        if ("https://api.eyecare.example/GlaucomaHelper/api/comment/biz/list.api".equals(event.getUrl())) {
            // Pages are appended in the order they arrive, after the rows already shown.
            appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
            isLoadEnd = event.isLastPage();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/comment/comment.api".equals(event.getUrl())) {
            // A newly posted comment comes back in extras as a CommentEntity and is added at the
            // end of the loaded list; null extras add nothing.
            Object extras = event.getExtras();
            if (extras != null) {
                ToastUtil.showLong(this, "表态成功，1分钟内生效");
                dataContainer.add((CommentEntity) extras);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes this screen's own id and title extras on to VoteSubmitActivity. Without a login, it
     * opens the login screen instead.
     */
    public void add() {
        if (MainApplication.isLogin()) {
            Intent intent = new Intent(this, VoteSubmitActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("title", getIntent().getStringExtra("title"));
            startActivity(intent);
        } else {
            ToastUtil.showShort(this, "请先登录");
            Intent intent = new Intent(this, Login4SNSActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleHttpEvent(ArticleHttpEvent event) {
        if (event.hasError()) {
            ToastUtil.showError(this, event.getE());
            return;
        }
        if ("https://api.eyecare.example/GlaucomaHelper/api/article/get.api".equals(event.getUrl())) {
            Object extras = event.getExtras();
            if (extras != null) {
                ArticleEntity vote = (ArticleEntity) extras;
                getSupportActionBar().setTitle(vote.getTitle());

                // The article body is wrapped in a minimal HTML page and loaded against a fixed
                // base URL in UTF-8, with no history URL.
                String content = "<html><head></head><body>" + vote.getContent() + "</body></html>";
                webView.loadDataWithBaseURL("x-data://base", content, "text/html", "UTF-8", null);

                voteTitle.setText(vote.getTitle());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteHttpEvent(VoteHttpEvent event) {
        LogUtil.i("VoteDetailActivity onVoteHttpEvent :" + event.getUrl());

        Exception e = event.getE();
        // The loading dialog opened in initWebView closes on every vote event, with or without an
        // error, even if the page is still loading.
        dismissLoadingDialog();
        if (e == null) {
            event.getExtras();
            // Only the items URL draws bars; other vote events just close the dialog.
            if ("https://api.eyecare.example/GlaucomaHelper/api/vote/items.api".equals(event.getUrl())) {
                List<VoteItemEntity> items = event.getList();
                drawVoteItemCount(items);
            }
        } else {
            ToastUtil.showError(this, e);
        }
    }

    @Override
    public void initView() {

        initWebView();
        initRecyclerView();

        // Read before reloadListData runs in onCreate, because page requests use this field.
        id = getIntent().getStringExtra("id");
        LogUtil.i("voteID为：" + id);

        // A blank or missing id skips both fetches, but reloadListData still requests comments
        // with it.
        if (StringUtil.isNotBlank(id)) {
            // The article and item requests run on separate threads, so their events can arrive in
            // either order; each handler fills different views.
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getArticleService().getContentFromHttp(id);
                }
            }.start();

            new Thread() {
                @Override
                public void run() {
                    MainApplication.getVoteService().getItemsFromHttp(id);
                }
            }.start();
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter shares dataContainer, so later in-place changes followed by
        // notifyDataSetChanged appear here.
        adapter = new Comment4VoteListAdapter(this, dataContainer);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Built from layoutManager, so initRecyclerView must run first. onLoadMore makes no
        // request once isLoadEnd is set, and shows a toast instead when offline.
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (!isLoadEnd) {
                    if (NetworkUtils.isConnected(VoteDetailActivity.this)) {
                        loadPageFromHttp(currentPage);
                    } else {
                        ToastUtil.showLong(VoteDetailActivity.this, "网络连接异常");
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreScrollListener);
    }

    @Override
    public void initData() {

    }

    /**
     * Appends a "name(count)" label and a bar for each item to voteItemContainer without clearing
     * it, so each call adds another full set. All bars share the scale 0..maxText: counts 3, 27
     * and 15 give maxCount 27 and maxText 30. Counts must be integer strings, because they are
     * parsed with parseInt and parseFloat.
     */
    private void drawVoteItemCount(List<VoteItemEntity> items) {

        ViewGroup.LayoutParams params;
        LinearLayout layout = (LinearLayout) findViewById(R.id.voteItemContainer);


        TextView textView;
        ValueBar valueBar;

        int maxCount = getMaxItem(items);
        int maxText = getMaxText(maxCount);
        for (VoteItemEntity entity : items) {
            textView = new TextView(this);
            layout.addView(textView);
            textView.setText(entity.getName() + "(" + entity.getCount() + ")");
            textView.setTextColor(getResources().getColor(R.color.text_black));


            valueBar = getValueBar(maxText);
            valueBar.setValue(Float.parseFloat(entity.getCount()));
            layout.addView(valueBar);
            params = valueBar.getLayoutParams();
            // The height is set after addView, because the bar only has layout params once it sits
            // in the container.
            params.height = 80;
            valueBar.setLayoutParams(params);
        }
    }

    /**
     * Starting at 10 keeps the result at 10 or more: counts 2 and 4 give 10, and counts 2 and 14
     * give 14.
     */
    private int getMaxItem(List<VoteItemEntity> items) {
        int max = 10;
        for (VoteItemEntity entity : items) {
            int count = Integer.parseInt(entity.getCount());
            if (count > max) {
                max = count;
            }
        }
        return max;
    }

    /**
     * Rounds up to the next multiple of 10 strictly above the value: 27 gives 30, 30 gives 40, and
     * the smallest input, 10, gives 20.
     */
    private int getMaxText(int maxItem) {
        return (maxItem / 10 + 1) * 10;
    }

    @SuppressLint("setJavaScriptEnabled")
    public void initWebView() {
        // On API 11 through 16, the three named JavaScript interfaces are removed before
        // JavaScript is enabled; any Throwable is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Returning false keeps http, https and tbfrs links in the WebView; any other scheme goes
        // to the system as an ACTION_VIEW intent.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("tbfrs:")) {
                    return false;
                }
                // Otherwise allow the OS to handle it
                else {
                    try {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            try {
                                view.loadUrl(url);
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                        return true;
                    } finally {
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog closes when the page reaches 100 percent, unless a vote event has
                // already closed it.
                if (newProgress == 100) {
                    dismissLoadingDialog();// 关闭提示框
                }
            }
        });
        // The dialog opens before the article has been fetched; whichever comes first, full page
        // progress or a vote event, closes it.
        showLoading(this);
    }


    /**
     * Bars run from 0 to max in steps of 1, ignore touch, hide the min and max labels and show the
     * value as an integer through the shared formatters.
     */
    private ValueBar getValueBar(float max) {
        final ValueBar valueBar = new ValueBar(this);
        valueBar.setMinMax(0, max);

        valueBar.setInterval(1);
        valueBar.setDrawBorder(true);
        valueBar.setValueTextSize(14);

        valueBar.setDrawMinMaxText(false);
        valueBar.setTouchEnabled(false);
        valueBar.setMinimumHeight(30);
        valueBar.setOverlayColor(getResources().getColor(R.color.yellow));
        valueBar.setColorFormatter(barColorFormatter);
        valueBar.setValueTextFormatter(valueTextFormatter);
        return valueBar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen, but the item still goes to the superclass, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so comment, article and vote events stop arriving
        // after destruction.
        EventBus.getDefault().unregister(this);
    }
}
