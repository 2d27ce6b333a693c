/*
 * Checks that a text snap sent by a second user reaches the signed-in user's local database
 * through the app's own socket sync. The app signs in user A and connects as usual. The test then
 * plays user B by hand: it logs B in over HTTP and drives a raw loopback socket with
 * length-delimited protobuf frames to authenticate, create a chat box holding both users and post
 * a snap into it. Once B's socket is closed, the test runs A's main looper until SnapDao holds a
 * row owned by B. It then compares that row's text and box id with what B sent.
 */
package com.rentalia.app.socket;

import static org.junit.Assert.assertEquals;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvChatbox;
import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.ImObject;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.Snap;
import com.rentalia.app.greendao.SnapDao;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.base.model.ClientInfo;
import com.rentalia.http.model.CommonLoginData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.UUID;

import app.chatcache.ChatBoxCache;
import okhttp3.FormBody;
import proto.ProtoHelper;
import util.SignUtils;

/** The app's socket client (SocketManager and its packets) against stubs/server over loopback. */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    @After
    public void signOut() {
        AppTestSupport.signOut();
    }

    /**
     * Signs A in, then runs the looper for up to 15 s until isSpecialRole() reports true, so A is
     * in that state before B starts writing.
     */
    private static void signInAndAuth() {
        AppTestSupport.signInFreshUser();
        AppTestSupport.idleUntil(() -> UcomiApplication.getApplication().isSpecialRole(), 15_000);
    }

    @Test
    public void snapFromPeerLandsInDatabaseThroughSync() throws Exception {
        signInAndAuth();
        long uidA = UcomiApplication.getApplication().getCurrentUid();
        // User B on a raw connection: login by HTTP, auth, a chat box with A and a text snap.
        CommonLoginData b = AppTestSupport.post("login/sns", new FormBody.Builder().add("app_type", "1")
                .add("account_type", "5").add("access_token", "test-" + UUID.randomUUID())
                .add("client_info", UcomiApplication.getApplication().getClientInfo().toJson()).build());
        // B connects to the same port the app is configured with, the first entry of
        // socket_addresses.
        int port = UcomiApplication.getInstance().getConfig().socket_addresses.get(0).getPort();
        long boxId;
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            ClientInfo info = UcomiApplication.getApplication().getClientInfo();
            String ts = String.valueOf(System.currentTimeMillis());
            // The signature is built from the same session, secret, client info, timestamp string
            // and pVer 1 that the request carries; request() asserts code 0, so a mismatch fails
            // at this step.
            request(socket, 0, 4, AuvAuth.AuthReq.newBuilder().setSession(b.getSession()).setDeviceId(info.getDevice_id())
                    .setVersion(info.getVersion()).setTimestamp(ts).setPVer(1)
                    .setSig(SignUtils.signAuth(b.getSession(), b.getSecret(), info, ts, 1, false)).build());
            AuvMessage.Message box = request(socket, 2, 210, AuvChatbox.CreateChatboxReq.newBuilder()
                    .addUids(uidA).addUids(b.getUser().getUid()).build());
            boxId = ProtoHelper.unpack(box.getMessageObject(), AuvChatbox.CreateChatboxRsp.class).getChatbox().getId();
            request(socket, 2, 220, AuvSnap.CreateSnapReq.newBuilder().setSnap(ImObject.Snap.newBuilder()
                    .setChatboxId(boxId).setLocalId(1).setType(1).setTextContent("hello A")).build());
        }
        SnapDao dao = ChatBoxCache.getInstance().getDaoSession().getSnapDao();
        // The row exists only after A's app has received the snap over its own connection and
        // stored it; up to 15 s of looper time is allowed.
        AppTestSupport.idleUntil(() -> !dao.queryBuilder().where(SnapDao.Properties.OwnerId.eq(b.getUser().getUid())).list().isEmpty(), 15_000);
        Snap snap = dao.queryBuilder().where(SnapDao.Properties.OwnerId.eq(b.getUser().getUid())).list().get(0);
        assertEquals("hello A", snap.getText_content());
        assertEquals(boxId, snap.getChatbox_id());
    }

    /** Sends a frame and reads frames until the answer with its seqno. */
    private static AuvMessage.Message request(Socket socket, int cate, int type, com.google.protobuf.MessageLite payload) throws Exception {
        // Seqnos come from the same SocketManager counter the app uses.
        int seqno = SocketManager.nextSequenceNo();
        ProtoHelper.buildMessageWithSeqno(cate, type, payload, seqno).writeDelimitedTo(socket.getOutputStream());
        InputStream in = socket.getInputStream();
        // Frames with other seqnos are read and dropped; a null from parseDelimitedFrom means the
        // stream ended, which leads to the AssertionError below.
        for (AuvMessage.Message m; (m = AuvMessage.Message.parseDelimitedFrom(in)) != null; ) {
            if (m.getSeqno() == seqno) {
                assertEquals(0, ProtoHelper.parseCommonRsp(m).getCode());
                return m;
            }
        }
        throw new AssertionError("no answer to " + cate + "/" + type);
    }
}
