/*
 * Binds the views of a grid goods cell to the fields of its holder and sends clicks on the content
 * area to the holder's go method. The constructor looks up each view in the source hierarchy and
 * stores it on the target. unbind nulls those fields and removes the click listener. Only one
 * unbind is allowed, because the target is cleared first and a second call throws.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.square.SquareImageView;

public class GridRecyclerAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private GridRecyclerAdapter.GridViewHolder target;

  /**
   * Kept only here, not on the holder, so that unbind can detach the listener from the same view
   * it was set on.
   */
  private View rlContentView;

  public GridRecyclerAdapter$GridViewHolder_ViewBinding(
      final GridRecyclerAdapter.GridViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SquareImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPriceIcon = Utils.findRequiredViewAsType(source, R.id.tv_price_icon, "field 'tvPriceIcon'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceFront = Utils.findRequiredViewAsType(source, R.id.tv_price_front, "field 'tvPriceFront'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'go'");
    rlContentView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has re-enabled it
    // after the previous click, so quick repeated taps reach go once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GridRecyclerAdapter.GridViewHolder target = this.target;
    // The target is copied into a local and the field is nulled before anything else, so a
    // repeated unbind fails fast instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvPriceIcon = null;
    target.tvPrice = null;
    target.tvPriceFront = null;
    target.tvSalesVolume = null;
    target.tvCommission = null;
    target.tvDiscount = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.tvNew = null;

    // Removing the listener drops the anonymous listener's reference to the holder and its views.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
