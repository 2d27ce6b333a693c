/*
 * Event carrying the auth type of a successful socket auth.
 */
package com.rentalia.app.socket.model;

/**
 * Posted when a socket auth succeeded: authType 1 for a guide auth, 2 for a session auth.
 */
public class SocketAuthSuccess {

    /**
     * 1 for a guide auth, 2 for a session auth.
     */
    private final int authType;

    public SocketAuthSuccess(int authType) {
        this.authType = authType;
    }

    public int getAuthType() {
        return authType;
    }
}
