/*
 * Connects a BuyerListActivity's view fields to the views with matching ids in its layout and
 * sends taps on the back button to its clickBack method; unbind undoes both. The one-argument
 * constructor uses the window's decor view as the lookup root, and the two-argument one does the
 * work. unbind may run only once: the first call nulls target, so a second call throws
 * IllegalStateException.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class BuyerListActivity_ViewBinding implements Unbinder {
  private BuyerListActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131297061;

  public BuyerListActivity_ViewBinding(BuyerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyerListActivity_ViewBinding(final BuyerListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tvAttend'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mImageViewReBackTop = Utils.findRequiredViewAsType(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    // The description string goes to the lookup so that a missing view can be named in the error.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131297061 = view;
    // The debouncing listener passes each accepted tap on to clickBack with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAttend = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mImageViewReBackTop = null;

    // Removing the listener stops the view from calling into the activity, which the anonymous
    // listener reaches through the captured target.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
