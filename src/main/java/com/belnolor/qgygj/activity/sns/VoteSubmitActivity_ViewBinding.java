/*
 * Connects VoteSubmitActivity's radioGroup and voteComment fields to layout views, and sends
 * clicks on the voteSubmitBtn view to submitVote. The button view is kept in view2131296695 so
 * that unbind can remove its click listener. Each lookup uses a required-view call that throws if
 * the id is missing, so the layout must keep all three ids.
 */
package com.belnolor.qgygj.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class VoteSubmitActivity_ViewBinding implements Unbinder {
  private VoteSubmitActivity target;

  /**
   * Holds the submit button found in the constructor; unbind uses it to remove the click listener
   * and then clears it.
   */
  private View view2131296695;

  @UiThread
  public VoteSubmitActivity_ViewBinding(VoteSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteSubmitActivity_ViewBinding(final VoteSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.voteComment = Utils.findRequiredViewAsType(source, R.id.vote_comment, "field 'voteComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.voteSubmitBtn, "method 'submitVote'");
    view2131296695 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, which keeps a quick double tap from calling submitVote twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitVote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws rather than running twice.
    this.target = null;

    target.radioGroup = null;
    target.voteComment = null;

    // The listener holds the activity as target, so removing it stops clicks from reaching
    // submitVote after unbind.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
