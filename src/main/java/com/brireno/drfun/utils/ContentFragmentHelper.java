/*
 * Static helpers for placing and looking up content fragments in an activity. As written, each
 * method only writes a debug line under TAG, and the two generic getters return null. Callers must
 * therefore handle a null fragment, and a set call has no visible effect on the activity.
 */
package com.brireno.drfun.utils;

import android.app.Activity;

import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.util.AppLogger;

public class ContentFragmentHelper {

    /**
     * Tag passed to every AppLogger.debug call in this class.
     */
    private static final String TAG = "com.brireno.drfun.utils.m";

    public static <T extends QuizUpBaseFragment<?>> T getOrCreateFragment(final Activity activity,
                                                                          final Class<T> clazz) {
        AppLogger.debug(TAG, "getOrCreateFrament");
        return null;
    }

    public static void setContentFragment(final Activity activity, final QuizUpBaseFragment<?> saved) {
        AppLogger.debug(TAG, "setContentFragment");
    }

    public static void updateBadgeNumbers(final Activity activity, final String key,
                                          final int count) {
        AppLogger.debug(TAG, "updateBadgeNumbers");
    }

    /**
     * The type parameter is inferred from the call site, so any QuizUpBaseFragment subtype can be
     * requested; the current body yields null for all of them.
     */
    public static <T extends QuizUpBaseFragment<?>> T getCurrentContentFragment(
            final Activity activity) {
        AppLogger.debug(TAG, "getCurrentContentFragment");
        return null;
    }
}
