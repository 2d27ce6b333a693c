/*
 * Drives the app's chat screens under Robolectric against a stub server whose State each test
 * seeds directly. Fresh accounts come from the login endpoint, and chat boxes and messages are
 * added to State. A saved session then opens the main screen's chats tab. Tests reach a private
 * chat by clicking its conversation row and following the next started activity, then read the
 * chat's RecyclerView adapter to check messages and their send status. View lookups walk the whole
 * window tree, and every step polls with a timeout because network and socket work finish
 * asynchronously.
 */
package com.rentalia.app.ui.chat;

import static com.rentalia.app.testing.AppTestSupport.followNext;
import static com.rentalia.app.testing.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.Gift;
import com.rentalia.app.data.Snap;
import com.rentalia.app.data.UserSysnotify;
import com.rentalia.app.greendao.SnapDao;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.call.view.GiftItemView;
import com.rentalia.app.ui.chat.adapter.ChatBaseRecylerAdapter;
import com.rentalia.http.model.CommonLoginData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.chatcache.ChatBoxCache;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.FormBody;
import stubserver.State;

/** The chats tab and the private chat between the app's user and other users, through stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {
    /**
     * Runs once before the first test, so every test sees the same server State; UUID-suffixed
     * tokens keep each test's accounts apart from those made earlier.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    @After
    public void signOut() {
        // Clears the session after each test, so only the next test's own saveSession decides who
        // is signed in.
        AppTestSupport.signOut();
    }

    @Test
    public void textImageAndVoiceFromAnotherUserShowInTheListAndTheChat() {
        // The random UUID makes the access token new, so this login yields an account no other
        // test shares.
        CommonLoginData me = account("me-" + UUID.randomUUID());
        long a = account("a-" + UUID.randomUUID()).getUser().getUid();
        // singleChatbox links A and the user; its id is the box the three messages are filed into.
        long box = AppTestSupport.state().singleChatbox(a, me.getUser().getUid()).id;
        // Types 1, 2 and 5 are paired here with the text, image and voice content fields.
        snap(box, a, 1, "text_content", "hello from A");
        snap(box, a, 2, "img_url", AppTestSupport.baseUrl() + "files/1");
        snap(box, a, 5, "voice_url", AppTestSupport.baseUrl() + "files/2");
        // The session is saved only after seeding, so the first load sees all three messages,
        // which is why the unread badge is expected to read 3.
        AppTestSupport.saveSession(me);
        Activity host = chatsTab();
        idleUntil(() -> find(host, R.id.unread_number, "3") != null, 15000);
        // rowOf climbs from the badge to the RecyclerView child that holds it, and the click goes
        // to that whole conversation row.
        rowOf(find(host, R.id.unread_number, "3")).performClick();
        // followNext returns the activity the row click started, waiting up to 10 s for it.
        Activity chat = followNext(10000).get();
        idleUntil(() -> adapter(chat).getItemCount() == 3, 10000);
        List<Integer> types = new ArrayList<>();
        // Only the types are kept, and they are sorted before comparing, so the check does not
        // depend on the order the adapter holds them in.
        for (Snap s : adapter(chat).getDataList()) {
            types.add(s.getType());
        }
        // scrolled to, as the user does, the text shows in its row
        ((RecyclerView) chat.findViewById(R.id.recycler_view)).scrollToPosition(types.indexOf(1));
        // find also requires isShown, so this passes only once the text row is laid out after the
        // scroll.
        idleUntil(() -> find(chat, R.id.chat_text, "hello from A") != null, 5000);
        // A null comparator sorts by natural order, e.g. a list of [5, 1, 2] becomes [1, 2, 5].
        types.sort(null);
        assertEquals(List.of(1, 2, 5), types);
    }

    @Test
    public void failedSendShowsTheFailedStateAndResends() throws Exception {
        // Typing in a chat needs VIP, so the sender comes from vipAccount.
        CommonLoginData me = vipAccount();
        CommonLoginData p = account("p-" + UUID.randomUUID());
        long peer = p.getUser().getUid();
        AppTestSupport.state().singleChatbox(peer, me.getUser().getUid());
        // Adding the user to the peer's block set makes the server refuse the send; blocksOf
        // reaches State's private method by reflection.
        blocksOf(peer).add(me.getUser().getUid());
        Activity chat = openChat(me, p);
        ((EditText) chat.findViewById(R.id.edit_input)).setText("are you there");
        chat.findViewById(R.id.send_msg).performClick();
        // Waits for the single outgoing message to reach send status 2, the value the rest of the
        // test treats as the failed state.
        idleUntil(() -> adapter(chat).getItemCount() == 1 && adapter(chat).getDataList().get(0).getSnap_send_status() == 2, 15000);
        // the row, once laid out again, shows the failed state
        idleUntil(() -> chat.findViewById(R.id.chat_text_error_image) != null
                && chat.findViewById(R.id.chat_text_error_image).getVisibility() == View.VISIBLE, 5000);
        // The same error view is kept because clicking it below is what resends.
        View error = chat.findViewById(R.id.chat_text_error_image);

        // Unblocking before the click lets the resend go through.
        blocksOf(peer).clear();
        error.performClick();
        // Status 0 is the sent state the resend must reach.
        idleUntil(() -> adapter(chat).getDataList().get(0).getSnap_send_status() == 0, 15000);
        // Reads the peer's messages from the start on the server, so the check covers what
        // actually arrived and that the resend kept the typed text.
        assertEquals("are you there", AppTestSupport.state().snapsSince(peer, 0).get(0).content.get("text_content").getAsString());
    }

    @Test
    public void conversationListOrdersByLatestMessage() throws Exception {
        CommonLoginData me = account("me-" + UUID.randomUUID());
        CommonLoginData first = account("first-" + UUID.randomUUID());
        CommonLoginData second = account("second-" + UUID.randomUUID());
        State state = AppTestSupport.state();
        // The box called older is created first but gets the later message, so ordering by box
        // creation and ordering by latest message give opposite answers.
        long older = state.singleChatbox(first.getUser().getUid(), me.getUser().getUid()).id;
        long newer = state.singleChatbox(second.getUser().getUid(), me.getUser().getUid()).id;
        snap(newer, second.getUser().getUid(), 1, "text_content", "earlier");
        // The 10 ms pause keeps the two message times apart so the order cannot tie.
        Thread.sleep(10);
        snap(older, first.getUser().getUid(), 1, "text_content", "latest");
        AppTestSupport.saveSession(me);
        Activity host = chatsTab();
        idleUntil(() -> find(host, R.id.text, "earlier") != null && find(host, R.id.text, "latest") != null, 15000);
        RecyclerView list = host.findViewById(R.id.dialogue_list_recycler);
        // indexOfChild compares the rows' places among the list's children, so the conversation
        // with the later message must sit above the other.
        assertTrue(list.indexOfChild(rowOf(find(host, R.id.text, "latest")))
                < list.indexOfChild(rowOf(find(host, R.id.text, "earlier"))));
    }

    @Test
    public void systemNotificationReplyReachesTheServer() {
        AppTestSupport.saveSession(account("me-" + UUID.randomUUID()));
        Activity host = chatsTab();
        // The row is found by the localized system-notification title shown in its name view.
        idleUntil(() -> find(host, R.id.name, host.getString(R.string.ucomi_string_system_notification)) != null, 10000);
        rowOf(find(host, R.id.name, host.getString(R.string.ucomi_string_system_notification))).performClick();
        UcomiSystemNotificationActivity notifications = (UcomiSystemNotificationActivity) followNext(10000).get();
        Snap reply = new Snap();
        reply.setType(1);
        reply.setText_content("thank you");
        // The clock gives the reply a local id distinct from earlier ones.
        reply.setLocal_id(System.currentTimeMillis());
        // The reply goes straight through the activity's chat manager rather than through an input
        // field.
        notifications.mChatManager.prepareAndSend(reply);
        // replies asks the server for its notification list, so this sees what reached the server,
        // not what the screen shows.
        idleUntil(() -> replies().contains("thank you"), 10000);
    }

    @Test
    public void emojiPickedFromTheKeyboardLandsInTheInput() {
        CommonLoginData me = vipAccount();
        CommonLoginData peer = account("p-" + UUID.randomUUID());
        AppTestSupport.state().singleChatbox(peer.getUser().getUid(), me.getUser().getUid());
        Activity chat = openChat(me, peer);
        // Opening the emoji keyboard adds a GridView to the window; the wait needs both the grid
        // and at least one laid-out cell.
        chat.findViewById(R.id.chat_emoji_view).performClick();
        idleUntil(() -> first(chat.getWindow().getDecorView(), GridView.class) != null
                && first(chat.getWindow().getDecorView(), GridView.class).getChildCount() > 0, 10000);
        GridView grid = first(chat.getWindow().getDecorView(), GridView.class);
        // Clicking cell 0 picks the first emoji, and the input must then hold exactly that
        // character and nothing else.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("\uD83D\uDE00", ((EditText) chat.findViewById(R.id.edit_input)).getText().toString());
    }

    @Test
    public void ownMessagesShowOnceWhenTheChatIsOpenedAgain() {
        CommonLoginData me = vipAccount();
        CommonLoginData peer = account("p-" + UUID.randomUUID());
        long box = AppTestSupport.state().singleChatbox(peer.getUser().getUid(), me.getUser().getUid()).id;
        AppTestSupport.saveSession(me);
        // The main activity is kept so the same chat can be opened a second time from the same
        // tab.
        Activity main = chatsTab();
        Activity chat = openChat(main, peer);
        // one after the other, as a user types: the second send's answer lands before its sync, which
        // SyncManager holds back for 2 s after the first
        for (String text : List.of("one", "two")) {
            ((EditText) chat.findViewById(R.id.edit_input)).setText(text);
            // After each send the count of status-0 messages must reach 1 and then 2, which keeps
            // the two sends strictly one after the other.
            chat.findViewById(R.id.send_msg).performClick();
            idleUntil(() -> adapter(chat).getDataList().stream().filter(s -> s.getSnap_send_status() == 0).count()
                    == (text.equals("one") ? 1 : 2), 15000);
        }
        // Leaving and reopening rebuilds the list; a message stored both from its send answer and
        // from the later sync would show twice here.
        chat.onBackPressed();
        Activity again = openChat(main, peer);
        // Waiting for at least 2 and then asserting exactly 2 catches a third, duplicated row.
        idleUntil(() -> adapter(again).getItemCount() >= 2, 10000);
        assertEquals(2, adapter(again).getItemCount());
        // The greenDAO count over this box's id checks the local database as well as the adapter.
        assertEquals(2, ChatBoxCache.getInstance().getDaoSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(box)).count());
    }

    @Test
    public void pullingAnEmptyChatForOlderMessagesFindsNone() throws Exception {
        CommonLoginData me = vipAccount();
        CommonLoginData peer = account("p-" + UUID.randomUUID());
        AppTestSupport.state().singleChatbox(peer.getUser().getUid(), me.getUser().getUid());
        Activity chat = openChat(me, peer);
        SmartRefreshLayout refresh = chat.findViewById(R.id.refresh_layout);
        // SmartRefreshLayout keeps both fields private: the refresh listener lets the test act out
        // a pull, and the enable flag shows when pulling has been turned off.
        Field pulled = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        Field enabled = SmartRefreshLayout.class.getDeclaredField("mEnableRefresh");
        pulled.setAccessible(true);
        enabled.setAccessible(true);
        // the app's handler only logs what a callback throws: the test keeps a copy
        List<Throwable> thrown = new ArrayList<>();
        // The current handler is kept so the wrapper can chain to it and the finally block can put
        // it back, leaving later tests with the app's own handler.
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(e -> {
            thrown.add(e);
            handler.accept(e);
        });
        try {
            // the user pulls down for older messages; the short page that comes back turns pulling off
            ((OnRefreshListener) pulled.get(refresh)).onRefresh(refresh);
            idleUntil(() -> {
                try {
                    // The pull has finished once mEnableRefresh reads false.
                    return !enabled.getBoolean(refresh);
                } catch (IllegalAccessException e) {
                    // The checked exception is rethrown unchecked so the lambda fits idleUntil.
                    throw new AssertionError(e);
                }
            }, 10000);
        } finally {
            RxJavaPlugins.setErrorHandler(handler);
        }
        // No error may have reached the RxJava handler while the empty page was handled.
        assertEquals(List.of(), thrown);
        assertEquals(0, adapter(chat).getItemCount());
    }

    @Test
    public void chatGiftIsPaidAndOneOverTheBalanceFails() {
        CommonLoginData me = account("me-" + UUID.randomUUID());
        CommonLoginData p = account("p-" + UUID.randomUUID());
        long uid = me.getUser().getUid();
        long peer = p.getUser().getUid();
        State state = AppTestSupport.state();
        state.singleChatbox(peer, uid);
        // Gives the user 20 coins before the chat opens, the starting balance the assertions count
        // from.
        state.credit(uid, State.ACCOUNT_COINS, 20, 1, "test", 0);
        Activity chat = openChat(me, p);
        // An empty runnable makes the first pick with the full balance untouched.
        Gift gift = pickGift(chat, () -> { });
        idleUntil(() -> adapter(chat).getItemCount() == 1 && adapter(chat).getDataList().get(0).getSnap_send_status() == 0, 10000);
        // The payer loses the gift's price and the peer's income gains its value; a delta of 0
        // makes the double comparison exact.
        assertEquals(20 - gift.getPrice(), state.balance(uid, State.ACCOUNT_COINS), 0);
        assertEquals(gift.getValue(), state.balance(peer, State.ACCOUNT_INCOME), 0);

        // the coins are spent elsewhere while the gift panel is open
        pickGift(chat, () -> state.credit(uid, State.ACCOUNT_COINS, -1, 1, "test", 0));
        // The second gift sits at index 1 and must reach status 2, the failed state.
        idleUntil(() -> adapter(chat).getItemCount() == 2 && adapter(chat).getDataList().get(1).getSnap_send_status() == 2, 10000);
        // The outside debit of 1 is the only further change to the payer, and the peer's income
        // still equals one gift's value, so the failed gift charged nothing.
        assertEquals(19 - gift.getPrice(), state.balance(uid, State.ACCOUNT_COINS), 0);
        assertEquals(gift.getValue(), state.balance(peer, State.ACCOUNT_INCOME), 0);
    }

    /** The chat's gift button, the first gift of the panel once the balance shows, its result back in the chat. */
    private static Gift pickGift(Activity chat, Runnable beforePick) {
        chat.findViewById(R.id.chat_tool_gift).performClick();
        // The gift panel is started from the chat's gift button, and its intent is captured here
        // so it can be opened by hand and answered later.
        Intent request = AppTestSupport.awaitStartedIntent(5000);
        Activity select = AppTestSupport.open(request).get();
        TextView remain = select.findViewById(R.id.icon_remain);
        // the panel first shows the cached balance; the wallet's answer comes as "<amount> coins"
        String coins = select.getString(R.string.ucomi_string_x_shan_coin, "");
        idleUntil(() -> remain.getText().toString().endsWith(coins) && first(select.getWindow().getDecorView(), GiftItemView.class) != null, 10000);
        // beforePick runs after the balance shows and before the gift is clicked, the point at
        // which an outside spend must happen.
        beforePick.run();
        first(select.getWindow().getDecorView(), GiftItemView.class).findViewById(R.id.send_gift).performClick();
        // The panel's result code and intent are handed to the chat with receiveResult against the
        // original request, as finishing the panel would.
        Intent result = shadowOf(select).getResultIntent();
        shadowOf(chat).receiveResult(request, shadowOf(select).getResultCode(), result);
        // The gift comes from the result's "gift" extra, giving the caller its price and value.
        return result.getParcelableExtra("gift");
    }

    private static CommonLoginData account(String token) {
        // Posting the same token again signs into the same account, which vipAccount relies on.
        return AppTestSupport.post("login/sns", new FormBody.Builder().add("app_type", "1").add("account_type", "5")
                .add("access_token", token).build());
    }

    /** An account whose login answer says VIP (only VIP users may type in a chat). */
    private static CommonLoginData vipAccount() {
        // The token is kept so the second login reaches the same account.
        String token = "vip-" + UUID.randomUUID();
        long uid = account(token).getUser().getUid();
        // VIP expiry is set 86,400,000 ms ahead, one day, and the second login's answer is
        // returned so the caller sees the VIP state.
        AppTestSupport.state().user(uid).vipExpire = System.currentTimeMillis() + 86_400_000L;
        return account(token);
    }

    private static void snap(long box, long from, int type, String field, String value) {
        // The content is a JSON object with one property, the field paired with this message's
        // type.
        JsonObject content = new JsonObject();
        content.addProperty(field, value);
        AppTestSupport.state().addSnap(box, from, type, 0, content);
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> blocksOf(long uid) throws Exception {
        // blocksOf is private in State, so it is called by reflection; the tests change blocks by
        // adding to and clearing the returned set.
        Method m = State.class.getDeclaredMethod("blocksOf", long.class);
        m.setAccessible(true);
        return (Set<Long>) m.invoke(AppTestSupport.state(), uid);
    }

    /** The main screen, switched to its chats tab as the user does. */
    private static Activity chatsTab() {
        Activity main = AppTestSupport.openMain();
        // msg_bar switches the main screen to its chats tab.
        main.findViewById(R.id.msg_bar).performClick();
        return main;
    }

    /** Signs in and opens the chat with the peer from the chats tab, once the socket has synced its box. */
    private static Activity openChat(CommonLoginData me, CommonLoginData peer) {
        AppTestSupport.saveSession(me);
        return openChat(chatsTab(), peer);
    }

    private static Activity openChat(Activity main, CommonLoginData peer) {
        String nick = peer.getUser().getNick_name();
        // The row is found by the peer's nickname; waiting up to 15 s gives the box time to arrive
        // in the list.
        idleUntil(() -> find(main, R.id.name, nick) != null, 15000);
        rowOf(find(main, R.id.name, nick)).performClick();
        return followNext(10000).get();
    }

    private static ChatBaseRecylerAdapter adapter(Activity chat) {
        // The chat's list adapter is where the tests read messages and their send status.
        return (ChatBaseRecylerAdapter) ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> replies() {
        List<String> texts = new ArrayList<>();
        // blockingFirst waits for the first response; page 1 with 100 records is taken to hold the
        // reply.
        for (UserSysnotify n : UcomiApplication.getApplication().getApiService().listSysNotificationsByPage(1, 100)
                .blockingFirst().getData().getRecords()) {
            texts.add(n.getContent());
        }
        return texts;
    }

    private static View rowOf(View v) {
        // Climbs until the parent is a RecyclerView, leaving v as the list row; v must lie inside
        // a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView find(Activity activity, int id, String text) {
        List<TextView> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, all);
        for (TextView t : all) {
            // Id, exact text and isShown must all match, so hidden views with the same text are
            // skipped; the first match in depth-first order wins.
            if (t.getId() == id && text.contentEquals(t.getText()) && t.isShown()) {
                return t;
            }
        }
        return null;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        List<T> all = new ArrayList<>();
        collect(root, type, all);
        // Returns the first match in depth-first order, or null when the tree has none.
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // Each view is checked before its children, so ancestors come before their descendants in
        // out.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
