/*
 * Loads media on an IO thread once the view exists, groups it by parent folder into albums, and
 * shows one album at a time in a three-column grid. allMedia holds every loaded item, shownMedia
 * holds the current album's items, and selected holds the picks, which is the list given to the
 * adapter. selectImageFromGrid and borwerImageFromMIS are the public entry points for taps and
 * previews. Results leave through the host activity's deliverResult.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.rentalia.app.UcomiPageRouter;
import com.rentalia.app.ui.UcomiPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import album.AlbumInfo;
import app.imageselector.AlbumListAdapter;
import app.imageselector.MediaGridAdapter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.nereo.multi_image_selector.bean.MISImageBean;
import me.nereo.multi_image_selector.bean.Media;
import utils.ToastUtils;

/**
 * The picker grid: the device's images (and videos when asked) from the media store, newest first,
 * behind a camera tile, with an album list to narrow them to one folder. Single mode returns the
 * tapped item; multi mode toggles items up to the maximum and the activity returns them.
 */
public class MultiImageSelectorFragment extends Fragment {
    /**
     * Request code for the capture screen, matched in onActivityResult.
     */
    static final int REQUEST_CAMERA = 100;

    private MediaGridAdapter adapter;
    private final ArrayList<Media> allMedia = new ArrayList<>();
    private final ArrayList<Media> shownMedia = new ArrayList<>();
    private final ArrayList<Media> selected = new ArrayList<>();
    private final ArrayList<AlbumInfo> albums = new ArrayList<>();
    private ListView albumList;
    private TextView albumButton;
    private Disposable loading;

    private int maxCount;
    private boolean multiMode;
    private boolean showVideo;
    private boolean showGif;

