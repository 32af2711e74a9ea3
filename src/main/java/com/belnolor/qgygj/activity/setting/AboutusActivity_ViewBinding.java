/*
 * Connects the about screen's layout to AboutusActivity. It fills versionName and attaches
 * debounced click listeners to the two entry views, which call openAboutus and openAboutme. The
 * clickable views are kept in usView and meView so that unbind can detach their listeners; unbind
 * also nulls the activity field and can run only once.
 */
package com.belnolor.qgygj.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  private View usView;
  private View meView;

  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target) {
    // Without an explicit root, views are searched for in the window's decor view, so
    // setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.versionName = Utils.findRequiredViewAsType(source, R.id.aboutus_version_name, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutus_us, "method 'openAboutus'");
    usView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one it has just handled,
    // so a quick double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAboutus();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutus_me, "method 'openAboutme'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAboutme();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutusActivity target = this.target;
    // A second unbind throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;

    usView.setOnClickListener(null);
    usView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
