/*
 * Connects a vertical key-list row holder to its layout. The constructor finds the required tv_key
 * view, stores it as the holder's TextView and forwards its debounced clicks to the holder's
 * search method. unbind may run only once.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class KeyListAdapter$KeyViewHolder_ViewBinding implements Unbinder {
  private KeyListAdapter.KeyViewHolder target;

  private View searchView;

  public KeyListAdapter$KeyViewHolder_ViewBinding(final KeyListAdapter.KeyViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_key, "field 'tvKey' and method 'search'");
    target.tvKey = Utils.castView(view, R.id.tv_key, "field 'tvKey'", TextView.class);
    // The view is kept here so that unbind can still detach the click listener after the holder's
    // field has been cleared.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeyListAdapter.KeyViewHolder target = this.target;
    // A second unbind call throws here, before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
