/*
 * Shows a paged list of vote articles in a RecyclerView, with pull-to-refresh and scroll-triggered
 * load-more. onCreate must call initView before initListener, because the LoadMoreScrollListener
 * is built from layoutManager, which initRecyclerView creates, and reloadListData needs that
 * listener. When the device is online, a page is requested on a background thread and the result
 * is applied in onArticleHttpEvent on the main thread. When offline, a page is read from the
 * database synchronously. The isLoadEnd flag stops further load-more requests once a page is
 * reported as last or a database page comes back empty.
 */
package com.belnolor.qgygj.activity.sns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.adapter.Article4VoteListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.ArticleHttpEvent;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteListActivity extends BaseActivity {

    @BindView(R.id.vote_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.vote_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    private Article4VoteListAdapter adapter;

    /**
     * Passed to the adapter in initRecyclerView. Every load adds to or clears this list and then
     * calls notifyDataSetChanged so the RecyclerView redraws from it.
     */
    private List<ArticleEntity> dataContainer = new ArrayList<>();
    /**
     * Set from ArticleHttpEvent.isLastPage() after an HTTP page, or set to true when a database
     * page is empty. reloadListData clears it, and onLoadMore checks it before fetching.
     */
    private boolean isLoadEnd = false;// 没有更多数据了

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //给左上角图标的左边加上一个返回的图标，默认不显示

        // Registered before the first request starts, so onArticleHttpEvent is already subscribed
        // when that request's result is posted.
        EventBus.getDefault().register(this);
        // Binding must come before initView, because initRecyclerView uses the bound recyclerView
        // field.
        ButterKnife.bind(this);
        this.initView();
        initListener();

        // 重新加载第一页的数据
        reloadListData();
    }


    @Override
    public void initView() {
        this.initRecyclerView();
    }

    /**
     *  1 删除数据源数据
     *  2 重置加载更多监听
     *  3 重新加载数据
     *     *    3.1 有网络，HTTP加载网络最新数据
     *     *    3.2 无网络，DB取数据
     *  4 刷新 RecycleView
     */
    private void reloadListData() {
        dataContainer.clear();
        // Resets the load-more listener's paging state, so the first load below asks the listener
        // for its page again rather than continuing from the last scrolled page.
        loadMoreScrollListener.reset();
        // Re-enables load-more, which an earlier last page or empty database page may have
        // switched off.
        isLoadEnd = false;
        if (NetworkUtils.isConnected(this)) {
            // Returns before any data arrives; dataContainer stays empty until onArticleHttpEvent
            // appends the page.
            loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
        } else {
            loadPageDataFromDB(loadMoreScrollListener.getCurrentPage());
        }
    }

    private void loadPageFromHttp(int currentPage) {
        // The indicator stays on until appendDataToRecyclerView or an error event in
        // onArticleHttpEvent turns it off.
        swipeRefreshLayout.setRefreshing(true);// 刷新框
        // The service call runs off the main thread and its return is not used here. This activity
        // applies page results only when they arrive in onArticleHttpEvent.
        new Thread(){
            @Override
            public void run() {
                // 调用接口，查询投票文章列表的当前页，异步接收返回json数据结构，包装成List<ArticleEntity>
                // 并进行分页
                MainApplication.getArticleService().queryPageFromHttp(
                        currentPage, "vote", null);
            }
        }.start();
    }

    private void loadPageDataFromDB(int currentPage) {
        // Runs synchronously on the calling thread, so the list is updated before this method
        // returns.
        List<ArticleEntity> list =
                MainApplication.getArticleService().queryPageFromDB(loadMoreScrollListener.getCurrentPage(), "vote", null);
        // A null or empty page marks the end so that onLoadMore stops querying. The adapter is
        // notified in both cases.
        if (list != null && list.size() > 0) {
            dataContainer.addAll(list);
        } else {
            isLoadEnd = true;
        }
        adapter.notifyDataSetChanged();
    }

    private void appendDataToRecyclerView(int currentPage, List<ArticleEntity> list){
        // Does not touch isLoadEnd; onArticleHttpEvent sets it from the event right after this
        // call.
        swipeRefreshLayout.setRefreshing(false);// 刷新框
        if (list != null && list.size() >0) {
            dataContainer.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // 空方法
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so views and dataContainer can be
     * changed here even though the request ran on a background thread.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onArticleHttpEvent(ArticleHttpEvent articleHttpEvent) {
        // 请求结束，加载框隐藏
        this.dismissLoadingDialog();
        // 接收HTTP请求结果的EventBus事件总线
        if(articleHttpEvent.hasError()) {
            // On error the indicator is stopped and nothing is appended. isLoadEnd is left as it
            // was, so a later scroll can request the page again.
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, articleHttpEvent.getE());
            return;
        }
        String url = articleHttpEvent.getUrl();
        // Only events for the article-list request URL are applied. Any other ArticleHttpEvent
        // just dismisses the loading dialog.
        if ("https://api.eyecare.example/GlaucomaHelper/api/article/list.api".equals(url)) {
            this.appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), articleHttpEvent.getList());
            // For example, if the event reports page 3 as the last page, isLoadEnd becomes true
            // and onLoadMore ignores further scrolling until a refresh resets it.
            isLoadEnd = articleHttpEvent.isLastPage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            //左上角图标的监听
            case android.R.id.home:
                // The up arrow enabled in onCreate closes this screen. Every item, including this
                // one, still goes on to the superclass handler.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView() {
        this.layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);// 布局管理器

        adapter = new Article4VoteListAdapter(this, dataContainer);

        // 给每个设置设置点击监听
        adapter.setOnItemClickListener(new Article4VoteListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ArticleEntity data) {
                // VoteDetailActivity receives the clicked article's id and title as the "id" and
                // "title" extras.
                Intent intent = new Intent(VoteListActivity.this, VoteDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("title", data.getTitle());
                startActivity(intent);
            }
        });

        // 设置adapter
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The listener calls onLoadMore with the page to fetch. The network check is repeated on
        // each call, so consecutive pages may come from different sources.
        this.loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {

            // 实现加载更多，传进来的当前页，继续加载接下来的一页
            @Override
            public void onLoadMore(int currentPage) {
                if (!isLoadEnd) {
                    if (NetworkUtils.isConnected(VoteListActivity.this)) {
                        loadPageFromHttp(currentPage);
                    } else {
                        loadPageDataFromDB(currentPage);
                    }
                }
            }
        };
        this.recyclerView.addOnScrollListener(loadMoreScrollListener);// 添加处理中的监听

        // implement SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * 刷新（除了初始化）都会触发该方法，与是否有网络，是否是第一次无关
             */
            @Override
            public void onRefresh() {
                // 重新加载第一页的数据
                reloadListData();

                // 通知adapter，RecycleView重新绘制
                adapter.notifyDataSetChanged();// 通知数据源刷新
                // Runs after reloadListData returns. On the HTTP path it hides the indicator that
                // loadPageFromHttp has just shown, while the page itself is applied later by
                // onArticleHttpEvent.
                swipeRefreshLayout.setRefreshing(false);// 隐藏刷新框
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop being delivered to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