    static MultiImageSelectorFragment newInstance(Bundle args) {
        MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mis_fragment_multi_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // max_select_count defaults to 9 and is raised to at least 1, so 0 or a negative value
        // still allows one pick.
        maxCount = Math.max(1, args.getInt("max_select_count", 9));
        // A missing select_count_mode means multi mode, matching the activity's default for
        // showing the commit button.
        multiMode = args.getInt("select_count_mode", 1) == 1;
        showVideo = args.getBoolean("show_video", false);
        showGif = args.getBoolean("show_gif", false);

        adapter = new MediaGridAdapter(this, true);
        adapter.setPresetMode(3);
        adapter.setMultiSelect(multiMode);
        // The code below reads selected after adapter calls such as toggleSelection, so it relies
        // on the adapter keeping this list as its selection.
        adapter.setSelectedItems(selected);
        RecyclerView grid = view.findViewById(R.id.mis_grid);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(adapter);

        albumList = view.findViewById(R.id.mis_album_list);
        albumButton = view.findViewById(R.id.mis_album_button);
        // The album button only toggles the list; showAlbum hides the list again after a choice.
        albumButton.setOnClickListener(v -> albumList.setVisibility(
                albumList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        albumList.setOnItemClickListener((parent, item, position, id) -> showAlbum(position));

        // The query runs off the main thread and its result is applied on the main thread. An
        // error is only printed, which leaves the grid empty.
        loading = Observable.fromCallable(this::queryMedia)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMediaLoaded, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps onMediaLoaded from running after the views it touches are gone; the
        // fragment's lists are left as they are.
        if (loading != null) {
            loading.dispose();
        }
    }

    /** The images (and videos) of the media store, newest first; gifs only when asked. */
    private ArrayList<Media> queryMedia() {
        ArrayList<Media> result = new ArrayList<>();
        // The Files table covers both images and videos, so one query filtered on MEDIA_TYPE
        // returns both in a single date order.
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Video.VideoColumns.DURATION};
        // With video the selection is MEDIA_TYPE=? OR MEDIA_TYPE=?, filled by two args in the same
        // order; without video it has a single placeholder and a single arg.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + (showVideo ? " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" : "");
        String[] selectionArgs = showVideo
                ? new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}
                : new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        // try-with-resources closes the cursor on every exit, including the early empty return.
        // DATE_ADDED DESC puts the newest items first.
        try (Cursor cursor = requireContext().getContentResolver().query(uri, projection, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return result;
            }
            int durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                if (path == null || mimeType == null || (!showGif && mimeType.equalsIgnoreCase("image/gif"))
                        || (!showVideo && !mimeType.startsWith("image"))) {
                    continue;
                }
                // Images have no duration, and a missing column gives index -1; in both cases the
                // stored duration is 0.
                long duration = durationColumn < 0 || cursor.isNull(durationColumn) ? 0 : cursor.getLong(durationColumn);
                result.add(Media.create(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                        path, mimeType, duration));
            }
        }
        return result;
    }

    private void onMediaLoaded(ArrayList<Media> media) {
        allMedia.clear();
        allMedia.addAll(media);
        // LinkedHashMap keeps folders in the order first seen. With the newest-first list, the
        // folder holding the newest item comes first, and each album's cover is its newest item.
        Map<String, AlbumInfo> folders = new LinkedHashMap<>();
        for (Media item : media) {
            String dir = new File(item.path).getParent();
            AlbumInfo album = folders.get(dir);
            if (album == null) {
                // A path with no parent is grouped under a null key, and its album is labelled
                // with an empty path.
                album = new AlbumInfo(dir == null ? "" : dir, item.path);
                folders.put(dir, album);
            }
            album.setCount(album.getCount() + 1);
        }
        albums.clear();
        // Index 0 is always the all-media album. It counts every item and uses the newest item as
        // its cover, or null when nothing was found; folders follow from index 1.
        albums.add(new AlbumInfo(getString(R.string.ucomi_string_all), media.isEmpty() ? null : media.get(0).path));
        albums.get(0).setCount(media.size());
        albums.addAll(folders.values());
        albumList.setAdapter(new AlbumListAdapter(getActivity(), albums));
        // The grid starts on the all-media album.
        showAlbum(0);
    }

    private void showAlbum(int position) {
        shownMedia.clear();
        // Position 0 leaves dir null, which lets every item through. Otherwise an item is kept
        // when its parent folder equals the album's path.
        String dir = position == 0 ? null : albums.get(position).getDirPath();
        for (Media item : allMedia) {
            if (dir == null || dir.equals(new File(item.path).getParent())) {
                shownMedia.add(item);
            }
        }
        // The picks are copied before setItems and added back after it, so choices made in one
        // album stay selected when another album is shown.
        ArrayList<Media> keep = new ArrayList<>(selected);
        adapter.setItems(shownMedia);
        selected.addAll(keep);
        adapter.notifyDataSetChanged();
        // A folder album shows only the last segment of its path, so DCIM/Camera shows Camera.
        albumButton.setText(position == 0 ? getString(R.string.ucomi_string_all) : new File(albums.get(position).getDirPath()).getName());
        albumList.setVisibility(View.GONE);
    }

    /**
     * A tap on a tile: the camera tile opens the capture screen; a video, or any item in single
     * mode, is returned at once; in multi mode an image is toggled, up to the maximum.
     */
    public void selectImageFromGrid(Media media) {
        if (media == null) {
            return;
        }
        // Only the camera tile whose id is -1 opens the capture screen; any other camera item is
        // ignored.
        if (media.isCamera()) {
            if (media.id == -1) {
                UcomiPageRouter.captureMedia(this, REQUEST_CAMERA);
            }
            return;
        }
        // A video ends the picker at once, even in multi mode, with the video flag set, so videos
        // never mix with picked images.
        if (!multiMode || media.isVideo()) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(media.path);
            host().deliverResult(paths, media.isVideo());
            return;
        }
        // The limit only blocks adding. With 9 of 9 picked, tapping a picked image still removes
        // it, while tapping a new one shows the limit toast.
        if (!selected.contains(media) && selected.size() >= maxCount) {
            ToastUtils.show(getString(R.string.mis_msg_amount_limit, maxCount));
            return;
        }
        adapter.toggleSelection(media);
        // The count is read after the toggle, so the activity's commit label and enabled state
        // follow the new selection.
        host().onSelectionChanged(selected.size(), maxCount);
    }

    /** Opens the full-screen preview of the shown items at index. */
    public void borwerImageFromMIS(int index) {
        ArrayList<MISImageBean> pages = new ArrayList<>();
        // Every item of the current album becomes a page, so index is a position in shownMedia.
        // The duration is passed as whole seconds, so 2500 ms gives 2.
        for (Media item : shownMedia) {
            MISImageBean bean = new MISImageBean();
            bean.d = item.path;
            bean.f = item.isVideo();
            bean.i = item.id;
            bean.m = (int) (item.duration / 1000);
            pages.add(bean);
        }
        // An index outside the current album opens nothing.
        if (index >= 0 && index < pages.size()) {
            UcomiPreviewActivity.Companion.start(requireActivity(), index, pages);
        }
    }

    /**
     * Paths follow the order of the selected list. When nothing is picked the list is empty, and
     * deliverResult ignores it.
     */
    ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Media item : selected) {
            paths.add(item.path);
        }
        return paths;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one that returns no data, leaves the picker open.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("SELECTED_FILE_PATH_PARAM");
            if (path != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                // A capture skips the selection and ends the picker with just this file. A type
                // extra of 2 flags it as video; a missing extra defaults to 1, which does not.
                host().deliverResult(paths, data.getIntExtra("SELECTED_TYPE_PARAM", 1) == 2);
            }
        }
    }

    /**
     * Requires the fragment to live in MultiImageSelectorActivity: any other host makes the cast
     * throw, and a detached fragment makes requireActivity throw.
     */
    private MultiImageSelectorActivity host() {
        return (MultiImageSelectorActivity) requireActivity();
    }
}
