/*
 * Shows a titled grid of icon entries in a PopupWindow that is as wide as the screen and drops
 * below an anchor view. The constructor works out the size and builds the window, setData fills
 * the title and a four-column grid, show and dismiss toggle it, and destroyView dismisses it and
 * releases the view bindings.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.ui.adapter.HomeGridAdapter;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

import java.util.List;

public class ClassifyPopupWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_close)
    IconTextView tvClose;
    @BindView(R.id.rv_result)
    MyRecyclerView rvResult;
    private Unbinder unbinder;

    private Activity activity;
    private PopupWindow window;
    private int viewW, viewH;

    public ClassifyPopupWindow(Activity activity) {
        this.activity = activity;
        viewW = JLongApp.getScreenW(activity);
        // The height is the screen height minus 35dp. For example, 1920 pixels at density 3 gives
        // 1920 - 105 = 1815.
        viewH = JLongApp.getScreenH(activity) - DensityUtil.dip2px(activity, 35);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_classify, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // open.
        window = new PopupWindow(view, viewW, viewH, true);
        // A non-null background, here transparent, together with outside-touchable lets a tap
        // outside the popup dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAnimationStyle(R.style.pop_anim_style);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
    }

    /**
     * Each call makes a new grid layout manager and a new adapter, replacing the earlier ones. An
     * empty or null title hides the text view but keeps its space, because it uses INVISIBLE
     * rather than GONE.
     */
    public void setData(String title, List<IconObject> list) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);
        rvResult.setLayoutM(new GridLayoutManager(activity, 4));
        HomeGridAdapter adapter = new HomeGridAdapter(activity);
        rvResult.setAdapter(adapter);
        adapter.setList(list);
    }

    @OnClick(R.id.tv_close)
    public void clickClose(View v) {
        dismiss();
    }

    public void show(View view) {
        if (window != null) {
            window.showAsDropDown(view, 0, 0);
        }
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * The bound views are null after this, so setData must not be called afterwards.
     */
    public void destroyView() {
        if (window != null) window.dismiss();
        if (unbinder != null) unbinder.unbind();
    }
}
