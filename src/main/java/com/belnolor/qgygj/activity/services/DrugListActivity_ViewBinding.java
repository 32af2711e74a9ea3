/*
 * Binds DrugListActivity's recycler and swipe-refresh views by ID and sends taps on the not-found
 * view to gotoAdd through a debounced listener. That view is kept only so unbind can remove its
 * listener. unbind clears everything and throws if it is called a second time.
 */
package com.belnolor.qgygj.activity.services;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class DrugListActivity_ViewBinding implements Unbinder {
  private DrugListActivity target;

  private View drugNotFoundView;

  public DrugListActivity_ViewBinding(DrugListActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DrugListActivity_ViewBinding(final DrugListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.drug_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.drug_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This lookup also throws if the ID is missing, naming gotoAdd in the message, even though
    // only a listener is attached.
    view = Utils.findRequiredView(source, R.id.drug_not_found, "method 'gotoAdd'");
    drugNotFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAdd();
      }
    });
  }

  @Override
  public void unbind() {
    DrugListActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    drugNotFoundView.setOnClickListener(null);
    drugNotFoundView = null;
  }
}
