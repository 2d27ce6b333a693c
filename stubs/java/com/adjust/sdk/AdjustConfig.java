// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk.AdjustConfig): the settings the app passes to
// Adjust.onCreate, held and not used; the attribution listener is never called. The real Adjust service can't
// be had here.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    /**
     * Arguments are dropped here, while the real config checks the token and environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setUrlStrategy(String urlStrategy) {
    }

    public void setExternalDeviceId(String externalDeviceId) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }
}
