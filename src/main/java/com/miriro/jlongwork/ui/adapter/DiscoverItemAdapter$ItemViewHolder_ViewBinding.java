/*
 * Connects a DiscoverItemAdapter.ItemViewHolder to its inflated row. The constructor looks up each
 * required view by id, stores it in the holder's fields, and sends taps on the content area to
 * clickGoods and taps on the "more" area to clickMore. unbind reverses all of this and may run
 * only once per binding instance.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class DiscoverItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DiscoverItemAdapter.ItemViewHolder target;

  /**
   * Kept apart from target so unbind can still detach the listener after target has been cleared.
   */
  private View rlContentView;

  private View llMoreView;

  public DiscoverItemAdapter$ItemViewHolder_ViewBinding(
      final DiscoverItemAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the row has no view with this id, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'clickGoods'");
    target.rlContent = view;
    rlContentView = view;
    // The debouncing listener drops rapid repeat taps before they reach clickGoods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoods(p0);
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'clickMore'");
    target.llMore = view;
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverItemAdapter.ItemViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivGoods = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.llMore = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
