/*
 * Binds NotifyActivity's views and clicks in the ButterKnife manner. The constructor looks up each
 * required view in the source hierarchy, casts it and stores it in the activity's field. It also
 * routes tv_more and tv_back clicks to clickClearAll and clickBack. unbind undoes all of this and
 * may be called only once.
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

public class NotifyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark that the bindings are cleared.
   */
  private NotifyActivity target;

  private View tvMoreView;
  private View tvBackView;

  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Uses the window's decor view so the search covers the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, using the quoted
    // description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mImageViewReBackTop = Utils.findRequiredViewAsType(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // tv_more is both a field and a click target, so it is found once, cast for the field and kept
    // in tvMoreView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickClearAll'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    tvMoreView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens at most one confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    // A second unbind throws instead of clearing again.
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
    target.tvMore = null;

    // Removing the listeners drops the views' references to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
