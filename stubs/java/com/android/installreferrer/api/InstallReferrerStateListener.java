// Stand-in for the Play Install Referrer library (com.android.installreferrer.api.InstallReferrerStateListener):
// the connection callback. The Play Store service can't be had here.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
