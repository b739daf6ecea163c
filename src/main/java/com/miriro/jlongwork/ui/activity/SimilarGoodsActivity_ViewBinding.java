/*
 * Connects SimilarGoodsActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. It also wires the back-to-top image and the
 * back button to the activity's top and back handlers. The two clickable views are kept here as
 * well, so unbind can detach their listeners; unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class SimilarGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private SimilarGoodsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View mImageViewReBackTopView;

  private View tvBackView;

  @UiThread
  public SimilarGoodsActivity_ViewBinding(SimilarGoodsActivity target) {
    // Uses the window's decor view as the root, so every id below must be found somewhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimilarGoodsActivity_ViewBinding(final SimilarGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming this field and method if the id is absent, so the field is
    // never left null.
    view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
    target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    mImageViewReBackTopView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls top only once.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The activity has no field for the back view, only a handler, so the reference is held here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarGoodsActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewReBackTop = null;
    target.rlEmpty = null;
    target.tvTip = null;
    target.tvNotify = null;
    target.itvNoData = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    mImageViewReBackTopView.setOnClickListener(null);
    mImageViewReBackTopView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
