/*
 * Binds ZSZActivity's annotated view fields to views found under a root view and routes the back
 * button's clicks to clickBack; unbind undoes both. The one-argument constructor uses the window's
 * decor view as that root. Each lookup requires the id to exist and to have the given type, with
 * the quoted name used to describe a failure. unbind may run once, and a second call throws.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class ZSZActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the "already cleared" marker.
   */
  private ZSZActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvBackView;

  public ZSZActivity_ViewBinding(ZSZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZSZActivity_ViewBinding(final ZSZActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZSZActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.itvNoData = null;
    target.tvTip = null;
    target.tvNotify = null;
    target.rlEmpty = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
