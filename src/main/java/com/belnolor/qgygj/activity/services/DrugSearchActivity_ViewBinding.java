/*
 * Binds the drug search screen's text field and wires its search button to search() through a
 * debounced listener. unbind nulls the field, removes the listener and throws if it is repeated.
 */
package com.belnolor.qgygj.activity.services;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnolor.qgygj.R;

public class DrugSearchActivity_ViewBinding implements Unbinder {
  private DrugSearchActivity target;

  private View searchButtonView;

  public DrugSearchActivity_ViewBinding(DrugSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrugSearchActivity_ViewBinding(final DrugSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming 'searchText', when the ID is missing or the view is not an EditText.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.drug_search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.drug_search_button, "method 'search'");
    // The button view is kept only so unbind can detach its listener.
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    DrugSearchActivity target = this.target;
    // A second unbind hits this check because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
