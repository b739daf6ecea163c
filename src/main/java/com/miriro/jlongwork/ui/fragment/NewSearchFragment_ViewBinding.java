/*
 * Binds the views of a NewSearchFragment's layout into its fields and routes clicks on the find
 * text and the back-to-top image to its clickFind and top methods. The constructor does all
 * lookups and listener setup at once, taking views from the given source. Both click listeners are
 * debounced, and the two clickable views are also kept here so unbind can detach their listeners.
 * unbind then nulls every bound field and listener and can run only once per binding.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class NewSearchFragment_ViewBinding implements Unbinder {
  private NewSearchFragment target;

  /**
   * Raw view kept so unbind can remove its click listener after the target's own field has been
   * nulled.
   */
  private View tvFindView;

  private View mImageViewReBackTopView;

  public NewSearchFragment_ViewBinding(final NewSearchFragment target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // One required lookup serves both the field and the click listener; the description string
    // names both uses in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'clickFind'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    tvFindView = view;
    // A debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap calls clickFind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFind(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
    target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
    mImageViewReBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.top(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then cleared first, so a second unbind finds null and throws instead
    // of nulling fields twice.
    NewSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvFind = null;
    target.tvTip = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mImageViewReBackTop = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the fragment.
    tvFindView.setOnClickListener(null);
    tvFindView = null;
    mImageViewReBackTopView.setOnClickListener(null);
    mImageViewReBackTopView = null;
  }
}
