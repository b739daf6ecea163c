/*
 * Assigns the group title and nested list views of a ClassifyItemAdapter.ViewHolder from its
 * inflated row, and fails at holder creation if either id is missing or has another type. unbind
 * clears both fields.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class ClassifyItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyItemAdapter.ViewHolder target;

  public ClassifyItemAdapter$ViewHolder_ViewBinding(ClassifyItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.rvSubData = Utils.findRequiredViewAsType(source, R.id.rv_sub_data, "field 'rvSubData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyItemAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.rvSubData = null;
  }
}
