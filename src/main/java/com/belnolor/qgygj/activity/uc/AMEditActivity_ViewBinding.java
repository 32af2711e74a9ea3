/*
 * Looks up AMEditActivity's value field, its container and the tab layout by resource id and
 * stores them in the activity's fields. Clicks on the submit button are routed to submit(), and
 * unbind clears all of these.
 */
package com.belnolor.qgygj.activity.uc;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class AMEditActivity_ViewBinding implements Unbinder {
  private AMEditActivity target;

  private View submitBtnView;

  public AMEditActivity_ViewBinding(AMEditActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AMEditActivity_ViewBinding(final AMEditActivity target, View source) {
    this.target = target;

    target.valText = Utils.findRequiredViewAsType(source, R.id.am_edit_value_editText, "field 'valText'", EditText.class);
    target.valTextLayout = Utils.findRequiredViewAsType(source, R.id.value_editText_layout, "field 'valTextLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.am_type_tabLayout, "field 'tabLayout'", TabLayout.class);
    submitBtnView = Utils.findRequiredView(source, R.id.am_eidt_submit_btn, "method 'submit'");
    // The debouncing listener collapses repeated taps arriving together into one submit call.
    submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    AMEditActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valText = null;
    target.valTextLayout = null;
    target.tabLayout = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
