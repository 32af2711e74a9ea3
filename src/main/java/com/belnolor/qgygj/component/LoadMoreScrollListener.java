/*
 * Calls onLoadMore with the next page number when a list laid out by a LinearLayoutManager is
 * scrolled to its end. The loading flag blocks further requests until the item count grows past
 * the count recorded after the last load.
 */
package com.belnolor.qgygj.component;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Description:滚动到底部时加载更多
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0;// 上次加载后的item总数
    private boolean loading = true;// 标识位，标识数据是否正在加载
    private int currentPage = 1;// 当前页码
    private int visibleItemCount;// 当前可见的item数量
    private int totalItemCount;// 加载后总共的item数量
    private int firstVisibleItem;

    private LinearLayoutManager mLinearLayoutManager;

    public LoadMoreScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * Leaves loading as it is; after a reset, any non-empty list counts as grown.
     */
    public void reset(){
        currentPage = 1;
        previousTotal = 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();// 获取recyclerView中可见的子项数量
        totalItemCount = mLinearLayoutManager.getItemCount();// 获取recyclerView中所有的子项数量
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();// 返回屏幕上第一个可见项目的位置

        // loading starts true, so the first scroll over a non-empty list only records its size. If
        // a load adds no items, the count never grows and no further page is requested.
        if (loading && totalItemCount > previousTotal) {// 如果处于正在加载的状态；并且item总数大于了上次加载后的item总数，说明数据已加载完成，进行标识位设置，方便下次加载更多
            loading = false;
            previousTotal = totalItemCount;
        }

        // With 20 items, 8 visible and the first visible at 12, 20 - 8 = 12 <= 12, so page 2 is
        // requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);

    public int getCurrentPage() {
        return currentPage;
    }
}
