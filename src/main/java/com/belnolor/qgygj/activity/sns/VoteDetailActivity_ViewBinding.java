/*
 * Binds VoteDetailActivity's WebView, title TextView and RecyclerView fields, and gives the add
 * view a debounced click listener that calls add(). Each lookup is required, so a layout missing
 * any of these ids fails during construction; binding must therefore follow setContentView.
 * unbind() nulls the target and all three fields and removes the listener.
 */
package com.belnolor.qgygj.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class VoteDetailActivity_ViewBinding implements Unbinder {
  private VoteDetailActivity target;

  private View view2131296703;

  @UiThread
  public VoteDetailActivity_ViewBinding(VoteDetailActivity target) {
    // The decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.vote_content, "field 'webView'", WebView.class);
    target.voteTitle = Utils.findRequiredViewAsType(source, R.id.vote_title, "field 'voteTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vote_result_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vote_result_add, "method 'add'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteDetailActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.voteTitle = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity, which it held through the final
    // target parameter.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
