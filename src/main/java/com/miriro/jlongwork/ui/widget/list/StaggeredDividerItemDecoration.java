package com.miriro.jlongwork.ui.widget.list;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps between the cards of a StaggeredGridLayoutManager list: interval dp between columns and
 * rows and at the outer edges; full-span items (header, footer) get none.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int interval;

    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.interval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
        if (lp.isFullSpan()) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int spanIndex = lp.getSpanIndex();
        // Each column gets an equal share of the spaces, e.g. 2 columns: outer edges a full
        // interval, the gap between them a full interval split in two halves.
        outRect.left = interval - spanIndex * interval / spanCount;
        outRect.right = (spanIndex + 1) * interval / spanCount;
        outRect.top = interval;
    }
}
