/*
 * Connects a GoodsShareActivity's views and click handlers from a view tree, and later takes them
 * apart. The constructor looks up each required id under the source view and stores the typed
 * views into the activity's fields. It then attaches debouncing click listeners that forward taps
 * to the activity's click methods. The six clickable views are also kept here so unbind can detach
 * their listeners. unbind may run only once: it clears the target first, so a second call throws.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;

public class GoodsShareActivity_ViewBinding implements Unbinder {

    private GoodsShareActivity target;

    /**
     * Clickable views kept only so unbind can reach them; these three also back activity fields,
     * while the next three are bound to methods only.
     */
    private View rlContentView;
    private View ivShareView;
    private View tvShareTipsView;

    private View tvBackView;
    private View tvCopyView;
    private View tvShareView;

    /**
     * The window's decor view is the search root, so ids are found anywhere in the activity
     * layout; the content view must already be set, or the first required lookup throws.
     */
    public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
        target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
        // Found as a plain View so the same object can take the listener, then cast separately;
        // castView throws if it is not a LinearLayout, and the description text names both uses in
        // that message.
        rlContentView = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'clickComm'");
        target.rlContent = Utils.castView(rlContentView, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
        // Debouncing ignores further clicks on any debounced view until the main thread re-enables
        // them, so a quick double tap runs clickComm once.
        rlContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComm(p0);
            }
        });
        ivShareView = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'clickPic'");
        target.ivShare = Utils.castView(ivShareView, R.id.iv_share, "field 'ivShare'", SimpleDraweeView.class);
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPic(p0);
            }
        });
        target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tvShareContent'", EditText.class);
        tvShareTipsView = Utils.findRequiredView(source, R.id.tv_share_tips, "field 'tvShareTips' and method 'clickShareTips'");
        target.tvShareTips = Utils.castView(tvShareTipsView, R.id.tv_share_tips, "field 'tvShareTips'", TextView.class);
        tvShareTipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareTips(p0);
            }
        });
        // Back, copy and share have no activity field; the one local variable is reused for each
        // and saved so unbind can clear its listener.
        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'clickCopy'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCopy(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'clickShare'");
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before anything else, so a repeated call stops at the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvCommission = null;
        target.rlContent = null;
        target.ivShare = null;
        target.tvShareContent = null;
        target.tvShareTips = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        rlContentView.setOnClickListener(null);
        rlContentView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvShareTipsView.setOnClickListener(null);
        tvShareTipsView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;

    }
}
