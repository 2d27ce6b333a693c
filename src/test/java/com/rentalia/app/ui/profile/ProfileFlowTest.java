/*
 * Covers the profile area under Robolectric against the server state from AppTestSupport: the me
 * tab's user, do not disturb, nickname and region edits, following, visitors, blocking, call
 * records and log out. Helpers create extra server accounts and make them online anchors that head
 * the discover list. Another helper finds a given user's discover card by walking the view tree.
 * Tests set or read State.User fields directly, then wait with idleUntil for the app or server to
 * catch up, because requests finish asynchronously.
 */
package com.rentalia.app.ui.profile;

import static com.rentalia.app.testing.AppTestSupport.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.DiscoverData;
import com.rentalia.app.data.User;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.home.DiscoverAdapter;
import com.rentalia.app.ui.home.fragment.MeFragment;
import com.rentalia.app.ui.login.UcomiLoginActivity;
import com.rentalia.http.model.CommonLoginData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import stubserver.State;

/** The profile area, from the me tab and from other users' profiles, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    private static UcomiApplication app() {
        return UcomiApplication.getApplication();
    }

    /** A second account on the server (not signed in on the device). */
    private static CommonLoginData newAccount() {
        // A random access token on each call yields a new account every time.
        return AppTestSupport.post("login/sns", new FormBody.Builder().add("app_type", "1").add("account_type", "5")
                .add("access_token", "test-" + UUID.randomUUID()).add("client_info", app().getClientInfo().toJson()).build());
    }

    /**
     * Returns the live server record, so writes to its fields change what the app loads
     * afterwards.
     */
    private static State.User serverUser(long uid) {
        return AppTestSupport.state().user(uid);
    }

    /** The main screen's me tab (its last bottom bar entry): MeFragment's view. */
    private static View meTab(FragmentActivity main) {
        main.findViewById(R.id.profile_bar).performClick();
        // A one-slot array lets the lambda store the view; the loop keeps the view of the last
        // MeFragment it sees, and the wait ends once one has a view.
        View[] me = new View[1];
        AppTestSupport.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                me[0] = f instanceof MeFragment ? f.getView() : me[0];
            }
            return me[0] != null;
        }, 5_000);
        return me[0];
    }

    /** Another account, made an online anchor of the user's region, first in the discover list. */
    private static long newAnchor() {
        return newAnchorOf(newAccount().getUser().getUid());
    }

    private static long newAnchorOf(long uid) {
        State state = AppTestSupport.state();
        // Holds the state's lock so any code synchronized on the same object sees all five changes
        // together.
        synchronized (state) {
            State.User u = state.user(uid);
            u.anchor = true;
            u.gender = 2;
            u.regionCode = "US";
            // A hot value above one million plus the uid, for example 1000042 for uid 42, ranks
            // the anchor high in discover.
            u.hotValue = 1_000_000 + (int) uid;
            state.setOnline(uid, true);
        }
        return uid;
    }

    /** The main screen's discover tab, where a tap on the anchor's card opens the profile. */
    private static Activity openProfileFromDiscover(FragmentActivity main, long uid) {
        main.findViewById(R.id.feed_bar).performClick();
        RecyclerView.ViewHolder[] card = new RecyclerView.ViewHolder[1];
        // Assigns inside the condition so the holder from the last successful check is the one
        // clicked; the long limit allows the discover list to load and bind the card.
        AppTestSupport.idleUntil(() -> (card[0] = card(main.getWindow().getDecorView(), uid)) != null, 20_000);
        card[0].itemView.performClick();
        return AppTestSupport.followNext(5_000).get();
    }

    private static RecyclerView.ViewHolder card(View view, long uid) {
        // Only a RecyclerView backed by DiscoverAdapter is searched by its items, skipping items
        // with no discover user; other groups recurse into their children. A card that isn't laid
        // out yet yields null, which keeps the caller's wait going.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DiscoverAdapter) {
            List<DiscoverData> items = ((DiscoverAdapter) ((RecyclerView) view).getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDiscoverUser() != null && items.get(i).getDiscoverUser().getUid() == uid) {
                    return ((RecyclerView) view).findViewHolderForAdapterPosition(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView.ViewHolder found = card(((ViewGroup) view).getChildAt(i), uid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // Zero while the list has no adapter yet, so waits on a count keep polling instead of
        // failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Presses the last button of the dialog on top (the confirm button of a ConfirmDialog). */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button[] last = new Button[1];
        // findButtons leaves the last Button in tree order in the slot; a dialog without one makes
        // the click throw.
        findButtons(dialog.getWindow().getDecorView(), last);
        last[0].performClick();
    }

    private static void findButtons(View view, Button[] last) {
        if (view instanceof Button) {
            last[0] = (Button) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findButtons(((ViewGroup) view).getChildAt(i), last);
            }
        }
    }

    @Test
    public void meTabShowsTheServersUser() {
        User me = AppTestSupport.signInFreshUser();
        // The nick is set on the server after sign-in, so the me tab shows it only once it loads
        // from the server. The ucode line is compared with the app's format string filled with the
        // user's ucode.
        serverUser(me.getUid()).nick = "Mia";
        View tab = meTab(openMain());
        AppTestSupport.idleUntil(() -> "Mia".equals(text(tab, R.id.name)), 5_000);
        assertEquals(tab.getContext().getString(R.string.ucomi_string_ucode_str, me.getUcode()), text(tab, R.id.ucode_view));
    }

    @Test
    public void doNotDisturbSwitchReachesTheServer() {
        long uid = AppTestSupport.signInFreshUser().getUid();
        // One tap on the switch should set noDisturb to 1 on the server.
        meTab(openMain()).findViewById(R.id.disturb_switch).performClick();
        AppTestSupport.idleUntil(() -> serverUser(uid).noDisturb == 1, 5_000);
    }

    @Test
    public void editingTheNicknameReachesServerAndMeTab() {
        long uid = AppTestSupport.signInFreshUser().getUid();
        View tab = meTab(openMain());
        tab.findViewById(R.id.edit_view).performClick();
        Activity edit = AppTestSupport.followNext(5_000).get();
        edit.findViewById(R.id.nickname_layout).performClick();
        Activity intro = AppTestSupport.followNext(5_000).get();
        ((EditText) intro.findViewById(R.id.input_view)).setText("Neo");
        // Saving should update both the server record and the me tab that was opened earlier,
        // without reopening it.
        intro.findViewById(R.id.toolbar_save).performClick();
        AppTestSupport.idleUntil(() -> "Neo".equals(serverUser(uid).nick), 5_000);
        AppTestSupport.idleUntil(() -> "Neo".equals(text(tab, R.id.name)), 5_000);
    }

    @Test
    public void blankNicknameIsRefused() {
        long uid = AppTestSupport.signInFreshUser().getUid();
        serverUser(uid).nick = "Old";
        meTab(openMain()).findViewById(R.id.edit_view).performClick();
        AppTestSupport.followNext(5_000).get().findViewById(R.id.nickname_layout).performClick();
        Activity intro = AppTestSupport.followNext(5_000).get();
        ((EditText) intro.findViewById(R.id.input_view)).setText("   ");
        intro.findViewById(R.id.toolbar_save).performClick();
        // Runs the pending main looper work, so any save request or finish has already happened
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(intro.isFinishing());
        assertEquals("Old", serverUser(uid).nick);
    }

    @Test
    public void followingTwoUsersFromTheirProfilesCountsAndListsThem() {
        // Both anchors are made before sign-in so they are already online and ranked when discover
        // loads.
        long[] others = {newAnchor(), newAnchor()};
        AppTestSupport.signInFreshUser();
        FragmentActivity main = openMain();
        for (long otherUid : others) {
            Activity profile = openProfileFromDiscover(main, otherUid);
            // Each count comes from the server, so both the 0 before the tap and the 1 after it
            // are waited for.
            AppTestSupport.idleUntil(() -> "0".equals(text(profile, R.id.follow_text)), 5_000);
            profile.findViewById(R.id.follow_lay).performClick();
            AppTestSupport.idleUntil(() -> "1".equals(text(profile, R.id.follow_text)), 5_000);
        }

        View tab = meTab(main);
        // After two follows, the me tab's following count reads 2 and the following list shows two
        // rows.
        AppTestSupport.idleUntil(() -> "2".equals(text(tab, R.id.following_text)), 5_000);
        tab.findViewById(R.id.following_layout).performClick();
        Activity follows = AppTestSupport.followNext(5_000).get();
        AppTestSupport.idleUntil(() -> count(follows, R.id.relation_list) == 2, 5_000);
    }

    /** The visitors screen has no opener in the app's code: the test opens it for the visited user. */
    @Test
    public void visitingAProfileListsTheVisitorForTheOtherUser() {
        CommonLoginData other = newAccount();
        long otherUid = other.getUser().getUid();
        newAnchorOf(otherUid);
        AppTestSupport.signInFreshUser();
        Activity profile = openProfileFromDiscover(openMain(), otherUid);
        // A non-empty ucode line marks that the profile finished loading before the session
        // switches.
        AppTestSupport.idleUntil(() -> !text(profile, R.id.ucode_view).isEmpty(), 5_000);

        // Switches the saved session to the visited account, so the visitors screen loads that
        // account's visitors: the one signed-in user.
        AppTestSupport.saveSession(other);
        Activity visitors = AppTestSupport.open(new Intent(app(), UcomiUserVisitorsActivity.class)).get();
        AppTestSupport.idleUntil(() -> count(visitors, R.id.visitor_list) == 1, 5_000);
    }

    @Test
    public void blockingThenUnblocking() {
        long otherUid = newAnchor();
        AppTestSupport.signInFreshUser();
        FragmentActivity main = openMain();
        Activity profile = openProfileFromDiscover(main, otherUid);
        AppTestSupport.idleUntil(() -> !text(profile, R.id.ucode_view).isEmpty(), 5_000);
        profile.findViewById(R.id.toolbar_edit).performClick();
        // The first item of the toolbar's list dialog is chosen, a confirm dialog follows, and the
        // profile then finishes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        confirmDialog();
        AppTestSupport.idleUntil(profile::isFinishing, 5_000);

        meTab(main).findViewById(R.id.setting_layout).performClick();
        AppTestSupport.followNext(5_000).get().findViewById(R.id.black_list_layout).performClick();
        Activity blocked = AppTestSupport.followNext(5_000).get();
        RecyclerView list = blocked.findViewById(R.id.blocking_list);
        // Waits for both the adapter count and a laid-out row, so getChildAt(0) has a row to
        // click.
        AppTestSupport.idleUntil(() -> count(blocked, R.id.blocking_list) == 1 && list.getChildCount() == 1, 5_000);
        list.getChildAt(0).findViewById(R.id.unblock).performClick();
        // The row leaves the adapter at once; the server's blacklist is then polled until it is
        // empty.
        assertEquals(0, count(blocked, R.id.blocking_list));
        AppTestSupport.idleUntil(() -> app().getApiService().listBlacklist(1, 20).blockingFirst().getData().getRecords().isEmpty(), 5_000);
    }

    /** The call records screen has no opener in the app's code: the test opens it. */
    @Test
    public void callRecordsListAFinishedCall() {
        long otherUid = newAccount().getUser().getUid();
        long uid = AppTestSupport.signInFreshUser().getUid();
        State state = AppTestSupport.state();
        // Builds a finished call directly in the server state by starting, connecting and ending
        // it; the records list should show exactly that one call.
        State.Call call = state.startCall(uid, otherUid, 2);
        state.connectCall(call.id);
        state.endCall(call.id, 1);
        Activity records = AppTestSupport.open(new Intent(app(), UcomiCallRecordsActivity.class)).get();
        AppTestSupport.idleUntil(() -> count(records, R.id.call_list) == 1, 5_000);
    }

    @Test
    public void regionChangeReachesTheServer() {
        long uid = AppTestSupport.signInFreshUser().getUid();
        meTab(openMain()).findViewById(R.id.edit_view).performClick();
        Activity edit = AppTestSupport.followNext(5_000).get();
        edit.findViewById(R.id.country_layout).performClick();
        Intent pick = AppTestSupport.awaitStartedIntent(5_000);
        Activity regions = AppTestSupport.open(pick).get();
        RecyclerView list = regions.findViewById(R.id.region_list);
        AppTestSupport.idleUntil(() -> list.getChildCount() > 0, 5_000);
        // The code shown in the first region's row is what the server must end up holding.
        String code = ((TextView) list.getChildAt(0).findViewById(R.id.region_number)).getText().toString();
        list.getChildAt(0).performClick();
        // A row click finishes the regions screen with its result at once; receiveResult then
        // passes that result back to edit profile.
        assertTrue(regions.isFinishing());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
        AppTestSupport.idleUntil(() -> code.equals(serverUser(uid).regionCode), 5_000);
    }

    @Test
    public void logOutReturnsToLogin() {
        AppTestSupport.signInFreshUser();
        meTab(openMain()).findViewById(R.id.setting_layout).performClick();
        Activity settings = AppTestSupport.followNext(5_000).get();
        settings.findViewById(R.id.log_out_layout).performClick();
        // Confirming must start the login activity and leave the app logged out.
        confirmDialog();
        assertEquals(UcomiLoginActivity.class.getName(), AppTestSupport.awaitStartedIntent(5_000).getComponent().getClassName());
        assertFalse(app().isLoggedIn());
    }
}
