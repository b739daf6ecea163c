/*
 * Fills CollectionActivity's view fields from its layout and wires three taps: the back button to
 * clickBack, the more button to clickClearAll and the image button to top. A view that both fills
 * a field and takes a click is looked up once and then cast, so the same View object is kept for
 * unbind. unbind nulls every field, removes the three listeners and clears target, so a second
 * call throws IllegalStateException. The one-argument constructor binds against the window's decor
 * view.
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * These three fields hold the clickable views found in the constructor, so that unbind can
   * remove their listeners.
   */
  private View view2131296740;
  private View view2131297061;
  private View view2131297174;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes to the lookup so that a missing view, or one of the wrong type,
    // can be named in the error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clickBack'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconTextView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickClearAll'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    view2131297174 = view;
    // Debounced listener that forwards accepted taps on the more button to clickClearAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearAll(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
    target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top(p0);
      }
    });
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mImageViewReBackTop = null;
    target.itvNoData = null;
    target.tvTip = null;
    target.tvNotify = null;
    target.rlEmpty = null;

    // Removing the listeners stops the views from calling into the activity, which the anonymous
    // listeners reach through the captured target.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
