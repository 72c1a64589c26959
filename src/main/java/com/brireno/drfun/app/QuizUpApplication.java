/*
 * Sets up process-wide state when the app starts: the shared event bus, channel and version info,
 * image loading, analytics and the night mode stored in AppPrefs. It then tracks the current
 * activity and foreground state through lifecycle callbacks. getInstance and getAppContext work
 * only after onCreate has run. fetchAppConfigs and fetchSettings write successful results into
 * AppPrefs, where getCommonAppTools and getUserSetting later read them. logout clears the stored
 * user and token and restarts at StartActivity.
 */
package com.brireno.drfun.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.StartActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.util.AppInfo;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.io.File;

/**
 * The application: event bus, channel and version info, the current activity, and the app-wide
 * configuration fetched at start.
 */
public class QuizUpApplication extends Application {

    private static final Logger LOG = Logger.getLogger(QuizUpApplication.class);

    /**
     * Set in onCreate and null before then, so getAppContext and openMainActivity throw a
     * NullPointerException if called earlier.
     */
    private static QuizUpApplication instance;

    private static Bus eventBus;

    /**
     * UMENG_CHANNEL from the manifest meta-data.
     */
    public static String channelName = "";

    /**
     * Cleared by NewMainActivity when it is destroyed.
     */
    public static boolean initialized = false;

    /**
     * True while one of the app's activities is resumed.
     */
    public boolean inForeground = false;

    /**
     * Null until setCacheManager is called; nothing in this class assigns it.
     */
    private SoundManager cacheManager;

    private ItemCache sessionManager;

    public static QuizUpApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The first call creates the Bus. The method is synchronized so that concurrent first calls
     * still share one instance, since handlers registered on one Bus never see posts to another.
     */
    public static synchronized Bus getEventBus() {
        if (eventBus == null) {
            // Events are posted from network, IM and push threads as well as the main thread.
            eventBus = new Bus(ThreadEnforcer.ANY);
        }
        return eventBus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Creates the bus up front, so later calls from other threads find it already built.
        getEventBus();
        // Left as an empty string when the manifest has no UMENG_CHANNEL entry.
        channelName = readManifestMeta(this, "UMENG_CHANNEL");
        // If the lookup fails, the AppInfo version fields keep their previous values and only an
        // error is logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppInfo.versionName = info.versionName;
            AppInfo.version = info.versionName;
            AppInfo.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error("package info not found", e);
        }
        FrescoImageLoader.initialize(this);
        UmengHelper.init(this);
        // The night mode DayNightActivity stored: 0 follows the system, 1 is day, 2 is night.
        int nightModelFlag = AppPrefs.getUserSetting(this).getNightModelFlag();
        // Any other stored value, such as the 0 of a fresh SettingDetailBean, falls to
        // MODE_NIGHT_FOLLOW_SYSTEM.
        AppCompatDelegate.setDefaultNightMode(nightModelFlag == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : nightModelFlag == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Both the created and the resumed callbacks update CurrentActivityHolder. It therefore
        // points at the newest activity, and again at an activity that is resumed after another
        // one closes.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CurrentActivityHolder.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                CurrentActivityHolder.getInstance().setActivity(activity);
                inForeground = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // When moving between two of the app's activities, the first is paused before the
                // second resumes, so this flag is briefly false.
                inForeground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        LOG.debug("application created, channel " + channelName + ", server " + ApiEndpoints.getBaseUrl());
    }

    /**
     * A meta-data value of the application's manifest entry, or "" when there is none.
     */
    public static String readManifestMeta(Context context, String key) {
        // GET_META_DATA is required, or metaData is not filled in. A value of any type, such as an
        // integer, comes back through String.valueOf.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
                return String.valueOf(appInfo.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error("application info not found", e);
        }
        return "";
    }

    public SoundManager getCacheManager() {
        return cacheManager;
    }

    public void setCacheManager(SoundManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public ItemCache getSessionManager() {
        return sessionManager;
    }

    public void setSessionManager(ItemCache sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Loads a local file path directly; anything else goes through the image host.
     */
    public void loadImage(SimpleDraweeView imageView, String path) {
        // A null or empty path loads nothing and leaves the view as it was.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A path that exists as a file on this device is loaded from disk. Anything else is first
        // turned into a full URL by BitmapUtils.getFullUrl.
        if (new File(path).exists()) {
            FrescoImageLoader.loadLocalImage(path, imageView);
        } else {
            FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(path), imageView);
        }
    }

    /**
     * Fetches the app-wide configuration (home tab, ranks, official account) into AppPrefs.
     */
    public void fetchAppConfigs() {
        // AuthorizedRequest adds a token only if one is stored, so this request can also go out
        // before sign-in.
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.APP_CONFIG);
        // Each call creates a new executor. Only a response with parsed data overwrites the saved
        // configuration, so after a failed or empty answer getCommonAppTools keeps returning the
        // earlier value or its empty default.
        new RequestExecutor<Request, CommonAppToolsInfo>(this, new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort()))
                .post(request, CommonAppToolsInfo.class, new BaseRequestCallback<CommonAppToolsInfo>(null) {
                    @Override
                    public void onResponseSucceed(Response<CommonAppToolsInfo> response) {
                        if (response.parsedData != null) {
                            AppPrefs.saveCommonAppTools(QuizUpApplication.this, response.parsedData);
                        }
                    }
                });
    }

    /**
     * Fetches the signed-in user's settings into AppPrefs. Does nothing without a user.
     */
    public void fetchSettings() {
        if (AppPrefs.getMyUser(this) == null) {
            return;
        }
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.SETTINGS);
        new RequestExecutor<Request, SettingDetailBean>(this, new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort()))
                .post(request, SettingDetailBean.class, new BaseRequestCallback<SettingDetailBean>(null) {
                    @Override
                    public void onResponseSucceed(Response<SettingDetailBean> response) {
                        // An empty parse leaves the earlier settings, or the all-zero default, in
                        // place.
                        if (response.parsedData != null) {
                            AppPrefs.saveUserSetting(QuizUpApplication.this, response.parsedData);
                        }
                    }
                });
    }

    /**
     * Opens the main screen on top of whatever is running, e.g. after a screen opened from a link
     * or a push is closed.
     */
    public static void openMainActivity() {
        // The application is used as the context, which is why FLAG_ACTIVITY_NEW_TASK is needed.
        // CLEAR_TOP removes the activities above an existing NewMainActivity in its task.
        Intent intent = new Intent(instance, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        instance.startActivity(intent);
    }

    /**
     * Result codes 2 (signed in on another device) and 4 (account not registered) end the session.
     */
    public static void handleFailureStatus(Activity activity) {
        // Every call signs out; nothing here depends on which code arrived.
        logout(activity);
    }

    /**
     * Forgets the signed-in user and returns to the login screen.
     */
    public static void logout(Activity activity) {
        // Both values must be cleared. AuthorizedRequest reads access_token first and then the
        // stored user's token, so clearing only one would still send a token.
        AppPrefs.setUser(activity, null);
        AppPrefs.putString(activity, "access_token", "");
        Intent intent = new Intent(activity, StartActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the task's existing activities, so Back cannot
        // return to signed-in screens. finish also ends the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
