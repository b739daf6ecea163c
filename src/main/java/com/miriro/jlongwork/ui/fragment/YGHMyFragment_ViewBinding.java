/*
 * Binds YGHMyFragment's annotated fields to the views in a given root, and forwards clicks on the
 * address link and the header row to the fragment's handlers; unbind undoes all of it. The views
 * that carry listeners are kept in their own fields so that unbind can still remove the listeners
 * after the target's fields are cleared.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class YGHMyFragment_ViewBinding implements Unbinder {
  private YGHMyFragment target;

  private View tvGotoAddressView;

  private View rlHeadView;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted text
   * names the field in the error message.
   */
  public YGHMyFragment_ViewBinding(final YGHMyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    // The two clickable views are first found as plain Views so that one reference can be cast for
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_goto_address, "field 'tvGotoAddress' and method 'gotoAddress'");
    target.tvGotoAddress = Utils.castView(view, R.id.tv_goto_address, "field 'tvGotoAddress'", TextView.class);
    tvGotoAddressView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls gotoAddress; the
    // header row below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAddress(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_un_login, "field 'tvUnLogin'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'clickHeader'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeader(v);
      }
    });
  }

  @Override
  public void unbind() {
    YGHMyFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivHeader = null;
    target.tvGotoAddress = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.tvUnLogin = null;
    target.tvName = null;
    target.tvMoney = null;
    target.rlHead = null;

    // The listeners are detached so these views no longer hold the fragment.
    tvGotoAddressView.setOnClickListener(null);
    tvGotoAddressView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}
