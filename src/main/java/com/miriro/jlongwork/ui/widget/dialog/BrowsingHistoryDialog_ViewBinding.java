/*
 * Connects BrowsingHistoryDialog to its inflated layout: it looks up tv_close and rv_data by id,
 * stores them in the target's fields and routes clicks on tv_close to clickClose. unbind reverses
 * this by clearing the fields and the listener.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class BrowsingHistoryDialog_ViewBinding implements Unbinder {
  private BrowsingHistoryDialog target;

  private View tvCloseView;

  public BrowsingHistoryDialog_ViewBinding(final BrowsingHistoryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'clickClose'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    // The debouncing listener drops a repeat tap that arrives at almost the same moment, so
    // clickClose is not called twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    BrowsingHistoryDialog target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_close = null;
    target.rv_data = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
