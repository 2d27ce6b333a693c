/*
 * Walks the app in Robolectric by sending real down and up touch events at control centres. It
 * goes from the main screen through each tab into the activities and dialogs they open, and it
 * collects layout faults instead of stopping at the first one. touch and touchInto drive the walk;
 * check gathers a tree's controls and tests each one for size, clipping against every parent, and
 * a hit test through touched. The faults list is shared by all of them and asserted empty at the
 * end. AppTestSupport.start runs once before the class and stop once after it.
 */
package com.rentalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.rentalia.app.testing.AppTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens within three touches of the start on a 360 x 740 dp phone: from the launcher to the
 * main screen, each tab, and the screens and dialogs their controls open, all by touch events at
 * the control's centre. On each screen every control the code listens to must have a size, lie on
 * the screen (or in something that scrolls) and be the view a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /**
     * One message per failing control. check(screen, ...) later adds the screen name in front, and
     * the final assertion reports them all together.
     */
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppTestSupport.start();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stop();
    }

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsThereToTouch() {
        shadowOf(UcomiApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity main = AppTestSupport.openMain();
        View decor = main.getWindow().getDecorView();
        wait(2_000);
        check("main", decor);
        // touch asserts its control, so a missing root_view1 fails at once. A missing offer panel
        // is only recorded as a fault.
        touch(decor, shown(main, R.id.root_view1));
        View offer = shown(main, R.id.outmost_container);
        if (offer == null) {
            faults.add("first-charge offer: the touch opened nothing");
        } else {
            check("first-charge offer", decor, offer);
            // The offer is closed before going on so that the panel does not cover the bars
            // touched next.
            touch(decor, offer.findViewById(R.id.close));
        }
        // Unlike touch, touchInto records a fault for a null control, so tab bars are required and
        // destinations are optional.
        touchInto(decor, shown(main, R.id.sign_up_bar), "sign-in reward");

        touch(decor, shown(main, R.id.home_bar));
        check("match tab", decor);
        touchInto(decor, shown(main, R.id.start_match_view), "match");

        touch(decor, shown(main, R.id.feed_bar));
        check("discover tab", decor);
        // detail is null when the touch showed a dialog or opened nothing, so the chat step runs
        // only on a real activity.
        Activity detail = touchInto(decor, shown(main, R.id.root_item), "profile detail");
        if (detail != null) {
            touchInto(detail.getWindow().getDecorView(), shown(detail, R.id.chat_to), "chat");
        }

        touch(decor, shown(main, R.id.msg_bar));
        check("chats tab", decor);
        touchInto(decor, shown(main, R.id.dialogue_vip), "membership");

        touch(decor, shown(main, R.id.profile_bar));
        check("me tab", decor);
        // These ids are looked up directly and not awaited with shown, and each fault is named by
        // the resource entry name.
        for (int id : new int[] {R.id.balance_layout, R.id.edit_view, R.id.following_layout, R.id.setting_layout,
                R.id.vip_layout, R.id.whatsapp_layout, R.id.feedback_arrow}) {
            touchInto(decor, main.findViewById(id), main.getResources().getResourceEntryName(id));
        }
        // Comparing the joined list with an empty string makes a failure print every fault, one
        // per line.
        assertEquals("", String.join("\n", faults));
    }

    /** The view with that id once the screen shows it (lists and tabs fill in from the server), or null. */
    private static View shown(Activity activity, int id) {
        // A timeout in idleUntil surfaces as an AssertionError. Catching it turns a screen that
        // never showed the view into null, with a 10 s limit.
        try {
            AppTestSupport.idleUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), 10_000);
        } catch (AssertionError notShown) {
            return null;
        }
        return activity.findViewById(id);
    }

    /** Touches a control; checks and returns the activity it starts, or checks and closes the dialog it shows. */
    private Activity touchInto(View root, View control, String name) {
        // Clearing started intents and noting the current dialog first means only what this touch
        // produces is seen, not an intent or dialog from earlier.
        shadowOf(UcomiApplication.getApplication()).clearNextStartedActivities();
        Dialog before = ShadowDialog.getLatestDialog();
        if (control == null) {
            faults.add(name + ": its control is not on the screen");
            return null;
        }
        touch(root, control);
        wait(1_500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same dialog object as before means this touch showed none. A new dialog is dismissed
        // after checking so it does not cover later controls.
        if (dialog != null && dialog != before && dialog.isShowing()) {
            check(name, dialog.getWindow().getDecorView());
            dialog.dismiss();
            return null;
        }
        Intent next = shadowOf(UcomiApplication.getApplication()).getNextStartedActivity();
        if (next == null) {
            faults.add(name + ": the touch opened nothing");
            return null;
        }
        // The started intent is opened through AppTestSupport, and its screen is checked after 1.5
        // s of idling.
        Activity activity = AppTestSupport.open(next).get();
        wait(1_500);
        check(name, activity.getWindow().getDecorView());
        return activity;
    }

    private void touch(View root, View control) {
        assertNotNull("a control the walk touches is not on the screen: " + faults, control);
        // The target is checked before it is touched, so a covered control is recorded even though
        // the touch still goes to its centre.
        check(control, root);
        int[] at = centre(control, root);
        long time = SystemClock.uptimeMillis();
        // Dispatching from root lets the framework's own hit testing choose the receiver. The up
        // event is 50 ms after the down, both in root's coordinates.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Idling runs whatever the touch posted to the main looper, such as click handling, before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
        wait(1_000);
    }

    private void check(String screen, View root) {
        check(screen, root, root);
    }

    /** Checks the controls of part (a panel over the screen, or all of it). */
    private void check(String screen, View root, View part) {
        // A view the last answer showed is placed on the next frame.
        AppTestSupport.idleUntil(() -> !root.isLayoutRequested(), 5_000);
        // Only faults added by this call get the prefix. For example, with 2 earlier faults, a new
        // "close is 0 px" at index 2 becomes "first-charge offer: close is 0 px".
        int before = faults.size();
        for (View control : controls(part, new ArrayList<>())) {
            check(control, root);
        }
        for (int i = before; i < faults.size(); i++) {
            faults.set(i, screen + ": " + faults.get(i));
        }
    }

    /** A control fails when it is 0 px, lies off the screen with nothing to scroll it in, or a touch at its centre goes elsewhere. */
    private void check(View control, View root) {
        String name = control.getId() == View.NO_ID ? control.getClass().getSimpleName()
                : control.getResources().getResourceEntryName(control.getId());
        int[] at = centre(control, root);
        // This test comes first because a 0 px view contains no point, so the hit test would
        // otherwise report it as covered.
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            faults.add(name + " is 0 px");
        } else if (clipped(control, root, at)) {
            // A clipped view inside something scrollable is accepted without a hit test, since it
            // can be brought into place.
            if (!scrolls(control)) {
                faults.add(name + " is off the screen at " + at[0] + "," + at[1]);
            }
        } else {
            View hit = touched(root, root, at[0], at[1]);
            // A hit on a clickable descendant of the control also counts as reaching it.
            if (hit != control && !within(hit, control)) {
                faults.add(name + " is covered by " + (hit == null ? "nothing that takes a touch"
                        : hit.getId() == View.NO_ID ? hit.getClass().getSimpleName() : hit.getResources().getResourceEntryName(hit.getId())));
            }
        }
    }

    /**
     * Collects visible views with click listeners, depth first. A parent that is not VISIBLE hides
     * its whole subtree.
     */
    private static List<View> controls(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A video surface's listener is the player's own; the app's control lies over it.
        if (view.hasOnClickListeners() && !(view instanceof SurfaceView)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The view a touch at x,y (in root's coordinates) goes to: the topmost clickable one under it, as the framework dispatches. */
    private static View touched(View view, View root, int x, int y) {
        // Children are tried last to first, in drawing order, so the later one on top wins. A
        // branch with nothing clickable under the point yields null, and the siblings below it are
        // tried next.
        if (view.getVisibility() != View.VISIBLE || !contains(view, root, new int[] {x, y})) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = touched(group.getChildAt(i), root, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    /**
     * Window positions minus root's position give points in root's frame, the same frame the touch
     * events use. For example, a view at 40,300 with root at 0,50 gives 40,250.
     */
    private static int[] corner(View view, View root) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        return new int[] {at[0] - origin[0], at[1] - origin[1]};
    }

    private static int[] centre(View view, View root) {
        int[] at = corner(view, root);
        // Halves are rounded down: a 101 px wide view with its corner at x 10 has its centre at x
        // 60.
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** Whether the point lies outside one of the view's parents up to the window (the screen), i.e. the view is scrolled or pushed out. */
    private static boolean clipped(View view, View root, int[] at) {
        // Only parents are tested, not the view itself, and the walk ends where getParent stops
        // returning a View.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (!contains((View) p, root, at)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(View view, View root, int[] at) {
        int[] corner = corner(view, root);
        // Right and bottom edges are exclusive: a 100 px wide view at x 0 contains x 99 but not x
        // 100.
        return at[0] >= corner[0] && at[1] >= corner[1] && at[0] < corner[0] + view.getWidth() && at[1] < corner[1] + view.getHeight();
    }

    /** Whether something the user can scroll or pull (a list, a pager, a collapsing header) holds the view. */
    private static boolean scrolls(View view) {
        // Any parent that can scroll in either direction on either axis counts. A collapsing
        // header counts when its total scroll range is above 0.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View parent = (View) p;
            if (parent.canScrollVertically(1) || parent.canScrollVertically(-1)
                    || parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)
                    || (parent instanceof AppBarLayout && ((AppBarLayout) parent).getTotalScrollRange() > 0)) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(View view, View ancestor) {
        // A null hit gives false, and the view itself is not its own ancestor.
        for (Object p = view == null ? null : view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits by the wall clock while idling. The limit is 5 s longer than the wait so that
     * idleUntil does not time out first.
     */
    private static void wait(int ms) {
        long until = System.currentTimeMillis() + ms;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > until, ms + 5_000);
    }
}
