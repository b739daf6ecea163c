/*
 * Attaches YGongActivity's title, top-right icon, pager and tab bar from a root view. It routes
 * clicks on the top-right icon and the back icon to clickMore and clickBack. The two clickable
 * views are held here so unbind can detach their listeners; unbind nulls the activity's fields and
 * may be called only once.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class YGongActivity_ViewBinding implements Unbinder {
  private YGongActivity target;

  /**
   * Kept only for unbind, to clear this view's click listener.
   */
  private View tvMoreView;

  private View tvBackView;

  @UiThread
  public YGongActivity_ViewBinding(YGongActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YGongActivity_ViewBinding(final YGongActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    // This view is both a field and a click source, so it is fetched once and then type-checked by
    // castView.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    tvMoreView = view;
    // Debouncing drops a second click that arrives while the first is still being handled, so a
    // quick double tap opens the help page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    // The back icon has no field on the activity, only a click handler, so its reference lives
    // here.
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
  @CallSuper
  public void unbind() {
    YGongActivity target = this.target;
    // Reached on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Clearing the listeners drops the references from these views back to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
