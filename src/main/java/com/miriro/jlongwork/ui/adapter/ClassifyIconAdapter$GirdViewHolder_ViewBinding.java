/*
 * Wires a ClassifyIconAdapter.GirdViewHolder to its grid cell. The icon and label views are
 * assigned to the holder's fields, and a tap on the ll_content container is routed to the holder's
 * GoTo method.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class ClassifyIconAdapter$GirdViewHolder_ViewBinding implements Unbinder {
  private ClassifyIconAdapter.GirdViewHolder target;

  /**
   * The container is kept here so unbind can detach its click listener, because the holder has no
   * field for it.
   */
  private View llContentView;

  public ClassifyIconAdapter$GirdViewHolder_ViewBinding(final ClassifyIconAdapter.GirdViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a broken cell
    // layout fails as soon as the holder is built.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'GoTo'");
    llContentView = view;
    // The debouncing listener drops further taps until the main thread has run its pending work,
    // so a quick double tap normally reaches GoTo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GoTo(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyIconAdapter.GirdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvIcon = null;

    // Removing the listener stops a late tap from calling into a holder whose views have already
    // been nulled.
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
