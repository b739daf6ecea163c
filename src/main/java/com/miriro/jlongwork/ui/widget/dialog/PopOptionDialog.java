/*
 * Shows a small popup with copy and delete options and a divider, centred horizontally over an
 * anchor view with its bottom edge at the anchor's top. The constructor inflates the layout, looks
 * up the three views and sets up a focusable PopupWindow with a transparent background. Each show
 * call wires the option clicks to the registered PopClickEvent, sets which options are visible,
 * re-measures the content and then places the window. A click reports only a result code and does
 * not close the popup; hide does that.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriro.jlongwork.R;

import java.util.Arrays;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Popup with copy and delete options, shown centred above an anchor view. Its size is measured
 * in the constructor and again on every show, after the visible options are set.
 */
public class PopOptionDialog {

    private PopupWindow popupWindow;

    /**
     * Natural size of the content in pixels, measured again on every show because hiding an option
     * changes it.
     */
    private int popupWidth;
    private int popupHeight;
    private TextView tvCopy;
    private TextView tvDelete;
    private View lineCopy;
    private PopClickEvent mEvent;

    public enum Btn_Type {
        DELETE, COPY
    }

    /**
     * A transparent oval gives the popup a non-null background with no visible backdrop behind the
     * content.
     */
    private Drawable getDrawable(Context context) {
        Drawable defaultMaskDrawable;
        ShapeDrawable paddingDrawable = new ShapeDrawable(new OvalShape());
        paddingDrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        defaultMaskDrawable = paddingDrawable;
        return defaultMaskDrawable;
    }


    /**
     * 显示
     * addr: anchor 参考view
     */
    public void show(View anchor, Btn_Type... btnTypes) {
        // Listeners are attached here, not in the constructor, so setOnPopClickEvent must be
        // called before show for clicks to be reported; with no event set, the options ignore
        // clicks.
        initEvent();
        initVisible(btnTypes);
        View contentView = popupWindow.getContentView();
        // MeasureSpec 0 means UNSPECIFIED, so the content reports its natural size for the options
        // now visible.
        contentView.measure(0, 0);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at screen x 100 with width 200 and a popup 120 wide gives x = 100 +
        // 100 - 60 = 140; y is the anchor's top minus the popup height, so the popup sits just
        // above it.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
    }

    /**
     * 按需要进行初始化
     * addr: btnTypes
     */
    private void initVisible(Btn_Type... btnTypes) {
        List<Btn_Type> btnTypeList = Arrays.asList(btnTypes);
        // Passing no types shows every option; otherwise a view is visible only if its type is
        // listed, and the divider follows copy, so show(anchor, DELETE) hides copy and its
        // divider.
        if (!btnTypeList.isEmpty()) {
            tvCopy.setVisibility(btnTypeList.contains(Btn_Type.COPY) ? View.VISIBLE : View.GONE);
            lineCopy.setVisibility(btnTypeList.contains(Btn_Type.COPY) ? View.VISIBLE : View.GONE);
            tvDelete.setVisibility(btnTypeList.contains(Btn_Type.DELETE) ? View.VISIBLE : View.GONE);
        } else {
            tvCopy.setVisibility(View.VISIBLE);
            lineCopy.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏
     */
    public void hide() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


    /**
     * 设置点击事件
     * addr: event
     */
    public void setOnPopClickEvent(PopClickEvent event) {
        this.mEvent = event;
    }


    private void initEvent() {
        if (mEvent != null) {
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEvent.onClick(PopClickEvent.RESULT_CODE_COPY);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEvent.onClick(PopClickEvent.RESULT_CODE_DELETE);
                }
            });
        }
    }

    /**
     * 初始化控件
     * addr: rootView
     */
    private void findViewById(View rootView) {
        tvCopy = rootView.findViewById(R.id.tv_copy);
        tvDelete = rootView.findViewById(R.id.tv_delete);
        lineCopy = rootView.findViewById(R.id.line_copy);
    }

    public interface PopClickEvent {
        int RESULT_CODE_COPY = 1;
        int RESULT_CODE_DELETE = 2;

        void onClick(int code);
    }

    public PopOptionDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pop, null);
        findViewById(view);

        this.popupWindow = new PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, true);
        //解决大小不确定
        // 获得PopupWindow的宽度和高度
        view.measure(0, 0);

        // Together with outside touch and focus, the background lets a touch outside the window
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(getDrawable(context));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
    }
}
