/*
 * Connects DialogPSubIds to its inflated layout: rv_num goes into the target's rvNum field, a
 * click on iv_close calls clickClose and a click on tv_sure calls clickSure. The two clickable
 * views are kept here only so that unbind can remove their listeners.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class DialogPSubIds_ViewBinding implements Unbinder {
  private DialogPSubIds target;

  private View ivCloseView;

  private View tvSureView;

  public DialogPSubIds_ViewBinding(final DialogPSubIds target, View source) {
    this.target = target;

    View view;
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
    // The target has no field for iv_close; only its click handler is attached, and the view is
    // remembered in ivCloseView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    // tv_sure works the same way: it has no field in the target, only a click handler that calls
    // clickSure.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogPSubIds target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only rvNum is a bound field, so it is the only one cleared; the clickable views lose their
    // listeners just below.
    target.rvNum = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
