/*
 * Connects a CustomSevFragment to its layout with ButterKnife's lookup helpers. The constructor
 * fills ten view fields by ID and type, failing on a missing or mistyped view. Only the more view
 * gets a click listener, which calls clickMore. unbind nulls every field, detaches that listener,
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.miriro.jlongwork.ui.fragment;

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

public class CustomSevFragment_ViewBinding implements Unbinder {
  private CustomSevFragment target;

  /**
   * Kept so unbind can detach the listener; no other view is given one in this class.
   */
  private View tvMoreView;

  public CustomSevFragment_ViewBinding(final CustomSevFragment target, View source) {
    this.target = target;

    // tvBack is bound as a field only, and no click handling is attached to it here.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", IconTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    View view;
    // One lookup serves both the field and the click method, so the description passed in names
    // both for any error it reports.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    tvMoreView = view;
    // The debouncing listener ignores a click that follows another too quickly, so clickMore runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    target.rvCusSer = Utils.findRequiredViewAsType(source, R.id.rv_cus_ser, "field 'rvCusSer'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw before any field is touched.
    CustomSevFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.rvCusSer = null;
    target.swipeRefreshLayout = null;
    target.tvNotice = null;
    target.itvNoData = null;
    target.tvTip = null;
    target.tvNotify = null;
    target.rlEmpty = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, and nulling
    // the field releases the view.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
