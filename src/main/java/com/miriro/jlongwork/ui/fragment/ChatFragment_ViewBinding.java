/*
 * Connects a ChatFragment to its inflated layout using ButterKnife's lookup helpers. The
 * constructor finds each view by ID and stores five of them in the fragment's fields. It also
 * routes clicks on the more and back views to the fragment's clickClear and clickBack. unbind
 * reverses all of this, and it can run only once because a second call throws.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.helpdesk.easeui.widget.EaseChatInputMenu;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View tvMoreView;

  /**
   * tv_back has no field on the fragment, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View tvBackView;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickClear'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    tvMoreView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls clickClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear(p0);
      }
    });
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", MessageList.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.tvTipWaitCount = Utils.findRequiredViewAsType(source, R.id.tv_tip_waitcount, "field 'tvTipWaitCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.messageList = null;
    target.inputMenu = null;
    target.tvTipWaitCount = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
