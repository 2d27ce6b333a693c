// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk.OnDeviceIdsRead): the Google ad id callback; the
// stand-in reports null, since Google Play services and Adjust can't be had here.
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
