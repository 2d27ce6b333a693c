// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OneSignal): takes the app's setup calls, tags and
// handlers and sends nothing; no push ever arrives and setExternalUserId reports failure ("not available").
// The real OneSignal and FCM services can't be had here.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public static class ExternalIdError {
        private final String message;

        ExternalIdError(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return message;
        }
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void onesignalLog(LOG_LEVEL level, String message) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
    }

    public static void sendTags(JSONObject tags) {
    }

    public static void setExternalUserId(String externalId, OSExternalUserIdUpdateCompletionHandler handler) {
        if (handler != null) {
            // Called synchronously before setExternalUserId returns, whereas the real SDK reports
            // later, after its request.
            handler.onFailure(new ExternalIdError("OneSignal is not available here"));
        }
    }

    public static void removeExternalUserId() {
    }

    /**
     * The real SDK cancels the shown notification with this id; this stub leaves it.
     */
    public static void removeNotification(int id) {
    }
}
