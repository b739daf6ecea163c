/*
 * Connects EventActivity's view fields to views found by id under a source view, and routes clicks
 * on the tv_back view to clickBack. The one-argument constructor uses the activity window's decor
 * view as that source. unbind reverses every step and can run only once.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.ImageView;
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

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  /**
   * Kept so unbind can detach the click listener from the tv_back view.
   */
  private View view7f090325;

  public EventActivity_ViewBinding(EventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mImageViewReBackTop = Utils.findRequiredViewAsType(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // tv_back has no field in EventActivity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f090325 = view;
    // DebouncingOnClickListener passes a click to doClick only when it does not closely follow
    // another, so rapid taps call clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mImageViewReBackTop = null;
    target.itvNoData = null;
    target.tvTip = null;
    target.tvNotify = null;
    target.rlEmpty = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
  }
}
