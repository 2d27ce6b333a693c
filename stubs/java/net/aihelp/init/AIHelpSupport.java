// Stand-in for the AIHelp customer-service SDK (net.aihelp.init.AIHelpSupport): takes init and the
// initialized callback, and never calls it, since the AIHelp service can't be had here. (net.aihelp.R is not
// here: aapt makes it from the app's layouts.)
package net.aihelp.init;

import android.content.Context;

import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

public class AIHelpSupport {
    /**
     * Empty here; the AIHelp SDK initializes itself with these values.
     */
    public static void init(Context context, String appKey, String domain, String appId) {
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
    }
}
