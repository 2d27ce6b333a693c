/*
 * Manages one TCP connection. connect2 tries each stored host in order until a socket opens.
 * startConnection then starts the packet writer, the packet reader and a handler thread that
 * outgoing packets pass through. sendPacket never writes to the socket itself: it posts the packet
 * to WriteHandler, whose thread hands it to PacketWriter, and the writer thread does the socket
 * I/O. Errors reported by the writer reach handleError, which runs cleanup and notifies listeners;
 * disconnect runs the same cleanup. The connected and disconnected flags are volatile because
 * other threads, such as the writer thread, read them.
 */
package com.rentalia.app.socket.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SocketConnection {

    protected ListenerRegistry listeners = new ListenerRegistry();
    PacketReader packetReader;
    PacketWriter packetWriter;
    Socket socket;
    List<HostAddress> hosts = new ArrayList<>();
    private InputStream inputStream;
    private OutputStream outputStream;
    private volatile boolean connected = false;
    private volatile boolean disconnected = false;
    private WriteHandler writeHandler;

    /**
     * Returned by getTimeout. PacketWriter.shutdown passes it to Object.wait, so shutdown waits at
     * most 10 ms for the writer thread to finish draining.
     */
    private final long timeout = 10;

    public SocketConnection() {

    }

    private void startConnection() throws TcpException, IOException {
        // True on the first connect. On later connects the existing writer and reader are
        // reinitialized with init() instead, so the writer picks up the new socket's stream
        // through getOutputStream.
        boolean init = packetReader == null || packetWriter == null;

        try {


            if (init) {
                packetWriter = new PacketWriter(this);
                packetReader = new PacketReader(this);
            } else {
                packetWriter.init();
                packetReader.init();
            }

            // The writer starts before the reader. connected becomes true, and listeners are told,
            // only after both and the handler thread are running.
            packetWriter.start();

            packetReader.startup();

            // Quitting the old looper stops the previous MessageHandler thread, so a reconnect
            // does not leave it running.
            if (writeHandler != null) {
                writeHandler.getLooper().quit();
            }
            HandlerThread messageHandlerThread = new HandlerThread("MessageHandler");
            messageHandlerThread.start();
            writeHandler = new WriteHandler(messageHandlerThread.getLooper(),packetWriter);
            connected = true;
            listeners.notifyConnected(this);
        } catch (TcpException e) {
            cleanup();
            throw (e);
        }

    }

    private void cleanup() {
        if (packetReader != null) {
            packetReader.shutdown();
        }
        if (packetWriter != null) {
            packetWriter.shutdown();
        }
        // Set before the socket closes. A write failure caused by the close then reaches the
        // writer's catch block with isDisconnected true and is not reported as a new error.
        disconnected = true;

        // Close the socket
        try {
            socket.close();
        } catch (Exception e) {

        }

        connected = false;
    }

    public void addListener(PacketListener listener) {
        listeners.addListener(listener);
    }

    public void connect2() throws TcpException, IOException {

        if (hosts == null || hosts.size() == 0) {

            throw new TcpException.ConnectFailedException();
        }

        Iterator<HostAddress> it = hosts.iterator();
        List<HostAddress> failedHosts = new LinkedList<>();
        while (it.hasNext()) {
            HostAddress invocation = it.next();
            String tcpHost = invocation.getHost();
            int tcpPort = invocation.getPort();
            // Hosts are tried in list order with an 8000 ms connect timeout. For [A, B], if A
            // fails and B connects, A keeps its exception and B is used; if both fail, the thrown
            // exception lists [A, B].
            Exception exception = null;
            try {
                socket = new Socket();
                socket.connect(new InetSocketAddress(tcpHost, tcpPort), 8000);
            } catch (Exception e) {
                exception = e;

            }

            if (exception != null) {
                invocation.setException(exception);
                failedHosts.add(invocation);

                if (!it.hasNext()) {

                    throw new TcpException.ConnectFailedException(failedHosts);
                }
            } else {
                // Only a host that connected gets here. Reads then time out after 16000 ms,
                // Nagle's algorithm is off so small packets go out at once, and the streams are
                // cached for the writer and reader.
                socket.setSoTimeout(16000);
                socket.setTcpNoDelay(true);

                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                break;
            }
        }

        // Reset so that the writer's error path, which checks isDisconnected, reports failures on
        // this new connection.
        disconnected = false;

        startConnection();
    }

    public void connectToHosts(List<HostAddress> addresses) throws TcpException, IOException {
        if (addresses != null) {
            hosts.clear();
            hosts.addAll(addresses);
            connect2();
        }

    }

    /**
     * Synchronized with handleError, so the cleanup and listener notifications of the two do not
     * interleave. Returns false without notifying anyone when not connected.
     */
    public synchronized boolean disconnect() {
        if (isConnected() == false) {
            return false;
        }

        cleanup();

        listeners.notifyDisconnected();

        return true;
    }

    /**
     * Returns the InputStream of the last connected socket, or NULL if no socket was ever connected.
     *
     * @return the InputStream or NULL.
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public long getTimeout() {
        return timeout;
    }


    public boolean isConnected() {
        return connected;
    }

    /**
     * Returns if the connection has gone through the cleanup process since the last connect.
     *
     * @return true if the connection has been cleaned up
     */
    public boolean isDisconnected() {
        return disconnected;
    }

    /**
     * PacketWriter calls this after shutting itself down, so its stopped flag is already true. The
     * call is therefore ignored only if the reader has stopped too.
     */
    public synchronized void handleError(Exception e) {
        // Prevent throwing duplicate errors once both reader and writer are stopped
        if ((packetReader == null || packetReader.stopped)
                && (packetWriter == null || packetWriter.stopped)) {
            return;
        } else {
            cleanup();

            listeners.notifyError(e);
        }
    }


    protected void dispatchPacket(Packet packet) {
        listeners.notifyPacket(packet);
    }

    public void sendPacket(Packet packet) throws TcpException.NotConnectedException {

        // Packets are posted to the handler thread rather than handed to the writer here, so the
        // caller never waits on PacketWriter's queue. Failures inside the writer are printed on
        // that thread and are not returned to this caller.
        if (isConnected() && writeHandler != null) {

            if (packet == null) {
                throw new NullPointerException("Packet is null.");
            }
            Message msg = writeHandler.obtainMessage();
            msg.what = 0;
            msg.obj = packet;
            writeHandler.sendMessage(msg);


        } else {
            throw new TcpException.NotConnectedException();
        }
    }


    private static class WriteHandler extends Handler{

        private final PacketWriter writer;

        public WriteHandler(Looper looper, PacketWriter writer) {
            super(looper);
            this.writer = writer;
        }

        @Override
        public void handleMessage(Message msg) {
            switch ( msg.what ){
                case 0:{
                    // what 0 is the only message kind handled. A NotConnectedException from a
                    // stopped writer is printed, and the packet is dropped.
                    Packet packet = (Packet) msg.obj;

                    try {

                        writer.sendPacket(packet);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
