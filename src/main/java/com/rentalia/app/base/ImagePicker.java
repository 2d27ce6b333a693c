/*
 * Starts a multi-image selector activity from an activity or a fragment after checking the storage
 * permission. Each entry point fixes the count, video, gif and single-or-multiple mode, then calls
 * startImagePicker or startFragmentImagePicker. These put the choices into intent extras and start
 * the selector for a result under requestCode. Without permission they request it and call
 * themselves again once it is held; the fragment path also offers app settings when it is refused.
 * The camera entry points hand off to UcomiPageRouter.captureMedia.
 */
package com.rentalia.app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.rentalia.app.R;
import com.rentalia.app.UcomiPageRouter;

import dialog.ConfirmDialog;
import utils.PermissionUtils;
import utils.ToastUtils;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ImagePicker {
    public static void pickActivityImages(Activity activity, int requestCode, int maxSelectCount, boolean showVideo) {
        startImagePicker(activity, requestCode, maxSelectCount, showVideo, false);
    }

    /**
     * One image, no video, no gifs.
     */
    public static void pickActivityImagesDefault(Activity activity, int requestCode) {
        pickActivityImages(activity, requestCode, 1, false);
    }

    /**
     * Single-selection mode with a limit of one; gifs only when showGif is set.
     */
    public static void selectImages(Fragment fragment, int requestCode, boolean showGif) {
        startFragmentImagePicker(fragment, requestCode, 1, false, showGif, false);
    }

    /**
     * Multiple-selection mode with gifs always shown.
     */
    public static void pickMedia(Fragment fragment, int requestCode, int maxSelectCount, boolean showVideo) {
        startFragmentImagePicker(fragment, requestCode, maxSelectCount, showVideo, true, true);
    }

    public static void openCameraForActivity(Activity activity, int requestCode, Uri fileUri) {
        UcomiPageRouter.captureMedia(activity, requestCode);
    }

    public static void takePhoto(Fragment fragment, int requestCode, Uri fileUri) {
        UcomiPageRouter.captureMedia(fragment, requestCode);
    }

    /**
     * The activity variant always sends select_count_mode 1, even for one item, and does nothing
     * if the request is refused. The retry after a grant takes the first branch, so it cannot
     * loop.
     */
    public static void startImagePicker(Activity activity, int requestCode, int maxSelectCount, boolean showVideo, boolean showGif) {
        if (PermissionUtils.hasStoragePermission(activity)) {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_feed_tool", false);
            intent.putExtra("max_select_count", maxSelectCount);
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_gif", showGif);
            activity.startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestStoragePermission(activity, requestCode,
                    (permissions, grantResults) -> {
                        // Checked again because the callback also runs when the user refuses.
                        if (PermissionUtils.hasStoragePermission(activity)) {
                            startImagePicker(activity, requestCode, maxSelectCount, showVideo, showGif);
                        }
                    });
        }
    }

    public static void startFragmentImagePicker(Fragment fragment, int requestCode, int maxSelectCount, boolean showVideo, boolean showGif, boolean multiMode) {
        if (PermissionUtils.hasStoragePermission(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
            intent.putExtra("show_feed_tool", false);
            intent.putExtra("max_select_count", maxSelectCount);
            // 1 selects several items, 0 a single one
            intent.putExtra("select_count_mode", multiMode ? 1 : 0);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_gif", showGif);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestStoragePermission(fragment.getActivity(), requestCode,
                    (permissions, grantResults) -> {
                        if (PermissionUtils.hasStoragePermission(fragment.getActivity())) {
                            startFragmentImagePicker(fragment, requestCode, maxSelectCount, showVideo, showGif, multiMode);
                        } else {
                            // requireActivity throws if the fragment is detached by the time the
                            // permission result arrives.
                            Activity hostActivity = fragment.requireActivity();
                            ConfirmDialog dialog = new ConfirmDialog(hostActivity);
                            dialog.setMessage(hostActivity.getString(R.string.ucomi_string_permission_required_storage));
                            dialog.setConfirmText(hostActivity.getString(R.string.ucomi_string_ok));
                            dialog.setSingleButton();
                            dialog.setOnConfirmListener(v -> {
                                ToastUtils.openAppSettings(hostActivity);
                                dialog.dismiss();
                            });
                            dialog.show();
                        }
                    });
        }
    }
}
