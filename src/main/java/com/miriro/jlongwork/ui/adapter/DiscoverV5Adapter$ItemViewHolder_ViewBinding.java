/*
 * Connects a DiscoverV5Adapter.ItemViewHolder to its goods card. The constructor looks up each
 * required view by id, stores it in the holder and sends taps on the content area to clickGoods.
 * unbind clears the fields and the listener, and it throws if called a second time.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class DiscoverV5Adapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DiscoverV5Adapter.ItemViewHolder target;

  /**
   * Held separately so unbind can detach the listener after target is cleared.
   */
  private View rlContentView;

  public DiscoverV5Adapter$ItemViewHolder_ViewBinding(
      final DiscoverV5Adapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the card layout lacks this id, and names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'clickGoods'");
    target.rlContent = view;
    rlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoods(p0);
      }
    });
    // Stored as a plain View, because the holder only toggles its visibility.
    target.rlText = Utils.findRequiredView(source, R.id.rl_text, "field 'rlText'");
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverV5Adapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.rlText = null;
    target.ivGoods = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.tvSales = null;
    target.tvSubTitle = null;

    // Only rl_content got a listener, so it is the only one to detach.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
