/*
 * Binds YGHomeFragment's three annotated fields to the views in a root view and clears them again
 * on unbind. The fragment looks up its header widgets by hand instead, and no click listeners are
 * attached here.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class YGHomeFragment_ViewBinding implements Unbinder {
  private YGHomeFragment target;

  public YGHomeFragment_ViewBinding(YGHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mImageViewReBackTop = Utils.findRequiredViewAsType(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    YGHomeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mImageViewReBackTop = null;
  }
}
