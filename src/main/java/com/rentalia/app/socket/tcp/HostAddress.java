/*
 * One socket host and port from the config answer, plus the last exception from connecting to it.
 */
package com.rentalia.app.socket.tcp;

import com.rentalia.http.model.SocketUrl;

/**
 * One socket host from the config answer; a failed connect attempt is kept on it.
 */
public class HostAddress {

    private final String host;
    private final int port;
    /**
     * Null until a connect attempt fails; the only mutable field.
     */
    private Exception exception;

    public HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Takes host and port from the config model.
     */
    public HostAddress(SocketUrl url) {
        this(url.getHost(), url.getPort());
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
