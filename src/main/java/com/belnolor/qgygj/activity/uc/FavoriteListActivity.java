/*
 * Shows the current member's favorites in a paged list with pull-to-refresh and load-on-scroll.
 * onCreate binds views, registers on the EventBus, builds the RecyclerView and adapter, installs
 * the scroll and refresh listeners, then loads the first page. initView must run before
 * initListener, because the scroll listener is built from layoutManager. When connected, pages are
 * requested from the favorite service on a background thread and arrive later as a
 * FavoriteHttpEvent on the main thread; offline, pages are read straight from the local database.
 * Every page is appended to dataContainer, the list the adapter displays, and isLoadEnd stops
 * further loads once the end is known.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.adapter.FavoriteListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.FavoriteHttpEvent;
import com.belnolor.qgygj.entity.FavoriteEntity;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteListActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    FavoriteListAdapter adapter;
    LoadMoreScrollListener loadMoreScrollListener;
    /**
     * The adapter holds this same list by reference, so each addAll, remove or clear here must be
     * followed by notifyDataSetChanged for the rows to redraw.
     */
    private List<FavoriteEntity> dataContainer = new ArrayList<FavoriteEntity>();
    /**
     * Set when a DB page comes back null or empty, or from the last-page flag of an HTTP event;
     * reloadListData resets it. While it is true, onLoadMore requests nothing.
     */
    private boolean isLoadEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // Registered before the first page request so the reply event already has a subscriber;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        reloadListData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initListener() {
        // The source is chosen on each call, so if connectivity changes one page may come from
        // HTTP and the next from the DB.
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int currentPage) {
                if (!isLoadEnd) {
                    if (NetworkUtils.isConnected(FavoriteListActivity.this)) {
                        loadPageFromHttp(currentPage);
                    } else {
                        loadPageDataFromDB(currentPage);
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(loadMoreScrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadListData();
                // reloadListData has already cleared and notified; the spinner is switched off at
                // once here even though loadPageFromHttp switched it on, and the HTTP reply
                // switches it off again.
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

    /**
     * Queries the local page for the current member with the scroll listener's current page. A
     * null or empty result sets isLoadEnd so later scrolls stop; a non-empty one is appended
     * before the redraw.
     */
    public void loadPageDataFromDB(int currentPage) {
        List<FavoriteEntity> favoriteList = MainApplication.getFavoriteService().queryPageFromDB(MainApplication.getCurMember().getId(), loadMoreScrollListener.getCurrentPage());
        if (null != favoriteList && favoriteList.size() > 0) {
            dataContainer.addAll(favoriteList);
        } else {
            isLoadEnd = true;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns at once: the request runs off the main thread with the fixed type "knowledge", and
     * its result reaches onFavoriteHttpEvent as an event.
     */
    private void loadPageFromHttp(final int currentPage) {
        swipeRefreshLayout.setRefreshing(true);
        new Thread() {
            @Override
            public void run() {
                MainApplication.getFavoriteService().queryPageFavsFromHttp(MainApplication.getCurMember().getId(), "knowledge", currentPage);
            }
        }.start();
    }

    /**
     * Hides the spinner and appends a non-empty page. A null or empty page adds nothing and does
     * not touch isLoadEnd; the event handler sets that flag afterwards.
     */
    private void appendDataToRecyclerView(final int currentPage, final List<FavoriteEntity> favoriteList) {
        swipeRefreshLayout.setRefreshing(false);
        if (null != favoriteList && favoriteList.size() > 0) {
            dataContainer.addAll(favoriteList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Restarts paging: it clears and redraws the list, resets the scroll listener and the end
     * flag, then loads the listener's first page from HTTP, or from the DB when offline.
     */
    private void reloadListData() {
        dataContainer.clear();
        adapter.notifyDataSetChanged();
        loadMoreScrollListener.reset();
        isLoadEnd = false;
        if (NetworkUtils.isConnected(FavoriteListActivity.this)) {
            loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
        } else {
            loadPageDataFromDB(loadMoreScrollListener.getCurrentPage());
        }
    }

    /**
     * Runs on the main thread so it can touch views. Errors hide the spinner and show a toast.
     * Successful events are told apart by URL: the list endpoint appends a page and records
     * whether it was the last; the toggle endpoint with message "unfav" removes the entry with the
     * same id, then reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteHttpEvent(FavoriteHttpEvent event) {
        if (event.hasError()) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this, event.getE());
        } else {
            if ("https://api.eyecare.example/GlaucomaHelper/api/favorite/member/favs.api".equals(event.getUrl())) {
                appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
                isLoadEnd = event.isLastPage();
            } else if ("https://api.eyecare.example/GlaucomaHelper/api/favorite/fav.api".equals(event.getUrl())) {
                if ("unfav".equals(event.getMsg().toString())) {
                    String entryId = ((FavoriteEntity) event.getExtras()).getId();
                    // The loop breaks right after remove, so the for-each iterator is never
                    // advanced over the changed list, which would throw
                    // ConcurrentModificationException.
                    for (FavoriteEntity favoriteEntity : dataContainer) {
                        if (entryId.equals(favoriteEntity.getId())) {
                            dataContainer.remove(favoriteEntity);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    reloadListData();
                    ToastUtil.showShort(this, "取消成功");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FavoriteListAdapter(this, dataContainer);
        adapter.setOnItemClickListener(new FavoriteListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final FavoriteEntity data) {
                // The positive button, labelled cancel, only closes the dialog. The negative
                // button confirms and posts this entry to the favorite service on a background
                // thread.
                new AlertDialog.Builder(FavoriteListActivity.this).setTitle("系统提示")//设置对话框标题
                        .setMessage("确定不再收藏吗？")//设置显示的内容
                        .setPositiveButton("取消", null).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread() {
                            @Override
                            public void run() {
                                MainApplication.getFavoriteService().postHttp(data);
                            }
                        }.start();
                    }
                }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
