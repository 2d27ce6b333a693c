package com.rentalia.app.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.rentalia.app.base.AppUrls;
import com.rentalia.app.data.User;
import com.rentalia.app.ui.chat.UcomiPrivateChatActivity;
import com.rentalia.app.testing.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tapped push notification routes the signed-in user to the screen its URL names. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.start();
    }

    @Test
    public void aPushForAChatOpensThatChat() {
        User other = AppTestSupport.signInFreshUser();
        User me = AppTestSupport.signInFreshUser();
        long chatboxId = AppTestSupport.state().singleChatbox(me.getUid(), other.getUid()).id;
        PushNotificationHandler.Companion.handleNotificationUrl(AppUrls.CHAT_URL() + "?c=" + chatboxId + "&s=7", "New message");

        Intent main = AppTestSupport.awaitStartedIntent(5_000);
        AppTestSupport.open(main);
        Intent chat = AppTestSupport.awaitStartedIntent(5_000);
        assertEquals(UcomiPrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(chatboxId, chat.getLongExtra("get_chatbox_key", 0L));
    }
}
