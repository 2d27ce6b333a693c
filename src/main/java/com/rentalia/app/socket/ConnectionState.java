/*
 * Immutable value holding one socket state, built fresh for each change.
 */
package com.rentalia.app.socket;

/**
 * The socket's state, posted on the event bus whenever it changes.
 */
public class ConnectionState {

    public enum State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        CONNECT_FAILED
    }

    private final State state;

    public ConnectionState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        // Prints, for example, ConnectionState{CONNECTED}.
        return "ConnectionState{" + state + "}";
    }
}
