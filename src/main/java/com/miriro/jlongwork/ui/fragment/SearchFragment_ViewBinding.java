/*
 * Binds ten views of a SearchFragment's layout into its fields and attaches debounced click
 * listeners that call lookMore for the more text, top for the back-to-top image and toSearch for
 * the search bar. All lookups happen in the constructor; a missing id or a view of the wrong type
 * fails there. The three clickable views are also kept here so unbind can detach their listeners
 * after the target's fields are nulled. unbind works once and throws on a second call.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View tvMoreView;

  private View mImageViewReBackTopView;

  /**
   * The search bar has no field in the fragment, so this reference is the only way unbind can
   * reach it.
   */
  private View rlSearchView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", MyRecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // One lookup serves both the field and the lookMore listener; the description appears in the
    // error if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'lookMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // Debouncing drops repeat clicks that arrive before it re-enables, so a double tap opens the
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookMore(v);
      }
    });
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
    target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    mImageViewReBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.top(v);
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    // Looked up only for its click, so no cast to a field type is needed.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'toSearch'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.tvType = null;
    target.tvMore = null;
    target.rvResult = null;
    target.refreshLayout = null;
    target.mImageViewReBackTop = null;
    target.rlEmpty = null;
    target.tvTip = null;
    target.itvNoData = null;
    target.tvNotify = null;

    // Removing the listeners drops their references to the fragment along with the stored views.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    mImageViewReBackTopView.setOnClickListener(null);
    mImageViewReBackTopView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
