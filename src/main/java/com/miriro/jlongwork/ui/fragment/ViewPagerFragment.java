package com.miriro.jlongwork.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.miriro.jlongwork.ui.BaseFragment;

/**
 * Base of the fragments shown as ViewPager pages. Subclasses assign rootView in onCreateView and
 * load lazily from onFragmentVisibleChange, which is called with true when the page becomes the
 * one the user sees and with false when the user leaves it. The first call comes only once the
 * fragment is resumed, i.e. after its onActivityCreated has run.
 */
public class ViewPagerFragment extends BaseFragment {
    protected View rootView;

    private boolean hasCreateView;
    private boolean isFragmentVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasCreateView = true;
    }

    /**
     * The pager adapter sets the hint on every page change. Pages not resumed yet get their first
     * call from onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasCreateView = false;
        isFragmentVisible = false;
    }

    private void changeVisible(boolean isVisible) {
        if (isVisible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = isVisible;
        onFragmentVisibleChange(isVisible);
    }

    /**
     * Called when the page becomes visible to the user (true) or stops being visible (false).
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * True from the creation of the fragment's view until it is destroyed, so callers can tell
     * whether the bound views exist.
     */
    public boolean isHasCreateView() {
        return hasCreateView;
    }
}
