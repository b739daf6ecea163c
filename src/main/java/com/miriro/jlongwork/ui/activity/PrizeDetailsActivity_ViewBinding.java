/*
 * Connects the prize details screen's layout views to the fields of a PrizeDetailsActivity and
 * routes clicks on five views to its handler methods, then undoes all of that in unbind. The
 * constructor looks up every view by id under one root view and stores it on the activity. For
 * each clickable view it also keeps its own reference, so unbind can later detach the listener.
 * unbind must be called at most once, after construction; it clears the activity's fields first
 * and then the listeners.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.progress.CustomDigitalClock;
import com.miriro.jlongwork.ui.widget.progress.SaleProgressView;
import com.youth.banner.Banner;

public class PrizeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PrizeDetailsActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can remove their
   * listeners; each anonymous listener captures the activity, so a listener left attached keeps
   * the activity reachable from its view.
   */
  private View ruleView;

  private View buyView;

  private View lookView;

  /**
   * tv_back has no field on the activity, so this is its only reference in the binding; buyerView
   * is the same for touch_buyer.
   */
  private View backView;

  private View buyerView;

  public PrizeDetailsActivity_ViewBinding(PrizeDetailsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PrizeDetailsActivity_ViewBinding(final PrizeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is absent under source
    // or the view is not of the given class; the quoted text names the field in that message.
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvActTitle'", AlwaysMarqueeTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvPTitle = Utils.findRequiredViewAsType(source, R.id.tv_p_title, "field 'tvPTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // For a clickable view the view is looked up once, cast into the field and reused for the
    // listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_rule, "field 'btnRule' and method 'clickRule'");
    target.btnRule = Utils.castView(view, R.id.btn_rule, "field 'btnRule'", TextView.class);
    ruleView = view;
    // The debouncing listener drops any click, on any debounced view, that arrives before a reset
    // posted to the main thread has run, so a quick double tap calls clickRule once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRule(clicked);
      }
    });
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", MyRecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNumOfPeople = Utils.findRequiredViewAsType(source, R.id.tv_num_of_people, "field 'tvNumOfPeople'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    // Bound with plain findRequiredView, so unlike its neighbours no view class is checked here.
    target.llLatest = Utils.findRequiredView(source, R.id.ll_latest, "field 'llLatest'");
    target.tvSubNick = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvSubNick'", TextSwitcher.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'clickBuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBuy(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'clickLook'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", TextView.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLook(clicked);
      }
    });
    target.llBuyer = Utils.findRequiredViewAsType(source, R.id.ll_buyer, "field 'llBuyer'", RelativeLayout.class);
    target.ivLucky = Utils.findRequiredViewAsType(source, R.id.iv_lucky, "field 'ivLucky'", SimpleDraweeView.class);
    target.tvLuckyName = Utils.findRequiredViewAsType(source, R.id.tv_lucky_name, "field 'tvLuckyName'", TextView.class);
    target.tvLuckyNum = Utils.findRequiredViewAsType(source, R.id.tv_lucky_num, "field 'tvLuckyNum'", TextView.class);
    target.tvLuckySub = Utils.findRequiredViewAsType(source, R.id.tv_lucky_sub, "field 'tvLuckySub'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", CustomDigitalClock.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SaleProgressView.class);
    // tv_back and touch_buyer get only a listener and no field, hence the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.touch_buyer, "method 'clickBuyer'");
    buyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBuyer(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrizeDetailsActivity target = this.target;
    // Clearing target before the rest of the work makes a second call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, in the same set the constructor filled.
    target.tvActTitle = null;
    target.tvSubTitle = null;
    target.banner = null;
    target.tvIndicator = null;
    target.tvPTitle = null;
    target.tvRule = null;
    target.btnRule = null;
    target.rvProgress = null;
    target.tvDesc = null;
    target.tvNumOfPeople = null;
    target.recyclerView = null;
    target.ivHeader = null;
    target.llLatest = null;
    target.tvSubNick = null;
    target.btnBuy = null;
    target.btnLook = null;
    target.llBuyer = null;
    target.ivLucky = null;
    target.tvLuckyName = null;
    target.tvLuckyNum = null;
    target.tvLuckySub = null;
    target.llResult = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvLimitTime = null;
    target.progress = null;

    // Listeners are removed after the fields; each of the five kept views is detached and then
    // forgotten, so no anonymous listener still holds the activity.
    ruleView.setOnClickListener(null);
    ruleView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    backView.setOnClickListener(null);
    backView = null;
    buyerView.setOnClickListener(null);
    buyerView = null;
  }
}
