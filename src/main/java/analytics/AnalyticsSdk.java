/*
 * Holds the application's analytics switches as static flags, and logEvent turns an event into a
 * debug log line when those flags allow it. The setters may run in any order, before or after
 * init. logEvent reads the flags each time it is called, so a change applies to the next event.
 */
package analytics;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics switchboard, set up in UcomiApplication.initApp. Events are written to the
 * Android log while collection and logging are on; no analytics service is part of this app, so
 * nothing is sent and flush has nothing to send.
 */
public final class AnalyticsSdk {
    private static final String TAG = "AnalyticsSdk";
    private static Context context;
    private static boolean collectEnabled;
    private static boolean debugEnabled;
    private static boolean adEnabled;
    private static boolean logEnabled;

    private AnalyticsSdk() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed here is
        // not held for the life of the process.
        AnalyticsSdk.context = context.getApplicationContext();
    }

    public static void setCollectEnabled(boolean enabled) {
        collectEnabled = enabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void flush() {
    }

    public static void logEvent(AnalyticsEvent event) {
        // Debug mode logs like logging does, so a debug build shows its events either way.
        if (collectEnabled && (logEnabled || debugEnabled)) {
            // For example, with collection on, logging off and debug on, APP_EVENTS is logged as
            // "event APP_EVENTS" under the AnalyticsSdk tag.
            Log.d(TAG, "event " + event);
        }
    }
}
