// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OSNotificationReceivedEvent): a push received in
// the foreground; complete() shows nothing. The real OneSignal service can't be had here.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /**
     * The argument is ignored; in the real SDK, null suppresses display.
     */
    public void complete(OSNotification notification) {
    }
}
