/*
 * Keeps one ItemCache stored on the QuizUpApplication object, created from the application context
 * on first request. Items are read by integer key from a static map that every instance shares.
 */
package com.brireno.drfun.app;

import android.app.Activity;
import android.content.Context;

import com.brireno.drfun.data.ItemModel;
import com.brireno.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ItemCache {

    private static final Logger logger = Logger.getLogger(ItemCache.class);
    private static Map<Integer, ItemModel> itemCache = new HashMap<>();

    @SuppressWarnings("unused")
    private Context context;

    private ItemCache(Context context) {
        this.context = context;
    }

    /**
     * Returns null if the Activity has no application yet. The cast throws if the application is
     * not a QuizUpApplication.
     */
    public static ItemCache getInstance(Activity act) {
        QuizUpApplication app = (QuizUpApplication) act.getApplication();
        ItemCache sessionManager = null;
        if (app != null) {
            sessionManager = app.getSessionManager();
            if (sessionManager == null) {
                sessionManager = new ItemCache(act.getApplicationContext());
                app.setSessionManager(sessionManager);
            }
        }
        return sessionManager;
    }

    public ItemModel getItem(int item) {
        return itemCache.get(item);
    }
}
