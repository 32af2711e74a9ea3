/*
 * Wires click handlers onto five views of the login activity and removes them again on unbind. The
 * constructor looks up each view under a root view, keeps it in a field and attaches a debouncing
 * listener that forwards to the activity. unbind clears the target, detaches every listener and
 * drops each view reference. Each of the three social-login items calls its own open method and
 * then qqLoginClick with the clicked view.
 */
package com.belnolor.qgygj.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class Login4SNSActivity_ViewBinding implements Unbinder {
  private Login4SNSActivity target;

  private View view7f090117;

  private View view7f0901c6;

  private View view7f0901c5;

  private View view7f090190;

  private View view7f0901b2;

  /**
   * Uses the activity's window decor view as the search root, so all five ids must already be in
   * the content set on that window when this runs.
   */
  public Login4SNSActivity_ViewBinding(Login4SNSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Login4SNSActivity_ViewBinding(final Login4SNSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with this description in the message, so a
    // layout without this item stops binding here.
    view = Utils.findRequiredView(source, R.id.qq_login_item, "method 'openQQLogin' and method 'qqLoginClick'");
    view7f090117 = view;
    // The open method runs before qqLoginClick, and both run on every click the debouncing
    // listener lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQQLogin();
        target.qqLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_item, "method 'openWechatLogin' and method 'qqLoginClick'");
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWechatLogin();
        target.qqLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_login_item, "method 'openWeiboLogin' and method 'qqLoginClick'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWeiboLogin();
        target.qqLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_back, "method 'back'");
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol, "method 'oepnAgreement'");
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oepnAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    Login4SNSActivity target = this.target;
    // A second unbind throws here instead of touching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous listeners that capture the target, so the views
    // stop calling into the activity.
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
  }
}
