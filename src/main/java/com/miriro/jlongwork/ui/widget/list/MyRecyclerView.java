package com.miriro.jlongwork.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;

/**
 * RecyclerView that reports, while it scrolls:
 * <ul>
 * <li>to ScrollCallback.scrollToTop whether one of the first topCount items is on screen (used for
 * the back-to-top button);</li>
 * <li>to ScrollCallback.scrollToBottom, on each downward scroll, whether one of the last
 * bottomCount items is on screen (used to load the next page);</li>
 * <li>to ScrollCallback.scrollUp each change of scroll direction (true = the list moves up towards
 * its start);</li>
 * <li>to ItemToTopCallback.scrollToItem each time the item at itemPos reaches or leaves the top
 * edge.</li>
 * </ul>
 * Works with Linear-, Grid- and StaggeredGridLayoutManager (set through setLayoutM).
 */
public class MyRecyclerView extends RecyclerView {

    private ScrollCallback scrollCallback;
    private ItemToTopCallback itemToTopCallback;
    /**
     * Last reported direction. It starts as "up", the state of a list at its start.
     */
    private boolean isUp = true;
    private Boolean itemOnTop;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                dispatchScroll(dy);
            }
        });
    }

    public void setLayoutM(LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void setItemToTopCallback(ItemToTopCallback itemToTopCallback) {
        this.itemToTopCallback = itemToTopCallback;
        itemOnTop = null;
    }

    /**
     * Sets the remembered scroll direction, e.g. after the caller has shown its bars itself, so
     * that only a later downward scroll is reported.
     */
    public void setUp(boolean up) {
        this.isUp = up;
    }

    private void dispatchScroll(int dy) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || getLayoutManager() == null) {
            return;
        }
        int[] range = visibleRange();
        if (range == null) {
            return;
        }
        int first = range[0];
        int last = range[1];
        int count = adapter.getItemCount();
        // A hidden footer takes no room and is never on screen: the last data row is the end.
        if (adapter instanceof BaseRecycleAdapter && !((BaseRecycleAdapter) adapter).isShowFooter()) {
            count--;
        }

        if (scrollCallback != null) {
            scrollCallback.scrollToTop(first < scrollCallback.topCount);
            if (dy > 0) {
                scrollCallback.scrollToBottom(count > 0 && last >= count - scrollCallback.bottomCount);
            }
            if (dy < 0 && !isUp) {
                isUp = true;
                scrollCallback.scrollUp(true);
            } else if (dy > 0 && isUp) {
                isUp = false;
                scrollCallback.scrollUp(false);
            }
        }

        if (itemToTopCallback != null) {
            int itemPos = itemToTopCallback.itemPos;
            boolean onTop;
            View itemView = getLayoutManager().findViewByPosition(itemPos);
            if (itemView != null) {
                onTop = itemView.getTop() < getPaddingTop();
            } else {
                onTop = first > itemPos;
            }
            if (itemOnTop == null || itemOnTop != onTop) {
                itemOnTop = onTop;
                itemToTopCallback.scrollToItem(onTop);
            }
        }
    }

    /**
     * First and last visible adapter positions, or null when nothing is laid out.
     */
    private int[] visibleRange() {
        LayoutManager layoutManager = getLayoutManager();
        int first;
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            first = manager.findFirstVisibleItemPosition();
            last = manager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            first = Integer.MAX_VALUE;
            last = NO_POSITION;
            for (int position : manager.findFirstVisibleItemPositions(null)) {
                if (position != NO_POSITION) {
                    first = Math.min(first, position);
                }
            }
            for (int position : manager.findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            if (first == Integer.MAX_VALUE) {
                first = NO_POSITION;
            }
        } else {
            return null;
        }
        if (first == NO_POSITION || last == NO_POSITION) {
            return null;
        }
        return new int[]{first, last};
    }

    /**
     * Scroll events of a MyRecyclerView. topCount: how many items from the start count as "at the
     * top"; bottomCount: how many items from the end count as "at the bottom" (the footer is one
     * of them while it shows). Both are 1 by default; one number sets both.
     */
    public static class ScrollCallback {
        final int topCount;
        final int bottomCount;

        public ScrollCallback() {
            this(1, 1);
        }

        public ScrollCallback(int count) {
            this(count, count);
        }

        public ScrollCallback(int topCount, int bottomCount) {
            this.topCount = topCount;
            this.bottomCount = bottomCount;
        }

        public void scrollToTop(boolean isTop) {
        }

        public void scrollToBottom(boolean isBottom) {
        }

        public void scrollUp(boolean isUp) {
        }
    }

    /**
     * Reports whether the item at itemPos has reached the top edge of the list (true) or is below
     * it again (false); called only when that changes.
     */
    public static class ItemToTopCallback {
        int itemPos;

        public ItemToTopCallback(int itemPos) {
            this.itemPos = itemPos;
        }

        public void setItemPos(int itemPos) {
            this.itemPos = itemPos;
        }

        public void scrollToItem(boolean isTop) {
        }
    }
}
