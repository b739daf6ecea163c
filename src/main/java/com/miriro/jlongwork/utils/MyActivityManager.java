package com.miriro.jlongwork.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity in front, for code outside activities (clipboard dialog, push handlers) that
 * needs one. Activities set themselves when they resume (BaseActivity.onResume). Only a weak
 * reference is kept, so a finished activity is not held.
 */
public class MyActivityManager {

    private static final MyActivityManager instance = new MyActivityManager();

    private WeakReference<Activity> currentActivityRef;

    public static MyActivityManager getInstance() {
        return instance;
    }

    private MyActivityManager() {
    }

    /**
     * Null when no activity has resumed yet or the last one is gone.
     */
    public Activity getCurrentActivity() {
        Activity activity = null;
        if (currentActivityRef != null) {
            activity = currentActivityRef.get();
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }
}
