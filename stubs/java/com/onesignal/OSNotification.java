// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OSNotification): a received push (title, body,
// extra data, Android notification id). None arrives here, since the real OneSignal service can't be had here.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    private final String title;
    private final String body;
    private final JSONObject additionalData;
    private final int androidNotificationId;

    public OSNotification(String title, String body, JSONObject additionalData, int androidNotificationId) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
        this.androidNotificationId = androidNotificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public int getAndroidNotificationId() {
        return androidNotificationId;
    }
}
