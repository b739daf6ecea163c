/*
 * Binds the views of a FeedbackListActivity. The constructor finds each required view in the
 * source view and casts it into the matching activity field. It routes clicks on the back-to-top
 * image to top and clicks on the back view to clickBack, both through debouncing listeners. unbind
 * reverses this once, nulling every bound field and removing both listeners; calling it again
 * throws IllegalStateException.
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

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  /**
   * Kept only so unbind can clear the back view's listener, since that view has no field in the
   * activity.
   */
  private View view7f090325;

  /**
   * Kept so unbind can clear the top-button listener without going through the activity's field.
   */
  private View view7f0901e4;

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // The same view found here becomes the mImageViewReBackTop field and the source of top clicks;
    // an absent id throws instead of binding null.
    view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
    target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.top(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject any later call.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.itvNoData = null;
    target.tvTip = null;
    target.tvNotify = null;
    target.rlEmpty = null;
    target.mImageViewReBackTop = null;

    // Removing the listeners releases the anonymous classes' reference to the captured target.
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
  }
}
