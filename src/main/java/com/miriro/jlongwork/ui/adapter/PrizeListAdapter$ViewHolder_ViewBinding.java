/*
 * Binds the prize cell's image, title, attend badge, three price texts and sale progress bar into
 * its holder, and adds no click listeners. unbind nulls all seven fields and throws if it is
 * called a second time.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.progress.SaleProgressView;

public class PrizeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrizeListAdapter.ViewHolder target;

  public PrizeListAdapter$ViewHolder_ViewBinding(PrizeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup requires its id to be present with the stated view type, otherwise binding
    // throws before the holder can be used.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tvAttend'", SuperTextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SaleProgressView.class);
  }

  @Override
  public void unbind() {
    PrizeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.tvAttend = null;
    target.tvPrice1 = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.progress = null;
  }
}
