/*
 * Reads length-delimited AuvMessage.Message frames from the connection's input stream on a daemon
 * thread and dispatches each as a ProtoPacket. init builds a fresh thread and startup starts it.
 * shutdown sets stopped, and the loop ends on its next check or when a read fails. Read errors are
 * reported to the connection only when no stop or disconnect was intended.
 */
package com.rentalia.app.socket.tcp;

import com.auvchat.proto.base.AuvMessage;

import java.io.EOFException;
import java.io.InputStream;

/**
 * Reads length-delimited AuvMessage.Message frames from the connection's input stream on its own daemon thread
 * and hands each one to the connection's listeners.
 */
public class PacketReader {

    /**
     * Volatile so the reader thread sees shutdown at once.
     */
    volatile boolean stopped;
    private final SocketConnection connection;
    private InputStream inputStream;
    private Thread readerThread;

    protected PacketReader(SocketConnection connection) {
        this.connection = connection;
        init();
    }

    /**
     * Calling init again replaces the stream and thread, so the old thread's loop fails its
     * identity check and exits.
     */
    protected void init() {
        inputStream = connection.getInputStream();
        stopped = false;
        readerThread = new Thread() {
            @Override
            public void run() {
                runReadLoop(this);
            }
        };
        readerThread.setName("Packet Reader");
        // Daemon, so a blocked read does not keep the process alive.
        readerThread.setDaemon(true);
    }

    /**
     * Starts the reader thread.
     */
    public void startup() throws TcpException {
        // Without a stream the thread is never started and the caller gets a TcpException.
        if (inputStream == null) {
            throw new TcpException("No input stream");
        }
        readerThread.start();
    }

    /**
     * Only sets the flag; a read already blocked returns only when data arrives, the timeout
     * passes or the stream closes.
     */
    public void shutdown() {
        stopped = true;
    }

    private void runReadLoop(Thread thread) {
        try {
            // Comparing threads stops a loop whose reader was replaced by a later init.
            while (!stopped && readerThread == thread) {
                // A read that times out (soTimeout) or a closed stream ends the connection.
                AuvMessage.Message message = AuvMessage.Message.parseDelimitedFrom(inputStream);
                // parseDelimitedFrom returns null at a clean end of stream, which is turned into
                // an error so the connection is told.
                if (message == null) {
                    throw new EOFException("Connection closed by the server");
                }
                // A frame that arrives after shutdown is dropped.
                if (!stopped) {
                    connection.dispatchPacket(new ProtoPacket(message));
                }
            }
        } catch (Exception e) {
            // Errors after an intended shutdown or disconnect are ignored.
            if (!stopped && !connection.isDisconnected()) {
                connection.handleError(e);
            }
        }
    }
}
