/*
 * Robolectric tests of the main screen's home features against the stub server: the discover tabs
 * and region choice, hot and featured lists with paging, the followed-users list, the daily
 * sign-in reward, matching, and the online-anchors dialog. Before each test a fresh user is signed
 * in with camera and microphone granted, and after each test that user is signed out. The helpers
 * wait for a fragment with a view, open a started activity of a given class, find views by exact
 * text, and read private fields by reflection. Those private fields include the refresh layout's
 * listener and the server's users, seed and socket sessions. Several tests edit server state under
 * its lock by adding anchors and a feature, setting VIP expiry or changing online flags; the match
 * test restores the flags in a finally block.
 */
package com.rentalia.app.ui.home;

import static com.rentalia.app.testing.AppTestSupport.openMain;
import static com.rentalia.app.testing.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.auvchat.proto.club9.Club9Object;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.UcomiMainActivity;
import com.rentalia.app.base.ucomi.UcomiActivity;
import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.data.ChatCall;
import com.rentalia.app.data.ChatCallMatchPSH;
import com.rentalia.app.data.CollectAnchorData;
import com.rentalia.app.data.DiscoverData;
import com.rentalia.app.data.User;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.call.UcomiPhoneCallActivity;
import com.rentalia.app.ui.call.match.UcomiMatchActivity;
import com.rentalia.app.ui.home.fragment.DiscoverFragment;
import com.rentalia.app.ui.home.fragment.HotListFragment;
import com.rentalia.app.ui.home.fragment.LikedFragment;
import com.rentalia.app.ui.home.fragment.RecommendFragment;
import com.rentalia.app.ui.home.view.OnlineAnchorsDialog;
import com.rentalia.app.ui.home.view.SignInRewardDialog;
import com.rentalia.app.ui.profile.UcomiFollowingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubserver.State;

