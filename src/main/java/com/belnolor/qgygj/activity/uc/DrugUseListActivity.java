/*
 * Shows the current member's drug-use records in a paged RecyclerView with pull-to-refresh. Pages
 * load from the network when connected and from the local database otherwise. dataContainer is
 * shared with the adapter, so every load clears it or appends to it and then notifies the adapter.
 * Network pages are fetched on background threads and come back as DrugUseHttpEvent on the main
 * thread; add and delete replies trigger a full reload. Tapping a row offers delete, after a
 * confirmation, or edit, which opens DrugUseAddActivity with the record id.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.adapter.DrugUseListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.DrugUseHttpEvent;
import com.belnolor.qgygj.entity.DrugUseEntity;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrugUseListActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    DrugUseListAdapter adapter;
    List<DrugUseEntity> dataContainer = new ArrayList<>();
    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    /**
     * Set when a network page is marked last or an offline page comes back empty; while it is
     * true, scrolling requests no more pages.
     */
    private boolean isLoadEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideTitleBar();
        setContentView(R.layout.activity_drug_use_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initView must run first so that the adapter and layout manager exist; initListener must
        // run before reloadListData, which resets the scroll listener.
        initView();
        initListener();
        reloadListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugUseHttpEvent(DrugUseHttpEvent event) {
        dismissLoadingDialog();
        // Any error stops the refresh spinner and is shown, whichever endpoint it came from.
        if (event.hasError()) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/use/list.api".equals(event.getUrl())) {
            // Pages from the list endpoint are appended, and their last-page flag controls further
            // loading.
            appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
            isLoadEnd = event.isLastPage();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/use/delete.api".equals(event.getUrl())) {
            reloadListData();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/use/add.api".equals(event.getUrl())) {
            reloadListData();
        }
    }

    @Override
    public void initData() {//实现父类中nothing函数
    }

    /**
     * 注意在点击分页或者下拉刷新后必须同loadMoreScrollListener.reset()
     */
    private void reloadListData() {
        // The shared list is cleared and the adapter notified before the page counter resets, so
        // old rows disappear before the first page is requested.
        dataContainer.clear();
        adapter.notifyDataSetChanged();
        loadMoreScrollListener.reset();
        isLoadEnd = false;
        if (NetworkUtils.isConnected(this)) {
            loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
        } else {
            loadPageDataFromDB(loadMoreScrollListener.getCurrentPage());
        }
    }

    /**
     * Turns the spinner on and queries on a new thread; the reply reaches onDrugUseHttpEvent,
     * which turns the spinner off.
     */
    private void loadPageFromHttp(final long page) {
        swipeRefreshLayout.setRefreshing(true);
        (new Thread() {
            @Override
            public void run() {
                MainApplication.getDrugUseService()
                        .queryPageFromHttp(MainApplication.getCurMember().getId(), page);
            }
        }).start();
    }

    private void appendDataToRecyclerView(long page, List<DrugUseEntity> entitys) {
        // The spinner stops even when a page is empty or null; only non-empty pages add rows, in
        // the order they arrive.
        swipeRefreshLayout.setRefreshing(false);
        if (entitys != null && entitys.size() > 0) {
            dataContainer.addAll(entitys);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadPageDataFromDB(long page) {
        // Runs on the calling thread, using the listener's current page; an empty or null result
        // sets isLoadEnd so that scrolling stops asking for more.
        List<DrugUseEntity> drugUseEntities = MainApplication.getDrugUseService()
                .queryPageFromDB(MainApplication.getCurMember().getId(),
                        loadMoreScrollListener.getCurrentPage());
        if (drugUseEntities != null && drugUseEntities.size() > 0) {
            dataContainer.addAll(drugUseEntities);
        } else {
            isLoadEnd = true;
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initListener() {
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Each request checks connectivity again, so one list can mix network and database
                // pages.
                if (!isLoadEnd) {
                    if (NetworkUtils.isConnected(DrugUseListActivity.this)) {
                        loadPageFromHttp(currentPage);
                    } else {
                        loadPageDataFromDB(currentPage);
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(loadMoreScrollListener);

        // Pull-to-refresh rebuilds the list from the first page.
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

    public void openAdd() {
        Intent intent = new Intent(this, DrugUseAddActivity.class);
        startActivity(intent);
    }

    public void back() {
        this.finish();
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    public void startDelete(final String id) {
        // Shows the progress dialog and deletes on a background thread; the delete reply then
        // reloads the list.
        showSubmit(this);
        (new Thread() {
            @Override
            public void run() {
                MainApplication.getDrugUseService().deleteWithHttp(id);
            }
        }).start();
    }

    public void showConform(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请确定要删除吗？");
        builder.setNegativeButton("取消", null);
        // The record is deleted only when this button is pressed; the negative button just closes
        // the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startDelete(id);
            }
        });
        builder.show();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds dataContainer itself, which is why the loaders change that list in
        // place and call notifyDataSetChanged instead of replacing it.
        adapter = new DrugUseListAdapter(this, dataContainer);
        adapter.setOnItemClickListener(new DrugUseListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final DrugUseEntity data) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DrugUseListActivity.this);
                // Item 0 deletes and item 1 edits; edit passes the record id as the "id" extra
                // that DrugUseAddActivity reads to fill its form.
                builder.setItems(new String[]{"删除", "修改"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            showConform(data.getId());
                        } else if (which == 1) {
                            Intent intent = new Intent(DrugUseListActivity.this, DrugUseAddActivity.class);
                            intent.putExtra("id", data.getId());
                            startActivity(intent);
                        }
                    }
                });
                builder.show();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
