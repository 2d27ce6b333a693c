/*
 * Exercises the app's call screens end to end against the test server. Each test signs a new user
 * in, puts a Host activity in front and plays the other party with a Peer: a second account that
 * logs in over HTTP and speaks length-delimited protobuf on its own loopback socket. The Peer
 * sends call requests and waits for the server's call pushes. The app's side is driven by clicking
 * views and following each started activity with followNext. Prices, balances, ratings and active
 * calls are set and checked directly through AppTestSupport.state(), and each test closes its Peer
 * before the after-hook signs the user out.
 */
package com.rentalia.app.ui.call;

import static com.rentalia.app.testing.AppTestSupport.followNext;
import static com.rentalia.app.testing.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Object;
import com.auvchat.proto.base.AuvAuth;
import com.google.android.material.chip.Chip;
import com.google.protobuf.MessageLite;
import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.base.ucomi.UcomiActivity;
import com.rentalia.app.data.User;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.call.view.GiftItemView;
import com.rentalia.app.ui.promotion.UcomiPromotionalCallActivity;
import com.rentalia.app.ui.promotion.dialog.CoinRechargeDialog;
import com.rentalia.http.model.CommonLoginData;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

import okhttp3.FormBody;
import stubserver.State;

/** Calls between the app's user and a second user on a raw socket, through stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    /** A screen in front, as any page of the app is when a call comes in. */
    public static class Host extends UcomiActivity {
    }

    /**
     * The app's signed-in user for the current test, replaced in every signIn.
     */
    private User me;
    /**
     * The front activity; dial starts the call screen from it.
     */
    private Activity host;

    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    @Before
    public void signIn() {
        // The ringing screens animate forever: frames only as the test's clock moves keep idle() from spinning on them.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        me = AppTestSupport.signInFreshUser();
        // Camera and microphone are granted up front so answering doesn't stop at a permission
        // request; the camera test revokes the camera again in its own body.
        shadowOf(UcomiApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host = Robolectric.buildActivity(Host.class).setup().get();
        idleUntil(() -> UcomiApplication.getApplication().isSpecialRole(), 10000);
    }

    @After
    public void signOut() {
        AppTestSupport.signOut();
    }

    @Test
    public void incomingCallIsAcceptedAndEndsWhenTheCallerHangsUp() throws Exception {
        try (Peer caller = Peer.signUp()) {
            // The caller invites the app's user by uid; the returned call carries the id that the
            // later BYE must reuse.
            Club9Object.ChatCall invite = caller.call(Club9Call.ChatCallReq.newBuilder().setChatId(me.getUid()).setMedia(1));
            Activity notify = followNext(10000).get();
            assertTrue(notify instanceof UcomiPhoneCallNotifyActivity);
            notify.findViewById(R.id.btn_ok).performClick();
            Activity call = followNext(10000).get();
            // A visible time_layout is how these tests recognise a connected call screen.
            assertEquals(View.VISIBLE, call.findViewById(R.id.time_layout).getVisibility());
            // The BYE below goes out only after the server has pushed CONFIRMED to the caller.
            caller.awaitCall(Club9Object.ChatCall.Status.CONFIRMED);

            caller.call(Club9Call.ChatCallReq.newBuilder().setId(invite.getId()).setChatId(me.getUid())
                    .setOpt(Club9Call.ChatCallReq.Opt.BYE));
            idleUntil(call::isFinishing, 10000);
            assertEquals(View.VISIBLE, call.findViewById(R.id.call_end_view).getVisibility());
        }
    }

    @Test
    public void acceptingACallThatIsAlreadyOverShowsTheFailureAndCloses() throws Exception {
        try (Peer caller = Peer.signUp()) {
            Club9Object.ChatCall invite = caller.call(Club9Call.ChatCallReq.newBuilder().setChatId(me.getUid()).setMedia(1));
            Activity notify = followNext(10000).get();
            // the server ends the ringing call before the answer reaches it
            AppTestSupport.state().endCall(invite.getId(), 0);
            notify.findViewById(R.id.btn_ok).performClick();
            idleUntil(notify::isFinishing, 10000);
            // The notify screen must show the connect-failed text and close; the null check below
            // proves no call screen was started.
            assertEquals(notify.getString(R.string.ucomi_string_call_connect_failed),
                    ((TextView) notify.findViewById(R.id.notify_desc)).getText().toString());
            assertEquals(null, shadowOf(UcomiApplication.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void answeringWithTheCameraRefusedAsksOnce() throws Exception {
        // Revokes only the camera after signIn's grant; audio stays granted.
        shadowOf(UcomiApplication.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        try (Peer caller = Peer.signUp()) {
            caller.call(Club9Call.ChatCallReq.newBuilder().setChatId(me.getUid()).setMedia(1));
            Activity notify = followNext(10000).get();
            notify.findViewById(R.id.btn_ok).performClick();
            // The click must have made a permission request, which the test then answers by hand
            // with DENIED.
            ShadowActivity.PermissionsRequest asked = shadowOf(notify).getLastRequestedPermission();
            notify.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
            // The same request object still being the last one shows the denial led to no second
            // request.
            assertSame(asked, shadowOf(notify).getLastRequestedPermission());
        }
    }

    @Test
    public void callWithoutEnoughCoinsIsRefusedAndTheRechargePromptShows() throws Exception {
        try (Peer callee = Peer.signUp()) {
            // The price is set on the server before dialing; unlike the gift test, this one
            // credits the app's user no coins.
            AppTestSupport.state().user(callee.uid).chatPrice = 60;
            Activity call = dial(callee);
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinRechargeDialog, 10000);
            assertTrue(call.isFinishing());
            // The refusal must both close the call screen and leave no active call for the app's
            // user on the server.
            assertEquals(null, AppTestSupport.state().activeCall(me.getUid()));
        }
    }

    @Test
    public void giftSentInCallIsPaidAndShowsInTheTicker() throws Exception {
        try (Peer callee = Peer.signUp()) {
            AppTestSupport.state().credit(me.getUid(), State.ACCOUNT_COINS, 10000, 1, "test", 0);
            Activity call = connect(callee);
            // Taken once the call is up; the final check only needs the balance to have dropped
            // after the gift.
            double before = AppTestSupport.state().balance(me.getUid(), State.ACCOUNT_COINS);
            call.findViewById(R.id.chat_gift).performClick();
            // The gift panel fills after the click, so the test waits until the view tree holds a
            // GiftItemView before pressing its send button.
            idleUntil(() -> firstGift(call.getWindow().getDecorView()) != null, 10000);
            firstGift(call.getWindow().getDecorView()).findViewById(R.id.send_gift).performClick();
            idleUntil(() -> call.findViewById(R.id.gift_display_item1).getVisibility() == View.VISIBLE, 10000);
            assertTrue(AppTestSupport.state().balance(me.getUid(), State.ACCOUNT_COINS) < before);
        }
    }

    @Test
    public void ratingAfterTheCallReachesTheServer() throws Exception {
        try (Peer callee = Peer.signUp()) {
            Activity call = connect(callee);
            // Taken before hanging up; this server record is where the rating and tags end up, and
            // it is read at the end.
            State.Call served = AppTestSupport.state().activeCall(me.getUid());
            call.findViewById(R.id.hang_up).performClick();
            // Hanging up opens a confirmation dialog, and its ok button leads to the ratings
            // screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            Activity ratings = followNext(10000).get();
            callee.awaitCall(Club9Object.ChatCall.Status.BYE);
            ratings.findViewById(R.id.ratings).performClick();
            RatingBar bar = ratings.findViewById(R.id.ratingBar);
            // The touch coordinates depend on the bar's size, so the bar must be laid out first.
            idleUntil(() -> bar.getWidth() > 0, 10000);
            // A finger on the fourth of five stars.
            float x = bar.getPaddingLeft() + 0.7f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
            long t = SystemClock.uptimeMillis();
            // A down and an up 100 ms later at the same point, both at half the bar's height, make
            // one tap.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            Chip tag = (Chip) ((ViewGroup) ratings.findViewById(R.id.tag_layout)).getChildAt(0);
            assertEquals("Friendly", tag.getText().toString());
            tag.performClick();
            ratings.findViewById(R.id.commit).performClick();
            idleUntil(ratings::isFinishing, 10000);
            assertEquals(4, served.rating);
            assertEquals(List.of(1), served.ratingTags); // "Friendly" is tag 1 of seed.json's rating_tags
        }
    }

    @Test
    public void promotionalCallAnsweredBecomesARealCall() throws Exception {
        try (Peer anchor = Peer.signUp()) {
            // ai is the server's record of the call it starts from the anchor to the app's user,
            // read again at the end.
            State.Call ai = AppTestSupport.state().aiCall(anchor.uid, me.getUid());
            Activity promotion = followNext(10000).get();
            assertTrue(promotion instanceof UcomiPromotionalCallActivity);
            TextView name = promotion.findViewById(R.id.nick_name_text);
            idleUntil(() -> name.length() > 0, 10000);
            promotion.findViewById(R.id.answer).performClick();
            // Answering the promotion makes the app place a real call to the anchor, which pickUp
            // rings and answers.
            pickUp(anchor, followNext(10000).get());
            assertEquals(3, ai.status); // the AI call ended when the real one was placed
            assertEquals(me.getUid(), AppTestSupport.state().activeCall(anchor.uid).from);
        }
    }

    /** Opens the call screen from the front page as the app's callers do. */
    private Activity dial(Peer callee) {
        User other = new User();
        other.setUid(callee.uid);
        // startCall takes a Kotlin no-argument callback, which Java satisfies by returning
        // Unit.INSTANCE.
        UcomiPhoneCallActivity.Companion.startCall(host, new UcomiPhoneCallActivity.CallParam(other, true, 6), () -> kotlin.Unit.INSTANCE);
        return followNext(10000).get();
    }

    /** A call the callee rings and picks up, connected on the app's side. */
    private Activity connect(Peer callee) throws Exception {
        return pickUp(callee, dial(callee));
    }

    /** The callee rings and picks up the call the screen placed; the screen shows it connected. */
    private static Activity pickUp(Peer callee, Activity call) throws Exception {
        // The callee first gets the call as a TRYING push; its id is needed for RING and then
        // PICK_UP, both sent with the callee's own uid as chatId.
        Club9Object.ChatCall in = callee.awaitCall(Club9Object.ChatCall.Status.TRYING);
        callee.call(Club9Call.ChatCallReq.newBuilder().setId(in.getId()).setChatId(callee.uid).setOpt(Club9Call.ChatCallReq.Opt.RING));
        callee.call(Club9Call.ChatCallReq.newBuilder().setId(in.getId()).setChatId(callee.uid).setOpt(Club9Call.ChatCallReq.Opt.PICK_UP));
        idleUntil(() -> call.findViewById(R.id.time_layout).getVisibility() == View.VISIBLE, 10000);
        return call;
    }

    private static View firstGift(View view) {
        // Searches depth-first with children in order, returning the first GiftItemView in
        // pre-order or null.
        if (view instanceof GiftItemView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstGift(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The other party: a user signed up over HTTP, on its own authenticated socket. */
    static final class Peer implements AutoCloseable {
        final Socket socket;
        /**
         * Filled by the reader thread; the blocking queue lets the test thread drain it while
         * frames keep arriving.
         */
        final BlockingQueue<AuvMessage.Message> in = new LinkedBlockingQueue<>();
        /**
         * Frames taken from in but not yet matched; used only by the thread running next().
         */
        final List<AuvMessage.Message> seen = new ArrayList<>();
        final long uid;
        /**
         * Numbers this peer's own requests, separate from the app's SocketManager counter; the
         * first request gets 1.
         */
        private int seqno;

        private Peer(long uid) throws Exception {
            this.uid = uid;
            // State keeps the socket port in a private field, so it is read by reflection.
            Field port = State.class.getDeclaredField("socketPort");
            port.setAccessible(true);
            socket = new Socket(InetAddress.getLoopbackAddress(), port.getInt(AppTestSupport.state()));
            InputStream is = socket.getInputStream();
            // Frames are read on a daemon thread so pushes collect while the test drives the app;
            // the loop ends when the stream ends or close() makes the read throw.
            Thread reader = new Thread(() -> {
                try {
                    for (AuvMessage.Message m; (m = AuvMessage.Message.parseDelimitedFrom(is)) != null; ) {
                        in.add(m);
                    }
                } catch (IOException closed) {
                    // the test closed it
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        static Peer signUp() throws Exception {
            CommonLoginData login = AppTestSupport.post("login/sns", new FormBody.Builder().add("app_type", "1")
                    .add("account_type", "5").add("access_token", "peer-" + UUID.randomUUID()).build());
            Peer p = new Peer(login.getUser().getUid());
            String ts = String.valueOf(System.currentTimeMillis());
            // A hex SHA-256 of session, device id, version, timestamp, pVer and the word auth
            // joined with "|", then the secret; "dev" and "1.0" must match the AuthReq below.
            String sig = sha256(login.getSession() + "|dev|1.0|" + ts + "|1|auth|" + login.getSecret());
            p.answer(0, 4, AuvAuth.AuthReq.newBuilder().setSession(login.getSession()).setDeviceId("dev").setVersion("1.0")
                    .setTimestamp(ts).setPVer(1).setSig(sig).build());
            return p;
        }

        /** Sends a call request and returns the call it answers with. */
        Club9Object.ChatCall call(Club9Call.ChatCallReq.Builder req) throws Exception {
            // The answer's payload bytes are parsed directly as a ChatCallRsp.
            Club9Call.ChatCallRsp rsp = Club9Call.ChatCallRsp.parseFrom(answer(3, 2036, req.build()).getMessageObject().getValue());
            assertEquals(rsp.getMsg(), 0, rsp.getCode());
            return rsp.getCall();
        }

        /** The first ChatCallPsh in that status. */
        Club9Object.ChatCall awaitCall(Club9Object.ChatCall.Status status) throws Exception {
            // Frames of other types and calls in other statuses stay in seen for later waits.
            AuvMessage.Message m = next(x -> x.getMessageType() == 2038 && status == callOf(x).getStatus());
            return callOf(m);
        }

        private static Club9Object.ChatCall callOf(AuvMessage.Message m) {
            try {
                return Club9Call.ChatCallPsh.parseFrom(m.getMessageObject().getValue()).getCall();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }

        private AuvMessage.Message answer(int cate, int type, MessageLite payload) throws Exception {
            int no = ++seqno;
            AuvMessage.Message.newBuilder().setMessageCate(cate).setMessageType(type).setSeqno(no)
                    .setMessageObject(proto.ProtoHelper.pack(payload)).build().writeDelimitedTo(socket.getOutputStream());
            // The reply must carry both the request's seqno and its type, so a push that happens
            // to share the seqno isn't taken as the answer.
            return next(m -> m.getSeqno() == no && m.getMessageType() == type);
        }

        /**
         * The first frame received that matches, waiting up to 10 s with the app's main thread running (what the
         * peer waits for may first need the app to act); the others stay for later.
         */
        private AuvMessage.Message next(Predicate<AuvMessage.Message> match) {
            List<AuvMessage.Message> found = new ArrayList<>();
            // Each round moves newly read frames into seen, picks the first match in arrival order
            // and removes it. removeAll returns true only when found holds that frame, which ends
            // the wait.
            idleUntil(() -> {
                in.drainTo(seen);
                seen.stream().filter(match).findFirst().ifPresent(found::add);
                return seen.removeAll(found);
            }, 10000);
            // idleUntil returns only after a frame was found, so found is never empty here.
            return found.get(0);
        }

        private static String sha256(String s) throws Exception {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            // %064x restores leading zeros that BigInteger drops; a digest starting with byte 0x0f
            // would otherwise print only 63 digits.
            return String.format("%064x", new BigInteger(1, d));
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
