/*
 * Butter Knife binding that sends clicks on sns_wsq_item to SNSFragment.onClick through a
 * debouncing listener and removes that listener in unbind.
 */
package com.belnolor.qgygj.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class SNSFragment_ViewBinding implements Unbinder {
  private SNSFragment target;

  private View view2131296616;

  public SNSFragment_ViewBinding(final SNSFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sns_wsq_item, "method 'onClick'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
