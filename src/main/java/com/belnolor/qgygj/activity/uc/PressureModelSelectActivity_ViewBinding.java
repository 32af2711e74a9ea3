/*
 * Binds PressureModelSelectActivity's two LinearLayout entries to its fields and routes their
 * clicks, through DebouncingOnClickListener, to listModelClick and analysisModelClick. Each view
 * is found once under the root and then cast, so one lookup serves both the field and its
 * listener. unbind clears the fields and listeners and may be called only once.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class PressureModelSelectActivity_ViewBinding implements Unbinder {
  private PressureModelSelectActivity target;

  private View listModelView;

  private View analysisModelView;

  @UiThread
  public PressureModelSelectActivity_ViewBinding(PressureModelSelectActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PressureModelSelectActivity_ViewBinding(final PressureModelSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted description, and castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.press_model_list, "field 'listModel' and method 'listModelClick'");
    target.listModel = Utils.castView(view, R.id.press_model_list, "field 'listModel'", LinearLayout.class);
    listModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listModelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.press_model_analysis, "field 'analysisModel' and method 'analysisModelClick'");
    target.analysisModel = Utils.castView(view, R.id.press_model_analysis, "field 'analysisModel'", LinearLayout.class);
    analysisModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.analysisModelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureModelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listModel = null;
    target.analysisModel = null;

    // Removing listeners releases the activity reference captured by the anonymous listeners.
    listModelView.setOnClickListener(null);
    listModelView = null;
    analysisModelView.setOnClickListener(null);
    analysisModelView = null;
  }
}
