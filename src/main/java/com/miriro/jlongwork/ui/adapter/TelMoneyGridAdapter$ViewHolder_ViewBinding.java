/*
 * Fills a TelMoneyGridAdapter holder's two text fields from the item view and nulls them on
 * unbind. No click listener is attached, and a second unbind throws.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class TelMoneyGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TelMoneyGridAdapter.ViewHolder target;

  public TelMoneyGridAdapter$ViewHolder_ViewBinding(TelMoneyGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    TelMoneyGridAdapter.ViewHolder target = this.target;
    // Clearing target first marks the binding as spent for any later unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvDiscount = null;
  }
}
