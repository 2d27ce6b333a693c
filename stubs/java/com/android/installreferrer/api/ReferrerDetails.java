// Stand-in for the Play Install Referrer library (com.android.installreferrer.api.ReferrerDetails): the
// referrer the app reads. The stand-in client never returns one, since the Play Store service can't be had here.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private ReferrerDetails() {
    }

    public String getInstallReferrer() {
        return "";
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }

    public boolean getGooglePlayInstantParam() {
        return false;
    }
}
