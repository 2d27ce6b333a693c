// Stand-in for the app's server (stubs/server), for local runs and tests: the socket side, one app
// connection. Reads length-delimited AuvMessage.Message frames; answers reuse the request's cate, type
// and seqno, pushes carry negative seqnos (-1, -2, ... per connection). cate 0: heartbeat, auth against
// State's sessions, ACKs, track records; cate 1: sync by key; cate 2: chat boxes and snaps; cate 3: calls,
// match, anchors, gifts, ratings, online times. Each request is handled with the State locked.
package stubserver;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Call.ChatCallReq;
import com.auvchat.proto.club9.Club9Common;
import com.auvchat.proto.club9.Club9Object;
import com.auvchat.proto.im.AuvChatbox;
import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.State.User;

final class SocketSession {
    /** Answer codes the app checks: callee unavailable, call not possible (busy, balance), free messages used up. */
    static final int CALL_UNAVAILABLE = 40001, CALL_NOT_POSSIBLE = 40007, FREE_SNAPS_USED = 150003;
    /** Messages (video, text, image) a user without VIP may send to anchors. */
    static final int FREE_SNAPS = 5;
    /** The answer type of each request type that has its own; the others answer CommonRsp. */
    static final Map<Integer, Class<?>> RSP = Map.of(4, AuvAuth.AuthRsp.class, 700, AuvSync.SyncRsp.class,
            210, AuvChatbox.CreateChatboxRsp.class, 212, AuvChatbox.GetChatboxInfoRsp.class, 220, AuvSnap.CreateSnapRsp.class,
            2036, Club9Call.ChatCallRsp.class, 2059, Club9Call.CheckCallRsp.class, 2061, Club9Call.ChatCallMatchRsp.class,
            2078, Club9Call.GetOnlineAnchorsRsp.class, 2080, Club9Common.GetUserOnlineTimeRsp.class);

