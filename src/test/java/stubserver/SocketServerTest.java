/*
 * Starts one server for the class and talks to its socket port through Conn, which writes
 * length-delimited AuvMessage.Message frames and collects incoming ones on a daemon reader thread.
 * user() creates and logs in an account directly on the server's State, then authenticates a fresh
 * socket with a signed AuthReq, so every test starts from users that are already online. Replies
 * are matched to requests by sequence number, while pushes are matched by category, type and a
 * predicate on their payload.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Object;
import com.auvchat.proto.im.AuvChatbox;
import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;
import com.auvchat.proto.im.ImObject;
import com.google.protobuf.MessageLite;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The socket side of stubs/server (the stand-in for the app's server), over a real loopback socket with raw
 * length-delimited AuvMessage.Message frames.
 */
public class SocketServerTest {
    private static ServerMain server;
    /**
     * Shared by all connections, so every request in a run gets its own number; only send changes
     * it, and only from the test thread.
     */
    private static int seqno;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ServerMain.start(0, 0, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A raw connection: frames read in the background into a queue. */
    static final class Conn implements AutoCloseable {
        final Socket socket;
        /**
         * Filled only by the reader thread. await takes frames out, so a frame skipped by one
         * await is gone for later ones.
         */
        final BlockingQueue<AuvMessage.Message> in = new LinkedBlockingQueue<>();
        long uid;

        Conn() throws IOException {
            socket = new Socket(InetAddress.getLoopbackAddress(), server.state().socketPort);
            InputStream is = socket.getInputStream();
            Thread t = new Thread(() -> {
                try {
                    AuvMessage.Message m;
                    // The loop ends when parseDelimitedFrom returns null at end of stream, or
                    // through the exception when close() shuts the socket.
                    while ((m = AuvMessage.Message.parseDelimitedFrom(is)) != null) {
                        in.add(m);
                    }
                } catch (IOException ignored) {
                    // closed
                }
            });
            // As a daemon, the reader cannot keep the JVM alive after the tests end, even if a
            // socket is left open.
            t.setDaemon(true);
            t.start();
        }

        int send(int cate, int type, MessageLite payload) throws IOException {
            int no = ++seqno;
            SocketProto.frame(cate, type, no, payload).writeDelimitedTo(socket.getOutputStream());
            return no;
        }

        /** The next frame of that cate and type (others are skipped). */
        AuvMessage.Message await(int cate, int type, Predicate<AuvMessage.Message> also) throws InterruptedException {
            // The 5-second limit covers the whole wait, not each frame. Once it passes, poll with
            // a zero or negative wait still returns frames already queued, so the loop fails only
            // when the queue is empty.
            long end = System.currentTimeMillis() + 5000;
            for (AuvMessage.Message m; (m = in.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
                if (m.getMessageCate() == cate && m.getMessageType() == type && also.test(m)) {
                    return m;
                }
            }
            throw new AssertionError("no frame " + cate + "/" + type);
        }

        AuvMessage.Message answer(int cate, int type, MessageLite payload) throws Exception {
            int no = send(cate, type, payload);
            // The reply is expected to echo the request's cate, type and sequence number.
            return await(cate, type, m -> m.getSeqno() == no);
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    /** A new user logged in, connected and authenticated. */
    private static Conn user() throws Exception {
        State state = server.state();
        String session;
        String secret;
        long uid;
        // State calls are made under its own monitor, so they don't interleave with other code
        // that locks the same object.
        synchronized (state) {
            State.User u = state.newUser();
            uid = u.uid;
            com.google.gson.JsonObject login = state.login(u);
            session = login.get("session").getAsString();
            secret = login.get("secret").getAsString();
        }
        Conn c = new Conn();
        c.uid = uid;
        // The timestamp, session, device id and version go into the request. The same values, with
        // pVer, the "auth" tag and the login secret, go into the signature.
        String ts = String.valueOf(System.currentTimeMillis());
        AuvAuth.AuthReq req = AuvAuth.AuthReq.newBuilder().setSession(session).setDeviceId("dev").setVersion("1.0")
                .setTimestamp(ts).setPVer(1).setSig(SocketSession.sign(session, "dev", "1.0", ts, 1, "auth", secret)).build();
        // Auth is category 0, type 4, and the reply must carry code 0 before the connection is
        // returned.
        assertEquals(0, AuvAuth.AuthRsp.parseFrom(c.answer(0, 4, req).getMessageObject().getValue()).getCode());
        return c;
    }

    @Test
    public void authAndHeartbeat() throws Exception {
        try (Conn a = user()) {
            // A heartbeat is category 0, type 0 with no payload, and its reply must carry the same
            // sequence number.
            int ping = a.send(0, 0, null);
            assertEquals(ping, a.await(0, 0, m -> true).getSeqno());
        }
        try (Conn bad = new Conn()) {
            AuvAuth.AuthReq req = AuvAuth.AuthReq.newBuilder().setSession("no-such-session").setSig("x").setPVer(1).build();
            assertNotEquals(0, AuvAuth.AuthRsp.parseFrom(bad.answer(0, 4, req).getMessageObject().getValue()).getCode());
            AuvMessage.Message notify = bad.await(0, 9, m -> true);
            // A negative sequence number is expected on frames the server starts, since no request
            // used one.
            assertTrue(notify.getSeqno() < 0);
            assertNotNull(AuvAuth.SessionInvalidNotify.parseFrom(notify.getMessageObject().getValue()).getMsg());
        }
    }

    @Test
    public void snapReachesPeerThroughSync() throws Exception {
        try (Conn a = user(); Conn b = user()) {
            AuvChatbox.CreateChatboxReq box = AuvChatbox.CreateChatboxReq.newBuilder().addUids(b.uid).addUids(a.uid).build();
            long boxId = AuvChatbox.CreateChatboxRsp.parseFrom(a.answer(2, 210, box).getMessageObject().getValue()).getChatbox().getId();
            ImObject.Snap snap = ImObject.Snap.newBuilder().setChatboxId(boxId).setLocalId(77).setType(1).setTextContent("hi B").build();
            AuvSnap.CreateSnapRsp created = AuvSnap.CreateSnapRsp.parseFrom(
                    a.answer(2, 220, AuvSnap.CreateSnapReq.newBuilder().setSnap(snap).build()).getMessageObject().getValue());
            assertEquals(0, created.getCode());
            // Waits for a sync notify whose types mask has the 4 bit set. A payload that fails to
            // parse counts as no match, so the wait goes on.
            b.await(1, 701, m -> {
                try {
                    return (AuvSync.SyncNotify.parseFrom(m.getMessageObject().getValue()).getTypes() & 4) == 4;
                } catch (IOException e) {
                    return false;
                }
            });
            AuvSync.SyncRsp sync = AuvSync.SyncRsp.parseFrom(b.answer(1, 700, AuvSync.Sync.newBuilder()
                    .setType(AuvSync.SyncType.SNAP).setLastKey(0).build()).getMessageObject().getValue());
            // From last key 0 the reply can also hold older snaps, so the new one is expected
            // last.
            ImObject.Snap got = sync.getSnaps(sync.getSnapsCount() - 1);
            assertEquals(created.getSnapId(), got.getId());
            assertEquals("hi B", got.getTextContent());
            assertEquals(a.uid, got.getOwner().getUid());
            AuvSync.SyncRsp again = AuvSync.SyncRsp.parseFrom(b.answer(1, 700, AuvSync.Sync.newBuilder()
                    .setType(AuvSync.SyncType.SNAP).setLastKey(sync.getLastKey()).build()).getMessageObject().getValue());
            // The last key from the first sync works as a cursor: syncing from it returns no snap
            // already seen.
            assertEquals(0, again.getSnapsCount());
        }
    }

    @Test
    public void callReachesCalleeAndHangupReachesBoth() throws Exception {
        try (Conn a = user(); Conn b = user()) {
            Club9Call.ChatCallReq invite = Club9Call.ChatCallReq.newBuilder().setChatId(b.uid).setMedia(1).build();
            Club9Call.ChatCallRsp rsp = Club9Call.ChatCallRsp.parseFrom(a.answer(3, 2036, invite).getMessageObject().getValue());
            assertEquals(0, rsp.getCode());
            Club9Object.ChatCall in = Club9Call.ChatCallPsh.parseFrom(b.await(3, 2038, m -> true).getMessageObject().getValue()).getCall();
            assertEquals(rsp.getCall().getId(), in.getId());
            assertEquals(a.uid, in.getFrom());
            assertEquals(Club9Object.ChatCall.Status.TRYING, in.getStatus());
            // answer waits for each reply, so the pick-up is handled before the caller sends BYE.
            b.answer(3, 2036, Club9Call.ChatCallReq.newBuilder().setId(in.getId()).setChatId(b.uid)
                    .setOpt(Club9Call.ChatCallReq.Opt.PICK_UP).build());
            a.answer(3, 2036, Club9Call.ChatCallReq.newBuilder().setId(in.getId()).setChatId(b.uid)
                    .setOpt(Club9Call.ChatCallReq.Opt.BYE).build());
            // Earlier pushes for the call are skipped and dropped until each side sees one with
            // status BYE.
            for (Conn c : new Conn[]{a, b}) {
                c.await(3, 2038, m -> {
                    try {
                        return Club9Call.ChatCallPsh.parseFrom(m.getMessageObject().getValue()).getCall().getStatus()
                                == Club9Object.ChatCall.Status.BYE;
                    } catch (IOException e) {
                        return false;
                    }
                });
            }
        }
    }
}
