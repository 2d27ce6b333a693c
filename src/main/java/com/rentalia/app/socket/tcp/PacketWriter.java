package com.rentalia.app.socket.tcp;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes queued packets to the connection's output stream on its own daemon thread, and protobuf
 * packets are length-delimited.
 */
public class PacketWriter {

	private final PacketQueue<Packet> packetQueue = new PacketQueue<Packet>(500, true);
	volatile boolean stopped;
	private final SocketConnection connection;
	private OutputStream outputStream;
	private Thread writerThread;
	protected PacketWriter(SocketConnection connection) {
		this.connection = connection;
		init();
	}

	private Packet takeNextPacket() {
		if (stopped) {
			return null;
		}

		Packet packet = null;
		try {
			packet = packetQueue.take();
		}
		catch (InterruptedException ie) {
		}
		return packet;
	}
	private void writeProtoPacket(final ProtoPacket packet) throws IOException {
		if (outputStream != null) {
			packet.message.writeDelimitedTo(outputStream);
		}
	}
	private void runWriteLoop(Thread thread) {
		try {
			// The writerThread check lets a thread left over from an earlier init() exit once
			// init() has replaced writerThread.
			while (!stopped && writerThread == thread) {
				Packet packet = takeNextPacket();
				if (packet != null) {
					if (packet instanceof ProtoPacket) {
						writeProtoPacket((ProtoPacket) packet);
					} else {

						outputStream.write(packet.toBytes());

					}
					// Flushes only when the queue has drained, so a burst of packets goes out in
					// one flush.
					if (packetQueue.isEmpty()) {
						outputStream.flush();
					}
				}
			}
			// Write out whatever is still queued after stopping
			try {
				while (!packetQueue.isEmpty()) {
					Packet packet = packetQueue.remove();

					if (packet instanceof ProtoPacket) {
						writeProtoPacket((ProtoPacket) packet);
					} else {

						outputStream.write(packet.toBytes());
					}
				}
				outputStream.flush();
			} catch (Exception e) {
			}
			packetQueue.clear();
			try {
				outputStream.flush();
			} catch (Exception e) {
			} finally {
				try {
					outputStream.close();
				} catch (Exception e) {
				}
			}
			// Wake up a shutdown() call waiting for the writer to finish
			finished.set(true);
			synchronized (finished) {
				finished.notify();
			}
		} catch (Exception e) {

			// Errors caused by an intended shutdown or disconnect are ignored, and only an
			// unexpected failure triggers cleanup and a report.
			if (!stopped && !connection.isDisconnected()) {

				shutdown();

				connection.handleError(e);
			}
		}
	}

	protected void init() {
		outputStream = connection.getOutputStream();
		stopped = false;
		// finished is reset so a shutdown() after a restart waits for the new writer thread.
		finished.set(false);
		packetQueue.start();

		writerThread = new Thread() {
			@Override
			public void run() {
				runWriteLoop(this);
			}
		};
		writerThread.setName("Smack Packet Writer");
		writerThread.setDaemon(true);
	}

	/**
	 * Queues the specified packet for sending to the server.
	 *
	 * @param packet the packet to send.
	 */
	public void sendPacket(Packet packet) throws TcpException.NotConnectedException {
		// Packets sent after shutdown() are rejected and are never queued.
		if (stopped)
			throw new TcpException.NotConnectedException();

		try {
			packetQueue.put(packet);
		} catch (InterruptedException e) {

			throw new TcpException.NotConnectedException();
		}
	}

	/**
	 * Stops the writer by setting the stopped flag to true and waits briefly for the writer thread to finish.
	 */
	public void shutdown() {
		// stopped is set before the queue is shut down, so the loop will not start another take().
		stopped = true;
		packetQueue.shutdown();
		synchronized (finished) {
			if (!finished.get()) {
				try {
					// Waits at most getTimeout() milliseconds, so shutdown() returns even if the
					// writer thread never finishes.
					finished.wait(connection.getTimeout());
				}
				catch (InterruptedException ie) {}
			}
		}

	}


	AtomicBoolean finished = new AtomicBoolean(false);

	/**
	 * Starts the packet writer thread. The packet writer will continue writing
	 * packets until it is shut down or an error occurs.
	 */
	public void start() {
		writerThread.start();
	}
}
