/*
 * Shows the current member's pressure records as a paged list with pull-to-refresh. Pages come
 * from the service over HTTP when NetworkUtils reports a connection, and from the local database
 * otherwise. HTTP pages arrive as PressureHttpEvent on the main thread and are appended to
 * dataContainer, the same list the adapter displays, so each change is followed by
 * notifyDataSetChanged. isLoadEnd blocks further page loads once the last page is flagged or the
 * database returns nothing. Tapping a row offers delete, after confirmation, or editing in
 * PressureAddActivity, and a successful add or delete event reloads from the start.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.adapter.PressListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.event.PressureHttpEvent;
import com.belnolor.qgygj.entity.PressureEntity;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史数据 Activity
 */
public class PressureListActivity extends Activity {
    @BindView(R.id.press_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.press_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    PressListAdapter adapter;
    /**
     * The adapter receives this list by reference, so clear and addAll here change what the
     * RecyclerView shows.
     */
    private List<PressureEntity> dataContainer = new ArrayList<PressureEntity>();
    LinearLayoutManager layoutManager;
    LoadMoreScrollListener loadMoreScrollListener;
    /**
     * When true, onLoadMore requests no further pages. reloadListData resets it to false.
     */
    private boolean isLoadEnd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_press_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Order matters: initView creates the adapter and layoutManager, initListener builds
        // loadMoreScrollListener from layoutManager, and reloadListData uses both.
        initView();
        initListener();
        reloadListData();
    }

    /**
     * 重新加载数据内容
     */
    private void reloadListData() {
        // Empties the list and resets the scroll listener's page counter, so the following load
        // requests its current page after reset.
        dataContainer.clear();
        adapter.notifyDataSetChanged();
        loadMoreScrollListener.reset();
        isLoadEnd = false;
        if(NetworkUtils.isConnected(this)) {
            loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
        }else{
            loadPageDataFromDB(loadMoreScrollListener.getCurrentPage());
        }
    }

    /**
     * 从网络加载指定页数据
     * @param pageNum
     */
    private void loadPageFromHttp(long pageNum) {
        // The spinner stays on until appendDataToRecyclerView or an error event turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // 从网络加载分页数据
        new Thread(){
            @Override
            public void run(){
                // The call's return is not used; onPressureHttpEvent appends pages when a list
                // event arrives.
                MainApplication.getPressureService().queryPageFromHttp(
                        MainApplication.getCurMember().getId(),
                        pageNum);
            }
        }.start();
    }

    /**
     * 将当前页的数据，加载到RecyclerView
     * @param pageNum
     * @param list
     */
    private void appendDataToRecyclerView(long pageNum, List<PressureEntity> list) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty page leaves the list unchanged; the caller sets isLoadEnd from
        // event.isLastPage().
        if(list != null && list.size() > 0) {
            dataContainer.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 从DB中加载分页数据
     * @param page
     */
    private void loadPageDataFromDB(long page) {
        // Runs synchronously on the calling thread. The page number is read from the scroll
        // listener's current page, and an empty or null result sets isLoadEnd.
        List<PressureEntity> list = MainApplication.getPressureService().queryPageFromDB(
                MainApplication.getCurMember().getId(),
                loadMoreScrollListener.getCurrentPage());
        if(list != null && list.size() > 0) {
            dataContainer.addAll(list);
        }else {
            isLoadEnd = true;
        }
        adapter.notifyDataSetChanged();
    }

    public void initView() {
        // 初始话RecyclerView
        initRecyclerView();
    }

    /**
     * 初始化Adapter
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PressListAdapter(this, dataContainer);
        adapter.setOnItemClickListener(new PressListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final PressureEntity data) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PressureListActivity.this);
                // which is the index in this array: 0 is delete, 1 is edit.
                builder.setItems(new String[]{"删除", "修改"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                showConform(data.getId());
                                break;
                            case 1:
                                Intent intent = new Intent(PressureListActivity.this, PressureAddActivity.class);
                                // Passing the id makes PressureAddActivity load this record into
                                // its form and reuse its id when saving.
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                break;
                        }
                    }
                });
                builder.show();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the positive button starts the delete; the negative button has no listener and just
     * closes the dialog.
     */
    public void showConform(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PressureListActivity.this);
        builder.setTitle("请确定要删除吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startDelete(id);
            }
        });
        builder.show();
    }

    public void startDelete(final String id) {
        new Thread(){
            @Override
            public void run(){
                // The outcome arrives as an event with the delete URL, which shows its message and
                // reloads the list.
                MainApplication.getPressureService().deleteHttp(id);
            }
        }.start();
    }

    public void initListener() {
        // Passes on the pageNum supplied by LoadMoreScrollListener unless isLoadEnd is set,
        // choosing HTTP or the database by connectivity each time.
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int pageNum) {
                // 判断是否已经加载完了
                if(!isLoadEnd) {
                    if(NetworkUtils.isConnected(PressureListActivity.this)) {
                        loadPageFromHttp(pageNum);
                    }else {
                        loadPageDataFromDB(pageNum);
                    }
                }
            }
        };
        // 添加翻页监听事件
        recyclerView.addOnScrollListener(loadMoreScrollListener);

        // 添加下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading clears the list and starts again from the scroll listener's reset
                // page.
                reloadListData();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Any error stops the spinner and shows a toast. A list URL appends the page. The add URL,
     * also posted for saves from PressureAddActivity on the same default bus, and the delete URL
     * both reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPressureHttpEvent(PressureHttpEvent event) {
        if(event.hasError()) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, event.getE());
        }else{
            if(event.getUrl().equals("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/list.api")) {
                appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
                // Updated after the append, so later onLoadMore calls stop once the last page has
                // been flagged.
                isLoadEnd = event.isLastPage();
            }else if(event.getUrl().equals("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/add.api")) {
                reloadListData();
            }else if(event.getUrl().equals("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/delete.api")) {
                ToastUtil.showLong(this, event.getMsg());
                reloadListData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.press_back_img_btn)
    public void backButtonClick() {
        finish();
    }

    @OnClick(R.id.press_add_img_btn)
    public void addButtonClick() {
        // No "id" extra is passed, so the add screen starts with an empty form and no old record.
        startActivity(new Intent(this, PressureAddActivity.class));
    }
}
