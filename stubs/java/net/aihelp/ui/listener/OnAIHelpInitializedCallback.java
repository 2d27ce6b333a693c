// Stand-in for the AIHelp customer-service SDK (net.aihelp.ui.listener.OnAIHelpInitializedCallback): the
// callback type for a finished init. The AIHelp service can't be had here, so it is never called.
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized();
}
