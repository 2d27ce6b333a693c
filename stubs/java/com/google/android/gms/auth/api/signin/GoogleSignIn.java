// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): the sign-in result has no
// account (ApiException, status 12501, sign-in cancelled) unless a test has set one with setTestAccount.
// Google Play services and Google's sign-in service can't be had here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    /** For tests: the account the next sign-in results return; null for none. */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // A new client that ignores the activity and options; the real client is configured by
        // them, such as the id token request.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount != null) {
            return new Task<>(testAccount, null);
        }
        return new Task<>(null, new ApiException(12501, "Google Sign-In is not available here"));
    }
}
