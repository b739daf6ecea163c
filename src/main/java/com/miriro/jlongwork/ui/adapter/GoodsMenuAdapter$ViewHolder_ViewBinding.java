/*
 * Binds GoodsMenuAdapter.ViewHolder to its row through ButterKnife's Unbinder contract. It fills
 * the image, price, title and card fields, and routes clicks on the title, the card and the buy
 * icon to the holder's clickBuy. The clicked views are kept in their own fields so that unbind can
 * detach the listeners after clearing the holder fields.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class GoodsMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsMenuAdapter.ViewHolder target;

  /**
   * These are held only so unbind can remove the listeners. iv_buy has no holder field, so
   * viewIvBuy is its only reference here.
   */
  private View viewTvTitle;

  private View viewCardView;

  private View viewIvBuy;

  public GoodsMenuAdapter$ViewHolder_ViewBinding(final GoodsMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The description names both the field and the method because this view serves as both.
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'clickBuy'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls clickBuy
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBuy(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'clickBuy'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBuy(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy, "method 'clickBuy'");
    viewIvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBuy(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsMenuAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.cardView = null;

    // The listeners are removed so these views no longer hold the binding's click callbacks that
    // reach into the holder.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewCardView.setOnClickListener(null);
    viewCardView = null;
    viewIvBuy.setOnClickListener(null);
    viewIvBuy = null;
  }
}
