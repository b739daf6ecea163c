/*
 * Wires a SortMenuAdapter row holder to its layout. The constructor finds the title text, the sort
 * icon and the content row in the given item view and stores them in the holder's fields. It also
 * routes taps on the content row to the holder's clickMenu through a debounced listener, and
 * unbind reverses all of this once.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class SortMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortMenuAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View llContentView;

  public SortMenuAdapter$ViewHolder_ViewBinding(final SortMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'tvSort'", IconTextView.class);
    // A required lookup throws when the id is absent, so a layout without ll_content fails here at
    // bind time rather than on a later tap.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'clickMenu'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SortMenuAdapter.ViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuTitle = null;
    target.tvSort = null;
    target.llContent = null;

    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
