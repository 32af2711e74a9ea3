/*
 * Binds DrugSelectActivity's RecyclerView and SwipeRefreshLayout by resource id and sends clicks
 * on the "not found" view to gotoAdd(); unbind reverses this.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class DrugSelectActivity_ViewBinding implements Unbinder {
  private DrugSelectActivity target;

  private View drugNotFoundView;

  public DrugSelectActivity_ViewBinding(DrugSelectActivity target) {
    // Uses the window's decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public DrugSelectActivity_ViewBinding(final DrugSelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.drug_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.drug_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    drugNotFoundView = Utils.findRequiredView(source, R.id.drug_not_found, "method 'gotoAdd'");
    // Debounced so that repeated taps arriving together cause one gotoAdd call.
    drugNotFoundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAdd();
      }
    });
  }

  @Override
  public void unbind() {
    DrugSelectActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Dropping the listener releases its captured reference to the activity.
    drugNotFoundView.setOnClickListener(null);
    drugNotFoundView = null;
  }
}
