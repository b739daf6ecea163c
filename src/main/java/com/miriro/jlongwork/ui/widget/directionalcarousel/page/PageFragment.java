package com.miriro.jlongwork.ui.widget.directionalcarousel.page;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One carousel page. CarouselPagerAdapter passes the page layout and the item in the arguments;
 * the layout is inflated into a PageLayout and setupPage fills it from the item.
 */
public abstract class PageFragment<T extends Parcelable> extends Fragment {

    public static final String ARG_PAGE_LAYOUT = "ARG_PAGE_LAYOUT";
    public static final String ARG_PAGE_ITEM = "ARG_PAGE_ITEM";

    /**
     * Fills the page from its item and returns the page content. A returned view that is not in
     * the page yet is added to it.
     */
    public abstract View setupPage(PageLayout pageLayout, T pageItem);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PageLayout pageLayout = new PageLayout(inflater.getContext());
        Bundle args = getArguments();
        if (args == null) {
            return pageLayout;
        }
        int layoutRes = args.getInt(ARG_PAGE_LAYOUT);
        if (layoutRes != 0) {
            inflater.inflate(layoutRes, pageLayout, true);
        }
        T pageItem = args.getParcelable(ARG_PAGE_ITEM);
        View content = setupPage(pageLayout, pageItem);
        if (content != null && content.getParent() == null) {
            pageLayout.addView(content);
        }
        return pageLayout;
    }
}
