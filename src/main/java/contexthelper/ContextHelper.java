/*
 * wrap falls back to the given context only when getApplicationContext returns null, which leaves
 * the caller with a usable context either way.
 */
package contexthelper;

import android.content.Context;

/**
 * Gives the network libraries the application context, so no activity is held past its life.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Context wrap(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
