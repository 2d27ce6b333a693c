/*
 * Keeps a static handle to the running application and derives app-wide state from the activity
 * lifecycle. onCreate stores instance and registers this object for lifecycle callbacks. Started
 * and stopped activities then move a counter that drives the foreground and background hooks, and
 * resumed and paused activities feed getCurrentContext. Most statics dereference instance, so they
 * may only be called after onCreate; isAppInForeground and isAppWarmReady check for null instead.
 * A subclass overrides the empty hooks and getCurrentUid, and sets appCreated once its own setup
 * is done.
 */
package com.rentalia.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.danikula.videocache.HttpProxyCacheServer;

import java.lang.ref.WeakReference;

/**
 * Application base: the static access to the app and its context, foreground/background tracking
 * over the activity lifecycle, network state, and the hooks a subclass overrides.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until onCreate runs.
     */
    public static BaseApplication instance;
    /** Set by the subclass once its onCreate has run in the main process. */
    protected boolean appCreated;
    /**
     * Set the first time the count of started activities goes from 0 to 1, and never reset.
     */
    private boolean foregroundOnce;
    /**
     * Started but not yet stopped activities; any value above 0 counts as foreground.
     */
    private int startedActivities;
    /**
     * Held weakly so a paused or finished activity is not kept in memory through this field; it
     * starts empty.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private HttpProxyCacheServer proxyCacheServer;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Reads instance directly, so it requires onCreate to have run.
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /** The application context. */
    public static Context d() {
        return getContext();
    }

    /** The resumed activity, or the application context when none is resumed. */
    public static Context getCurrentContext() {
        // The reference is cleared when its activity pauses, so between one activity's pause and
        // the next one's resume this returns the application context.
        Activity activity = instance.currentActivity.get();
        return activity != null ? activity : getContext();
    }

    public static int getAppColor(int colorId) {
        return ContextCompat.getColor(instance, colorId);
    }

    public static boolean isAppInForeground() {
        // Checks for null, so it answers false before onCreate instead of failing.
        return instance != null && instance.startedActivities > 0;
    }

    /** True once the app is created and has been in the foreground at least once. */
    public static boolean isAppWarmReady() {
        return instance != null && instance.appCreated && instance.foregroundOnce;
    }

    public static boolean isNetworkAvailable() {
        // A missing ConnectivityManager or no active network both count as offline.
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Synchronized so concurrent first calls build one server; it is built lazily and reused
     * afterwards.
     */
    public static synchronized HttpProxyCacheServer getProxyCacheServer() {
        if (instance.proxyCacheServer == null) {
            instance.proxyCacheServer = new HttpProxyCacheServer.Builder(getContext()).build();
        }
        return instance.proxyCacheServer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before the callbacks are registered, so any callback or static that
        // runs afterwards finds it set.
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    /** App-wide values that outlive a login (session, keys, cached flags). */
    public SharedPreferences getCachePrefs() {
        // A private file named "app.cache", separate from the default preferences.
        return getSharedPreferences("app.cache", MODE_PRIVATE);
    }

    public SharedPreferences getDefaultPreferences() {
        // Uses the package name plus "_preferences", the same file name Android's default shared
        // preferences use.
        return getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
    }

    /** The logged-in user's uid; 0 when none. */
    public long getCurrentUid() {
        // The base always returns 0; only a subclass can report a logged-in user.
        return 0L;
    }

    /** Called when the last started activity stops. */
    public void onAppBackground() {
    }

    /** Called when the first activity starts while the app was in the background. */
    public void onAppForeground() {
    }

    /** Called when an answer reports the session invalid or overdue (code 1001). */
    public void onSessionOverdue() {
    }

    /** Called after each HTTP request with its path, answer code (-1 on failure) and times. */
    public void onHttpResult(String url, int retCode, long reqTs, long rspTs, Throwable cause) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Trace: A starts (count 1, onAppForeground fires), B starts (2), A stops (1) and no hook
        // fires; only the 0 to 1 step counts as coming to the foreground.
        startedActivities++;
        if (startedActivities == 1) {
            foregroundOnce = true;
            onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The newest resumed activity replaces the previous one.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the current activity is the one pausing, so a late pause from an older
        // activity cannot wipe out a newer one that has already resumed.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count never drops below zero, and onAppBackground fires only on the step from 1 to
        // 0.
        if (startedActivities > 0 && --startedActivities == 0) {
            onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
