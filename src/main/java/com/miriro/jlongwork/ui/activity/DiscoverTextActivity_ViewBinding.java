/*
 * Connects DiscoverTextActivity's view fields to the views in its layout and routes clicks on the
 * like, comment, collection, buy, back and more views to the matching click methods. The
 * constructor must run after the activity's content view is set, since it looks each id up under
 * the given root; unbind reverses the work and may be called only once.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.HeadZoomScrollView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class DiscoverTextActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private DiscoverTextActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them even after the
   * activity's fields are cleared.
   */
  private View likeView;
  private View commentView;
  private View collectionView;
  private View buyView;
  private View backView;
  private View correctView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public DiscoverTextActivity_ViewBinding(DiscoverTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscoverTextActivity_ViewBinding(final DiscoverTextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", SimpleDraweeView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Views that have both a field and a click method are looked up once, cast into the field, and
    // then reused for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'clickLike'");
    // castView checks the type of the view already found and raises an error naming the field if
    // it doesn't match.
    target.tvLike = Utils.castView(view, R.id. tv_like, "field 'tvLike'", IconTextView.class);
    likeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been processed, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike(p0);
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'clickComment'");
    target.tvComment = Utils.castView(view, R.id. tv_comment, "field 'tvComment'", IconTextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'clickCollection'");
    target.tvCollection = Utils.castView(view, R.id. tv_collection, "field 'tvCollection'", IconTextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    target.tvCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_count, "field 'tvCollectionCount'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'clickBuy'");
    target.tvBuy = Utils.castView(view, R.id. tv_buy, "field 'tvBuy'", SuperTextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HeadZoomScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id. iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'ivCorrect' and method 'clickCorrect'");
    target.ivCorrect = Utils.castView(view, R.id. iv_correct, "field 'ivCorrect'", ImageView.class);
    correctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCorrect(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", LinearLayout.class);
    // lineTitle is bound as a plain View, so no type check is made.
    target.lineTitle = Utils.findRequiredView(source, R.id.line_title, "field 'lineTitle'");
  }

  /**
   * Clears the activity's view fields first and then removes each click listener, so the views no
   * longer hold references back to the activity.
   */
  @Override
  public void unbind() {
    DiscoverTextActivity target = this.target;
    // A second call finds target already null and fails instead of touching cleared views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvTitle = null;
    target.backImg = null;
    target.tvContentTitle = null;
    target.ivHeader = null;
    target.tvNick = null;
    target.tvContent = null;
    target.tvLike = null;
    target.tvLikeCount = null;
    target.tvComment = null;
    target.tvCommentCount = null;
    target.tvCollection = null;
    target.tvCollectionCount = null;
    target.tvBuy = null;
    target.scrollView = null;
    target.ivBack = null;
    target.ivCorrect = null;
    target.llTitle = null;
    target.includeTitle = null;
    target.lineTitle = null;

    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
    correctView.setOnClickListener(null);
    correctView = null;
  }
}
