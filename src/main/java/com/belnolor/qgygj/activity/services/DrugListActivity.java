/*
 * Shows a paged, pull-to-refresh list of drugs and opens a web page for a tapped drug. Each page
 * is requested on a background thread, and results arrive through an event-bus subscriber that
 * appends them to dataContainer, the list the adapter reads. The scroll listener supplies page
 * numbers. isLoadEnd, taken from the latest response, stops further requests. A refresh clears the
 * rows, resets the listener and loads again from the listener's current page.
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
import com.belnolor.qgygj.activity.WebViewActivity;
import com.belnolor.qgygj.adapter.DrugListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.DrugHttpEvent;
import com.belnolor.qgygj.entity.DrugEntity;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrugListActivity extends BaseActivity {

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    DrugListAdapter adapter;
    /**
     * The adapter is built on this same list, so it must be changed in place and followed by
     * notifyDataSetChanged, not replaced with a new list.
     */
    List<DrugEntity> dataContainer = new ArrayList<>();
    private boolean isLoadEnd = false;	//是否全部加载结束


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must come before initView, which reads recyclerView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // initView must run before initListener because the scroll listener is built from
        // layoutManager. initListener must run before reloadListData, which calls reset on that
        // listener.
        initView();
        initListener();

        reloadListData();
    }

    /**
     * Clearing the rows and resetting the listener before the request makes the reload start from
     * the listener's reset page, not append to old rows.
     */
    private void reloadListData() {
        dataContainer.clear();
        loadMoreScrollListener.reset();
        isLoadEnd = false;

        loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
    }

    private void loadPageFromHttp(final int page) {
        swipeRefreshLayout.setRefreshing(true);

        // The query's return value is not used here; rows appear only when onDrugHttpEvent handles
        // the response.
        new Thread() {
            @Override
            public void run() {
                MainApplication.getDrugService().queryPageFromHttp(page);
            }
        }.start();

    }

    /**
     * MAIN delivery runs this on the UI thread, so views can be touched. On an error it stops the
     * spinner and shows a toast. On success it accepts only events carrying the drug list URL, and
     * any other URL is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugHttpEvent(DrugHttpEvent event)
    {
        dismissLoadingDialog();
        if (event.hasError())
        {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, event.getE());
        }else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/list_v2.api".equals(event.getUrl())){
            appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
            // Once the last page is reported, onLoadMore skips requests until a refresh sets this
            // back to false.
            isLoadEnd = event.isLastPage();
        }
    }

    private void appendDataToRecyclerView(int curPage, List<DrugEntity> list) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty page adds no rows but still refreshes the adapter and stops the spinner.
        if (list != null && list.size() > 0)
        {
            dataContainer.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //建议添加药品
    public void gotoAdd()
    {
        startActivity(new Intent(this, DrugSubmitActivity.class));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DrugListAdapter(this, dataContainer);
        adapter.setOnItemClickListener(new DrugListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DrugEntity data) {
                Intent intent = new Intent(DrugListActivity.this, WebViewActivity.class);
                // The detail URL is built from the drug's ID; for example, ID 42 gives a path
                // ending in drug/42.html.
                intent.putExtra("url", "https://app-host.example/drug/" + data.getId() + ".html");
                intent.putExtra("title", data.getDrugName());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initListener()
    {
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Scroll-triggered loads are skipped after the last page has arrived.
                if ( ! isLoadEnd)
                {
                    loadPageFromHttp(page);
                }
            }
        };
        this.recyclerView.addOnScrollListener(loadMoreScrollListener);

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
        // Stops event delivery to the destroyed activity, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
