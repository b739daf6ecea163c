package com.miriro.jlongwork.ui;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. mActivity is the host activity, set in onAttach, so subclasses may
 * use it from onAttach (after super) on. The subclasses inflate and bind their own views.
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }
}
