/*
 * Connects the article screen's views and floating buttons to an ArticleConentActivity. The
 * constructor looks up the web view, title, creation time, button menu and comment list by ID and
 * stores them in the activity's fields. It then attaches debounced click listeners for share,
 * comment, favourite and like. The four button views are kept only so that unbind can detach their
 * listeners. unbind may run once, after which the activity's bound fields and these references are
 * all null.
 */
package com.belnolor.qgygj.activity.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class ArticleConentActivity_ViewBinding implements Unbinder {
  private ArticleConentActivity target;

  private View shareView;
  private View commentView;
  private View favView;
  private View zanView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public ArticleConentActivity_ViewBinding(ArticleConentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleConentActivity_ViewBinding(final ArticleConentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the ID is absent or has
    // another view type, so layout mismatches fail at bind time.
    target.marticle_conent_webview = Utils.findRequiredViewAsType(source, R.id.article_conent_webview, "field 'marticle_conent_webview'", WebView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.article_content_title_tv, "field 'titleTV'", TextView.class);
    target.titleCreateTime = Utils.findRequiredViewAsType(source, R.id.article_create_time, "field 'titleCreateTime'", TextView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_actions, "field 'fabMenu'", FloatingActionsMenu.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_comment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'showShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_comment, "method 'openComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_fav, "method 'fav'");
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fav(p0);
      }
    });
    // The like button uses the same handler as favourite and passes the clicked view, so fav must
    // tell the two buttons apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.fab_zan, "method 'fav'");
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fav(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleConentActivity target = this.target;
    // Clearing target first turns a second unbind into this exception instead of a null
    // dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marticle_conent_webview = null;
    target.titleTV = null;
    target.titleCreateTime = null;
    target.fabMenu = null;
    target.recyclerView = null;

    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    favView.setOnClickListener(null);
    favView = null;
    zanView.setOnClickListener(null);
    zanView = null;
  }
}
