/*
 * Binds DiscoverVideoActivity's layout views into its fields and routes taps on seven clickable
 * views to its handler methods, following Butter Knife's Unbinder contract. The constructor looks
 * up each view by id and fails fast if a required view is missing or of the wrong type. It also
 * keeps each clickable view in a field so that unbind can clear its listener later. unbind sets
 * every bound field and listener to null and may be called only once.
 */
package com.miriro.jlongwork.ui.activity;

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

public class DiscoverVideoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private DiscoverVideoActivity target;

  /**
   * The back button, kept so unbind can detach its listener.
   */
  private View view2131296535;

  /**
   * The more button, kept for unbind.
   */
  private View view2131296559;

  /**
   * The goods chip, kept for unbind.
   */
  private View view2131296759;

  /**
   * The like icon, kept for unbind.
   */
  private View view2131296531;

  /**
   * The like count text, kept for unbind; it shares the clickLike handler with the icon.
   */
  private View view2131296998;

  /**
   * The buy button, kept for unbind.
   */
  private View view2131296921;

  /**
   * The close-goods button, kept for unbind.
   */
  private View view2131296926;

  @UiThread
  public DiscoverVideoActivity_ViewBinding(DiscoverVideoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverVideoActivity_ViewBinding(final DiscoverVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so layout
    // mismatches show up at bind time, not on first use.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomGSYVideoFullPlayer.class);
    // Clickable views are first found untyped and then cast, so the same object fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconTextView.class);
    view2131296535 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'clickMore'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", IconTextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods, "field 'rlGoods' and method 'clickGoods'");
    target.rlGoods = Utils.castView(view, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    view2131296759 = view;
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
    view2131296531 = view;
    // Both the like icon and the like count call the same clickLike handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'clickLike'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike(p0);
      }
    });
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'rlUser'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'clickBuy'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_goods, "field 'tvCloseGoods' and method 'clickCloseGoods'");
    target.tvCloseGoods = Utils.castView(view, R.id.tv_close_goods, "field 'tvCloseGoods'", TextView.class);
    view2131296926 = view;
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
    DiscoverVideoActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is finished with
    // them.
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

    // Each anonymous listener holds the activity, so its listener is removed before the view
    // reference is dropped.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
  }
}
