/*
 * Generated ButterKnife binder for DrugUseAddActivity. Its constructor looks up each required view
 * in the source tree and assigns four of them to the activity's fields. It also attaches
 * debouncing click listeners that call the activity's handlers. The View fields keep the clicked
 * views so that unbind can detach their listeners. unbind may run only once; a second call throws
 * because target has already been cleared.
 */
package com.belnolor.qgygj.activity.uc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class DrugUseAddActivity_ViewBinding implements Unbinder {
  private DrugUseAddActivity target;

  private View view2131296392;

  private View view2131296689;

  private View view2131296634;

  private View view2131296406;

  private View view2131296638;

  public DrugUseAddActivity_ViewBinding(DrugUseAddActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DrugUseAddActivity_ViewBinding(final DrugUseAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every id bound here.
    view = Utils.findRequiredView(source, R.id.drug_name, "field 'drugNameET' and method 'openSelectActivity'");
    target.drugNameET = Utils.castView(view, R.id.drug_name, "field 'drugNameET'", EditText.class);
    view2131296392 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSelectActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_status, "field 'useStatusET' and method 'showUseStatusDialog'");
    target.useStatusET = Utils.castView(view, R.id.use_status, "field 'useStatusET'", TextView.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUseStatusDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startAtET' and method 'showStartAtDialog'");
    target.startAtET = Utils.castView(view, R.id.start_time, "field 'startAtET'", TextView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStartAtDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endAtET' and method 'showEndAtDialog'");
    target.endAtET = Utils.castView(view, R.id.end_time, "field 'endAtET'", TextView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEndAtDialog();
      }
    });
    // The submit button has no field in the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitButtonClick'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    DrugUseAddActivity target = this.target;
    // target is cleared first, so a second unbind fails at this point instead of working on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drugNameET = null;
    target.useStatusET = null;
    target.startAtET = null;
    target.endAtET = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
