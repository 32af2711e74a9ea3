/*
 * Lists the current member's vote comments, one row per voted item, with pull-to-refresh and
 * load-on-scroll. Pages come only from the network: a background thread asks the comment service,
 * and the reply returns as a CommentHttpEvent on the main thread. The handler then appends entries
 * with normal status to dataContainer, the list the adapter shows. Offline, a refresh shows a
 * toast and a scroll requests nothing. Tapping a row opens MyVoteListActivity for that item.
 */
package com.belnolor.qgygj.activity.uc;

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
import com.belnolor.qgygj.adapter.VoteBizListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.CommentHttpEvent;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVoteGroupListActivity extends BaseActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private VoteBizListAdapter adapter;

    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    /**
     * Taken from the event's last-page flag after each page is appended; reloadListData clears it.
     */
    private boolean isLoadEnd = false;

    private List<CommentEntity> dataContainer = new ArrayList<CommentEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvote_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView creates layoutManager, which initListener passes to the scroll listener, and
        // reloadListData needs that listener, so these three calls must stay in this order.
        initView();
        initListener();
        reloadListData();
    }

    /**
     * Clears the data without notifying the adapter; the redraw comes when the page arrives, or
     * from onRefresh right after this call.
     */
    private void reloadListData() {
        dataContainer.clear();
        loadMoreScrollListener.reset();
        isLoadEnd = false;
        swipeRefreshLayout.setRefreshing(true);
        if (NetworkUtils.isConnected(MyVoteGroupListActivity.this)) {
            loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
        } else {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showLong(MyVoteGroupListActivity.this, "网络连接异常");
        }
    }

    private void loadPageFromHttp(final long currentPage) {
        swipeRefreshLayout.setRefreshing(true);
        new Thread() {
            @Override
            public void run() {
                MainApplication.getCommentService().queryPageByMemberFromHttp(MainApplication.getCurMember().getId(), "vote", currentPage);
            }
        }.start();
    }

    /**
     * Keeps only comments whose status equals BizConsts.CommentStatus.NORMAL. A page of 10 with 3
     * in another status adds 7 rows, and the spinner is hidden either way.
     */
    private void appendDataToRecyclerView(final long currentPage, final List<CommentEntity> albumList) {
        swipeRefreshLayout.setRefreshing(false);
        if (null != albumList && albumList.size() > 0) {
            for (CommentEntity ac : albumList) {
                if (BizConsts.CommentStatus.NORMAL.equals(ac.getStatus())) {
                    dataContainer.add(ac);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only successful events whose URL matches the member comment list are handled; other
     * successful CommentHttpEvents are ignored. isLoadEnd is set after appending, so the next
     * scroll sees it.
     */
    @Subscribe(threadMode =
            ThreadMode.MAIN)
    public void onCommentHttpEvent(CommentHttpEvent event) {
        if (event.hasError()) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, event.getE());
        } else {
            if ("https://api.eyecare.example/GlaucomaHelper/api/comment/member/list.api".equals(event.getUrl())) {
                appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
                isLoadEnd = event.isLastPage();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VoteBizListAdapter(this, dataContainer);
        // Passes the row's id, bizId, bizType and bizTitle as extras; MyVoteListActivity reads
        // bizId, bizType and bizTitle.
        adapter.setOnItemClickListener(new VoteBizListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CommentEntity data) {
                Intent intent = new Intent(MyVoteGroupListActivity.this, MyVoteListActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("bizId", data.getBizId());
                intent.putExtra("bizType", data.getBizType());
                intent.putExtra("bizTitle", data.getBizTitle());
                MyVoteGroupListActivity.this.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // There is no database fallback here: when offline, onLoadMore makes no request.
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int currentPage) {
                if (!isLoadEnd) {
                    if (NetworkUtils.isConnected(MyVoteGroupListActivity.this)) {
                        loadPageFromHttp(currentPage);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreScrollListener);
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
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
