/*
 * Binds PressureListActivity's RecyclerView and SwipeRefreshLayout fields, and wires the back and
 * add image buttons to backButtonClick and addButtonClick through debouncing listeners; unbind
 * reverses this. Views are looked up under the given root, and a missing id throws from the Utils
 * lookup with the quoted field or method description.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class PressureListActivity_ViewBinding implements Unbinder {
  private PressureListActivity target;

  private View backButtonView;

  private View addButtonView;

  @UiThread
  public PressureListActivity_ViewBinding(PressureListActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PressureListActivity_ViewBinding(final PressureListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.press_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.press_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.press_back_img_btn, "method 'backButtonClick'");
    // Kept so unbind can detach the listener; the button itself has no field in the activity.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.press_add_img_btn, "method 'addButtonClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureListActivity target = this.target;
    // A second unbind throws. target is nulled before the fields are cleared, so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
