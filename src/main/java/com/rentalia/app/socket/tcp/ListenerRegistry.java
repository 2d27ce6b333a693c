/*
 * Holds a connection's listeners and fans each event out to them. Every listener gets packets,
 * while connect, disconnect and error events go only to TcpListener instances.
 */
package com.rentalia.app.socket.tcp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a connection. State changes reach only the listeners that are TcpListeners.
 */
public class ListenerRegistry {

    /**
     * Copy-on-write, so each notify loop walks a snapshot, and a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException.
     */
    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(PacketListener listener) {
        // Null and already-registered listeners are ignored, so each gets every event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PacketListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called in registration order on the caller's thread; a throwing listener stops
     * the rest.
     */
    public void notifyPacket(Packet packet) {
        for (PacketListener listener : listeners) {
            listener.onPacket(packet);
        }
    }

    public void notifyConnected(SocketConnection connection) {
        for (PacketListener listener : listeners) {
            if (listener instanceof TcpListener) {
                ((TcpListener) listener).onConnected(connection);
            }
        }
    }

    public void notifyDisconnected() {
        for (PacketListener listener : listeners) {
            if (listener instanceof TcpListener) {
                ((TcpListener) listener).onDisconnected();
            }
        }
    }

    public void notifyError(Exception e) {
        for (PacketListener listener : listeners) {
            if (listener instanceof TcpListener) {
                ((TcpListener) listener).onError(e);
            }
        }
    }
}
