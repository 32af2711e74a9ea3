/*
 * Connects SickInfoActivity to its layout: the constructor looks up twelve text views and stores
 * them in the activity's fields, then finds twelve clickable item rows and gives each a listener
 * that calls the matching activity method. Each row is also kept in a field of this class so
 * unbind can detach its listener later. All lookups must succeed, so the constructor can only run
 * after the activity has set a layout containing every id. unbind clears everything and may be
 * called only once.
 */
package com.belnolor.qgygj.activity.uc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class SickInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and treats that null as the already-cleared
   * marker.
   */
  private SickInfoActivity target;

  /**
   * Clickable rows are held here only so unbind can remove their listeners; the text views are
   * stored on the activity itself.
   */
  private View placeItemView;
  private View sexItemView;
  private View birthdayItemView;
  private View leftAmItemView;
  private View rightAmItemView;
  private View sightItemView;
  private View diseaseTypeItemView;
  private View isOpenItemView;
  private View leftWeekItemView;
  private View rightWeekItemView;
  private View familyHistoryItemView;
  private View definiteItemView;

  /**
   * Searches the activity's whole window, so every id below must already be somewhere in the
   * content view.
   */
  public SickInfoActivity_ViewBinding(SickInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it to forward the click.
   */
  public SickInfoActivity_ViewBinding(final SickInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable row before the reference is copied into that row's own field.
    View view;
    // Each lookup throws if the id is missing or is not a TextView, and the quoted field name goes
    // into the message, so layout ids and these lines must change together.
    target.diseaseTypeTextView = Utils.findRequiredViewAsType(source, R.id.sick_disease_type_textView, "field 'diseaseTypeTextView'", TextView.class);
    target.isOpenTextView = Utils.findRequiredViewAsType(source, R.id.sick_is_open_textView, "field 'isOpenTextView'", TextView.class);
    target.familyHistoryTextView = Utils.findRequiredViewAsType(source, R.id.sick_family_history_textView, "field 'familyHistoryTextView'", TextView.class);
    target.definiteTextView = Utils.findRequiredViewAsType(source, R.id.sick_definite_time_textView, "field 'definiteTextView'", TextView.class);
    target.sightTextView = Utils.findRequiredViewAsType(source, R.id.sick_sight_textView, "field 'sightTextView'", TextView.class);
    target.leftAMtTextView = Utils.findRequiredViewAsType(source, R.id.sick_left_am_textView, "field 'leftAMtTextView'", TextView.class);
    target.rightAMTextView = Utils.findRequiredViewAsType(source, R.id.sick_right_am_textView, "field 'rightAMTextView'", TextView.class);
    target.leftWeekTextView = Utils.findRequiredViewAsType(source, R.id.sick_left_week_textView, "field 'leftWeekTextView'", TextView.class);
    target.rightWeekTextView = Utils.findRequiredViewAsType(source, R.id.sick_right_week_textView, "field 'rightWeekTextView'", TextView.class);

    // Sex, birthday and place values use the baseinfo_ ids rather than sick_ ones, so a layout
    // without those rows breaks this binding.
    target.sexTextView = Utils.findRequiredViewAsType(source, R.id.baseinfo_sex_val_item, "field 'sexTextView'", TextView.class);
    target.birghdayTextView = Utils.findRequiredViewAsType(source, R.id.baseinfo_birthday_val_item, "field 'birghdayTextView'", TextView.class);
    target.placeTextView = Utils.findRequiredViewAsType(source, R.id.baseinfo_place_val_item, "field 'placeTextView'", TextView.class);

    view = Utils.findRequiredView(source, R.id.baseinfo_item_place, "method 'placePick'");
    placeItemView = view;
    // The listener goes on the whole row, not the value text. DebouncingOnClickListener ignores a
    // repeat click that comes before the main thread has caught up, so a quick double tap opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placePick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baseinfo_item_sex, "method 'showSexChangeDialog'");
    sexItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSexChangeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.baseinfo_item_birthday, "method 'showBirthdayChangeDialog'");
    birthdayItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBirthdayChangeDialog();
      }
    });
    // The left and right AM rows share onAmClick and pass the clicked row, so that view is the
    // only thing telling the activity which side was tapped.
    view = Utils.findRequiredView(source, R.id.sick_left_am_item, "method 'onAmClick'");
    leftAmItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sick_right_am_item, "method 'onAmClick'");
    rightAmItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sick_sight_item, "method 'sightClick'");
    sightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sick_disease_type_item, "method 'showTypeChangeDialog'");
    diseaseTypeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTypeChangeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.sick_is_open_item, "method 'showIsOpenChangeDialog'");
    isOpenItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIsOpenChangeDialog();
      }
    });
    // The two week rows share showWeekChangeDialog in the same way, each passing its own row view.
    view = Utils.findRequiredView(source, R.id.sick_left_week_item, "method 'showWeekChangeDialog'");
    leftWeekItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeekChangeDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sick_right_week_item, "method 'showWeekChangeDialog'");
    rightWeekItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeekChangeDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sick_family_history_item, "method 'showFamilyHitoryChangeDialog'");
    familyHistoryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFamilyHitoryChangeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.sick_definite_time_item, "method 'showDefiniteChangeDialog'");
    definiteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDefiniteChangeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first. The null check makes a second unbind
    // throw a clear error instead of failing on the already-nulled row fields.
    SickInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means the activity no longer holds the views after
    // unbind.
    target.diseaseTypeTextView = null;
    target.isOpenTextView = null;
    target.familyHistoryTextView = null;
    target.definiteTextView = null;
    target.sightTextView = null;
    target.leftAMtTextView = null;
    target.rightAMTextView = null;
    target.leftWeekTextView = null;
    target.rightWeekTextView = null;
    target.sexTextView = null;
    target.birghdayTextView = null;
    target.placeTextView = null;
    // Removing each listener drops the anonymous class that captured the activity, so the row
    // views stop referencing it.
    placeItemView.setOnClickListener(null);
    placeItemView = null;
    sexItemView.setOnClickListener(null);
    sexItemView = null;
    birthdayItemView.setOnClickListener(null);
    birthdayItemView = null;
    leftAmItemView.setOnClickListener(null);
    leftAmItemView = null;
    rightAmItemView.setOnClickListener(null);
    rightAmItemView = null;
    sightItemView.setOnClickListener(null);
    sightItemView = null;
    diseaseTypeItemView.setOnClickListener(null);
    diseaseTypeItemView = null;
    isOpenItemView.setOnClickListener(null);
    isOpenItemView = null;
    leftWeekItemView.setOnClickListener(null);
    leftWeekItemView = null;
    rightWeekItemView.setOnClickListener(null);
    rightWeekItemView = null;
    familyHistoryItemView.setOnClickListener(null);
    familyHistoryItemView = null;
    definiteItemView.setOnClickListener(null);
    definiteItemView = null;
  }
}
