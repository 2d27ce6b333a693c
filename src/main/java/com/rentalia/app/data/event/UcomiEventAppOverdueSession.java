/*
 * Holds a restart flag and a message; the no-argument constructor gives no restart and an empty
 * message rather than null.
 */
package com.rentalia.app.data.event;

public class UcomiEventAppOverdueSession {
    public boolean needRestart;
    public String message;

    public UcomiEventAppOverdueSession() {
        this(false, "");
    }

    public UcomiEventAppOverdueSession(boolean needRestart, String message) {
        this.needRestart = needRestart;
        this.message = message;
    }
}
