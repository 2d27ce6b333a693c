package com.rentalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.login.UcomiLoginActivity;
import com.rentalia.app.ui.login.UcomiUserLoginPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

/** The start: launch from the manifest's launcher, login, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    private static Activity launch() {
        return AppTestSupport.open(AppTestSupport.launcherIntent()).get();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void newUserLogsInByDeviceAndReachesMain() {
        AppTestSupport.start();
        launch();
        // No session: the splash signs in by device (login/device) and routes to main.
        Activity main = AppTestSupport.followNext(10_000).get();
        assertEquals(UcomiMainActivity.class, main.getClass());
        assertFalse(UcomiSharedPreferences.getSession().isEmpty());
        assertTrue(UcomiApplication.getApplication().isLoggedIn());
        AppTestSupport.idleUntil(() -> UcomiApplication.getSocketClient().isConnected(), 10_000);
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
    }

    @Test
    public void returningUserGoesStraightToMain() {
        AppTestSupport.start();
        long uid = AppTestSupport.signInFreshUser().getUid();
        launch();
        Intent next = AppTestSupport.awaitStartedIntent(10_000);
        assertEquals(UcomiMainActivity.class.getName(), started(next));
        assertEquals(uid, UcomiApplication.getApplication().getCurrentUid());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        AppTestSupport.start();
        AppTestSupport.createPasswordUser("+15550001", "secret1");
        Activity login = AppTestSupport.open(new Intent(UcomiApplication.getApplication(), UcomiLoginActivity.class)).get();
        login.findViewById(R.id.user_login).performClick();
        Activity page = AppTestSupport.followNext(5_000).get();
        assertEquals(UcomiUserLoginPageActivity.class, page.getClass());
        ((EditText) page.findViewById(R.id.account_view)).setText("15550001");
        ((EditText) page.findViewById(R.id.password_view)).setText("wrong-one");
        page.findViewById(R.id.login_lay).performClick();
        AppTestSupport.idleUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(page.isFinishing());
        assertTrue(UcomiSharedPreferences.getSession().isEmpty());
    }

    @Test
    public void configFailureStillReachesAScreen() {
        String server = AppTestSupport.baseUrl();
        AppTestSupport.pointApiAt("http://127.0.0.1:1/");
        try {
            launch();
            Intent next = AppTestSupport.awaitStartedIntent(10_000);
            // No session and no backend: the router sends the user to the login screen.
            assertEquals(UcomiLoginActivity.class.getName(), started(next));
        } finally {
            AppTestSupport.pointApiAt(server);
        }
    }
}
