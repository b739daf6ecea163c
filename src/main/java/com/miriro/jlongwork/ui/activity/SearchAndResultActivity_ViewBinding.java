/*
 * Connects SearchAndResultActivity's etSearch, tvSearch and tvCancel fields to views found under a
 * source view, and routes clicks on the search and cancel views to clickSearch and clickCancel
 * through debouncing listeners. unbind undoes this once by clearing the fields and detaching the
 * listeners.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.ClearEditText;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class SearchAndResultActivity_ViewBinding implements Unbinder {
  private SearchAndResultActivity target;

  /**
   * view2131297226 holds the tv_search view and view2131297069 the tv_cancel view, so unbind can
   * remove their listeners.
   */
  private View view2131297226;

  private View view2131297069;

  public SearchAndResultActivity_ViewBinding(SearchAndResultActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAndResultActivity_ViewBinding(final SearchAndResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the view is missing or has the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'clickSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", IconTextView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", IconTextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAndResultActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.tvCancel = null;

    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
  }
}
