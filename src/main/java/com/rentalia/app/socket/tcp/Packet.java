package com.rentalia.app.socket.tcp;

/**
 * One unit written to or read from the connection.
 */
public abstract class Packet {

    /**
     * The bytes PacketWriter writes for this packet.
     */
    public abstract byte[] toBytes();
}
