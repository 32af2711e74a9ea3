/*
 * Shows the article list for the "knowledge" article type, split into catalog tabs and loaded page
 * by page. onActivityCreated sets up the RecyclerView, then the scroll and refresh listeners, then
 * fetches the catalog list on a background thread. The catalog result builds the tabs and selects
 * the first one, which clears the list and requests its first page. Network calls run on plain
 * threads and return nothing here; results are handled in onArticleHttpEvent on the main thread,
 * which either appends a page and records whether it was the last one, or builds the tabs.
 */
package com.belnolor.qgygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.article.ArticleConentActivity;
import com.belnolor.qgygj.adapter.ArticleListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.event.ArticleHttpEvent;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.entity.ConfigEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleFragment extends Fragment {

    @BindView(R.id.article_tabLayout) TabLayout tabLayout;
    @BindView(R.id.article_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.article_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    private ArticleListAdapter adapter;
    /**
     * Backing list handed to the adapter. It is only cleared or added to, never reassigned, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<ArticleEntity> dataContainer = new ArrayList<>();

    /**
     * Catalog value of the selected tab, read from the tab's content description; null until the
     * catalog result has selected a tab.
     */
    private String currentCatalog;
    /**
     * Taken from the last-page flag of each page result. While true, onLoadMore requests nothing
     * more for the current catalog.
     */
    private boolean isCurrentCatalogLoadEnd = false;
    LoadMoreScrollListener loadMoreScrollListener ;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    private void selectTabAt(TabLayout.Tab tab) {
        currentCatalog = tab.getContentDescription().toString();
        tab.select();
        loadCatalogData(currentCatalog);
    }

    /**
     * Resets the end flag, the shown items and the scroll listener's page counter before
     * requesting, so a new catalog or a refresh starts again from the listener's first page
     * instead of appending to old data.
     */
    private void loadCatalogData(String catalog) {
        isCurrentCatalogLoadEnd = false;
        dataContainer.clear();
        loadMoreScrollListener.reset();
        loadPageFromHttp(loadMoreScrollListener.getCurrentPage(), catalog);
    }

    /**
     * Turns the refresh spinner on here; it is turned off when a result or error event arrives.
     */
    private void loadPageFromHttp(final int page, final String catalog) {
        swipeRefreshLayout.setRefreshing(true);
        final Thread loadPage = new Thread() {
            @Override
            public void run() {
                MainApplication.getArticleService().queryPageFromHttp(page, "knowledge", catalog);
            }
        };

        loadPage.start();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleHttpEvent(ArticleHttpEvent articleHttpEvent) {
        if (articleHttpEvent.hasError()) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showError(this.getActivity(), articleHttpEvent.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/article/list.api".equals(articleHttpEvent.getUrl())) {
            // Page results are accepted only when their extras match the article type passed in
            // loadPageFromHttp, so lists requested for other types are ignored.
            if ("knowledge".equals(articleHttpEvent.getExtras())) {
                //查询文章的分页结果
                appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), articleHttpEvent.getList());
                isCurrentCatalogLoadEnd = articleHttpEvent.isLastPage();
            }
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/article/catalog.api".equals(articleHttpEvent.getUrl())) {
            /**
             * 初始化分类
             */
            initTabLayout((List<ConfigEntity>) articleHttpEvent.getExtras());
        }

    }

    /**
     * A null or empty list adds nothing, but it still stops the spinner and refreshes the view.
     */
    private void appendDataToRecyclerView(int currentPage, List<ArticleEntity> list) {
        swipeRefreshLayout.setRefreshing(false);
        if ( list != null && list.size() > 0) {
            dataContainer.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleListAdapter(this.getActivity(), dataContainer);
        // Opens the article screen with the tapped item's id and title as extras.
        adapter.setOnItemClickListener(new ArticleListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ArticleEntity data) {
                Intent intent = new Intent(getActivity(), ArticleConentActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("title", data.getTitle());

                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }
    public void initListener() {
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (!isCurrentCatalogLoadEnd) {
                    LogUtil.i("onLoadMore currentPage:" + currentPage);
                    loadPageFromHttp(currentPage, currentCatalog);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreScrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCatalogData(currentCatalog);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * 初始化tabLayout
     * @param configEntities
     */
    private void initTabLayout(List<ConfigEntity> configEntities) {
        // Each config entry becomes a tab that shows its text and keeps its value in the content
        // description. The selection listener is attached before tab 0 is selected, so later tab
        // switches reload data. A null or empty list shows a network error toast and adds no tabs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (configEntities != null && configEntities.size() > 0) {
            for (ConfigEntity ce : configEntities) {
                TabLayout.Tab tab = tabLayout.newTab().setText(ce.getText());
                tab.setContentDescription(ce.getValue());
                tabLayout.addTab(tab);
                LogUtil.i("添加文章分类["+ce.getText()+"]到tabLayout");
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectTabAt(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Loads the first catalog directly instead of waiting for a user tap.
            selectTabAt(tabLayout.getTabAt(0));
        } else {
            ToastUtil.showLong(this.getActivity(), "网络连接异常");
        }

    }

    /**
     * 初始化分类
     */
    private void initCatalog() {
        final Thread loadPage = new Thread() {
            @Override
            public void run() {
                // The event handler expects the catalog result's extras to be the ConfigEntity
                // list.
                MainApplication.getArticleService().getCatalogFromHttp();
            }
        };

        loadPage.start();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil.i("ArticleFragment onActivityCreated");
        // Order matters: initListener builds the scroll listener from the layout manager created
        // here, and loadCatalogData needs that listener once catalog results arrive.
        initRecyclerView();
        initListener();
        initCatalog();
    }
}
