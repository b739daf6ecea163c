/*
 * Connects a menu row holder to its layout. The constructor looks up each required child by id and
 * assigns it to the holder's field, casting the icon, title, go, count, memo and description views
 * to their types. It routes debounced clicks on rl_menu to clickMenu. unbind, allowed once, nulls
 * the holder reference, all nine view fields and the click listener.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class MineMenuRcAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private MineMenuRcAdapter.MenuViewHolder target;

  private View rlMenuView;

  public MineMenuRcAdapter$MenuViewHolder_ViewBinding(
      final MineMenuRcAdapter.MenuViewHolder target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    // rl_menu is both a field and the click target, so the view is also kept in rlMenuView,
    // letting unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'clickMenu'");
    target.rlMenu = view;
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // Each required lookup throws when the id is missing from the layout, so item layouts bound
    // here must contain all of these ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", IconTextView.class);
    target.lineRv = Utils.findRequiredView(source, R.id.line_rv, "field 'lineRv'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvDecs = Utils.findRequiredViewAsType(source, R.id.tv_decs, "field 'tvDecs'", TextView.class);
  }

  @Override
  public void unbind() {
    MineMenuRcAdapter.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rlContent = null;
    target.rlMenu = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.lineRv = null;
    target.tvCount = null;
    target.tvMemo = null;
    target.tvDecs = null;

    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
