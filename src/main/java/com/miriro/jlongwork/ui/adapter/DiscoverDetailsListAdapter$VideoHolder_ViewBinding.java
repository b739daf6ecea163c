/*
 * Binds the views of one video item layout to a VideoHolder's fields and sends clicks on seven of
 * those views to the holder's click methods. The constructor looks up each view by resource id
 * inside the given source view, casts it to the field's type and stores it on the target. Views
 * that also get a click handler are kept in this class's own fields so that unbind can detach
 * their listeners later. unbind may run only once after construction: it clears the target's view
 * fields and those listeners, and a second call throws.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.video.CustomGSYVideoFullPlayer;

public class DiscoverDetailsListAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DiscoverDetailsListAdapter.VideoHolder target;

  /**
   * This and the six fields below keep the clickable views only so that unbind can remove the
   * listeners the constructor attached.
   */
  private View ivBackView;

  private View ivMoreView;

  private View rlGoodsView;

  private View itvLikeView;

  private View tvLikeView;

  private View tvBuyView;

  private View tvCloseGoodsView;

  /**
   * Every lookup uses a findRequired call, so a layout without one of these ids fails here and the
   * binding is never half-built. The quoted description names the field (and method) for that
   * failure's message.
   */
  @UiThread
  public DiscoverDetailsListAdapter$VideoHolder_ViewBinding(final DiscoverDetailsListAdapter.VideoHolder target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomGSYVideoFullPlayer.class);
    // The view is fetched once, untyped, so the same instance both fills the typed field through
    // castView and receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconTextView.class);
    ivBackView = view;
    // Each click is passed on, with the clicked view, to the holder's handler of the same name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'clickMore'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", IconTextView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods, "field 'rlGoods' and method 'clickGoods'");
    target.rlGoods = Utils.castView(view, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoods(p0);
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.itv_like, "field 'itvLike' and method 'clickLike'");
    target.itvLike = Utils.castView(view, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    itvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike(p0);
      }
    });
    // The icon and the count text both call clickLike, so tapping either one has the same effect.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'clickLike'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike(p0);
      }
    });
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    // The rlUser field is filled from the id user, not from an id that matches the field's name.
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'rlUser'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'clickBuy'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_goods, "field 'tvCloseGoods' and method 'clickCloseGoods'");
    target.tvCloseGoods = Utils.castView(view, R.id.tv_close_goods, "field 'tvCloseGoods'", TextView.class);
    tvCloseGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseGoods(p0);
      }
    });
    target.listGoods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'listGoods'", RecyclerView.class);
    target.llGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_list, "field 'llGoodsList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clears below still reach
    // the holder even though this binding has already let go of it.
    DiscoverDetailsListAdapter.VideoHolder target = this.target;
    // A second unbind, or an unbind after a failed one, ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivBack = null;
    target.tvPageTitle = null;
    target.ivMore = null;
    target.tvContentTitle = null;
    target.rlGoods = null;
    target.ivGoods = null;
    target.tvGoodsNum = null;
    target.rlDetails = null;
    target.itvLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.rlUser = null;
    target.ivHeader = null;
    target.ivThumb = null;
    target.tvBuy = null;
    target.tvCloseGoods = null;
    target.listGoods = null;
    target.llGoodsList = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners, which
    // capture the target holder.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    itvLikeView.setOnClickListener(null);
    itvLikeView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvCloseGoodsView.setOnClickListener(null);
    tvCloseGoodsView = null;
  }
}
