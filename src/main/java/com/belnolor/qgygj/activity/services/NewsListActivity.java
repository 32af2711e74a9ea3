/*
 * Shows a paged, pull-to-refresh list of news articles and opens a tapped article's URL in a web
 * view. Before each load it checks connectivity. Online, a background thread requests the page and
 * the event-bus subscriber appends the response. Offline, the page is read from the local database
 * synchronously. Both paths append to dataContainer, which the adapter reads directly. isLoadEnd
 * stops scroll-triggered loads.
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
import com.belnolor.qgygj.adapter.Article4VoteListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.ArticleHttpEvent;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListActivity extends BaseActivity {

	LinearLayoutManager layoutManager;
	LoadMoreScrollListener loadMoreScrollListener;

	RecyclerView recyclerView;

	SwipeRefreshLayout swipeRefreshLayout;

	private Article4VoteListAdapter adapter;
	/**
	 * The adapter shares this list, so it is only ever changed in place and each change is
	 * followed by notifyDataSetChanged.
	 */
	private List<ArticleEntity> dataContainer = new ArrayList<>();
	private boolean isLoadEnd = false;	//是否全部加载结束

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Registering before the first load is started means the subscriber is already in place
		// when the HTTP result arrives.
		EventBus.getDefault().register(this);
		ButterKnife.bind(this);

		initView();
		// initView creates layoutManager, which the scroll listener needs. reloadListData then
		// calls reset on that listener, so these three calls must keep this order.
		initListener();

		reloadListData();
	}

	private void reloadListData() {
		dataContainer.clear();
		loadMoreScrollListener.reset();
		isLoadEnd = false;

		// Connectivity decides the source: online uses HTTP and fills the list later through the
		// event, offline fills it immediately from the database.
		if (NetworkUtils.isConnected(this))
		{
			loadPageFromHttp(loadMoreScrollListener.getCurrentPage());
		}else{
			loadPageDataFromDB(loadMoreScrollListener.getCurrentPage());
		}
	}

	private void loadPageFromHttp(final int page) {
		swipeRefreshLayout.setRefreshing(true);

		new Thread() {
			@Override
			public void run() {
				MainApplication.getArticleService().queryPageFromHttp(page, "news", null);
			}
		}.start();

	}

	private void loadPageDataFromDB(final int page) {
		// Runs on the calling thread and adds rows at once. A null or empty page sets isLoadEnd,
		// so scrolling stops asking for more.
		List<ArticleEntity> data = MainApplication.getArticleService().queryPageFromDB(loadMoreScrollListener.getCurrentPage(), "news", null);
		if (data != null && data.size() > 0)
		{
			dataContainer.addAll(data);
		}else{
			isLoadEnd = true;
		}
		adapter.notifyDataSetChanged();
	}

	private void appendDataToRecyclerView(int curPage, List<ArticleEntity> list) {
		swipeRefreshLayout.setRefreshing(false);
		if (list != null && list.size() > 0)
		{
			dataContainer.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onArticleHttpEvent(ArticleHttpEvent event)
	{
		dismissLoadingDialog();
		// On an error it stops the spinner and shows a toast. On success it accepts only events
		// carrying the article list URL, so results with any other URL add no rows.
		if (event.hasError())
		{
			swipeRefreshLayout.setRefreshing(false);
			ToastUtil.showError(this, event.getE());
		}else if ("https://api.eyecare.example/GlaucomaHelper/api/article/list.api".equals(event.getUrl())){
			appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
			// When the server reports the last page, onLoadMore stops requesting more until a
			// refresh resets this flag.
			isLoadEnd = event.isLastPage();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initRecyclerView() {
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new Article4VoteListAdapter(this, dataContainer);
		adapter.setOnItemClickListener(new Article4VoteListAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, ArticleEntity data) {
				Intent intent = new Intent(NewsListActivity.this, WebViewActivity.class);
				// Unlike the drug list, the link comes straight from the entity rather than being
				// built from an ID.
				intent.putExtra("url", data.getUrl());
				intent.putExtra("title", data.getTitle());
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
				// Each scroll-triggered load checks connectivity again, so a list started online
				// can continue from the database after going offline.
				if ( ! isLoadEnd)
				{
					if (NetworkUtils.isConnected(NewsListActivity.this))
					{
						loadPageFromHttp(page);
					}else{
						loadPageDataFromDB(page);
					}
				}
			}
		};
		this.recyclerView.addOnScrollListener(loadMoreScrollListener);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// reloadListData already clears the rows and starts a new load.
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
		// Matches the register call in onCreate, so no events are delivered after destruction.
		EventBus.getDefault().unregister(this);
	}
}
