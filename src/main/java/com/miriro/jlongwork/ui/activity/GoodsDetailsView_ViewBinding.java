/*
 * Binds the views of a GoodsDetailsView to that object's fields and wires its click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by id under source; ButterKnife's
 * Utils throws if a required id is missing or the view has the wrong type, so the layout must
 * contain every id used here. Views that receive listeners are also kept in private fields so
 * unbind can detach them, including ll_comment, which has no field on the target. Call unbind
 * once: the target is nulled first, and a second call throws.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.youth.banner.Banner;

public class GoodsDetailsView_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind; null means the bindings were already cleared, which is
   * what unbind checks.
   */
  private GoodsDetailsView target;

  /**
   * Each *View field keeps a view that has a click listener. Unbind needs the view itself to call
   * setOnClickListener(null), because some are not stored on the target at all.
   */
  private View llVouchersView;

  private View vTouchVouchersView;

  private View rlShopContentView;

  private View llSpecsView;

  private View llTjView;

  private View rlCommentView;

  private View llQuestionView;

  private View ivMsRuleView;

  private View llCommentView;

  /**
   * Uses the target itself as the root to search, so its own view tree must contain every id
   * below.
   */
  public GoodsDetailsView_ViewBinding(GoodsDetailsView target) {
    this(target, target);
  }

  /**
   * The anonymous listeners below capture the final target, so each click calls straight into the
   * bound object's handler methods.
   */
  public GoodsDetailsView_ViewBinding(final GoodsDetailsView target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast onto the target field, kept for unbind,
    // then given its listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_decs, "field 'tvGoodsDecs'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvFreeShipping = Utils.findRequiredViewAsType(source, R.id.tv_free_shipping, "field 'tvFreeShipping'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvPriceFrontText = Utils.findRequiredViewAsType(source, R.id.tv_price_front_text, "field 'tvPriceFrontText'", SuperTextView.class);
    target.tvPriceFront = Utils.findRequiredViewAsType(source, R.id.tv_price_front, "field 'tvPriceFront'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvQuanhou = Utils.findRequiredViewAsType(source, R.id.tv_quanhou, "field 'tvQuanhou'", TextView.class);
    target.tvPriceAfter1 = Utils.findRequiredViewAsType(source, R.id.tv_price_after1, "field 'tvPriceAfter1'", TextView.class);
    target.tvPriceAfter = Utils.findRequiredViewAsType(source, R.id.tv_price_after, "field 'tvPriceAfter'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'tvVoucherName'", TextView.class);
    target.tvVoucherTime = Utils.findRequiredViewAsType(source, R.id.tv_voucher_time, "field 'tvVoucherTime'", TextView.class);
    target.bgVouchers = Utils.findRequiredViewAsType(source, R.id.bg_vouchers, "field 'bgVouchers'", ImageView.class);
    // Stored as a plain View because no type is requested, so no cast check is made for this id.
    target.rl_vouchers_box = Utils.findRequiredView(source, R.id.rl_vouchers_box, "field 'rl_vouchers_box'");
    view = Utils.findRequiredView(source, R.id.ll_vouchers, "field 'llVouchers' and method 'clickLlVouchers'");
    target.llVouchers = Utils.castView(view, R.id.ll_vouchers, "field 'llVouchers'", LinearLayout.class);
    llVouchersView = view;
    // DebouncingOnClickListener forwards the click to doClick and drops repeat clicks that arrive
    // back to back, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLlVouchers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_touch_vouchers, "field 'vTouchVouchers' and method 'clickVouchers'");
    // Assigned without castView because the target field takes a plain View, unlike the typed
    // fields around it.
    target.vTouchVouchers = view;
    vTouchVouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVouchers(p0);
      }
    });
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", SimpleDraweeView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivTianmao = Utils.findRequiredViewAsType(source, R.id.iv_tianmao, "field 'ivTianmao'", ImageView.class);
    target.tvGoMore = Utils.findRequiredViewAsType(source, R.id.tv_go_more, "field 'tvGoMore'", TextView.class);
    // The failure message names both the field and the method, so a missing id reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_shop_content, "field 'rlShopContent' and method 'clickMore'");
    target.rlShopContent = Utils.castView(view, R.id.rl_shop_content, "field 'rlShopContent'", RelativeLayout.class);
    rlShopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    target.tvCommentDesc = Utils.findRequiredViewAsType(source, R.id.tv_comment_desc, "field 'tvCommentDesc'", TextView.class);
    target.tvCommentServer = Utils.findRequiredViewAsType(source, R.id.tv_comment_server, "field 'tvCommentServer'", TextView.class);
    target.tvCommentLogistics = Utils.findRequiredViewAsType(source, R.id.tv_comment_logistics, "field 'tvCommentLogistics'", TextView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_specs, "field 'llSpecs' and method 'clickSpecs'");
    target.llSpecs = Utils.castView(view, R.id.ll_specs, "field 'llSpecs'", LinearLayout.class);
    llSpecsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpecs(p0);
      }
    });
    // A plain View, like lineQueStart further down; neither gets a listener, so unbind only nulls
    // its field.
    target.lineTj = Utils.findRequiredView(source, R.id.line_tj, "field 'lineTj'");
    view = Utils.findRequiredView(source, R.id.ll_tj, "field 'llTj' and method 'clickTuiJian'");
    target.llTj = Utils.castView(view, R.id.ll_tj, "field 'llTj'", LinearLayout.class);
    llTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTuiJian(p0);
      }
    });
    target.rvTj = Utils.findRequiredViewAsType(source, R.id.rv_tj, "field 'rvTj'", MyRecyclerView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    // rl_comment and ll_comment (bound at the end) both call clickComment, so the target's handler
    // runs for taps on either view.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'clickComment'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.lineQueStart = Utils.findRequiredView(source, R.id.line_question_start, "field 'lineQueStart'");
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'clickQuestion'");
    target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuestion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ms_rule, "field 'ivMsRule' and method 'clickMsRule'");
    // Cast to SimpleDraweeView; a different view type at this id fails here when binding, not when
    // the user clicks.
    target.ivMsRule = Utils.castView(view, R.id.iv_ms_rule, "field 'ivMsRule'", SimpleDraweeView.class);
    ivMsRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsRule(p0);
      }
    });
    // Bound only for its click handler. The target gets no field, so llCommentView is the only
    // reference unbind can use to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'clickComment'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
  }

  /**
   * Nulling this.target before clearing fields makes any later call fail the null check. Otherwise
   * a second pass would run on views that are already released.
   */
  @Override
  public void unbind() {
    GoodsDetailsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the target no longer holds the view hierarchy
    // after unbind.
    target.banner = null;
    target.tvGoodsName = null;
    target.tvGoodsDecs = null;
    target.tvSalesVolume = null;
    target.tvFreeShipping = null;
    target.tvCommission = null;
    target.tvPriceFrontText = null;
    target.tvPriceFront = null;
    target.tvDiscount = null;
    target.tvQuanhou = null;
    target.tvPriceAfter1 = null;
    target.tvPriceAfter = null;
    target.tvPriceDesc = null;
    target.rlTitle = null;
    target.tvVoucherName = null;
    target.tvVoucherTime = null;
    target.bgVouchers = null;
    target.rl_vouchers_box = null;
    target.llVouchers = null;
    target.vTouchVouchers = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.ivTianmao = null;
    target.tvGoMore = null;
    target.rlShopContent = null;
    target.tvCommentDesc = null;
    target.tvCommentServer = null;
    target.tvCommentLogistics = null;
    target.rlShop = null;
    target.llSpecs = null;
    target.lineTj = null;
    target.llTj = null;
    target.rvTj = null;
    target.llDetails = null;
    target.rlComment = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvComment = null;
    target.lineQueStart = null;
    target.llQuestion = null;
    target.ivMsRule = null;

    // Each listener holds the target through its captured reference, so removing them breaks the
    // link from the views back to the object.
    llVouchersView.setOnClickListener(null);
    llVouchersView = null;
    vTouchVouchersView.setOnClickListener(null);
    vTouchVouchersView = null;
    rlShopContentView.setOnClickListener(null);
    rlShopContentView = null;
    llSpecsView.setOnClickListener(null);
    llSpecsView = null;
    llTjView.setOnClickListener(null);
    llTjView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    ivMsRuleView.setOnClickListener(null);
    ivMsRuleView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
