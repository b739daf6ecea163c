package com.miriro.jlongwork.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one of several fragment classes in a container. Each fragment is created the first time
 * its index is chosen and added under its class name as tag; switching hides the others rather
 * than destroying them.
 */
public class FragmentSwitchTool {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private Class<? extends Fragment>[] fragments;
    private Fragment currentFragment;

    public FragmentSwitchTool(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @SafeVarargs
    public final void setFragments(Class<? extends Fragment>... fragments) {
        this.fragments = fragments;
    }

    public void changeTag(int index) {
        if (fragments == null || index < 0 || index >= fragments.length) {
            return;
        }
        Class<? extends Fragment> clazz = fragments[index];
        String tag = clazz.getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
            } catch (Exception e) {
                JLongLogs.uploadError(e);
                return;
            }
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        transaction.commitAllowingStateLoss();
    }
}
