package com.miriro.jlongwork.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in this process: added when created and removed when destroyed
 * (BaseActivity.onCreate / onDestroy).
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * True when an activity of exactly this class is alive and not finishing.
     */
    public static boolean isActivityExist(Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
