// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInClient): its sign-in intent
// names the sign-in action and nothing answers it; the result comes from GoogleSignIn. Google Play services
// can't be had here.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        // Done at once and clears nothing; the real task completes later, after sign-out.
        return new Task<>(null, null);
    }
}
