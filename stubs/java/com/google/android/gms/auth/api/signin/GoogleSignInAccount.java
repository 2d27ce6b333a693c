// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInAccount): a signed-in
// account's id token; only a test makes one. Google's sign-in service can't be had here.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
