/*
 * Holds one static context; each init call replaces the one before, and passing null clears it.
 */
package initializer;

import android.content.Context;

/**
 * Keeps the context the network libraries run with; set from UcomiApplication.initNetworkLibs.
 */
public final class Initializer {
    private static Context context;

    private Initializer() {
    }

    public static void init(Context context) {
        Initializer.context = context;
    }
}
