/*
 * Lists the current member's vote comments for one item, identified by the bizId, bizType and
 * bizTitle extras, and shows the title in the action bar. Unlike the group list, pages are read
 * synchronously from the local database on the main thread for the first load, pull refresh and
 * scroll alike. Each page is appended to dataContainer, which the adapter displays. A null or
 * empty page sets isLoadEnd and stops further scroll loads.
 */
package com.belnolor.qgygj.activity.uc;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.adapter.Comment4VoteListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyVoteListActivity extends BaseActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private Comment4VoteListAdapter adapter;

    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    private boolean isLoadEnd = false;

    private List<CommentEntity> dataContainer = new ArrayList<CommentEntity>();

    String bizId;
    String bizType;
    String bizTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvote_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // The extras must be read before reloadListData, whose query uses bizId and bizType; a
        // missing extra stays null.
        bizId = getIntent().getStringExtra("bizId");
        bizType = getIntent().getStringExtra("bizType");
        bizTitle = getIntent().getStringExtra("bizTitle");
        setTitle(bizTitle);
        initView();
        initListener();
        reloadListData();
    }

    private void reloadListData() {
        dataContainer.clear();
        loadMoreScrollListener.reset();
        isLoadEnd = false;
        swipeRefreshLayout.setRefreshing(true);
        // The page number is read after reset, so a reload always starts from the listener's first
        // page.
        List<CommentEntity> list = MainApplication.getCommentService().queryPageByMemberBizFromDB(loadMoreScrollListener.getCurrentPage(), MainApplication.getCurMember().getId(), bizId, bizType);
        if (list != null) {
            LogUtil.i("size:" + list.size());
        } else {
            LogUtil.i("null");
        }
        appendDataToRecyclerView(list);
    }

    /**
     * Notifies the adapter only when rows were added. The spinner is hidden in both cases, which
     * ends the one shown by reloadListData.
     */
    private void appendDataToRecyclerView(final List<CommentEntity> albumList) {
        if (null != albumList && albumList.size() > 0) {
            dataContainer.addAll(albumList);
            adapter.notifyDataSetChanged();
        } else {
            isLoadEnd = true;
        }
        swipeRefreshLayout.setRefreshing(false);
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
        adapter = new Comment4VoteListAdapter(this, dataContainer);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int currentPage) {
                if (!isLoadEnd) {
                    // Reads the page from loadMoreScrollListener and appends it; the same
                    // empty-page rule ends loading.
                    List<CommentEntity> list = MainApplication.getCommentService().queryPageByMemberBizFromDB(loadMoreScrollListener.getCurrentPage(), MainApplication.getCurMember().getId(), bizId, bizType);
                    appendDataToRecyclerView(list);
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
