// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OSSubscriptionState): whether the device is
// subscribed to push. The real OneSignal service can't be had here.
package com.onesignal;

public class OSSubscriptionState {
    private final boolean subscribed;

    public OSSubscriptionState(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
