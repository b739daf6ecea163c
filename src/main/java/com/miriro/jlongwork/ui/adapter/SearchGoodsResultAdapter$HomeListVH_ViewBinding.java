/*
 * Connects the views of a SearchGoodsResultAdapter.HomeListVH to its fields and wires three of
 * them to click handlers: the image to openPic, the name to clickTitle and the discount label to
 * clickBuy. Each clickable view is found once, cast to its field type, stored in the holder and
 * kept here so unbind can detach its listener. The other three text views are only stored. unbind
 * clears all six holder fields and the three listeners, and throws if called again.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class SearchGoodsResultAdapter$HomeListVH_ViewBinding implements Unbinder {
  private SearchGoodsResultAdapter.HomeListVH target;

  /**
   * Each of these three views is held only so unbind can remove its click listener.
   */
  private View ivGoodsView;

  private View tvGoodsNameView;

  private View tvGoodsDiscountView;

  public SearchGoodsResultAdapter$HomeListVH_ViewBinding(
      final SearchGoodsResultAdapter.HomeListVH target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both, so an
    // error message points at each use of the id.
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'openPic'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    ivGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName' and method 'clickTitle'");
    target.tvGoodsName = Utils.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    tvGoodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_discount, "field 'tvGoodsDiscount' and method 'clickBuy'");
    target.tvGoodsDiscount = Utils.castView(view, R.id.tv_goods_discount, "field 'tvGoodsDiscount'", TextView.class);
    tvGoodsDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy(p0);
      }
    });
    target.tvPriceFront = Utils.findRequiredViewAsType(source, R.id.tv_price_front, "field 'tvPriceFront'", TextView.class);
    target.tvPriceAfter = Utils.findRequiredViewAsType(source, R.id.tv_price_after, "field 'tvPriceAfter'", TextView.class);
    target.tvGoodsDecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_decs, "field 'tvGoodsDecs'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGoodsResultAdapter.HomeListVH target = this.target;
    // The first unbind nulls the target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsDiscount = null;
    target.tvPriceFront = null;
    target.tvPriceAfter = null;
    target.tvGoodsDecs = null;

    // Removing the listeners releases their references to the holder.
    ivGoodsView.setOnClickListener(null);
    ivGoodsView = null;
    tvGoodsNameView.setOnClickListener(null);
    tvGoodsNameView = null;
    tvGoodsDiscountView.setOnClickListener(null);
    tvGoodsDiscountView = null;
  }
}