/** The home tabs from the main screen, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Runs once before any test, so the server is up before the first signIn.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    /**
     * The user signed in by signIn; hotListLoadsAndPages replaces it with the record returned
     * after the region update.
     */
    private User me;

    @Before
    public void signIn() {
        AppTestSupport.start();
        // A fresh user per test keeps follows, claims and matches from carrying over between
        // tests.
        me = AppTestSupport.signInFreshUser();
        shadowOf(UcomiApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void signOut() {
        AppTestSupport.signOut();
    }

    /**
     * Waits up to 10 seconds for the first fragment of the class, in the activity's fragment
     * manager list, whose view exists, so requireView on the result doesn't throw.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        List<T> found = new ArrayList<>();
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    // The list carries the match out of the lambda, whose captured locals must be
                    // effectively final.
                    found.add(cls.cast(f));
                    return true;
                }
            }
            return false;
        }, 10_000);
        // If nothing matched, the list is empty and get(0) throws IndexOutOfBoundsException.
        return found.get(0);
    }

    /** Opens the next activity of that class the app starts (skipping any others it started). */
    private static ActivityController<Activity> openStarted(Class<? extends Activity> cls) {
        // Drains the started-activity queue until an intent for the class appears. Intents for
        // other classes are discarded and can't be awaited later.
        List<Intent> hit = new ArrayList<>();
        idleUntil(() -> {
            Intent next;
            // Each getNextStartedActivity call removes that intent from the queue.
            while ((next = shadowOf(UcomiApplication.getApplication()).getNextStartedActivity()) != null) {
                if (cls.getName().equals(next.getComponent().getClassName())) {
                    hit.add(next);
                    return true;
                }
            }
            return false;
        }, 5_000);
        return AppTestSupport.open(hit.get(0));
    }

    /**
     * Depth-first search for the first TextView whose text has exactly these characters.
     * contentEquals also matches a styled CharSequence. Returns null when nothing matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Reads nicknames from the adapter's items rather than the bound views, so items not yet on
     * screen count too. The page's list must use a DiscoverAdapter.
     */
    private static List<String> discoverNames(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (DiscoverData d : ((DiscoverAdapter) list.getAdapter()).getItems()) {
            names.add(d.getDiscoverUser().getNick_name());
        }
        return names;
    }

    /**
     * Looks only at fields declared on the object's own class; an inherited field throws
     * NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void discoverListsTheChosenRegionsAnchors() {
        FragmentActivity main = openMain();
        // The feed bar switches to the discover tab.
        main.findViewById(R.id.feed_bar).performClick();
        View host = fragment(main, DiscoverFragment.class).requireView();
        RecommendFragment page = fragment(main, RecommendFragment.class);
        // The first region (United States) is chosen once the regions load.
        idleUntil(() -> discoverNames(page).contains("Lena"), 10_000);
        assertTrue(discoverNames(page).contains("Mia"));
        assertFalse(discoverNames(page).contains("Andrea"));

        // Opens the region list inside the discover host.
        host.findViewById(R.id.region_lay).performClick();
        RecyclerView regions = host.findViewById(R.id.region_content);
        idleUntil(() -> withText(regions, "Philippines") != null, 5_000);
        View row = withText(regions, "Philippines");
        // Climbs from the matching TextView to the list's direct child, the item view the
        // RecyclerView holds, and clicks that.
        while (row.getParent() != regions) {
            row = (View) row.getParent();
        }
        row.performClick();
        idleUntil(() -> discoverNames(page).contains("Andrea"), 10_000);
        assertTrue(discoverNames(page).contains("Joy"));
        assertFalse(discoverNames(page).contains("Lena"));
        assertEquals("Philippines", ((TextView) host.findViewById(R.id.region_title)).getText().toString());
    }

    @Test
    public void hotListLoadsAndPages() throws Exception {
        // The user picks a region as the profile editor does; 20 more anchors in it make the hot
        // list longer than one page of 20.
        me = UcomiApplication.getApplication().getApiService().updateCountry(1).blockingFirst().getData().getUser();
        // Keeps the app's cached user in step with the server's copy.
        UcomiApplication.getInstance().updateUser(me);
        assertEquals("US", me.getRegionCode());
        State state = AppTestSupport.state();
        // newUser is private on State, so it is called by reflection; the added users are expected
        // in the users map counted below.
        Method newUser = State.class.getDeclaredMethod("newUser");
        newUser.setAccessible(true);
        int inRegion = 0;
        // Adding and counting happen under the state's lock, so the count includes exactly what
        // was added.
        synchronized (state) {
            for (int i = 0; i < 20; i++) {
                State.User u = (State.User) newUser.invoke(state);
                u.anchor = true;
                u.nick = "Extra" + i;
                u.gender = 2;
                u.birthday = "1998-01-01";
                u.regionCode = me.getRegionCode();
            }
            // Counts every anchor in the user's region, seeded ones plus the 20 added. For
            // example, 3 seeded US anchors give 23, the length the hot list should reach after
            // paging.
            for (State.User u : ((java.util.Map<Long, State.User>) field(state, "users")).values()) {
                if (u.anchor && u.regionCode.equals(me.getRegionCode())) {
                    inRegion++;
                }
            }
        }
        FragmentActivity main = openMain();
        main.findViewById(R.id.feed_bar).performClick();
        View host = fragment(main, DiscoverFragment.class).requireView();
        // The hot tab is found by its title text within the indicator.
        withText(host.findViewById(R.id.indicator), main.getString(R.string.ucomi_string_hot)).performClick();
        HotListFragment hot = fragment(main, HotListFragment.class);
        RecyclerView list = hot.requireView().findViewById(R.id.recycler_view);
        // The first page holds 20 anchors.
        idleUntil(() -> list.getAdapter().getItemCount() == 20, 10_000);

        // The user pulls up at the end of the list.
        SmartRefreshLayout refresh = hot.requireView().findViewById(R.id.refresh_layout);
        ((OnLoadMoreListener) field(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        // Copied to an effectively final local for the lambda. The next assertion makes sure a
        // second page exists.
        int expected = inRegion;
        assertTrue(expected > 20);
        // After the second page, the list should hold every anchor in the region and no others.
        idleUntil(() -> list.getAdapter().getItemCount() == expected, 10_000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void featuredListLoadsOnceAndPagesWhenPulledUp() throws Exception {
        State state = AppTestSupport.state();
        Method newUser = State.class.getDeclaredMethod("newUser");
        newUser.setAccessible(true);
        // Feature id 99 matches the id in the CollectAnchorData opened below; its anchors array is
        // filled with positions below.
        JsonObject feature = new JsonObject();
        feature.addProperty("id", 99);
        feature.add("anchors", new JsonArray());
        synchronized (state) {
            List<State.User> added = new ArrayList<>();
            // 21 anchors is one more than a page of 20, so exactly one arrives on the second page.
            for (int i = 0; i < 21; i++) {
                State.User u = (State.User) newUser.invoke(state);
                u.anchor = true;
                u.nick = "Featured" + i;
                added.add(u);
            }
            // Anchors are listed by their 1-based position among anchor users in the map's
            // iteration order, not by uid. If an added user is the 5th anchor met, 5 is added to
            // the feature.
            int index = 0;
            for (State.User u : ((java.util.Map<Long, State.User>) field(state, "users")).values()) {
                if (u.anchor) {
                    index++;
                    if (added.contains(u)) {
                        feature.getAsJsonArray("anchors").add(index);
                    }
                }
            }
            ((JsonObject) field(state, "seed")).getAsJsonArray("features").add(feature);
            // Sets VIP expiry one day (86,400,000 ms) ahead; the wait after the sync checks that
            // the app sees the user as VIP.
            state.user(me.getUid()).vipExpire = System.currentTimeMillis() + 86_400_000L;
        }
        UcomiApplication.getApplication().syncUserInfo(false);
        idleUntil(() -> UcomiApplication.getApplication().getCurrentUser().isVip(), 10_000);

        ActivityController<Activity> screen = AppTestSupport.open(new Intent(UcomiApplication.getApplication(),
                UcomiAnchorSpecialityCollectActivity.class).putExtra("anchor_speciality_collect_activity_filter_data",
                new CollectAnchorData(99, "Featured", "", new ArrayList<>())));
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        // The first page shows 20 of the 21.
        idleUntil(() -> list.getAdapter().getItemCount() == 20, 10_000);
        // Back from a profile opened in the list: nothing more is fetched.
        screen.pause().resume();
        // Idles for two seconds of wall time, then checks the count is still 20, so a reload on
        // resume would have shown up.
        long settled = System.currentTimeMillis() + 2_000;
        idleUntil(() -> System.currentTimeMillis() > settled, 5_000);
        assertEquals(20, list.getAdapter().getItemCount());

        // The user pulls up at the end of the list.
        SmartRefreshLayout refresh = screen.get().findViewById(R.id.refresh_layout);
        ((OnLoadMoreListener) field(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        // The 21st anchor arrives with the second page.
        idleUntil(() -> list.getAdapter().getItemCount() == 21, 10_000);
    }

    @Test
    public void likedShowsAUserAfterFollowingThem() {
        // Lena is taken from the first hot page for the US; a follow result code of 0 is asserted
        // as success.
        User lena = UcomiApplication.getApplication().getApiService().listHotWebcasters(1, 20, "US")
                .blockingFirst().getData().getRecords().stream()
                .filter(u -> "Lena".equals(u.getNick_name())).findFirst().get();
        assertEquals(0, UcomiApplication.getApplication().getApiService().followUser(lena.getUid()).blockingFirst().getCode());

        // The companion's start launches the following screen from main; openStarted then opens
        // that intent.
        UcomiFollowingActivity.Companion.start(openMain());
        FragmentActivity following = (FragmentActivity) openStarted(UcomiFollowingActivity.class).get();
        LikedFragment liked = fragment(following, LikedFragment.class);
        idleUntil(() -> discoverNames(liked).contains("Lena"), 10_000);
        // Only Lena was followed, so the liked list has exactly one user.
        assertEquals(1, discoverNames(liked).size());
    }

    /**
     * Waits until the entry is visible and main's sign-in data has loaded, clicks it, and waits
     * for the reward dialog to be the latest dialog.
     */
    private static SignInRewardDialog openSignIn(Activity main) {
        View entry = main.findViewById(R.id.sign_up_bar);
        idleUntil(() -> entry.getVisibility() == View.VISIBLE && UcomiMainActivity.getSignInData() != null, 10_000);
        entry.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInRewardDialog, 5_000);
        return (SignInRewardDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInRewardClaimsTodayOnce() {
        Activity main = openMain();
        Dialog dialog = openSignIn(main);
        // Before the claim the reward is still claimable and the free badge on main is shown.
        assertTrue(UcomiMainActivity.getSignInData().getRewardful());
        View free = main.findViewById(R.id.sign_up_free);
        assertEquals(View.VISIBLE, free.getVisibility());
        // After the claim, the result layout shows, the data turns unclaimable, and the badge on
        // main is hidden.
        dialog.findViewById(R.id.get_reward).performClick();
        idleUntil(() -> dialog.findViewById(R.id.layout_get_reward).getVisibility() == View.VISIBLE
                && !UcomiMainActivity.getSignInData().getRewardful(), 10_000);
        idleUntil(() -> free.getVisibility() == View.GONE, 5_000);
        assertFalse(((TextView) dialog.findViewById(R.id.text_get_reward_coin_value)).getText().toString().isEmpty());
    }

    @Test
    public void aSecondClaimTheSameDayIsRefused() {
        Activity main = openMain();
        Dialog dialog = openSignIn(main);
        // Claimed elsewhere after the dialog's data loaded: the dialog's claim is the second today.
        assertEquals(0, UcomiApplication.getApplication().getApiService()
                .getSignInReward(TimeZone.getDefault().getID()).blockingFirst().getCode());
        dialog.findViewById(R.id.get_reward).performClick();
        // The refusal appears as a toast with the server's message.
        idleUntil(() -> "Already signed in today, come back tomorrow".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void matchStartsAndCancels() throws Exception {
        // No anchor is online, so the match request waits until it is cancelled.
        State state = AppTestSupport.state();
        // Takes every online anchor offline so no match can form; the finally block puts them back
        // online.
        List<State.User> online = state.onlineAnchors();
        online.forEach(a -> state.setOnline(a.uid, false));
        try {
            Activity main = openMain();
            // The match button may not exist until main's page is built, hence the wait before
            // clicking.
            idleUntil(() -> main.findViewById(R.id.start_match_view) != null, 5_000);
            main.findViewById(R.id.start_match_view).performClick();
            ActivityController<Activity> match = openStarted(UcomiMatchActivity.class);
            assertEquals(UcomiMatchActivity.class, match.get().getClass());
            // Waits until the server's socket session for this user is marked as matching.
            idleUntil(() -> serverMatching(me.getUid()), 10_000);

            // Stop finishes the activity at once. Driving it through pause, stop and destroy runs
            // the teardown after which the server should drop the matching flag.
            match.get().findViewById(R.id.match_stop).performClick();
            assertTrue(match.get().isFinishing());
            match.pause().stop().destroy();
            idleUntil(() -> !serverMatching(me.getUid()), 10_000);
        } finally {
            online.forEach(a -> state.setOnline(a.uid, true));
        }
    }

    /** Draws the window as the screen does each frame; a MotionLayout steps its transition while it is drawn. */
    private static boolean drawn(View window, Bitmap screen) {
        window.draw(new Canvas(screen));
        return true;
    }

    @Test
    public void aMatchCountsDownAndAMutualLikeOffersACall() {
        Activity main = openMain();
        idleUntil(() -> main.findViewById(R.id.start_match_view) != null, 5_000);
        main.findViewById(R.id.start_match_view).performClick();
        Activity match = openStarted(UcomiMatchActivity.class).get();
        View window = match.getWindow().getDecorView();
        TextView name = match.findViewById(R.id.nickname);
        idleUntil(() -> name.isShown() && name.length() > 0, 10_000);
        // One bitmap the size of the window is reused for every draw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // One match is counted against the remaining times, which with 10 passed is expected to
        // read 9.
        assertEquals(9, UcomiSharedPreferences.getRemainingTimes("match", 10));
        // The count-down starts when the match video plays and narrows its bar each second.
        View countDown = match.findViewById(R.id.count_down_progress);
        // A percent width below 0.8 shows the count-down bar has narrowed from its start.
        idleUntil(() -> ((ConstraintLayout.LayoutParams) countDown.getLayoutParams()).matchConstraintPercentWidth < 0.8f, 10_000);

        // The other side likes back on a random tick of the count-down (or never, and the next match comes).
        TextView liked = match.findViewById(R.id.txt_liked_status);
        String likeYou = match.getString(R.string.ucomi_string_like_you);
        // The wait runs up to 120 seconds and draws on each poll so the MotionLayout keeps
        // stepping until the like-you status shows.
        idleUntil(() -> drawn(window, screen) && liked.isShown() && likeYou.contentEquals(liked.getText()), 120_000);
        // The shown anchor's name is kept to check against the call target after another match is
        // pushed.
        String anchor = name.getText().toString();
        // a further match pushed while this one is shown leaves the shown user the one called
        User other = new User();
        other.setNick_name("someone-else");
        // Posts a match push for a different user through the app's event bus while this match is
        // on screen.
        UcomiApplication.getEventBus().post(new ChatCallMatchPSH(new ChatCall(Club9Object.ChatCall.getDefaultInstance()), other, 0, ""));
        match.findViewById(R.id.img_liked_status).performClick();
        View call = match.findViewById(R.id.btn_ok);
        // Draws until the call button appears after the like.
        idleUntil(() -> drawn(window, screen) && call.isShown(), 5_000);
        call.performClick();
        Intent next = AppTestSupport.awaitStartedIntent(5_000);
        assertEquals(UcomiPhoneCallActivity.class.getName(), next.getComponent().getClassName());
        // The call intent's callParam must carry the anchor shown before the extra push, not the
        // pushed user.
        assertEquals(anchor, ((UcomiPhoneCallActivity.CallParam) next.getParcelableExtra("callParam")).getUser().getNick_name());
    }

    /**
     * Reads the server's socket sessions by reflection and reports whether any session for the uid
     * is matching. Reflection failures become an AssertionError so the test fails.
     */
    private static boolean serverMatching(long uid) {
        try {
            Object socket = field(AppTestSupport.state(), "socket");
            Field sessions = socket.getClass().getDeclaredField("sessions");
            sessions.setAccessible(true);
            for (Object s : (List<?>) sessions.get(socket)) {
                if ((long) field(s, "uid") == uid && (boolean) field(s, "matching")) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void onlineAnchorsDialogListsOnlineAnchors() {
        // The cast gives access to showRecommendDialog.
        UcomiActivity main = (UcomiActivity) openMain();
        User mia = UcomiApplication.getApplication().getApiService().listHotWebcasters(1, 20, "US")
                .blockingFirst().getData().getRecords().stream()
                .filter(u -> "Mia".equals(u.getNick_name())).findFirst().get();
        main.showRecommendDialog(mia);
        // The dialog is read right after the call, so showRecommendDialog must show it
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OnlineAnchorsDialog);
        View first = dialog.findViewById(R.id.user_0);
        // Waits until the first slot has a nickname, meaning the dialog's data has loaded.
        idleUntil(() -> !((TextView) first.findViewById(R.id.nickname)).getText().toString().isEmpty(), 10_000);
        List<String> online = new ArrayList<>();
        // Both shown slots must hold names from the server's current online anchors.
        AppTestSupport.state().onlineAnchors().forEach(a -> online.add(a.nick));
        assertTrue(online.contains(((TextView) first.findViewById(R.id.nickname)).getText().toString()));
        assertTrue(online.contains(((TextView) dialog.findViewById(R.id.user_1).findViewById(R.id.nickname)).getText().toString()));
    }
}