    private final SocketServer server;
    private final State state;
    private final Socket socket;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> SocketServer.daemon(r, "stubserver-socket-writer"));
    private final AtomicInteger pushSeqno = new AtomicInteger();
    private final OutputStream out;
    /** The authenticated user, 0 before a session auth. */
    volatile long uid;
    private String session;
    /** Waiting for a match (guarded by the State). */
    boolean matching;

    SocketSession(SocketServer server, Socket socket) throws IOException {
        this.server = server;
        this.state = server.state;
        this.socket = socket;
        this.out = new BufferedOutputStream(socket.getOutputStream());
    }

    void run() {
        try (InputStream in = new BufferedInputStream(socket.getInputStream())) {
            AuvMessage.Message m;
            while ((m = AuvMessage.Message.parseDelimitedFrom(in)) != null) {
                synchronized (state) {
                    handle(m);
                }
            }
        } catch (IOException e) {
            // the app went away, or sent a broken frame
        } finally {
            close();
            server.closed(this);
        }
    }

    void close() {
        writer.shutdown();
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    private void send(AuvMessage.Message m) {
        try {
            writer.execute(() -> {
                try {
                    m.writeDelimitedTo(out);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            });
        } catch (RejectedExecutionException e) {
            // closed
        }
    }

    void push(int cate, int type, MessageLite payload) {
        send(SocketProto.frame(cate, type, pushSeqno.decrementAndGet(), payload));
    }

    private void reply(AuvMessage.Message req, MessageLite payload) {
        send(SocketProto.frame(req.getMessageCate(), req.getMessageType(), req.getSeqno(), payload));
    }

    private void fail(AuvMessage.Message req, int code, String msg) {
        send(SocketProto.error(req, RSP.getOrDefault(req.getMessageType(), AuvCommon.CommonRsp.class), code, msg));
    }

    private static AuvCommon.CommonRsp ok() {
        return AuvCommon.CommonRsp.newBuilder().setCode(0).build();
    }

    private void handle(AuvMessage.Message m) throws InvalidProtocolBufferException {
        ByteString v = m.getMessageObject().getValue();
        if (m.getMessageCate() == 0) {
            switch (m.getMessageType()) {
                case 0: // heartbeat: pong
                    send(SocketProto.frame(0, 0, m.getSeqno(), null));
                    return;
                case 2: // ACK of a push: no answer
                    return;
                case 4:
                    auth(m, v);
                    return;
                case 12: {
                    AuvCommon.AppTrackRecord t = AuvCommon.AppTrackRecord.parseFrom(v);
                    state.trackRecords.add(Json.obj("guid", t.getGuid(), "device_id", t.getDeviceId(), "uid", t.getUid(),
                            "type", t.getType(), "time", t.getTime(), "content", t.getContent()));
                    reply(m, ok());
                    return;
                }
                default:
                    fail(m, Json.NOT_FOUND, "Unknown message 0/" + m.getMessageType());
                    return;
            }
        }
        if (uid != 0 && state.userBySession(session) == null) {
            uid = 0;
            push(0, 9, AuvAuth.SessionInvalidNotify.newBuilder().setMsg("Your session has expired, please log in again").build());
        }
        if (uid == 0) {
            fail(m, Json.SESSION_INVALID, "Not authenticated");
            return;
        }
        try {
            request(m, v);
        } catch (Json.ApiError e) {
            fail(m, e.code, e.getMessage());
        }
    }

    /** AuthReq: the session's user, sig = sha256(session|device_id|version|timestamp|p_ver|auth|secret); GuideAuthReq: the app key. */
    private void auth(AuvMessage.Message m, ByteString v) throws InvalidProtocolBufferException {
        if ("GuideAuthReq".equals(SocketProto.payloadName(m))) {
            AuvAuth.GuideAuthReq g = AuvAuth.GuideAuthReq.parseFrom(v);
            boolean signed = sign(g.getUuid(), g.getDeviceId(), g.getVersion(), g.getTimestamp(), g.getPVer(), "guide",
                    state.seed.get("app_key").getAsString()).equalsIgnoreCase(g.getSig());
            reply(m, AuvAuth.AuthRsp.newBuilder().setCode(signed ? 0 : Json.BAD_SIGN).setMsg(signed ? "" : "Bad signature").build());
            return;
        }
        AuvAuth.AuthReq a = AuvAuth.AuthReq.parseFrom(v);
        User u = state.userBySession(a.getSession());
        if (u == null) {
            fail(m, Json.SESSION_INVALID, "Session invalid");
            push(0, 9, AuvAuth.SessionInvalidNotify.newBuilder().setMsg("Your session has expired, please log in again").build());
            return;
        }
        if (!sign(a.getSession(), a.getDeviceId(), a.getVersion(), a.getTimestamp(), a.getPVer(), "auth",
                state.secretOf(a.getSession())).equalsIgnoreCase(a.getSig())) {
            fail(m, Json.BAD_SIGN, "Bad signature");
            return;
        }
        uid = u.uid;
        session = a.getSession();
        state.setOnline(uid, true);
        reply(m, AuvAuth.AuthRsp.newBuilder().setCode(0).build());
        long read = state.notifyRead.getOrDefault(uid, 0L);
        state.notifies.stream().filter(n -> n.type == 1 && (n.uid == 0 || n.uid == uid) && n.id > read).reduce((x, y) -> y)
                .ifPresent(n -> push(3, 2027, Club9Object.SysNotify.newBuilder().setId(n.id)
                        .setContent(SocketProto.str(n.body, "content")).setCreateTime(n.time).build()));
    }

    static String sign(String id, String deviceId, String version, String timestamp, int pVer, String kind, String secret) {
        return Router.sha256(id + "|" + deviceId + "|" + version + "|" + timestamp + "|" + pVer + "|" + kind + "|" + secret);
    }

    private void request(AuvMessage.Message m, ByteString v) throws InvalidProtocolBufferException {
        User me = state.need(uid);
        switch (m.getMessageType()) {
            case 700: {
                AuvSync.Sync s = AuvSync.Sync.parseFrom(v);
                AuvSync.SyncRsp.Builder b = AuvSync.SyncRsp.newBuilder().setType(s.getType());
                long key = s.getLastKey();
                if (s.getType() == AuvSync.SyncType.CHATBOX) {
                    for (State.ChatBox c : state.chatboxesSince(uid, s.getLastKey())) {
                        b.addChatboxes(SocketProto.chatbox(state, c));
                        key = Math.max(key, c.changeKey);
                    }
                } else if (s.getType() == AuvSync.SyncType.SNAP) {
                    for (State.Snap x : state.snapsSince(uid, s.getLastKey())) {
                        b.addSnaps(SocketProto.snap(state, x));
                        key = Math.max(key, x.changeKey);
                    }
                } else {
                    throw Json.error(Json.NOT_FOUND, "Unknown sync type " + s.getTypeValue());
                }
                reply(m, b.setLastKey(key).build());
                return;
            }
            case 702: {
                AuvSync.SyncKeyConfirmNotify c = AuvSync.SyncKeyConfirmNotify.parseFrom(v);
                state.syncConfirmed.put(uid + ":" + c.getType(), c.getLastKey());
                return;
            }
            case 210: {
                AuvChatbox.CreateChatboxReq r = AuvChatbox.CreateChatboxReq.parseFrom(v);
                long peer = state.need(r.getUidsList().stream().filter(x -> x != uid).findFirst().orElse(0L)).uid;
                State.ChatBox c = state.singleChatbox(peer, uid);
                reply(m, AuvChatbox.CreateChatboxRsp.newBuilder().setChatbox(SocketProto.chatbox(state, c)).build());
                server.syncNotify(uid, 2);
                server.syncNotify(peer, 2);
                return;
            }
            case 212: {
                State.ChatBox c = memberBox(AuvChatbox.GetChatboxInfoReq.parseFrom(v).getChatboxId());
                reply(m, AuvChatbox.GetChatboxInfoRsp.newBuilder().setChatboxInfo(SocketProto.chatbox(state, c)).build());
                return;
            }
            case 220: {
                AuvSnap.CreateSnapReq r = AuvSnap.CreateSnapReq.parseFrom(v);
                State.ChatBox c = memberBox(r.getSnap().getChatboxId());
                if (r.getSnap().getType() <= 2 && !me.anchor && !state.isVip(me) && state.snapsToAnchors(uid) >= FREE_SNAPS
                        && c.members.stream().anyMatch(x -> x != uid && state.users.get(x).anchor)) {
                    fail(m, FREE_SNAPS_USED, "Your free messages are used up");
                    return;
                }
                State.Snap s = state.addSnap(c.id, uid, r.getSnap().getType(), r.getSnap().getLocalId(),
                        SocketProto.content(state, r.getSnap()));
                reply(m, AuvSnap.CreateSnapRsp.newBuilder().setSnapId(s.id).setLocalId(s.localId).build());
                c.members.forEach(x -> server.syncNotify(x, 4));
                return;
            }
            case 222: {
                State.Snap s = state.removeSnap(uid, AuvSnap.RemoveSnapReq.parseFrom(v).getSnapId());
                if (s == null) {
                    throw Json.error(Json.NOT_FOUND, "No snap of yours");
                }
                reply(m, ok());
                state.chatBoxes.get(s.chatboxId).members.forEach(x -> server.syncNotify(x, 4));
                return;
            }
            case 224: {
                State.ChatBox c = memberBox(AuvSnap.ReadAckReq.parseFrom(v).getChatboxId());
                long last = state.snaps.stream().filter(s -> s.chatboxId == c.id).mapToLong(s -> s.id).max().orElse(0);
                state.readUpTo.computeIfAbsent(uid, k -> new java.util.HashMap<>()).put(c.id, last);
                reply(m, ok());
                return;
            }
            case 2036:
                call(m, ChatCallReq.parseFrom(v));
                return;
            case 2059: {
                User to = state.user(Club9Call.CheckCallReq.parseFrom(v).getToUid());
                if (to == null) {
                    fail(m, CALL_UNAVAILABLE, "No such user");
                    return;
                }
                reply(m, Club9Call.CheckCallRsp.newBuilder().setBalance((long) state.balance(uid, State.ACCOUNT_COINS))
                        .setHasExpCard(state.hasFreeCallCoupon(uid) ? 1 : 0).setChatPrice(to.chatPrice)
                        .setNoDisturb(to.noDisturb).build());
                return;
            }
            case 2061: {
                Club9Call.ChatCallMatchReq.parseFrom(v);
                matching = true;
                List<User> anchors = anchorsBut(uid);
                Club9Call.ChatCallMatchRsp.Builder b = Club9Call.ChatCallMatchRsp.newBuilder().setWaitCount(anchors.size());
                anchors.stream().limit(4).forEach(a -> b.addRandomAvatars(SocketProto.str(state.url(a.avatarUrl))));
                reply(m, b.build());
                server.scheduleMatch(this);
                return;
            }
            case 2064:
                matching = false;
                reply(m, ok());
                return;
            case 2071: {
                Club9Call.AiCallReq r = Club9Call.AiCallReq.parseFrom(v);
                State.Call c = state.calls.get(r.getId());
                if (c != null && c.to == uid && c.sourceType > 1 && endStatus(r.getOpt()) >= 0) {
                    state.endCall(c.id, SocketServer.BYE_HANGUP);
                }
                reply(m, ok());
                return;
            }
            case 2078: {
                Club9Call.GetOnlineAnchorsRsp.Builder b = Club9Call.GetOnlineAnchorsRsp.newBuilder();
                for (User a : anchorsBut(Club9Call.GetOnlineAnchorsReq.parseFrom(v).getUid())) {
                    b.addAnchors(Club9Call.Anchor.newBuilder().setUid(a.uid).setNickName(a.nick)
                            .setAvatarUrl(SocketProto.str(state.url(a.avatarUrl))));
                }
                reply(m, b.build());
                return;
            }
            case 2056:
                gift(m, me, Club9Call.SendChatCallGiftReq.parseFrom(v));
                return;
            case 2058: {
                Club9Call.RateChatCallReq r = Club9Call.RateChatCallReq.parseFrom(v);
                state.rateCall(uid, r.getCallId(), r.getRating(), r.getTagIdsList());
                reply(m, ok());
                return;
            }
            case 2080: {
                Club9Common.GetUserOnlineTimeRsp.Builder b = Club9Common.GetUserOnlineTimeRsp.newBuilder();
                for (long x : Club9Common.GetUserOnlineTimeReq.parseFrom(v).getUidsList()) {
                    boolean on = state.user(x) != null && state.isOnline(x);
                    b.addOnlineTimes(Club9Object.UserOnlineTime.newBuilder().setUid(x).setIsOnline(on)
                            .setIsOnCall(state.activeCall(x) != null).setOnlineTime(on ? System.currentTimeMillis() : 0));
                }
                reply(m, b.build());
                return;
            }
            default:
                fail(m, Json.NOT_FOUND, "Unknown message " + m.getMessageCate() + "/" + m.getMessageType());
        }
    }

    private State.ChatBox memberBox(long id) {
        State.ChatBox c = state.chatBoxes.get(id);
        if (c == null || !c.members.contains(uid)) {
            throw Json.error(Json.NOT_FOUND, "No chat box " + id);
        }
        return c;
    }

    /** Online anchors not in a call, other than the user and the one given. */
    private List<User> anchorsBut(long other) {
        List<User> r = state.onlineAnchors();
        r.removeIf(a -> a.uid == uid || a.uid == other || state.blocksOf(uid).contains(a.uid));
        return r;
    }

    private void replyCall(AuvMessage.Message m, State.Call c) {
        reply(m, Club9Call.ChatCallRsp.newBuilder().setCall(SocketProto.call(state, c, uid)).build());
    }

    /** One step of a call; each change goes to the other party, an accept or an end to both. */
    private void call(AuvMessage.Message m, ChatCallReq r) {
        if (r.getOpt() == ChatCallReq.Opt.INVITE) {
            User callee = state.user(r.getChatId());
            if (callee == null || callee.uid == uid || !state.isOnline(callee.uid)) {
                fail(m, CALL_UNAVAILABLE, "The user is not available now");
                return;
            }
            State.Call ai = state.calls.get(r.getSourceId());
            if (ai != null && ai.sourceType > 1 && ai.to == uid) {
                state.endCall(ai.id, SocketServer.BYE_HANGUP); // the AI call is answered by this one
            }
            State.Call c;
            try {
                c = state.startCall(uid, callee.uid, r.getMedia());
            } catch (Json.ApiError e) {
                boolean poor = e.code == Json.INSUFFICIENT_BALANCE;
                boolean busy = state.activeCall(uid) != null || state.activeCall(callee.uid) != null;
                fail(m, poor || busy ? CALL_NOT_POSSIBLE : CALL_UNAVAILABLE, e.getMessage());
                if (poor) {
                    server.balanceInsufficient(uid);
                }
                return;
            }
            c.phase = SocketServer.STATUS_TRYING;
            replyCall(m, c);
            server.pushCall(c, callee.uid);
            return;
        }
        State.Call c = state.calls.get(r.getId());
        if (c == null || (c.from != uid && c.to != uid)) {
            fail(m, CALL_UNAVAILABLE, "No call " + r.getId());
            return;
        }
        boolean ringing = c.status == 1;
        boolean callee = c.to == uid;
        int end = endStatus(r.getOpt());
        if (end >= 0) {
            if (c.status != 3) {
                boolean connected = c.status == 2;
                state.endCall(c.id, SocketServer.BYE_HANGUP);
                c.phase = end;
                replyCall(m, c);
                server.pushEnded(c, connected);
            } else {
                replyCall(m, c);
            }
        } else if (r.getOpt() == ChatCallReq.Opt.RING && ringing && callee) {
            c.phase = 1;
            replyCall(m, c);
            server.pushCall(c, c.from);
        } else if (r.getOpt() == ChatCallReq.Opt.PICK_UP && ringing && callee) {
            state.connectCall(c.id);
            c.phase = SocketServer.STATUS_PICK_UP;
            server.pushCall(c, c.from);
            c.phase = SocketServer.STATUS_CONFIRMED;
            replyCall(m, c);
            server.pushCall(c, c.from);
            server.pushCall(c, c.to);
            server.charge(c);
        } else if (c.status == 3) {
            fail(m, CALL_UNAVAILABLE, "The call is over");
        } else {
            replyCall(m, c);
        }
    }

    /** The ChatCall status an ending opt leads to, or -1. */
    private static int endStatus(ChatCallReq.Opt opt) {
        switch (opt) {
            case BUSY:
                return SocketServer.STATUS_BUSY_HERE;
            case CANCEL:
                return SocketServer.STATUS_CANCELED;
            case REJECT:
                return SocketServer.STATUS_REJECTED;
            case BYE:
                return SocketServer.STATUS_BYE;
            default:
                return -1;
        }
    }

    /** A gift in a call: the sender pays through State; both parties get the gift push, the receiver a tip. */
    private void gift(AuvMessage.Message m, User me, Club9Call.SendChatCallGiftReq r) {
        State.Call c = state.calls.get(r.getCallId());
        if (r.getCallId() != 0 && (c == null || !(c.from == uid && c.to == r.getToUid() || c.to == uid && c.from == r.getToUid()))) {
            throw Json.error(Json.NOT_FOUND, "No call " + r.getCallId());
        }
        JsonObject g;
        try {
            g = state.sendGift(uid, r.getToUid(), r.getGiftId(), r.getQuantity(), r.getCallId());
        } catch (Json.ApiError e) {
            fail(m, e.code, e.getMessage());
            if (e.code == Json.INSUFFICIENT_BALANCE) {
                server.balanceInsufficient(uid);
            }
            return;
        }
        reply(m, ok());
        int quantity = Math.max(1, r.getQuantity());
        Club9Call.ChatCallGiftPSH p = Club9Call.ChatCallGiftPSH.newBuilder().setCallId(r.getCallId())
                .setGift(SocketProto.gift(state, g)).setQuantity(quantity).setFromUid(uid).setToUid(r.getToUid())
                .setCreateTime(System.currentTimeMillis()).build();
        server.push(uid, 3, 2057, p);
        server.push(r.getToUid(), 3, 2057, p);
        server.push(r.getToUid(), 3, 2065, Club9Common.TipNotify.newBuilder().setIconUrl(p.getGift().getIcon())
                .setMsg(me.nick + " sent you " + p.getGift().getName() + " x" + quantity).build());
    }
}
