// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk.OnAttributionChangedListener): the attribution
// callback type. The stand-in never calls it, since the real Adjust service can't be had here.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
