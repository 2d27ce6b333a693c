/*
 * Holder for one host and port pair decoded from the config answer, read through its getters.
 */
package com.rentalia.http.model;

/**
 * One socket address from the config answer's socket_addresses.
 */
public class SocketUrl {
    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
