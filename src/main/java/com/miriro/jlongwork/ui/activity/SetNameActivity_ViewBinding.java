/*
 * Connects SetNameActivity's tvTitle and etNick to their views and routes clicks on the back and
 * save views to clickBack and clickSave through debouncing listeners. The two clickable views have
 * no fields on the activity, so they are kept in view2131297061 and view2131297225 only so unbind
 * can detach their listeners.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;

public class SetNameActivity_ViewBinding implements Unbinder {
  private SetNameActivity target;

  private View view2131297061;

  private View view2131297225;

  public SetNameActivity_ViewBinding(SetNameActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    // The back view is looked up only to attach the listener; the description names the method,
    // since no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'clickSave'");
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNameActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNick = null;

    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
