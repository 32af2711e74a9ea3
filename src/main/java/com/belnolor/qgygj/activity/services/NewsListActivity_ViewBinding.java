/*
 * Binds NewsListActivity's recycler and swipe-refresh views by ID from the vote layout. No click
 * handlers are attached, so no other views are kept. unbind nulls the two fields and throws on a
 * second call.
 */
package com.belnolor.qgygj.activity.services;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if either ID is missing or has the wrong view type, naming the field in the message.
   */
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vote_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vote_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // Target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
