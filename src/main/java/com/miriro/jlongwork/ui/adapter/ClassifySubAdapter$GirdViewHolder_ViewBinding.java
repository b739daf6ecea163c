/*
 * Wires a ClassifySubAdapter.GirdViewHolder to its cell. The image and name views go into the
 * holder's fields, and a tap on the ll_content container calls the holder's GoTo method.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class ClassifySubAdapter$GirdViewHolder_ViewBinding implements Unbinder {
  private ClassifySubAdapter.GirdViewHolder target;

  /**
   * The container is kept only so unbind can detach its listener later.
   */
  private View llContentView;

  public ClassifySubAdapter$GirdViewHolder_ViewBinding(final ClassifySubAdapter.GirdViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at holder creation when the id is missing or the view has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'GoTo'");
    llContentView = view;
    // The debouncing listener ignores further taps until the main thread runs its pending work, so
    // a rapid double tap normally opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GoTo(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifySubAdapter.GirdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvIcon = null;

    // Removing the listener keeps a late tap from reaching a holder whose fields are already null.
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
