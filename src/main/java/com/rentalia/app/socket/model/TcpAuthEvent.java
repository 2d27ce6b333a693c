package com.rentalia.app.socket.model;

/**
 * Posted when a request needed an authenticated socket and the socket was not: an auth is to be tried.
 */
public class TcpAuthEvent {
}
