/*
 * Binds MyVoteGroupListActivity's recyclerView and swipeRefreshLayout fields to views found by ID
 * under a root view, which is the window's decor view by default. unbind clears those fields
 * again.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class MyVoteGroupListActivity_ViewBinding implements Unbinder {
  private MyVoteGroupListActivity target;

  public MyVoteGroupListActivity_ViewBinding(MyVoteGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVoteGroupListActivity_ViewBinding(MyVoteGroupListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vote_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vote_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyVoteGroupListActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
