/*
 * Feeds PushNotificationHandler a URL built from AppUrls.CHAT_URL() plus a chatbox id, then
 * follows the intents the app starts until it asks for the private chat with that id. One test
 * starts with no main screen open. The other first opens main and then stops it, so the push
 * arrives while the app is in the background with its socket closed.
 */
package com.rentalia.app.push;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rentalia.app.UcomiApplication;

import com.rentalia.app.base.AppUrls;
import com.rentalia.app.data.User;
import com.rentalia.app.ui.chat.UcomiPrivateChatActivity;
import com.rentalia.app.testing.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A tapped push notification routes the signed-in user to the screen its URL names. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.start();
    }

    @Test
    public void aPushForAChatOpensThatChat() {
        // Two users sign in in turn, leaving the second, me, signed in. The stub's state then
        // gives the id of the single chatbox the two share.
        User other = AppTestSupport.signInFreshUser();
        User me = AppTestSupport.signInFreshUser();
        long chatboxId = AppTestSupport.state().singleChatbox(me.getUid(), other.getUid()).id;
        PushNotificationHandler.Companion.handleNotificationUrl(AppUrls.CHAT_URL() + "?c=" + chatboxId + "&s=7", "New message");

        // The push first starts main; opening that activity is what makes it start the chat.
        Intent main = AppTestSupport.awaitStartedIntent(5_000);
        AppTestSupport.open(main);
        Intent chat = AppTestSupport.awaitStartedIntent(5_000);
        assertEquals(UcomiPrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        // With a default of 0, a missing extra fails the check whenever the real id is non-zero.
        assertEquals(chatboxId, chat.getLongExtra("get_chatbox_key", 0L));
    }

    /** The main screen is up, the app in the background (socket closed): the tapped push opens that chat. */
    @Test
    public void aChatPushOpensThatChatOnTheMainScreenAlreadyUp() {
        User other = AppTestSupport.signInFreshUser();
        User me = AppTestSupport.signInFreshUser();
        ActivityController<Activity> splash = AppTestSupport.open(AppTestSupport.launcherIntent());
        ActivityController<Activity> main = AppTestSupport.followNext(10_000);
        // Clears the starts left from launch, so the next awaited intent is the one the push
        // produces.
        shadowOf(UcomiApplication.getApplication()).clearNextStartedActivities();
        // The controller runs lifecycles only when told, so the splash is taken to destroyed by
        // hand.
        splash.pause().stop().destroy();  // the splash finished itself
        AppTestSupport.idleUntil(() -> UcomiApplication.getSocketClient().isConnected(), 10_000);
        main.pause().stop();
        // Stopping main is expected to close the socket. The push is sent only once it has closed.
        AppTestSupport.idleUntil(() -> !UcomiApplication.getSocketClient().isConnected(), 10_000);

        long chatboxId = AppTestSupport.state().singleChatbox(me.getUid(), other.getUid()).id;
        PushNotificationHandler.Companion.handleNotificationUrl(AppUrls.CHAT_URL() + "?c=" + chatboxId + "&s=8", "New message");
        // The push's intent is handed to the stopped main through onNewIntent, then restart and
        // resume, and main then starts the chat.
        main.newIntent(AppTestSupport.awaitStartedIntent(5_000)).restart().resume();  // as Android delivers it to a stopped activity
        Intent chat = AppTestSupport.awaitStartedIntent(8_000);
        assertEquals(UcomiPrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(chatboxId, chat.getLongExtra("get_chatbox_key", 0L));
        AppTestSupport.signOut();
    }
}
