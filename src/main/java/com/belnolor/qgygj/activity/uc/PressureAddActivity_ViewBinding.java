/*
 * Connects PressureAddActivity's annotated fields and click handlers to views found under a root
 * view, and undoes this in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For the date text, time text and submit button, it installs a
 * DebouncingOnClickListener that forwards to the activity's method. Those clickable views are kept
 * in fields so unbind can remove their listeners.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class PressureAddActivity_ViewBinding implements Unbinder {
  private PressureAddActivity target;

  private View dateTextView;

  private View timeTextView;

  private View submitButtonView;

  @UiThread
  public PressureAddActivity_ViewBinding(PressureAddActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PressureAddActivity_ViewBinding(final PressureAddActivity target, View source) {
    this.target = target;

    View view;
    target.leftText = Utils.findRequiredViewAsType(source, R.id.press_add_left_editText, "field 'leftText'", EditText.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.press_add_right_editText, "field 'rightText'", EditText.class);
    // One lookup serves both the field and the click binding. The quoted text names them in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.press_add_date_tv, "field 'dateText' and method 'datePickClick'");
    target.dateText = Utils.castView(view, R.id.press_add_date_tv, "field 'dateText'", TextView.class);
    dateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datePickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.press_add_time_tv, "field 'timeText' and method 'timePickClick'");
    target.timeText = Utils.castView(view, R.id.press_add_time_tv, "field 'timeText'", TextView.class);
    timeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timePickClick();
      }
    });
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.press_add_description_editText, "field 'descriptionText'", EditText.class);
    // The submit button has no field, only a listener that calls submitClick.
    view = Utils.findRequiredView(source, R.id.press_add_submit_btn, "method 'submitClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureAddActivity target = this.target;
    // unbind may run only once, and a second call throws. Clearing target first marks the binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightText = null;
    target.dateText = null;
    target.timeText = null;
    target.descriptionText = null;

    // Removing listeners drops the anonymous listeners' references to the activity.
    dateTextView.setOnClickListener(null);
    dateTextView = null;
    timeTextView.setOnClickListener(null);
    timeTextView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
