/*
 * Links a GoodsDetailsActivity to its layout. The constructor finds each required view under
 * source, assigns seventeen view fields on the activity, and attaches debounced click listeners
 * that forward to eleven click methods on the activity. Seven of the clickable views also fill an
 * activity field, while the four for similar, home, history and buy are bound to handlers only.
 * Each clickable view is kept in a field here so that unbind can detach its listener after
 * clearing the activity's fields. unbind works once per instance and throws on a second call.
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

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * Each of the eleven View fields holds one clickable view found in the constructor and is kept
   * only so unbind can set its listener back to null.
   */
  private View view7f090155;

  private View view7f09015b;

  private View view7f0901e4;

  private View view7f090333;

  private View view7f0903cd;

  private View view7f090271;

  private View view7f090272;

  private View view7f0903d2;

  private View view7f090370;

  private View view7f09036f;

  private View view7f09032a;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content must be in place before
    // construction. Every lookup here is required and fails when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the ivBack field and for the listener. The
    // description string names both, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090155 = view;
    // The debouncing listener runs doClick for the first click and drops further clicks on any
    // debounced view until the main thread posts its reset. A quick double tap on back therefore
    // calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'ivCorrect' and method 'clickCorrect'");
    target.ivCorrect = Utils.castView(view, R.id.iv_correct, "field 'ivCorrect'", ImageView.class);
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCorrect(p0);
      }
    });
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // lineTitle is stored as a plain View with no type check, so the layout may use any view class
    // for it.
    target.lineTitle = Utils.findRequiredView(source, R.id.line_title, "field 'lineTitle'");
    view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'clickTop'");
    target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'clickCollection'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'clickShare'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money_1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'tvMoney2'", TextView.class);
    // rvImg is read from the generic recyclerView id, so the view at that id must be a
    // MyRecyclerView or the cast check fails.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvImg'", MyRecyclerView.class);
    target.tvMoneyStr1 = Utils.findRequiredViewAsType(source, R.id.tv_money_str_1, "field 'tvMoneyStr1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money_1, "field 'rlMoney1' and method 'clickBuy1'");
    target.rlMoney1 = Utils.castView(view, R.id.rl_money_1, "field 'rlMoney1'", RelativeLayout.class);
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money_2, "field 'rlMoney2' and method 'clickBuy2'");
    target.rlMoney2 = Utils.castView(view, R.id.rl_money_2, "field 'rlMoney2'", RelativeLayout.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy2(p0);
      }
    });
    target.rlMsAlarm = Utils.findRequiredViewAsType(source, R.id.rl_ms_alarm, "field 'rlMsAlarm'", RelativeLayout.class);
    target.dsjtime = Utils.findRequiredViewAsType(source, R.id.dsjtime, "field 'dsjtime'", TextView.class);
    // From here on the views have a click method but no activity field, so only the matching field
    // in this class refers to them.
    view = Utils.findRequiredView(source, R.id.tv_similar, "method 'clickSimilar'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSimilar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'clickHome'");
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'clickHistory'");
    view7f09036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'clickTvBuy'");
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvBuy(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Nulling target before clearing anything makes the binding single-use: a second unbind sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the seventeen fields set in the constructor, including those also tied to
    // listeners.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCorrect = null;
    target.includeTitle = null;
    target.llTitle = null;
    target.lineTitle = null;
    target.mImageViewReBackTop = null;
    target.tvCollection = null;
    target.tvShare = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.rvImg = null;
    target.tvMoneyStr1 = null;
    target.rlMoney1 = null;
    target.rlMoney2 = null;
    target.rlMsAlarm = null;
    target.dsjtime = null;

    // Listeners are detached after the fields because each one captures the activity, and clearing
    // them stops the views from holding it.
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
  }
}
