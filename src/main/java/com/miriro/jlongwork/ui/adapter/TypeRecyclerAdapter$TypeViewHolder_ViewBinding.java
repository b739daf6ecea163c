/*
 * Connects a TypeRecyclerAdapter.TypeViewHolder to its row layout. The title text, the icon image
 * and the content row are found and stored in the holder, and taps on the content row call the
 * holder's select through a debounced listener. unbind clears all three fields and the listener,
 * once.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class TypeRecyclerAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private TypeRecyclerAdapter.TypeViewHolder target;

  /**
   * Held so unbind can remove the listener from the same view.
   */
  private View llContentView;

  public TypeRecyclerAdapter$TypeViewHolder_ViewBinding(
      final TypeRecyclerAdapter.TypeViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // A missing ll_content throws at bind time; this one view is both the llContent field and the
    // tap target.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'select'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TypeRecyclerAdapter.TypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuTitle = null;
    target.ivMenu = null;
    target.llContent = null;

    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
