// Stand-in for the app's server (stubs/server), for local runs and tests: the socket side. Accepts the
// app's TCP connections on 127.0.0.1 (frames: varint-length-delimited AuvMessage.Message), one
// SocketSession each; pushes to a user's connections; charges connected calls per started minute,
// finds matches and drops users whose last connection stayed closed. All from State.
package stubserver;

import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Common;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SocketServer {
    static final long TICK_MS = 1000;
    static final long MATCH_DELAY_MS = 1500;
    static final long GRACE_MS = 20000;
    static final int STATUS_TRYING = 0, STATUS_PICK_UP = 2, STATUS_CONFIRMED = 3, STATUS_BUSY_HERE = 5,
            STATUS_REJECTED = 6, STATUS_CANCELED = 7, STATUS_BYE = 9;
    static final int BYE_HANGUP = 0, BYE_BALANCE = 2, BYE_DISCONNECTED = 3;

    final State state;
    private final ServerSocket server;
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "stubserver-socket-timer"));
    private final List<SocketSession> sessions = new CopyOnWriteArrayList<>();

    private SocketServer(State state, ServerSocket server) {
        this.state = state;
        this.server = server;
    }

    /** Listens on 127.0.0.1:port (0: a free port, then written to state.socketPort for the config answer). */
    public static SocketServer start(State state, int port) throws IOException {
        SocketServer s = new SocketServer(state, new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        state.socketPort = s.port();
        daemon(s::acceptLoop, "stubserver-socket-accept").start();
        s.timer.scheduleWithFixedDelay(s::chargeCalls, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        return s;
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        timer.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        sessions.forEach(SocketSession::close);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                SocketSession s = new SocketSession(this, socket);
                sessions.add(s);
                daemon(s::run, "stubserver-socket-" + socket.getPort()).start();
            } catch (IOException e) {
                // closed by stop(), or one failed accept
            }
        }
    }

    List<SocketSession> sessionsOf(long uid) {
        List<SocketSession> r = new ArrayList<>();
        sessions.stream().filter(s -> uid != 0 && s.uid == uid).forEach(r::add);
        return r;
    }

    /** A push to every connection the user authenticated. */
    void push(long uid, int cate, int type, MessageLite payload) {
        sessionsOf(uid).forEach(s -> s.push(cate, type, payload));
    }

    /** SyncNotify{types}: bit value 2 chat boxes, 4 snaps. */
    void syncNotify(long uid, int types) {
        push(uid, 1, 701, com.auvchat.proto.im.AuvSync.SyncNotify.newBuilder().setTypes(types).build());
    }

    void balanceInsufficient(long uid) {
        push(uid, 3, 2066, Club9Common.BalanceInsufficientNotify.newBuilder()
                .setBalance((long) state.balance(uid, State.ACCOUNT_COINS)).build());
    }

    /** ChatCallPsh of the call's state to one party. */
    void pushCall(State.Call c, long uid) {
        push(uid, 3, 2038, Club9Call.ChatCallPsh.newBuilder().setCall(SocketProto.call(state, c, uid)).build());
    }

    /** Ends the call with the status (charging a connected one) and pushes the end. */
    void endCall(State.Call c, int status, int byeReason) {
        boolean connected = c.status == 2;
        state.endCall(c.id, byeReason);
        c.phase = status;
        pushEnded(c, connected);
    }

    /** Pushes an ended call to both parties; after a connected one the caller is asked to rate it. */
    void pushEnded(State.Call c, boolean connected) {
        pushCall(c, c.from);
        pushCall(c, c.to);
        if (connected) {
            push(c.from, 3, 2072, null);
        }
    }

    /** Charges a connected call; ends it when the caller's coins ran out, warns once when they won't cover the next minute. */
    void charge(State.Call c) {
        if (!state.chargeCall(c, System.currentTimeMillis())) {
            endCall(c, STATUS_BYE, BYE_BALANCE);
            balanceInsufficient(c.from);
        } else if (!c.lowBalanceNotified && state.balance(c.from, State.ACCOUNT_COINS) < c.price) {
            c.lowBalanceNotified = true;
            balanceInsufficient(c.from);
        }
    }

    private void chargeCalls() {
        synchronized (state) {
            new ArrayList<>(state.calls.values()).stream().filter(c -> c.status == 2).forEach(this::charge);
        }
    }

    /** Runs the task on the timer after delayMs, unless the server stopped. */
    private void later(Runnable task, long delayMs) {
        try {
            timer.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // stopped
        }
    }

    /** Pushes a match with an online anchor once one is free; tries again while the session still matches. */
    void scheduleMatch(SocketSession s) {
        later(() -> {
            synchronized (state) {
                if (!s.matching || s.uid == 0) {
                    return;
                }
                List<State.User> anchors = state.onlineAnchors();
                anchors.removeIf(a -> a.uid == s.uid || state.blocksOf(s.uid).contains(a.uid));
                if (anchors.isEmpty()) {
                    scheduleMatch(s);
                    return;
                }
                s.matching = false;
                State.User a = anchors.get((int) (Math.random() * anchors.size()));
                String video = a.media.stream().filter(m -> m[1] == 2).map(m -> state.fileUrl(m[0])).findFirst().orElse("");
                State.Call call = new State.Call();
                call.from = a.uid;
                call.to = s.uid;
                call.media = 1;
                call.price = a.chatPrice;
                call.channelKey = "";
                s.push(3, 2063, Club9Call.ChatCallMatchPSH.newBuilder().setCall(SocketProto.call(state, call, s.uid))
                        .setMatchUser(SocketProto.user(state, a)).setMatchId(state.id()).setVideoUrl(video).build());
            }
        }, MATCH_DELAY_MS);
    }

    /** A connection closed: a user with no connection left after the grace time goes offline and leaves its call. */
    void closed(SocketSession s) {
        sessions.remove(s);
        long uid = s.uid;
        if (uid == 0) {
            return;
        }
        later(() -> {
            synchronized (state) {
                if (sessionsOf(uid).isEmpty()) {
                    state.setOnline(uid, false);
                    State.Call c = state.activeCall(uid);
                    if (c != null) {
                        endCall(c, c.status == 2 ? STATUS_BYE : STATUS_CANCELED, BYE_DISCONNECTED);
                    }
                }
            }
        }, GRACE_MS);
    }
}
