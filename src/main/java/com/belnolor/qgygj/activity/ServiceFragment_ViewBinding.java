/*
 * Butter Knife binding for ServiceFragment: the constructor finds eight required items in the
 * inflated view and gives each a debouncing click listener that calls the matching open method,
 * and unbind detaches all eight. Each view is kept in its own field so unbind can clear its
 * listener. Calling unbind twice throws, because the first call sets target to null.
 */
package com.belnolor.qgygj.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View view2131296574;

  private View view2131296617;

  private View view2131296614;

  private View view2131296615;

  private View view2131296613;

  private View view2131296572;

  private View view2131296573;

  private View view2131296575;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    // The listeners call the final constructor parameter, not this field, so nulling the field in
    // unbind does not stop them; removing the listeners does.
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source, and the quoted method name goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.service_news_item, "method 'openNews'");
    view2131296574 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast second tap does not open a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_zhihu_item, "method 'openZhiHu'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openZhiHu();
      }
    });
    // A tap here goes through openTiebar, which chooses between the notice screen and the web
    // page.
    view = Utils.findRequiredView(source, R.id.sns_baidu_tieba_item, "method 'openTiebar'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTiebar();
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_story_item, "method 'openStoryActivity'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStoryActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_attitude_item, "method 'openVoteActivity'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVoteActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_data_analysis, "method 'openDataAnalysis'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDataAnalysis();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_drug_instruction, "method 'openDrugInstruction'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrugInstruction();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_resource_recommend, "method 'openResourceRecommend'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openResourceRecommend();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed in the same order they were set, and each field is then nulled so the
    // views are no longer held once unbinding is done.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
