/*
 * Connects the share activity's fields and click handlers to its layout views, and can later
 * disconnect them. The constructor looks up each required view by id, assigns it to the activity
 * field, and attaches debounced listeners to tv_copy, tv_share and tv_back. These listeners call
 * clickCopy, clickShare and clickBack. unbind reverses this once: it nulls the activity's fields
 * and removes the three listeners.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.directionalcarousel.CarouselViewPager;

public class ShareAppActivity_ViewBinding implements Unbinder {
  private ShareAppActivity target;

  /**
   * Kept only so that unbind can remove the click listeners these views hold.
   */
  private View tvCopyClickView;
  private View tvShareClickView;
  private View tvBackClickView;

  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws at once; the quoted text only names the field
    // in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CarouselViewPager.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // tv_copy serves both a field and a click method, so it is looked up once and then cast to the
    // field's type.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'clickCopy'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'clickShare'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    // tv_back has no field in the activity, only a click method, so it is not cast or assigned.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    // A second unbind call, or any call after the first, throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.viewPager = null;
    target.tvRule = null;
    target.tvCopy = null;
    target.tvShare = null;
    target.flContent = null;
    target.rlContent = null;

    // Removing the listeners drops the references these views hold to the activity through their
    // click handlers.
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
