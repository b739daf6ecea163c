package com.miriro.jlongwork.ui.widget.directionalcarousel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.miriro.jlongwork.ui.widget.directionalcarousel.page.PageFragment;

import java.util.ArrayList;

/**
 * One page per item. Each page is a new instance of pageClass (which needs a public no-arg
 * constructor) that inflates pageLayoutRes and receives its item through the arguments.
 */
public class CarouselPagerAdapter<T extends Parcelable> extends FragmentPagerAdapter {

    private final Class<? extends PageFragment> pageClass;
    private final int pageLayoutRes;
    private final ArrayList<T> items;

    public CarouselPagerAdapter(FragmentManager fm, Class<? extends PageFragment> pageClass,
                                int pageLayoutRes, ArrayList<T> items) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageClass = pageClass;
        this.pageLayoutRes = pageLayoutRes;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment page;
        try {
            page = pageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create page " + pageClass.getName(), e);
        }
        Bundle args = new Bundle();
        args.putInt(PageFragment.ARG_PAGE_LAYOUT, pageLayoutRes);
        args.putParcelable(PageFragment.ARG_PAGE_ITEM, items.get(position));
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
