/*
 * Drives the app's image picker end to end under Robolectric. A content provider is registered
 * under the media store authority and answers every query with the paths in STORE. openPicker then
 * walks a freshly signed-in user from the main screen through edit profile to the picker over
 * those images. The tests pick an image and hand the result back to edit profile, open the preview
 * pager from a tile, and take a shot on the capture screen. openPicker refills the shared static
 * STORE and sets edit and pickRequest, so every test must call it first.
 */
package com.rentalia.app.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.UcomiPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The picker over a media store the test seeds, the preview pager and the capture screen, reached from edit profile. */
@RunWith(RobolectricTestRunner.class)
public class MediaFlowsTest {
    /**
     * Absolute file paths the provider reports, in row order, with each row's id equal to its
     * index plus one: a.jpg, b.jpg, c.jpg get ids 1, 2, 3. It is static because Robolectric builds
     * the provider itself, which has no other way to reach the test's data.
     */
    static final ArrayList<String> STORE = new ArrayList<>();

    /** The device's media store as the picker queries it: newest first. */
    public static class SeededMediaStore extends ContentProvider {
        /**
         * Returning true reports a successful load; there is nothing to set up because all data
         * lives in STORE.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the uri, selection, args and sort order and returns every STORE entry in
            // list order. The five values of each row are placed by position, and
            // MatrixCursor.addRow rejects a row whose length differs from the projection's column
            // count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < STORE.size(); i++) {
                cursor.addRow(new Object[]{i + 1, STORE.get(i), "image/jpeg",
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The picker only reads, so insert, delete and update change nothing and report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void server() {
        // Runs once before any test of the class, ahead of the sign-in that openPicker performs.
        AppTestSupport.start();
    }

    /**
     * Writes a 40x30 ARGB_8888 bitmap as a JPEG at quality 80 into the app cache dir and returns
     * its path, so each STORE entry is a real, non-empty image file. Calling it again with the
     * same name overwrites the earlier file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(UcomiApplication.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }

    /**
     * The edit profile activity that openPicker passed through; a test delivers the picker's
     * result back to it.
     */
    private Activity edit;
    /**
     * The intent edit profile started for the picker; receiveResult needs it to match the result
     * to its request.
     */
    private Intent pickRequest;

    /**
     * The app's way into the picker for a signed-in user: launcher -> main screen -> me tab -> edit
     * profile -> the photo wall's add button, over the three images the test seeds.
     */
    private Activity openPicker() throws Exception {
        // Clearing first keeps an earlier test's paths from adding rows, since the grid wait below
        // expects exactly three images.
        STORE.clear();
        STORE.addAll(Arrays.asList(photo("a.jpg"), photo("b.jpg"), photo("c.jpg")));
        // Routes the picker's media store queries to SeededMediaStore.
        Robolectric.setupContentProvider(SeededMediaStore.class, MediaStore.AUTHORITY);
        // Granted up front so neither the picker nor the capture screen stops on a permission
        // request.
        shadowOf(UcomiApplication.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppTestSupport.signInFreshUser();
        Activity main = AppTestSupport.openMain();
        // edit_view exists only once the me tab is shown, hence the wait before the click;
        // followNext then yields the edit profile activity that the click started.
        main.findViewById(R.id.profile_bar).performClick();
        AppTestSupport.idleUntil(() -> main.findViewById(R.id.edit_view) != null, 5_000);
        main.findViewById(R.id.edit_view).performClick();
        edit = AppTestSupport.followNext(5_000).get();
        ((ViewGroup) edit.findViewById(R.id.photo_wall_group)).getChildAt(0).performClick();
        // The first photo wall child is the add button, which starts the picker by intent, so the
        // test catches that intent and opens the activity itself.
        pickRequest = AppTestSupport.awaitStartedIntent(5_000);
        Activity picker = AppTestSupport.open(pickRequest).get();
        // The wait below checks both the item count and a bound holder at position 3, so tile()
        // then finds a holder at any position from 0 to 3.
        RecyclerView grid = picker.findViewById(R.id.mis_grid);
        // the camera tile, then the three stored images
        AppTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 4
                && grid.findViewHolderForAdapterPosition(3) != null, 10_000);
        return picker;
    }

    /**
     * Position 0 is the camera tile and positions 1 to 3 are the STORE entries in order. The call
     * throws NullPointerException if that holder isn't laid out.
     */
    private static View tile(Activity picker, int position) {
        return ((RecyclerView) picker.findViewById(R.id.mis_grid)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPickedImageReturnsToTheCallerAndJoinsThePhotoWall() throws Exception {
        Activity picker = openPicker();
        // Tile 1 is the first stored image, STORE.get(0), so the result list must hold exactly
        // that one path.
        tile(picker, 1).findViewById(R.id.checkmark).performClick();
        picker.findViewById(R.id.mis_commit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(STORE.subList(0, 1), result.getStringArrayListExtra("select_result"));
        // Hands the picker's result to edit profile as if the picker had returned; the wait then
        // checks that the server's record of the user holds one media entry.
        shadowOf(edit).receiveResult(pickRequest, Activity.RESULT_OK, result);
        long uid = UcomiApplication.getApplication().getCurrentUid();
        AppTestSupport.idleUntil(() -> AppTestSupport.state().user(uid).media.size() == 1, 10_000);
    }

    @Test
    public void thePreviewPagesThroughImages() throws Exception {
        // Tapping tile 2's image rather than its checkmark opens the preview at the second stored
        // image, so the counter starts at 2/3.
        tile(openPicker(), 2).findViewById(R.id.image).performClick();
        Activity preview = AppTestSupport.followNext(5_000).get();
        assertEquals(UcomiPreviewActivity.class, preview.getClass());
        TextView counter = preview.findViewById(R.id.title_view);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals("2/3", counter.getText().toString());

        // The counter tracks the pager as page index plus one over the image count: index 2 shows
        // 3/3 and index 0 shows 1/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", counter.getText().toString());
    }

    /** The camera stand-in gives a blank frame: a tap on the shutter takes it, confirm saves it as a file. */
    @Test
    public void captureReturnsAFile() throws Exception {
        Activity picker = openPicker();
        // Tile 0 is the camera tile, and it starts the capture screen by intent.
        tile(picker, 0).performClick();
        Intent request = AppTestSupport.awaitStartedIntent(5_000);
        Activity capture = AppTestSupport.open(request).get();

        View shutter = capture.findViewById(R.id.start_btn);
        // A down and an up at the same point, 50 ms apart, form a short tap dispatched straight to
        // the shutter view.
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // result_below turning visible marks that a shot was taken and that confirm is now
        // offered.
        AppTestSupport.idleUntil(() -> capture.findViewById(R.id.result_below).getVisibility() == View.VISIBLE, 5_000);
        capture.findViewById(R.id.confirm).performClick();
        AppTestSupport.idleUntil(capture::isFinishing, 5_000);

        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The length check proves a file with content was written at the returned path.
        String path = shadowOf(capture).getResultIntent().getStringExtra("SELECTED_FILE_PATH_PARAM");
        assertTrue(new File(path).length() > 0);
        // the picker hands the captured file to its caller
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        // The picker's own result then holds just that one captured path.
        assertEquals(Arrays.asList(path), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
