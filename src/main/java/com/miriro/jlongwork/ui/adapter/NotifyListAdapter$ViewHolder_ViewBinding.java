/*
 * Binds the notification cell's three text views and its swipe layout into the holder. Taps on the
 * content area go to clickItem and taps on the right menu go to clickMenu. unbind nulls the fields
 * and detaches both listeners, and it may be called only once after construction.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.swipe.SwipeItemLayout;

public class NotifyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyListAdapter.ViewHolder target;

  private View view2131296867;

  private View view2131296857;

  public NotifyListAdapter$ViewHolder_ViewBinding(final NotifyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires its id to be present in the layout with the stated view type, otherwise
    // binding throws before the holder can be used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeItemLayout.class);
    // rl_content is bound only for its click and has no field in the holder.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'clickItem'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    // The menu revealed by swiping gets its own listener, which is kept in view2131296857 so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.right_menu, "method 'clickMenu'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.swipeLayout = null;

    // Both listeners are cleared so that the views no longer refer to the released holder.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
  }
}
