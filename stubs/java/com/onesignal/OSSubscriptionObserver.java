// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OSSubscriptionObserver): the subscription
// observer type. The stand-in never calls it, since the real OneSignal service can't be had here.
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
