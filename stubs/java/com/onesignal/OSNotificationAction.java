// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OSNotificationAction): how a push was opened.
// The real OneSignal service can't be had here.
package com.onesignal;

public class OSNotificationAction {
    /**
     * Lacks the real SDK's ActionTaken value for button taps.
     */
    public enum ActionType {
        Opened
    }

    private final ActionType type;
    private final String actionId;

    public OSNotificationAction(ActionType type, String actionId) {
        this.type = type;
        this.actionId = actionId;
    }

    public ActionType getType() {
        return type;
    }

    public String getActionId() {
        return actionId;
    }
}
