/*
 * Connects the feedback layout to FeedbackActivity. It fills the content, title and catalog fields
 * by id and attaches a debounced click listener to the submit button, which calls
 * submitButtonClick. A required view that is missing or of another type makes the lookup fail at
 * bind time. unbind nulls the three fields, detaches the submit listener and throws if it is
 * called twice.
 */
package com.belnolor.qgygj.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, lookups use the window's decor view, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'content'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.feedback_title, "field 'title'", EditText.class);
    target.catalog = Utils.findRequiredViewAsType(source, R.id.feed_catalog_radiogroup, "field 'catalog'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.feedback_submit_button, "method 'submitButtonClick'");
    // Kept so that unbind can remove the listener from the same view.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is nulled below, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
    target.catalog = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
