/*
 * Connects a DiscoverListAdapter.DiscoverViewHolder to its section row. Required views are looked
 * up by id and stored in the holder, and taps on the total-count text go to clickMore. unbind
 * clears those fields and may run only once per instance.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class DiscoverListAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  private DiscoverListAdapter.DiscoverViewHolder target;

  private View tvMoreView;

  public DiscoverListAdapter$DiscoverViewHolder_ViewBinding(
      final DiscoverListAdapter.DiscoverViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.blockOrder = Utils.findRequiredView(source, R.id.block_order, "field 'blockOrder'");
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickMore'");
    // castView checks that the view found above is a TextView before storing it, while the same
    // untyped view keeps the listener.
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    // The nested list is stored as a MyRecyclerView, so the holder can call its setLayoutM.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoverListAdapter.DiscoverViewHolder target = this.target;
    // Fails on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommendTitle = null;
    target.blockOrder = null;
    target.tvOrderTitle = null;
    target.tvMore = null;
    target.recyclerView = null;

    // tv_more is the only view that got a listener, so it is the only one to detach.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
