// Stand-in for the Play Install Referrer library (com.android.installreferrer.api.InstallReferrerClient):
// startConnection reports SERVICE_UNAVAILABLE at once, so no referrer is read. The Play Store service it
// asks can't be had here.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        // Always throws here; the library returns the referrer details once connected.
        throw new RemoteException("Install Referrer service is not available here");
    }

    public void endConnection() {
    }
}
