/*
 * Connects a SortGoodsDialog to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it in the dialog, failing on a missing or
 * mismatched view. For the reset, complete and content views it also keeps its own reference and
 * installs a click listener that forwards to the dialog's matching handler. unbind undoes both
 * steps and may run only once.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class SortGoodsDialog_ViewBinding implements Unbinder {
  private SortGoodsDialog target;

  /**
   * Held only so unbind can remove the listeners after the dialog's fields have been cleared.
   */
  private View viewTvReset;

  private View viewTvComplete;

  private View viewLlContent;

  public SortGoodsDialog_ViewBinding(final SortGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", MyRecyclerView.class);
    target.tvIntervalPrice = Utils.findRequiredViewAsType(source, R.id.tv_interval_price, "field 'tvIntervalPrice'", TextView.class);
    target.etPriceLow = Utils.findRequiredViewAsType(source, R.id.et_price_low, "field 'etPriceLow'", EditText.class);
    target.etPriceHeight = Utils.findRequiredViewAsType(source, R.id.et_price_height, "field 'etPriceHeight'", EditText.class);
    // The description names both the field and the handler and goes into the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'clickReset'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    // The debouncing base class ignores clicks that arrive while an earlier one is still pending,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReset(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'clickComplete'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComplete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'clickSortContent'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    viewLlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSortContent(v);
      }
    });
    target.cbGood = Utils.findRequiredViewAsType(source, R.id.cb_good, "field 'cbGood'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SortGoodsDialog target = this.target;
    // Clearing target first makes any later call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.tvSort = null;
    target.rvMenu = null;
    target.tvIntervalPrice = null;
    target.etPriceLow = null;
    target.etPriceHeight = null;
    target.tvReset = null;
    target.tvComplete = null;
    target.llContent = null;
    target.cbGood = null;

    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewLlContent.setOnClickListener(null);
    viewLlContent = null;
  }
}
