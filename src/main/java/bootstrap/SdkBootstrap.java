/*
 * A no-op start hook: start accepts a context and does nothing with it.
 */
package bootstrap;

import android.content.Context;

/**
 * Start hook UcomiApplication calls after AnalyticsSdk.init. The SDKs this build has are set up
 * by name in initApp, so there is nothing more to start here.
 */
public final class SdkBootstrap {
    private SdkBootstrap() {
    }

    public static void start(Context context) {
    }
}
