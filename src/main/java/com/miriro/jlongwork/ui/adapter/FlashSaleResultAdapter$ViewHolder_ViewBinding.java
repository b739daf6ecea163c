/*
 * Connects FlashSaleResultAdapter.ViewHolder to its row layout through ButterKnife's Unbinder
 * contract. The constructor looks up each view in the inflated row by resource id and writes it
 * into the holder's package-visible fields. unbind later clears those same fields.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.progress.SaleProgressView;
import com.miriro.jlongwork.ui.widget.square.SquareImageView;

public class FlashSaleResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlashSaleResultAdapter.ViewHolder target;

  public FlashSaleResultAdapter$ViewHolder_ViewBinding(FlashSaleResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row, and the quoted text names the
    // field in that error. The AsType variants also check the view's class before assigning it.
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SquareImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceFront = Utils.findRequiredViewAsType(source, R.id.tv_price_front, "field 'tvPriceFront'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SaleProgressView.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    FlashSaleResultAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped. No listeners are registered by this binding, so
    // there are none to detach.
    target.rlContent = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvMoney = null;
    target.tvPrice = null;
    target.tvPriceFront = null;
    target.progress = null;
    target.tvReminder = null;
    target.tvBuy = null;
  }
}
