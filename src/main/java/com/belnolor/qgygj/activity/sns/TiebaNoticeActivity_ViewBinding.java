/*
 * Binds TiebaNoticeActivity's checkbox into its box field and gives the enter button a debounced
 * click listener that calls enterTieba(). Both views are required, so a missing id fails during
 * construction. unbind() nulls the target and box and removes the listener.
 */
package com.belnolor.qgygj.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class TiebaNoticeActivity_ViewBinding implements Unbinder {
  private TiebaNoticeActivity target;

  private View view2131296410;

  @UiThread
  public TiebaNoticeActivity_ViewBinding(TiebaNoticeActivity target) {
    // The lookups search from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiebaNoticeActivity_ViewBinding(final TiebaNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.box = Utils.findRequiredViewAsType(source, R.id.tieba_noteice_checkBox, "field 'box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.enter_tieba_button, "method 'enterTieba'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterTieba();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiebaNoticeActivity target = this.target;
    // A second call finds the target cleared and throws, so a binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.box = null;

    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
