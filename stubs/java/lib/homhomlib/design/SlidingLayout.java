// Stand-in for SlidingLayout (lib.homhomlib.design): a FrameLayout whose content (its child from
// the layout) can be pulled down when it is scrolled to its top, uncovering a background view
// behind it, and springs back on release. The background view is the layout named by the
// attribute background_view when the app declares and sets it, else a centred grey TextView.
package lib.homhomlib.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SlidingLayout extends FrameLayout {

    private final View backgroundView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        View background = null;
        int attr = getResources().getIdentifier("background_view", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            int layout = a.getResourceId(0, 0);
            a.recycle();
            if (layout != 0) background = LayoutInflater.from(context).inflate(layout, this, false);
        }
        if (background == null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setTextColor(Color.GRAY);
            text.setTextSize(12);
            int pad = Math.round(16 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            background = text;
        }
        backgroundView = background;
        addView(backgroundView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev, content);
        }
        return dragging;
    }

    // Starts pulling once the finger moved down past the slop while the content is at its top.
    private void startDrag(MotionEvent ev, View content) {
        float dy = ev.getY() - downY;
        if (!dragging && dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !canScrollUp(content)) {
            dragging = true;
            downY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; follow it to see if it becomes a pull.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev, content);
                if (dragging) content.setTranslationY(Math.max(0f, (ev.getY() - downY) / 2f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.animate().translationY(0f).setDuration(200).start();
                return true;
            default:
                return true;
        }
    }
}
