package com.rentalia.app.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.UcomiPageRouter;
import com.rentalia.app.base.ImagePicker;
import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.UcomiPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.bean.MISImageBean;

/** The picker over a media store the test seeds, the preview pager, and the capture screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaFlowsTest {
    static final ArrayList<String> STORE = new ArrayList<>();

    /** The device's media store as the picker queries it: newest first. */
    public static class SeededMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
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
        AppTestSupport.start();
    }

    private static String photo(String name) throws Exception {
        File file = new File(UcomiApplication.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pickingTwoImagesReturnsThemToTheCaller() throws Exception {
        STORE.clear();
        STORE.addAll(Arrays.asList(photo("a.jpg"), photo("b.jpg"), photo("c.jpg")));
        Robolectric.setupContentProvider(SeededMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(UcomiApplication.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity caller = caller();

        ImagePicker.pickActivityImages(caller, 3013, 2, false);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Activity picker = AppTestSupport.open(request.intent).get();
        RecyclerView grid = picker.findViewById(R.id.mis_grid);
        // the camera tile, then the three stored images
        AppTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 4
                && grid.findViewHolderForAdapterPosition(2) != null, 10_000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkmark).performClick();
        // the grid rebinds its cells to number the selection
        AppTestSupport.idleUntil(() -> grid.findViewHolderForAdapterPosition(2) != null, 5_000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkmark).performClick();
        picker.findViewById(R.id.mis_commit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(STORE.subList(0, 2), result.getStringArrayListExtra("select_result"));
        assertEquals(false, result.getBooleanExtra("select_result_video_selected", true));
    }

    @Test
    public void thePreviewPagesThroughImages() throws Exception {
        ArrayList<MISImageBean> pages = new ArrayList<>();
        for (String name : Arrays.asList("p1.jpg", "p2.jpg", "p3.jpg")) {
            MISImageBean page = new MISImageBean();
            page.d = photo(name);
            pages.add(page);
        }
        Activity caller = caller();
        UcomiPreviewActivity.Companion.start(caller, 1, pages);
        Activity preview = AppTestSupport.open(shadowOf(caller).getNextStartedActivity()).get();
        TextView counter = preview.findViewById(R.id.title_view);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals("2/3", counter.getText().toString());

        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", counter.getText().toString());
    }

    /**
     * The camera is a stand-in that gives no frame and never records: a tap on the shutter leaves
     * the screen on the live view (no result to confirm), so the caller only gets a cancel.
     */
    @Test
    public void captureWithoutACameraFrameReturnsNoFile() {
        shadowOf(UcomiApplication.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity caller = caller();
        UcomiPageRouter.captureMedia(caller, 3012);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(3012, request.requestCode);
        Activity capture = AppTestSupport.open(request.intent).get();

        View shutter = capture.findViewById(R.id.start_btn);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppTestSupport.idleUntil(() -> true, 1_000);
        assertEquals(View.GONE, capture.findViewById(R.id.result_below).getVisibility());

        capture.findViewById(R.id.close_page).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }
}
