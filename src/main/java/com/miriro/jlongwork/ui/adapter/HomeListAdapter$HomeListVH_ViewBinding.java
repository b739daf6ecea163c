/*
 * Wires a HomeListAdapter.HomeListVH holder to its row layout. The constructor looks up each
 * required child view by id, casts it to the declared field type and stores it on the holder. It
 * also attaches debounced click listeners that forward to clickControl and clickTitle. unbind
 * reverses this by clearing every bound field and removing both listeners, and it can run once
 * only, since a second call finds target already null and throws.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class HomeListAdapter$HomeListVH_ViewBinding implements Unbinder {
  /**
   * Holder that receives the bound views; unbind sets it to null, and a null value marks the
   * binding as cleared.
   */
  private HomeListAdapter.HomeListVH target;

  /**
   * Row container (R.id.rl_goods) whose listener calls clickTitle; kept only so unbind can detach
   * that listener.
   */
  private View view7f09026a;

  /**
   * Same view object as tvMsControl, held separately so unbind can remove its listener after the
   * field is cleared.
   */
  private View view7f090398;

  public HomeListAdapter$HomeListVH_ViewBinding(final HomeListAdapter.HomeListVH target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field text if the id is absent from source or
    // the view is of another type, so the row layout must contain every id bound here.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_decs, "field 'tvGoodsDecs'", TextView.class);
    target.tvPriceFront = Utils.findRequiredViewAsType(source, R.id.tv_price_front, "field 'tvPriceFront'", TextView.class);
    target.tvPriceAfter = Utils.findRequiredViewAsType(source, R.id.tv_price_after, "field 'tvPriceAfter'", TextView.class);
    target.tvGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount, "field 'tvGoodsDiscount'", TextView.class);
    // One lookup serves both the field and the click method, which is why the failure text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_ms_control, "field 'tvMsControl' and method 'clickControl'");
    target.tvMsControl = Utils.castView(view, R.id.tv_ms_control, "field 'tvMsControl'", SuperTextView.class);
    view7f090398 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a burst of
    // taps reaches clickControl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickControl(p0);
      }
    });
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", SuperTextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // The field called topAttr is bound to R.id.tv_new, not to an id matching its name.
    target.topAttr = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'topAttr'", TextView.class);
    target.rlGoodsContext = Utils.findRequiredView(source, R.id.rl_goods_context, "field 'rlGoodsContext'");
    target.rlMsContext = Utils.findRequiredView(source, R.id.rl_ms_content, "field 'rlMsContext'");
    target.tvMsPrice = Utils.findRequiredViewAsType(source, R.id.tv_ms_price, "field 'tvMsPrice'", TextView.class);
    target.tvMsNum = Utils.findRequiredViewAsType(source, R.id.tv_ms_num, "field 'tvMsNum'", TextView.class);
    target.tv_price_front_text = Utils.findRequiredViewAsType(source, R.id.tv_price_front_text, "field 'tv_price_front_text'", TextView.class);
    // R.id.rl_goods has no field on the holder; it is looked up only to carry the clickTitle
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'clickTitle'");
    view7f09026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeListAdapter.HomeListVH target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsDecs = null;
    target.tvPriceFront = null;
    target.tvPriceAfter = null;
    target.tvGoodsDiscount = null;
    target.tvMsControl = null;
    target.tvSalesVolume = null;
    target.tvCommission = null;
    target.tvLabel = null;
    target.topAttr = null;
    target.rlGoodsContext = null;
    target.rlMsContext = null;
    target.tvMsPrice = null;
    target.tvMsNum = null;
    target.tv_price_front_text = null;

    // Listeners are removed through the stored view references because the holder fields were
    // already set to null above.
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
  }
}
