/*
 * Connects the views of a SearchGoodsAdapter.GridViewHolder to its fields and routes taps on the
 * cell's content area to the holder's go method, then reverses both on unbind. The constructor
 * looks up each view by id in the given root and fails at once if a required view is missing or
 * has the wrong type. The target and the clickable view are kept so unbind can clear the holder's
 * fields and detach the listener. unbind may run only once, because the first call nulls the
 * target and a second call throws.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.square.SquareImageView;

public class SearchGoodsAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private SearchGoodsAdapter.GridViewHolder target;

  /**
   * Held only so unbind can remove the click listener set below.
   */
  private View rlContentView;

  public SearchGoodsAdapter$GridViewHolder_ViewBinding(final SearchGoodsAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SquareImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPriceIcon = Utils.findRequiredViewAsType(source, R.id.tv_price_icon, "field 'tvPriceIcon'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceFront = Utils.findRequiredViewAsType(source, R.id.tv_price_front, "field 'tvPriceFront'", TextView.class);
    target.tvPriceFrontText = Utils.findRequiredViewAsType(source, R.id.tv_price_front_text, "field 'tvPriceFrontText'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvQuanhou = Utils.findRequiredViewAsType(source, R.id.tv_quanhou, "field 'tvQuanhou'", TextView.class);
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    // The view is looked up just for its click, so the description names the method 'go' and no
    // holder field receives it.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'go'");
    rlContentView = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap calls go only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGoodsAdapter.GridViewHolder target = this.target;
    // Nulling target before the fields are cleared makes any later unbind call fail loudly instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvPriceIcon = null;
    target.tvPrice = null;
    target.tvPriceFront = null;
    target.tvPriceFrontText = null;
    target.tvSalesVolume = null;
    target.tvCommission = null;
    target.tvDiscount = null;
    target.tvQuanhou = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.tvNew = null;

    // Detaching the listener drops the anonymous class's reference to the holder, which lets the
    // holder be released.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
