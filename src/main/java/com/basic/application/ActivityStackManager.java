package com.basic.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, oldest first. BaseApplication adds each activity when it is created and
 * removes it when it is destroyed.
 */
public class ActivityStackManager {

    private static final List<Activity> activities = new ArrayList<>();

    static synchronized void push(Activity activity) {
        activities.add(activity);
    }

    static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity.
     */
    public static synchronized void popAllActivities() {
        popAllExceptActivity(null);
    }

    /**
     * Finishes every live activity but the given one.
     */
    public static synchronized void popAllExceptActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
