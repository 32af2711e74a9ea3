/*
 * Connects the settings layout to SettingActivity by filling the verionText and logoutItem fields
 * and attaching click listeners to five rows, each forwarding to one activity method. The
 * listeners are debouncing ones, so rapid repeat taps on a row are ignored. unbind reverses all of
 * it, clearing the fields and listeners, and refuses a second call.
 */
package com.belnolor.qgygj.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

/**
 * view 绑定
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View logoutView;
    private View checkUpdateView;
    private View feedbackView;
    private View contactUsView;
    private View aboutUsView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description when an id is absent from the layout,
        // so every one of these views must exist in it.
        target.verionText = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'verionText'", TextView.class);
        // The logout row is both a field and a click target, so one lookup serves both, and the
        // view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.setting_item_logout, "field 'logoutItem' and method 'logoutClick'");
        target.logoutItem = Utils.castView(view, R.id.setting_item_logout, "field 'logoutItem'", LinearLayout.class);
        this.logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.logoutClick();
            }
        });

        this.checkUpdateView = Utils.findRequiredView(source, R.id.seeting_check_update_item,
                "method 'checkVersionUpdateClick'");
        this.checkUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkVersionUpdateClick();
            }
        });

        this.feedbackView = Utils.findRequiredView(source, R.id.seeting_feedback_item,
                "method 'feedbackOnclick'");
        this.feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedbackOnclick();
            }
        });

        this.contactUsView = Utils.findRequiredView(source, R.id.seeting_contactus_item,
                "method 'contactusOnclick'");
        this.contactUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactusOnclick();
            }
        });

        this.aboutUsView = Utils.findRequiredView(source, R.id.seeting_aboutus_item,
                "method 'aboutusClick'");
        this.aboutUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutusClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.verionText = null;
        target.logoutItem = null;

        // Removing the listeners drops their references to target, so the views no longer hold on
        // to the activity.
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;

        this.checkUpdateView.setOnClickListener(null);
        this.checkUpdateView = null;

        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;

        this.contactUsView.setOnClickListener(null);
        this.contactUsView = null;

        this.aboutUsView.setOnClickListener(null);
        this.aboutUsView = null;
    }
}
