/*
 * Connects VoteResultListActivity's recyclerView and swipeRefreshLayout fields to the layout views
 * with the vote_result ids, and sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view. findRequiredViewAsType throws if an id is absent or the view
 * is not of the expected type, so both ids must stay in the layout with these types.
 */
package com.belnolor.qgygj.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class VoteResultListActivity_ViewBinding implements Unbinder {
  private VoteResultListActivity target;

  @UiThread
  public VoteResultListActivity_ViewBinding(VoteResultListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteResultListActivity_ViewBinding(VoteResultListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vote_result_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vote_result_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteResultListActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
