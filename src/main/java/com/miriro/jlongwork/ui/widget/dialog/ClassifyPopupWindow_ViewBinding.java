/*
 * Connects ClassifyPopupWindow to its inflated layout: it looks up tv_title, tv_close and
 * rv_result by id, stores them in the target's fields and routes clicks on tv_close to clickClose.
 * unbind clears the three fields and removes the click listener.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class ClassifyPopupWindow_ViewBinding implements Unbinder {
  private ClassifyPopupWindow target;

  private View tvCloseView;

  public ClassifyPopupWindow_ViewBinding(final ClassifyPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, so
    // the layout has to supply a TextView here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'clickClose'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", IconTextView.class);
    tvCloseView = view;
    // The debouncing listener drops a second tap that arrives at almost the same moment, so
    // dismiss is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyPopupWindow target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvClose = null;
    target.rvResult = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
