/*
 * Connects PersonalActivity's view fields and click handlers to views found under a root view, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup is required, and each click listener is a DebouncingOnClickListener that forwards to
 * the matching handler on the activity. unbind nulls the activity's fields, removes the listeners
 * and fails if called a second time.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewHead;

  private View viewNick;

  private View viewSex;

  private View viewTel;

  private View viewBack;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with the quoted field description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    // The head row forwards to clickHead. Each row below follows the same pattern for its own
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'clickHead'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickHead(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'clickNick'");
    viewNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickNick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'clickSex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSex(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'clickTel'");
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvTel = null;
    target.ivHead = null;

    // Listeners are removed before the references are dropped, so no click reaches the released
    // activity.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewNick.setOnClickListener(null);
    viewNick = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
