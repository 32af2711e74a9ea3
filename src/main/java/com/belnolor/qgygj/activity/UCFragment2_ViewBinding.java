/*
 * Connects the views of an inflated layout to a UCFragment2. The constructor looks up each
 * required id under source, stores six views in the target's fields and attaches debounced click
 * listeners that call the target's methods; unbind later reverses both. The constructor runs once
 * with the target's root view and unbind exactly once after it, since a second unbind throws. Taps
 * on the avatar, the nickname and the account-info row all lead to clickAccountInfo, while each of
 * the other seven rows calls its own open method.
 */
package com.belnolor.qgygj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UCFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null here to detect a repeated
   * call.
   */
  private UCFragment2 target;

  /**
   * Views that got a click listener are kept here so unbind can remove those listeners; the four
   * description TextViews get no listener and are not stored.
   */
  private View avatorImgBtnView;
  private View nickNameTextView;
  private View accountInfoView;
  private View pressureView;
  private View settingItemView;
  private View snsView;
  private View sickInfoView;
  private View voteView;
  private View favouriteView;
  private View drugInfoView;

  public UCFragment2_ViewBinding(final UCFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, when source holds no view with this
    // id, so a layout lacking any id below stops binding at that point.
    view = Utils.findRequiredView(source, R.id.uc_avatorImgBtn, "field 'avatorImage' and method 'clickAccountInfo'");
    // castView checks that the found view is a SimpleDraweeView before assigning it, and reports
    // the field name if it is not.
    target.avatorImage = Utils.castView(view, R.id.uc_avatorImgBtn, "field 'avatorImage'", SimpleDraweeView.class);
    avatorImgBtnView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread runs its
    // re-enable step, so a quick double tap calls clickAccountInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountInfo();
      }
    });
    // Like the avatar, this view is both a field and a click target, so tapping the nickname also
    // opens the account info.
    view = Utils.findRequiredView(source, R.id.uc_nickName_text, "field 'nickName' and method 'clickAccountInfo'");
    target.nickName = Utils.castView(view, R.id.uc_nickName_text, "field 'nickName'", TextView.class);
    nickNameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountInfo();
      }
    });
    // These four views are only read as fields with no click handling, so findRequiredViewAsType
    // does the lookup and the cast in one call.
    target.drugInfoDes = Utils.findRequiredViewAsType(source, R.id.ucitem_druginfo_des, "field 'drugInfoDes'", TextView.class);
    target.sickInfoDes = Utils.findRequiredViewAsType(source, R.id.ucitem_sickinfo_des, "field 'sickInfoDes'", TextView.class);
    target.pressureDes = Utils.findRequiredViewAsType(source, R.id.ucitem_pressure_des, "field 'pressureDes'", TextView.class);
    target.favouriteDes = Utils.findRequiredViewAsType(source, R.id.ucitem_favourite_des, "field 'favouriteDes'", TextView.class);
    // From here on, views are bound for clicks only; the target has no field for them, so each is
    // kept in this binding to undo its listener later.
    view = Utils.findRequiredView(source, R.id.uc_accountinfo, "method 'clickAccountInfo'");
    accountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ucitem_pressure, "method 'openPress'");
    pressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_setting_item, "method 'openSetting'");
    settingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ucitem_sns, "method 'openMySNS'");
    snsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMySNS();
      }
    });
    view = Utils.findRequiredView(source, R.id.ucitem_sickinfo, "method 'openSickInfo'");
    sickInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ucitem_vote, "method 'openVote'");
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVote();
      }
    });
    view = Utils.findRequiredView(source, R.id.ucitem_favourite, "method 'openFavorite'");
    favouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ucitem_druginfo, "method 'openDruginfo'");
    drugInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDruginfo();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before any other work, so a repeated call fails
    // at the guard instead of touching fields again.
    UCFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer references views of this layout after
    // unbinding.
    target.avatorImage = null;
    target.nickName = null;
    target.drugInfoDes = null;
    target.sickInfoDes = null;
    target.pressureDes = null;
    target.favouriteDes = null;

    // Each anonymous listener holds the target, so removing it breaks the view's reference back to
    // the fragment.
    avatorImgBtnView.setOnClickListener(null);
    avatorImgBtnView = null;
    nickNameTextView.setOnClickListener(null);
    nickNameTextView = null;
    accountInfoView.setOnClickListener(null);
    accountInfoView = null;
    pressureView.setOnClickListener(null);
    pressureView = null;
    settingItemView.setOnClickListener(null);
    settingItemView = null;
    snsView.setOnClickListener(null);
    snsView = null;
    sickInfoView.setOnClickListener(null);
    sickInfoView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    favouriteView.setOnClickListener(null);
    favouriteView = null;
    drugInfoView.setOnClickListener(null);
    drugInfoView = null;
  }
}
