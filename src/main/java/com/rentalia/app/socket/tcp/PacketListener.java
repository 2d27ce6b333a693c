/*
 * Callback for each packet read from the connection.
 */
package com.rentalia.app.socket.tcp;

/**
 * Receives each packet the connection reads.
 */
public interface PacketListener {

    void onPacket(Packet packet);
}
