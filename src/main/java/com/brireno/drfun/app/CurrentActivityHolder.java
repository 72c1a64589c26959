/*
 * Holds the current Activity through a weak reference in one eagerly built singleton, so the
 * holder never keeps an Activity alive on its own.
 */
package com.brireno.drfun.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityHolder {

    private static CurrentActivityHolder instance = new CurrentActivityHolder();
    private WeakReference<Activity> activityRef;

    private CurrentActivityHolder() {
    }

    public static CurrentActivityHolder getInstance() {
        return instance;
    }

    /**
     * Null when nothing was set yet or the Activity has been garbage collected.
     */
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

}
