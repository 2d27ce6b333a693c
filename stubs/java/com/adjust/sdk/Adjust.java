// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk.Adjust): takes the app's setup, lifecycle and event
// calls and sends nothing; there is no attribution (null) and no Google ad id (null). The real Adjust service
// can't be had here.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }

    /**
     * Calls back before returning, where the real SDK reports the id asynchronously.
     */
    public static void getGoogleAdId(Context context, OnDeviceIdsRead listener) {
        listener.onGoogleAdIdRead(null);
    }

    public static void addSessionCallbackParameter(String key, String value) {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
