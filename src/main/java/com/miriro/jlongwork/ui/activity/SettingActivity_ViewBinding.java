/*
 * Connects SettingActivity's annotated fields and click methods to views under a given root; the
 * one-argument constructor uses the window's decor view as that root. Each view is looked up by id
 * and cast where a field needs a specific type. The description string passed with each lookup
 * names the field or method in the exception thrown if the id is missing. Clickable views get a
 * DebouncingOnClickListener that calls the matching activity method and are kept in fields so
 * unbind can detach them. unbind works once: it nulls the activity's fields and the listeners, and
 * a second call throws IllegalStateException.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private SettingActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View tvBackView;

  private View tvLogoutView;

  private View llVersionView;

  private View llCheckUpdateView;

  private View llProblemView;

  private View llSevProtocolView;

  private View llNotifyView;

  private View llTaobaoAuthView;

  private View ysxyView;

  private View llClearCacheView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the decor view, so the activity's content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tv_back both fills a field and takes a click handler, so it is found once, cast to
    // IconTextView and kept in tvBackView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clickBack'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconTextView.class);
    tvBackView = view;
    // Debouncing keeps a quick double tap from reaching clickBack twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.tvNotifyTip = Utils.findRequiredViewAsType(source, R.id.tv_notify_tip, "field 'tvNotifyTip'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_taobao_auth, "field 'tvAuth'", TextView.class);
    // Bound without a cast because the tvLogout field is a plain View.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'clickLogout'");
    target.tvLogout = view;
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout(p0);
      }
    });
    // These ids have a click method but no field, so only the local reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'clickVersion'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVersion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'clickUpdate'");
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem, "method 'clickProblem'");
    llProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProblem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sev_protocol, "method 'clickProtocol'");
    llSevProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notify, "method 'clickNotify'");
    llNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_taobao_auth, "method 'clickAuth'");
    llTaobaoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysxy, "method 'onysxy'");
    ysxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onysxy takes no parameter, so the clicked view p0 is not passed on.
        target.onysxy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'clickClear'");
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Rejects a second unbind, because by then every field below has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that a failure further down still leaves this binder marked as
    // released.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvNotify = null;
    target.tvNotifyTip = null;
    target.tvAuth = null;
    target.tvLogout = null;

    // Removing the listeners stops these views from keeping the activity alive through the
    // anonymous listener objects.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    llProblemView.setOnClickListener(null);
    llProblemView = null;
    llSevProtocolView.setOnClickListener(null);
    llSevProtocolView = null;
    llNotifyView.setOnClickListener(null);
    llNotifyView = null;
    llTaobaoAuthView.setOnClickListener(null);
    llTaobaoAuthView = null;
    ysxyView.setOnClickListener(null);
    ysxyView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
  }
}
