/*
 * Shows the comments for one vote, identified by the "id" intent extra, in a RecyclerView with
 * pull-to-refresh and load-more. initView creates the adapter over dataContainer, titles the
 * action bar from the locally stored vote and starts a background request for the vote's items.
 * initListener then attaches the scroll and refresh listeners, which need layoutManager to exist.
 * A page load here notifies the adapter and stops the refresh indicator without changing
 * dataContainer itself. A VoteHttpEvent for the comment-list URL triggers that same step on the
 * main thread.
 */
package com.belnolor.qgygj.activity.sns;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.adapter.CommentListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.VoteHttpEvent;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.entity.VoteEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteResultListActivity extends BaseActivity {

    @BindView(R.id.vote_result_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.vote_result_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    private CommentListAdapter adapter;

    private List<CommentEntity> dataContainer = new ArrayList<>();
    /**
     * Replaced in initView by the "id" extra. The vote lookup and the item request run only when
     * StringUtil.isNotBlank(id) holds.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_results);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //给左上角图标的左边加上一个返回的图标，默认不显示
        // Binding must come before initView, because initRecyclerView uses recyclerView.
        ButterKnife.bind(this);

        // Registered before initView starts the background item request, so vote events from it
        // find a subscriber.
        EventBus.getDefault().register(this);

        this.initView();
        initListener();

        // 重新加载第一页的数据
        reloadListData();
    }

    @Override
    public void initData() {
        // 空方法
    }

    private void reloadListData() {
        dataContainer.clear();
        // Clears the list and resets paging before the first page load. The indicator turned on
        // next is turned off again inside loadPageData.
        loadMoreScrollListener.reset();

        swipeRefreshLayout.setRefreshing(true);// 刷新框

        // 取数据
        loadPageData(loadMoreScrollListener.getCurrentPage());
    }

    private void loadPageData(int currentPage) {
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);// 刷新框
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteHttpEvent(VoteHttpEvent voteHttpEvent) {
        LogUtil.i("VoteDetailActivity onVoteHttpEvent :" + voteHttpEvent.getUrl());
        // A non-null exception marks a failed request: it is shown as a toast, and the list and
        // indicator are left as they are.
        Exception e = voteHttpEvent.getE();
        this.dismissLoadingDialog();// 请求结束，加载框隐藏
        if (e != null) {
            ToastUtil.showError(this, e);
            return;
        }
        // 接收HTTP请求结果的EventBus事件总线
        voteHttpEvent.getExtras();
        String url = voteHttpEvent.getUrl();
        // Only the comment-list URL refreshes the list. Other VoteHttpEvents just dismiss the
        // loading dialog.
        if("https://api.eyecare.example/GlaucomaHelper/api/comment/biz/list.api".equals(url)) {
            this.loadPageData(loadMoreScrollListener.getCurrentPage());
        }
    }

    private void reloadPageData(int currentPage) {
    }

    private void initRecyclerView() {
        this.layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);// 布局管理器
        // 新建adapter
        adapter = new CommentListAdapter(this,dataContainer);// 新建adapter
        // 设置adapter
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // There is no end-of-data flag here, so every load-more callback runs loadPageData again.
        this.loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {

            // 实现加载更多，传进来的当前页，继续加载接下来的一页
            @Override
            public void onLoadMore(int currentPage) {
                LogUtil.i("currentPage:" + currentPage);
                loadPageData(currentPage);
            }
        };
        this.recyclerView.addOnScrollListener(loadMoreScrollListener);// 添加监听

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
                // Hides the indicator that reloadListData turned on, after the adapter has been
                // notified.
                swipeRefreshLayout.setRefreshing(false);// 刷新框
            }
        });
    }

    @Override
    public void initView() {
        initRecyclerView();
        // Read after the RecyclerView is set up. The vote title and the item request below both
        // depend on this id.
        id = getIntent().getStringExtra("id");
        LogUtil.i("voteID为：" + id);
        if (StringUtil.isNotBlank(id)) {
            // The title comes from the local record straight away. The network request for the
            // vote's items then runs on its own thread so the UI thread is not held up.
            VoteEntity entity = MainApplication.getVoteService().findById(id);
            getSupportActionBar().setTitle(entity.getTitle());
            // HTTP获取最新的voteItems
            new Thread(){
                @Override
                public void run() {
                    MainApplication.getVoteService().getItemsFromHttp(id);
                }
            }.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            //左上角图标的监听
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no VoteHttpEvent reaches this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
