/*
 * Connects FeedbackCreatedView to its layout. The constructor finds each bound child by id in
 * source, casts it to the field's type and stores it on target. It also attaches click listeners
 * to the clear, commit and hide views that forward to clickClear, clickCommit and clickHide.
 * ButterKnife.bind(this) in the view's init loads this class by its name, and unbind reverses the
 * work and may run only once.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class FeedbackCreatedView_ViewBinding implements Unbinder {
  private FeedbackCreatedView target;

  private View ivClearView;
  private View btnCommitView;
  private View tvHideView;

  public FeedbackCreatedView_ViewBinding(FeedbackCreatedView target) {
    // The view is both the target and the root searched for its children.
    this(target, target);
  }

  public FeedbackCreatedView_ViewBinding(final FeedbackCreatedView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, with the quoted text naming the field in the
    // message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clickClear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debounced listener ignores rapid repeated clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear(p0);
      }
    });
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'clickHide'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", IconTextView.class);
    tvHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHide(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackCreatedView target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivClear = null;
    target.rvImg = null;
    target.btnCommit = null;
    target.tvContentCount = null;
    target.tvImgCount = null;
    target.rlContent = null;
    target.tvLabel = null;
    target.tvHide = null;

    // Detaching the listeners drops the anonymous classes that hold target; the saved view
    // references exist only for this step.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvHideView.setOnClickListener(null);
    tvHideView = null;
  }
}
