/*
 * Verifies that a socket connection authenticating with a session the server never issued makes
 * the app post UcomiEventAppOverdueSession and leaves isSpecialRole() false. A listener on the
 * application's event bus collects the events. After a normal sign-in, the test swaps the saved
 * session for a random one, forces a reconnect and runs the main looper until an event arrives.
 */
package com.rentalia.app.socket;

import static org.junit.Assert.assertTrue;

import com.rentalia.app.UcomiApplication;
import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.data.event.UcomiEventAppOverdueSession;
import com.rentalia.app.testing.AppTestSupport;

import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** An invalid session posts the overdue-session event. A class of its own, so no earlier test's retries reach its connection. */
@RunWith(RobolectricTestRunner.class)
public class SocketSessionInvalidTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    public static class OverdueListener {
        /**
         * A concurrent list, because onEvent runs on whichever thread posts the event while the
         * test thread polls the list inside idleUntil.
         */
        final List<UcomiEventAppOverdueSession> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(UcomiEventAppOverdueSession event) {
            events.add(event);
        }
    }

    @Test
    public void invalidSessionPostsOverdueSession() {
        OverdueListener listener = new OverdueListener();
        UcomiApplication.getEventBus().register(listener);
        try {
            AppTestSupport.signInFreshUser();
            // The stored session expires; the next connection authenticates with it.
            UcomiSharedPreferences.saveSession("expired-" + UUID.randomUUID());
            // refreshUserSession loads the replaced session into the application before the
            // reconnect, so the new connection authenticates with it and not with the one from
            // sign-in.
            UcomiApplication.getApplication().refreshUserSession();
            UcomiApplication.getSocketClient().reconnect();
            AppTestSupport.idleUntil(() -> !listener.events.isEmpty(), 15_000);
            assertTrue(!UcomiApplication.getApplication().isSpecialRole());
        } finally {
            // Unregistered in finally so the listener never stays on the shared bus after a failed
            // assertion.
            UcomiApplication.getEventBus().unregister(listener);
        }
    }
}
