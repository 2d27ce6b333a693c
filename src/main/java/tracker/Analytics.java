package tracker;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * The app's event tracker: events with their parameters and the signed-in user id. No analytics
 * service is part of this app, so events are only written to the Android log once the builder
 * has turned logging on.
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static boolean logEnabled;
    private static String userId;

    private Analytics() {
    }

    public static void setUserId(String userId) {
        Analytics.userId = userId;
    }

    public static void trackEvent(String name, Map<String, String> params) {
        if (logEnabled) {
            Log.d(TAG, name + " " + params + " uid=" + userId);
        }
    }

    /** Single-value events, such as push_subscribe_status "1" or "0". */
    public static final class Events {
        private Events() {
        }

        public static void log(String name, String value) {
            trackEvent(name, Collections.singletonMap("value", value));
        }
    }

    public static final class Builder {
        private boolean logEnabled;

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            Analytics.logEnabled = logEnabled;
        }
    }
}
