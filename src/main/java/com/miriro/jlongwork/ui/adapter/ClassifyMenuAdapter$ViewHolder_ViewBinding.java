/*
 * Binds a ClassifyMenuAdapter.ViewHolder to its menu row. The title, icon and ll_content container
 * are assigned to the holder's fields, and taps on the container go to the holder's select method.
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

public class ClassifyMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyMenuAdapter.ViewHolder target;

  private View llContentView;

  public ClassifyMenuAdapter$ViewHolder_ViewBinding(final ClassifyMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at holder creation if the id is not in the row layout.
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // The container is both a field and the click source, so it is found once and then cast to
    // LinearLayout. The cast throws if the layout declares another view type there.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'select'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    // The listener is debounced, so a quick double tap normally calls select once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuTitle = null;
    target.ivMenu = null;
    target.llContent = null;

    // The saved view is used rather than target.llContent, which was nulled just above.
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
