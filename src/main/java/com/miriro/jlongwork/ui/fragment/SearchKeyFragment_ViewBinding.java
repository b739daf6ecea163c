/*
 * Connects SearchKeyFragment to its layout. The constructor looks up both tag layouts, the
 * suggestion list and the history header by id, throwing if any is missing or of the wrong type.
 * It also wires the delete and find views to clickDelete and clickFind through debouncing click
 * listeners. unbind reverses this once, nulling the fragment's view fields and detaching both
 * listeners.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.flowlayout.TagFlowLayout;

public class SearchKeyFragment_ViewBinding implements Unbinder {
  private SearchKeyFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View deleteView;
  private View findView;

  public SearchKeyFragment_ViewBinding(final SearchKeyFragment target, View source) {
    this.target = target;

    target.flHistorySearch = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'flHistorySearch'", TagFlowLayout.class);
    target.flHotSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'flHotSearch'", TagFlowLayout.class);
    target.rvSearchKey = Utils.findRequiredViewAsType(source, R.id.rv_search_key, "field 'rvSearchKey'", RecyclerView.class);
    target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rlHistorySearch'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'clickDelete'");
    deleteView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on delete clears history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "method 'clickFind'");
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFind(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchKeyFragment target = this.target;
    // target is nulled on the first call, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHistorySearch = null;
    target.flHotSearch = null;
    target.rvSearchKey = null;
    target.rlHistorySearch = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    findView.setOnClickListener(null);
    findView = null;
  }
}
