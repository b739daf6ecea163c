/*
 * Links a GoodsClassifyActivity to its layout. The constructor finds each required view under
 * source, stores it in the activity's fields, and wires three views to the activity's top, search
 * and back methods through debouncing listeners. It keeps those three views in its own fields.
 * unbind then clears the activity's fields and detaches the listeners, and works once per
 * instance.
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

public class GoodsClassifyActivity_ViewBinding implements Unbinder {
  private GoodsClassifyActivity target;

  /**
   * Held only so unbind can remove the listener that calls top; the two fields below do the same
   * for search and back.
   */
  private View view7f0901e4;

  private View view7f090396;

  private View view7f090325;

  public GoodsClassifyActivity_ViewBinding(GoodsClassifyActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsClassifyActivity_ViewBinding(final GoodsClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", MyRecyclerView.class);
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    // includeSort stays a plain View with no cast, so any view class at that id is accepted.
    target.includeSort = Utils.findRequiredView(source, R.id.include_search_sort, "field 'includeSort'");
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
    target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top(p0);
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'search'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    view7f090396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // tv_back is bound to a handler only, so no activity field is set and none is cleared for it
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsClassifyActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.rlNav = null;
    target.includeSort = null;
    target.mImageViewReBackTop = null;
    target.rlEmpty = null;
    target.tvTip = null;
    target.tvNotify = null;
    target.itvNoData = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // reachable.
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
  }
}
