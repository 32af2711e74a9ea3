/*
 * Shows a paged list of drugs for the user to pick from. Pages are fetched over HTTP on worker
 * threads, and replies come back as DrugHttpEvent and are appended to dataContainer. Scrolling
 * near the end asks for the next page until the server reports the last one, and pull-to-refresh
 * clears the list and starts over. Tapping a drug posts a DrugSelectEvent with an OK result and
 * closes the screen, while the "not found" view opens DrugSubmitActivity.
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
import com.belnolor.qgygj.activity.services.DrugSubmitActivity;
import com.belnolor.qgygj.adapter.DrugListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.DrugHttpEvent;
import com.belnolor.qgygj.core.event.opt.DrugSelectEvent;
import com.belnolor.qgygj.entity.DrugEntity;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择药品控制器类
 */
public class DrugSelectActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    DrugListAdapter adapter;
    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    /**
     * Cleared on every reload and grown by each page reply; passed to the adapter when the list is
     * built.
     */
    List<DrugEntity> dataContainer = new ArrayList<>();
    /**
     * True once a reply says it was the last page; onLoadMore then stops fetching until
     * reloadListData clears it.
     */
    private boolean isLoadEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initListener();
        // Order matters here. initView creates layoutManager, which initListener needs for the
        // scroll listener, and reloadListData needs that listener for its page counter.
        reloadListData();
    }

    private void reloadListData(){
        dataContainer.clear();
        // Resets the listener's page count so the fetch below asks for its starting page again.
        loadMoreScrollListener.reset();
        isLoadEnd = false;
        loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
    }

    private void loadPageFromHttp(int pageNum){
        swipeRefreshLayout.setRefreshing(true);
        // The fetch runs off the main thread, and the result reaches onDrugHttpEvent via the bus.
        new Thread(){
            @Override
            public void run() {
                MainApplication.getDrugService().queryPageFromHttp(pageNum);
            }
        }.start();
    }

    /**
     * Runs on the main thread since it updates views. An error stops the spinner and shows a
     * toast; a list reply is appended and its last-page flag stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugHttpEvent(DrugHttpEvent drugHttpEvent) {
        dismissLoadingDialog();
        if (drugHttpEvent.hasError()) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, drugHttpEvent.getE());
            return;
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/list_v2.api".equals(drugHttpEvent.getUrl())) {
            appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(),drugHttpEvent.getList());
            isLoadEnd = drugHttpEvent.isLastPage();
        }
    }

    private void appendDataToRecyclerView(int pageNum,List<DrugEntity> list){
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty page leaves the data as it is but still stops the spinner and refreshes
        // the adapter.
        if(list != null && list.size() >0){
            dataContainer.addAll(list);
        }
        adapter.notifyDataSetChanged();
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

    public void gotoAdd(){
        startActivity(new Intent(this, DrugSubmitActivity.class));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DrugListAdapter(this,dataContainer);
        adapter.setOnItemClickListener(new DrugListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DrugEntity entity) {
                // The subscriber of DrugSelectEvent receives the chosen entity, and the screen
                // closes right after posting.
                EventBus.getDefault().post(new DrugSelectEvent(BizConsts.Result.OK, entity));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        //上滑刷新监听
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int pageNum) {
                if (!isLoadEnd) {
                    loadPageFromHttp(pageNum);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreScrollListener);

        //下拉刷新监听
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
