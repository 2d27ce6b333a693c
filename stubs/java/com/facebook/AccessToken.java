// Stand-in for the Facebook SDK (com.facebook.AccessToken): the current Facebook token, none unless a test sets
// one with setCurrentAccessToken. Facebook Login and its servers can't be had here.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;

    /**
     * Token only; the SDK's constructor also takes application and user ids.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    /** A token set by a test does not expire. */
    public boolean isExpired() {
        return false;
    }
}
