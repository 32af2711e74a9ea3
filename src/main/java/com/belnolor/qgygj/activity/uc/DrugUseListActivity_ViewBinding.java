/*
 * Generated ButterKnife binder that looks up the list and refresh views for DrugUseListActivity.
 * It wires the add and back buttons to openAdd and back through debouncing click listeners. Those
 * two buttons are kept in fields only so that unbind can detach their listeners. unbind clears
 * target first and throws if it is called again.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class DrugUseListActivity_ViewBinding implements Unbinder {
  private DrugUseListActivity target;

  private View view2131296390;

  private View view2131296656;

  public DrugUseListActivity_ViewBinding(DrugUseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrugUseListActivity_ViewBinding(final DrugUseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, and fails with the given description
    // if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.drug_use_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.drug_use_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.drug_list_add_button, "method 'openAdd'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_back, "method 'back'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DrugUseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops their references to the activity before the fields are
    // cleared.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
  }
}
