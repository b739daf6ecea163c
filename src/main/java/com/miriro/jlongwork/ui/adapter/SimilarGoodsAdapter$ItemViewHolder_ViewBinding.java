/*
 * Connects the views of a SimilarGoodsAdapter.ItemViewHolder to its fields and routes taps on the
 * card root to clickGoods. unbind clears the six holder fields, detaches the click listener and
 * throws if called twice.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class SimilarGoodsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SimilarGoodsAdapter.ItemViewHolder target;

  private View rlContentView;

  public SimilarGoodsAdapter$ItemViewHolder_ViewBinding(
      final SimilarGoodsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The card root is stored as a field and also serves as the click target, so one lookup covers
    // both.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'clickGoods'");
    target.rlContent = view;
    rlContentView = view;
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
    // llMore is stored as a plain View, so no type check is made.
    target.llMore = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore'");
  }

  @Override
  public void unbind() {
    SimilarGoodsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivGoods = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.llMore = null;

    // Detaching the listener drops its reference to the holder.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
