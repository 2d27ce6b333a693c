// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OSSubscriptionStateChanges): a change of push
// subscription. The stand-in makes none, since the real OneSignal service can't be had here.
package com.onesignal;

public class OSSubscriptionStateChanges {
    private final OSSubscriptionState to;

    public OSSubscriptionStateChanges(OSSubscriptionState to) {
        this.to = to;
    }

    public OSSubscriptionState getTo() {
        return to;
    }
}
