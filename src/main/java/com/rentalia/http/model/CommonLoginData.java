/*
 * Holder for a decoded login or user-info answer. It has no setters, so its values come only from
 * decoding and are read through the getters.
 */
package com.rentalia.http.model;

/**
 * Data of a login or user-info answer: the user, and for a login the session and its signing secret.
 */
public class CommonLoginData {
    private CommonUser user;
    private String session;
    private String secret;

    public CommonUser getUser() {
        return user;
    }

    public String getSession() {
        return session;
    }

    public String getSecret() {
        return secret;
    }
}
