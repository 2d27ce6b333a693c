/*
 * Callbacks a socket connection drives: packets through PacketListener, plus connect, disconnect
 * and error notifications.
 */
package com.rentalia.app.socket.tcp;

/**
 * Receives the packets and the state changes of a connection.
 */
public interface TcpListener extends PacketListener {

    void onConnected(SocketConnection socketConnection);

    void onDisconnected();

    void onError(Exception e);
}
