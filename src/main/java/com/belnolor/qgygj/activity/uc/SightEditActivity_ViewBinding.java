/*
 * Binds SightEditActivity's two sight edit texts and attaches click listeners that call
 * seeSightImage and submit on the activity. unbind clears the fields, detaches both listeners, and
 * throws if it is called a second time.
 */
package com.belnolor.qgygj.activity.uc;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class SightEditActivity_ViewBinding implements Unbinder {
  private SightEditActivity target;

  private View seeSightImageView;
  private View submitView;

  public SightEditActivity_ViewBinding(SightEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SightEditActivity_ViewBinding(final SightEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not an EditText.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.sight_edit_left_editText, "field 'leftText'", EditText.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.sight_edit_right_editText, "field 'rightText'", EditText.class);

    view = Utils.findRequiredView(source, R.id.see_sight_image, "method 'seeSightImage'");
    seeSightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeSightImage();
      }
    });
    // The debounced listener ignores repeat taps that come before the main thread catches up, so a
    // quick double tap starts one submit thread, not two.
    view = Utils.findRequiredView(source, R.id.sight_eidt_submit_btn, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SightEditActivity target = this.target;
    // The target is nulled right after this check, so that null marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightText = null;

    seeSightImageView.setOnClickListener(null);
    seeSightImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
