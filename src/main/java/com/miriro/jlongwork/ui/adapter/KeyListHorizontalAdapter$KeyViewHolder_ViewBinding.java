/*
 * Connects a horizontal key-list row holder to its layout. The constructor looks up the required
 * tv_key view, casts it to TextView for the holder's tvKey field and forwards its debounced clicks
 * to the holder's search method. unbind clears the holder, its tvKey field and the click listener,
 * and it throws IllegalStateException if called a second time.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class KeyListHorizontalAdapter$KeyViewHolder_ViewBinding implements Unbinder {
  private KeyListHorizontalAdapter.KeyViewHolder target;

  private View searchView;

  public KeyListHorizontalAdapter$KeyViewHolder_ViewBinding(
      final KeyListHorizontalAdapter.KeyViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_key, "field 'tvKey' and method 'search'");
    target.tvKey = Utils.castView(view, R.id.tv_key, "field 'tvKey'", TextView.class);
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
    KeyListHorizontalAdapter.KeyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
