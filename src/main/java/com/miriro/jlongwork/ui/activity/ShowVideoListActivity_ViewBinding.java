/*
 * Binds the activity's recyclerView field to the R.id.recyclerView view in the window's decor
 * view, failing if that view is absent, and clears the field on unbind.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class ShowVideoListActivity_ViewBinding implements Unbinder {
  private ShowVideoListActivity target;

  @UiThread
  public ShowVideoListActivity_ViewBinding(ShowVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowVideoListActivity_ViewBinding(ShowVideoListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowVideoListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
