/*
 * Wires a JLongBrowserActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to the
 * activity's back, more, close, clickClose and clickMore methods. The clicked views are also kept
 * in this object so that unbind can later detach their listeners. unbind may run only once after
 * construction: it clears the target's view fields and every listener, and a second call throws.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.ScrollWebView;
import com.miriro.jlongwork.ui.widget.custom.ClearEditText;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class JLongBrowserActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a
   * repeated call.
   */
  private JLongBrowserActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners;
   * tv_mini_back, itv_close and itv_more have no field on the activity, so these are the only
   * references kept to them.
   */
  private View backClickView;
  private View moreClickView;
  private View closeClickView;
  private View miniBackClickView;
  private View itvCloseClickView;
  private View itvMoreClickView;

  public JLongBrowserActivity_ViewBinding(JLongBrowserActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content, meaning setContentView has to run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  public JLongBrowserActivity_ViewBinding(final JLongBrowserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when an id is absent,
    // so a missing view fails here at bind time rather than later as a NullPointerException.
    target.layoutTitle = Utils.findRequiredView(source, R.id.include_title, "field 'layoutTitle'");
    target.layoutMiniTitle = Utils.findRequiredView(source, R.id.layout_mini_title, "field 'layoutMiniTitle'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'ivBack' and method 'back'");
    // tv_back is both a field and a click target, so it is looked up once as a plain View and then
    // cast; castView throws if the view is not an IconTextView.
    target.ivBack = Utils.castView(view, R.id.tv_back, "field 'ivBack'", IconTextView.class);
    backClickView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'more'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", ClearEditText.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_web_view, "field 'pbWebView'", ProgressBar.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'close'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", IconTextView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    target.tvCloseTest = Utils.findRequiredViewAsType(source, R.id.tv_close_test, "field 'tvCloseTest'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.rlTestUrl = Utils.findRequiredViewAsType(source, R.id.rl_test_url, "field 'rlTestUrl'", RelativeLayout.class);
    target.viewLoad = Utils.findRequiredView(source, R.id.view_load, "field 'viewLoad'");
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvMiniTitle = Utils.findRequiredViewAsType(source, R.id.tv_mini_title, "field 'tvMiniTitle'", TextView.class);
    // Bound only as a click target with no activity field; it calls the same back method as
    // tv_back, so both title bars share one back action.
    view = Utils.findRequiredView(source, R.id.tv_mini_back, "method 'back'");
    miniBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // itv_close and itv_more are bound only for clicks and route to clickClose and clickMore,
    // which are separate from the close and more handlers of tv_close and tv_more.
    view = Utils.findRequiredView(source, R.id.itv_close, "method 'clickClose'");
    itvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_more, "method 'clickMore'");
    itvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JLongBrowserActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled click-view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.layoutMiniTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.tvMore = null;
    target.etUrl = null;
    target.pbWebView = null;
    target.rlRoot = null;
    target.tvClose = null;
    target.tvCloseTest = null;
    target.tvLoad = null;
    target.rlTestUrl = null;
    target.viewLoad = null;
    target.tvLoading = null;
    target.ivLoading = null;
    target.tvMiniTitle = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // views that outlive the binding no longer call into it.
    backClickView.setOnClickListener(null);
    backClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    miniBackClickView.setOnClickListener(null);
    miniBackClickView = null;
    itvCloseClickView.setOnClickListener(null);
    itvCloseClickView = null;
    itvMoreClickView.setOnClickListener(null);
    itvMoreClickView = null;
  }
}
