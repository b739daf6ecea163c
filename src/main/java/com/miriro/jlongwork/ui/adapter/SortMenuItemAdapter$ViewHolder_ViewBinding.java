/*
 * Binds a SortMenuItemAdapter holder to its layout by finding the single tv_sort view, storing it
 * in the holder's tvSort field and giving it a debounced click listener that calls clickMenu;
 * unbind clears both once.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class SortMenuItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortMenuItemAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the listener from the view it was attached to.
   */
  private View tvSortView;

  public SortMenuItemAdapter$ViewHolder_ViewBinding(final SortMenuItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'clickMenu'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SortMenuItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;

    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
