/*
 * Puts the favorites screen's list and pull-to-refresh layout from its layout into the activity's
 * fields, and takes them out again. The one-argument constructor searches the window's decor view,
 * so it needs the activity's content view to be set already. unbind may run only once for each
 * binding.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class FavoriteListActivity_ViewBinding implements Unbinder {
  private FavoriteListActivity target;

  @UiThread
  public FavoriteListActivity_ViewBinding(FavoriteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteListActivity_ViewBinding(FavoriteListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, and the quoted field name appears
    // in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.favorite_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.favorite_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
