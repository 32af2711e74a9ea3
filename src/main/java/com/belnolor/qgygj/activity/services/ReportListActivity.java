/*
 * Shows a pull-to-refresh list of "report" articles that loads more pages as it scrolls. When the
 * network is up, each page is requested over HTTP on a worker thread. When it is not, the page is
 * read from the local database on the main thread. Results from HTTP are handled by the EventBus
 * subscribers on the main thread and appended to dataContainer, which the adapter was built with.
 * LoadMoreScrollListener supplies page numbers until isLoadEnd is set, and a refresh clears
 * everything and starts again from the listener's reset page.
 */
package com.belnolor.qgygj.activity.services;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.article.ArticleConentActivity;
import com.belnolor.qgygj.adapter.ArticleListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.ArticleHttpEvent;
import com.belnolor.qgygj.core.event.ReportHttpEvent;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportListActivity extends BaseActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    private ArticleListAdapter adapter;
    /**
     * Given to the adapter when it is created, then only cleared or appended to and never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<ArticleEntity> dataContainer = new ArrayList<>();
    LoadMoreScrollListener loadMoreScrollListener;
    /**
     * Taken from the last-page flag of each successful list event; while true, onLoadMore fetches
     * nothing, and only reloadListData sets it back to false.
     */
    private boolean isLoadEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        //创建一个带返回键的ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order matters: fields are null until this bind, initView must run before
        // initListener because the listener needs layoutManager, and initListener must run before
        // reloadListData because reloadListData calls loadMoreScrollListener.reset().
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so both subscriber methods receive events
        // for as long as the screen lives.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        reloadListData();
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void loadPageFromHttp(final int page) {
        swipeRefreshLayout.setRefreshing(true);
        // The service call runs off the main thread and its return value is ignored; the list
        // changes only when onArticleHttpEvent receives a matching event.
        new Thread() {
            @Override
            public void run() {
                MainApplication.getArticleService().queryPageFromHttp(page, "report", null);
            }
        }.start();
    }

    private void appendDataToRecyclerView(int page, List<ArticleEntity> dataList) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty page still refreshes the adapter, and the spinner is stopped either way.
        if (dataList != null && dataList.size() > 0) {
            dataContainer.addAll(dataList);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * MAIN delivery lets the handler touch views even though the request ran on a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleHttpEvent(ArticleHttpEvent event) {
        if (event.hasError()) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, event.getE());
        } else {
            // Only list responses are appended and other URLs are ignored, but an error event
            // stops the spinner whatever its URL.
            if ("https://api.eyecare.example/GlaucomaHelper/api/article/list.api".equals(event.getUrl())) {
                appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
                isLoadEnd = event.isLastPage();
            }
        }
    }

    private void reloadListData() {
        // Paging state is reset before the first request so that the listener's starting page is
        // asked for and an earlier last-page flag does not block loading.
        dataContainer.clear();
        loadMoreScrollListener.reset();
        isLoadEnd = false;

        swipeRefreshLayout.setRefreshing(true);
        // Offline, the page is read synchronously, and loadPageDataFromDB hides the spinner
        // itself.
        if (NetworkUtils.isConnected(this)) {
            loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
        } else {
            loadPageDataFromDB(loadMoreScrollListener.getCurrentPage());
        }
    }

    private void loadPageDataFromDB(int page) {
        List<ArticleEntity> list = MainApplication.getArticleService().queryPageFromDB(loadMoreScrollListener.getCurrentPage(),"report", null);
        if (list != null && list.size() > 0) {
            LogUtil.i("第[" + page + "]页查询数据[" + list.size() + "]条");
            dataContainer.addAll(list);
        }
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportHttpEvent(ReportHttpEvent event) {
        // extras must hold the count of new records as text, because a non-numeric value makes
        // parseInt throw.
        if ("https://api.eyecare.example/GlaucomaHelper/api/article/get.api".equals(event.getUrl())) {
            //dismiss进度条
            dismissLoadingDialog();
            if (event.getE() == null) {
                int count = Integer.parseInt(event.getExtras().toString());
                // For example, "3" reloads the current page from the database; "0" shows the
                // no-more-data toast if any reports are stored, and shows nothing if none are.
                if (count > 0) {
                    LogUtil.i("获取到新report数据:" + count);
                    loadPageDataFromDB(loadMoreScrollListener.getCurrentPage());
                } else {
                    long total = MainApplication.getReportService().countAll();
                    if (total > 0) {
                        ToastUtil.showLong(this, "没有更多数据了");
                    }
                }
            } else {
                ToastUtil.showError(this, event.getE());
            }
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleListAdapter(this, dataContainer);
        adapter.setOnItemClickListener(new ArticleListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ArticleEntity entity) {
                Intent intent = new Intent(ReportListActivity.this, ArticleConentActivity.class);
                intent.putExtra("id", entity.getId());
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The anonymous subclass checks connectivity on every load-more call, so a page can come
        // from HTTP or from the database depending on the state at that moment.
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // 已到最后一页时不再加载，无网络时从本地数据库读取
                if (!isLoadEnd) {
                    if (NetworkUtils.isConnected(ReportListActivity.this)) {
                        loadPageFromHttp(currentPage);
                    } else {
                        loadPageDataFromDB(currentPage);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreScrollListener);

        // setRefreshing(false) runs after reloadListData has started its request, so the indicator
        // is off while an HTTP load is still pending.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadListData();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar back arrow closes the screen, and the call still goes on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
