/*
 * Points the app's socket config at a local ServerSocket that reads the client's length-delimited
 * protobuf messages and never answers anything but pings. Each connection gets a reader thread. It
 * records when each type-4 seqno first arrives and flags a seqno seen again at least 9 s later.
 * The test thread signs in and polls that set for up to 45 s, and restores the config in finally.
 */
package com.rentalia.app.socket;

import static org.junit.Assert.assertTrue;

import com.auvchat.proto.base.AuvMessage;
import com.google.gson.Gson;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.ConfigRsp;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.http.model.SocketUrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request that gets no answer times out and is sent again. A class of its own: the client keeps the unanswered
 * auth in its retry queue after a disconnect, so a later test in the same JVM would see it sent on its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketAuthRetryTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    @Test
    public void unansweredAuthTimesOutAndIsSentAgain() throws Exception {
        // Written by connection threads and read by the test thread, so both collections are
        // concurrent.
        Map<Integer, Long> firstSent = new ConcurrentHashMap<>();
        Set<Integer> resentAfterTimeout = ConcurrentHashMap.newKeySet();
        // Port 0 picks a free port, 8 is the connection backlog, and the socket binds to loopback
        // only. Closing it in try-with-resources ends the accept loop.
        try (ServerSocket silent = new ServerSocket(0, 8, InetAddress.getLoopbackAddress())) {
            Thread reader = new Thread(() -> {
                // every connection the client makes (a reconnect too) is read the same way
                while (!silent.isClosed()) {
                    Socket s;
                    try {
                        // accept throws once the server socket is closed, which returns from the
                        // loop.
                        s = silent.accept();
                    } catch (Exception closed) {
                        return;
                    }
                    Thread conn = new Thread(() -> {
                        try (Socket c = s) {
                            // parseDelimitedFrom returns null at end of stream, so the loop ends
                            // when the client closes the connection.
                            for (AuvMessage.Message m; (m = AuvMessage.Message.parseDelimitedFrom(c.getInputStream())) != null; ) {
                                if (m.getMessageType() == 4) {
                                    // putIfAbsent returns null the first time and records the
                                    // time; a repeat returns that first time. For example, first
                                    // at t and again at t+12 000 ms gives 12 000 ≥ 9 000, so the
                                    // seqno is added.
                                    Long first = firstSent.putIfAbsent(m.getSeqno(), System.currentTimeMillis());
                                    if (first != null && System.currentTimeMillis() - first >= 9_000) {
                                        resentAfterTimeout.add(m.getSeqno());
                                    }
                                }
                                if (m.getMessageCate() == 0 && m.getMessageType() == 0) {
                                    // Messages with category 0 and type 0 are echoed back
                                    // unchanged.
                                    m.writeDelimitedTo(c.getOutputStream()); // pongs only, so the connection stays up
                                }
                            }
                        } catch (Exception ignored) {
                            // closed
                        }
                    });
                    // Daemon threads do not keep the JVM alive once the test ends.
                    conn.setDaemon(true);
                    conn.start();
                }
            });
            reader.setDaemon(true);
            reader.start();
            ConfigRsp config = new ConfigRsp();
            // The host and port are given as JSON and parsed with Gson into a SocketUrl.
            config.setSocket_addresses(Collections.singletonList(new Gson().fromJson(
                    "{\"host\":\"127.0.0.1\",\"port\":" + silent.getLocalPort() + "}", SocketUrl.class)));
            UcomiApplication.getInstance().setConfig(config);
            // Signing in makes the client connect to the configured address and send its messages
            // there.
            AppTestSupport.signInFreshUser();
            // No answer: the timeouts are checked every 10 s, so the auth goes out again 10 to 20 s after it was sent.
            AppTestSupport.idleUntil(() -> !resentAfterTimeout.isEmpty(), 45_000);
            assertTrue(!UcomiApplication.getApplication().isSpecialRole());
        } finally {
            // Clearing the config keeps later tests from connecting to this closed socket.
            UcomiApplication.getInstance().setConfig(null);
        }
    }
}
