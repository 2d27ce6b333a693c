// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OSNotificationOpenedResult): a push the user
// opened, with its action. None arrives here, since the real OneSignal service can't be had here.
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;
    private final OSNotificationAction action;

    public OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public OSNotificationAction getAction() {
        return action;
    }
}
