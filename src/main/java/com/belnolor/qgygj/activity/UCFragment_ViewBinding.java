/*
 * Wires the views of an inflated layout into a UCFragment and routes their taps to its methods.
 * The constructor finds each required id under source, assigns six of the views to the target's
 * fields and sets debounced click listeners; unbind clears those fields and removes every listener
 * it set. It expects one construction with the target's root view followed by a single unbind,
 * because a second unbind throws IllegalStateException. Three views, the avatar, the nickname and
 * the account-info row, share clickAccountInfo; the remaining seven rows each call a separate open
 * method.
 */
package com.belnolor.qgygj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UCFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and treats a null found here as a second call.
   */
  private UCFragment target;

  /**
   * Only views that received a click listener are remembered, so unbind can detach them; the
   * description TextViews have no listener and need no entry.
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

  public UCFragment_ViewBinding(final UCFragment target, View source) {
    this.target = target;

    View view;
    // If source has no view with this id, findRequiredView throws with the quoted description, and
    // binding ends there.
    view = Utils.findRequiredView(source, R.id.uc_avatorImgBtn, "field 'avatorImage' and method 'clickAccountInfo'");
    // The found view must be a SimpleDraweeView; castView reports the field name otherwise.
    target.avatorImage = Utils.castView(view, R.id.uc_avatorImgBtn, "field 'avatorImage'", SimpleDraweeView.class);
    avatorImgBtnView = view;
    // A tap arriving before the main thread re-enables the debouncer is dropped, so rapid taps
    // trigger clickAccountInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountInfo();
      }
    });
    // The nickname serves both as a field and as a second way to reach clickAccountInfo.
    view = Utils.findRequiredView(source, R.id.uc_nickName_text, "field 'nickName' and method 'clickAccountInfo'");
    target.nickName = Utils.castView(view, R.id.uc_nickName_text, "field 'nickName'", TextView.class);
    nickNameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountInfo();
      }
    });
    // These descriptions are fields only, without listeners, so lookup and type check happen in
    // the single findRequiredViewAsType call.
    target.drugInfoDes = Utils.findRequiredViewAsType(source, R.id.ucitem_druginfo_des, "field 'drugInfoDes'", TextView.class);
    target.sickInfoDes = Utils.findRequiredViewAsType(source, R.id.ucitem_sickinfo_des, "field 'sickInfoDes'", TextView.class);
    target.pressureDes = Utils.findRequiredViewAsType(source, R.id.ucitem_pressure_des, "field 'pressureDes'", TextView.class);
    target.favouriteDes = Utils.findRequiredViewAsType(source, R.id.ucitem_favourite_des, "field 'favouriteDes'", TextView.class);
    // The rows from here on exist only as click targets; the binding keeps each view itself so
    // unbind can remove the listener.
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
    // Nulling this.target right after copying it makes any later unbind fail at the guard rather
    // than run the clearing again.
    UCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer points at views from the layout being released.
    target.avatorImage = null;
    target.nickName = null;
    target.drugInfoDes = null;
    target.sickInfoDes = null;
    target.pressureDes = null;
    target.favouriteDes = null;

    // Every listener refers to the target, so clearing it removes the view's path back to the
    // fragment.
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
