/*
 * Robolectric tests that drive the app's start against the stub server. Each test launches the
 * manifest's launcher intent or opens a login screen, follows the activities the app starts, and
 * then checks where it lands. The checks cover the stored session, the login flag, the socket
 * connection and the user's record on the server. AppTestSupport starts the server, opens
 * activities and waits on conditions within millisecond timeouts. Some tests change shared state,
 * such as server user records, the default locale and the API base URL, and sign out at the end so
 * the next test begins without a session.
 */
package com.rentalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.login.UcomiFillProfileActivity;
import com.rentalia.app.ui.login.UcomiLoginActivity;
import com.rentalia.app.ui.login.UcomiUserLoginPageActivity;
import com.rentalia.app.ui.profile.UcomiLoginPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.FormBody;
import stubserver.State;

/** The start: launch from the manifest's launcher, login, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Runs once before any test in the class, so the helpers below have a server to talk to.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    /**
     * Returns the launched activity. What it starts next is what the tests follow or await.
     */
    private static Activity launch() {
        return AppTestSupport.open(AppTestSupport.launcherIntent()).get();
    }

    /**
     * Turns a started intent into its target class name, so it can be compared with a Class's
     * getName(). The intent must name a component.
     */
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
        // The socket connects after login on its own schedule, so the test waits for it instead of
        // asserting at once.
        AppTestSupport.idleUntil(() -> UcomiApplication.getSocketClient().isConnected(), 10_000);
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
    }

    /** A device user whose server status asks for the profile: gender, birthday, avatar, then main. */
    @Test
    public void newUserFillsTheProfileAndReachesMain() throws Exception {
        // Creates a device user through the API before launch, so its uid is known and its server
        // record can be edited. The client info sent is the app's own JSON.
        long uid = AppTestSupport.post("login/device", new FormBody.Builder()
                .add("client_info", UcomiApplication.getApplication().getClientInfo().toJson()).build()).getUser().getUid();
        State.User server = AppTestSupport.state().user(uid);
        // Status 0 is what makes the app route to the profile screen; after the profile is
        // completed the test expects 1.
        server.status = 0;
        // A phone set to Persian, whose own digits are not Latin.
        Locale.setDefault(new Locale("fa"));
        launch();
        // The first followNext opens what the launcher starts; the second opens the activity that
        // one starts, expected to be the profile screen.
        AppTestSupport.followNext(10_000);
        Activity fill = AppTestSupport.followNext(10_000).get();
        assertEquals(UcomiFillProfileActivity.class, fill.getClass());
        // Choosing male is checked later as gender 1 on the server.
        fill.findViewById(R.id.male_group).performClick();
        // Opens the birthday picker dialog, whose submit button is found by its visible text in
        // the dialog's decor view; the first match is clicked.
        fill.findViewById(R.id.birthday_layout).performClick();
        ArrayList<View> submit = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(submit,
                fill.getString(R.string.ucomi_string_submit), View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        fill.findViewById(R.id.next).performClick();
        // Confirms the dialog that follows next, then waits for the avatar camera view to exist as
        // a sign that the avatar step is shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        AppTestSupport.idleUntil(() -> fill.findViewById(R.id.head_carmera) != null, 5_000);

        // Granting the media permissions first lets the camera click go to the chooser without a
        // permission request.
        shadowOf(UcomiApplication.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        fill.findViewById(R.id.head_carmera).performClick();
        // Item 1 is the second entry of the chooser; it starts the picker whose intent is awaited
        // next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = AppTestSupport.awaitStartedIntent(5_000);
        // Writes a 40×30 JPEG at quality 80 into the cache dir to serve as the picked photo.
        File photo = new File(fill.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Returns the photo path under the "select_result" extra, as if the picker had finished
        // with RESULT_OK.
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        ((EditText) fill.findViewById(R.id.input_view)).setText("INV1");
        // Next turns selected only once the page accepts its input, so the wait covers the avatar
        // upload and the typed text.
        AppTestSupport.idleUntil(() -> fill.findViewById(R.id.next).isSelected(), 10_000);
        fill.findViewById(R.id.next).performClick();

        assertEquals(UcomiMainActivity.class.getName(), started(AppTestSupport.awaitStartedIntent(10_000)));
        assertEquals(1, server.status);
        assertEquals(1, server.gender);
        // The assertion message is the birthday itself, so a failure shows the stored value.
        assertTrue(server.birthday, server.birthday.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}"));
        assertEquals(((UcomiFillProfileActivity) fill).getBirthday(), server.birthday);
        assertTrue(server.avatarId > 0);
        assertTrue(UcomiApplication.getApplication().isLoggedIn());
        // Signing out leaves no session for the tests that follow.
        AppTestSupport.signOut();
    }

    @Test
    public void returningUserGoesStraightToMain() {
        AppTestSupport.start();
        // A signed-in user means launch finds a session and routes straight to main.
        long uid = AppTestSupport.signInFreshUser().getUid();
        launch();
        Intent next = AppTestSupport.awaitStartedIntent(10_000);
        assertEquals(UcomiMainActivity.class.getName(), started(next));
        assertEquals(uid, UcomiApplication.getApplication().getCurrentUid());
    }

    /** The login screen's password page, with the account and password typed and login tapped. */
    private static Activity logInWithPassword(String account, String password) {
        // Clearing the queued started intents makes followNext pick up the password page rather
        // than an intent left over from earlier.
        Activity login = AppTestSupport.open(new Intent(UcomiApplication.getApplication(), UcomiLoginActivity.class)).get();
        shadowOf(UcomiApplication.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.user_login).performClick();
        Activity page = AppTestSupport.followNext(5_000).get();
        assertEquals(UcomiUserLoginPageActivity.class, page.getClass());
        ((EditText) page.findViewById(R.id.account_view)).setText(account);
        ((EditText) page.findViewById(R.id.password_view)).setText(password);
        // Returns without waiting for the login result; callers wait on a toast or the socket
        // themselves.
        page.findViewById(R.id.login_lay).performClick();
        return page;
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        AppTestSupport.start();
        // The account is created with a leading + and typed without it, as in the other password
        // test.
        AppTestSupport.createPasswordUser("+15550001", "secret1");
        Activity page = logInWithPassword("15550001", "wrong-one");
        // The toast text is the message the server returns for a wrong password.
        AppTestSupport.idleUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(page.isFinishing());
        assertTrue(UcomiSharedPreferences.getSession().isEmpty());
    }

    /** The password screen has no opener in the app's code: the test opens it with its captcha extra. */
    @Test
    public void aPasswordSetOnThePasswordScreenLogsIn() {
        AppTestSupport.createPasswordUser("+15550002", "secret1");
        // Logging in first and waiting for the socket gives the password screen a signed-in user.
        logInWithPassword("15550002", "secret1");
        AppTestSupport.idleUntil(() -> UcomiApplication.getSocketClient().isConnected(), 10_000);
        Activity screen = AppTestSupport.open(new Intent(UcomiApplication.getApplication(), UcomiLoginPasswordActivity.class)
                .putExtra("captcha", AppTestSupport.captcha())).get();
        ((EditText) screen.findViewById(R.id.edit_new_password)).setText("secret2");
        ((EditText) screen.findViewById(R.id.edit_new_password_again)).setText("secret2");
        screen.findViewById(R.id.password_btn_next).performClick();
        // The screen finishes once the new password is accepted.
        AppTestSupport.idleUntil(screen::isFinishing, 10_000);
        AppTestSupport.signOut();
        // Logging in with the new password shows the server stored it.
        logInWithPassword("15550002", "secret2");
        AppTestSupport.idleUntil(() -> UcomiApplication.getSocketClient().isConnected(), 10_000);
        AppTestSupport.signOut();
    }

    @Test
    public void configFailureStillReachesAScreen() {
        // The base URL is saved so the finally block can restore it even if an assertion fails;
        // otherwise later tests would call the dead address.
        String server = AppTestSupport.baseUrl();
        // Nothing answers on port 1 of the loopback address, so the app's config request fails.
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
