/*
 * Binds the drug suggestion screen's text field and wires its submit button to addSuggestion
 * through a debounced listener. unbind nulls the field, removes the listener and throws if it is
 * repeated.
 */
package com.belnolor.qgygj.activity.services;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class DrugSubmitActivity_ViewBinding implements Unbinder {
  private DrugSubmitActivity target;

  private View submitView;

  public DrugSubmitActivity_ViewBinding(DrugSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrugSubmitActivity_ViewBinding(final DrugSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming 'editText', if the ID is missing or the view is not an EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.drug_add_editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.drug_add_submit, "method 'addSuggestion'");
    // Kept only so unbind can clear the click listener.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSuggestion();
      }
    });
  }

  @Override
  public void unbind() {
    DrugSubmitActivity target = this.target;
    // Target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
