/*
 * Provides typed handles to every view of a capture screen. These cover the camera record surface,
 * the record controls and progress ring, the top and bottom tool bars, and the result panels with
 * image, video, save and retake views. The layout is inflated either standalone or into a parent,
 * and bind then resolves twenty-four required children in a fixed sequence before building the
 * object in one constructor call. A single missing child makes bind throw, naming that view's
 * resource id, so a partly filled binding is never returned. Fields are public and final, so
 * callers read the views directly but cannot replace them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.app.ui.media.RingProgressView;

import androidx.viewbinding.ViewBindings;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Media capture page.
 */
public final class MediaCaptureBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView audio;

    @NonNull
    public final ImageView back;

    @NonNull
    public final FrameLayout belowLay;

    @NonNull
    public final TextView btnDesc;

    @NonNull
    public final ImageView cameraFlash;

    @NonNull
    public final ImageView cameraSwitch;

    @NonNull
    public final ImageView closePage;

    @NonNull
    public final ImageView confirm;

    /**
     * The view with id myGLSurfaceView in the layout must be a CameraRecordGLSurfaceView, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CameraRecordGLSurfaceView glSurfaceView;

    @NonNull
    public final TextView recordCountDown;

    /**
     * A custom progress view type; the layout must declare this class, or a subclass, for the view
     * with id record_progress.
     */
    @NonNull
    public final RingProgressView recordProgress;

    @NonNull
    public final ConstraintLayout resultBelow;

    @NonNull
    public final ImageView resultImg;

    @NonNull
    public final ConstraintLayout resultTop;

    @NonNull
    public final VideoView resultVideo;

    @NonNull
    public final TextView retake;

    /**
     * Resolved from the save id rather than from one named after the field.
     */
    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final FrameLayout startBtn;

    @NonNull
    public final ImageView startBtnCircle;

    @NonNull
    public final FrameLayout startBtnLay;

    @NonNull
    public final ConstraintLayout toolLay;

    @NonNull
    public final ConstraintLayout toolLayBelow;

    @NonNull
    public final FrameLayout topLay;

    @NonNull
    public final ImageView videoPlayBtn;

    /**
     * Parameter order must match the argument order in bind. Many arguments share a type, so
     * swapping two same-typed views would still compile and would bind the wrong views.
     */
    private MediaCaptureBinding(@NonNull FrameLayout root, @NonNull TextView audio,
            @NonNull ImageView back, @NonNull FrameLayout belowLay, @NonNull TextView btnDesc,
            @NonNull ImageView cameraFlash, @NonNull ImageView cameraSwitch,
            @NonNull ImageView closePage, @NonNull ImageView confirm,
            @NonNull CameraRecordGLSurfaceView glSurfaceView, @NonNull TextView recordCountDown,
            @NonNull RingProgressView recordProgress, @NonNull ConstraintLayout resultBelow,
            @NonNull ImageView resultImg, @NonNull ConstraintLayout resultTop,
            @NonNull VideoView resultVideo, @NonNull TextView retake, @NonNull TextView saveBtn,
            @NonNull FrameLayout startBtn, @NonNull ImageView startBtnCircle,
            @NonNull FrameLayout startBtnLay, @NonNull ConstraintLayout toolLay,
            @NonNull ConstraintLayout toolLayBelow, @NonNull FrameLayout topLay,
            @NonNull ImageView videoPlayBtn) {
        this.root = root;
        this.audio = audio;
        this.back = back;
        this.belowLay = belowLay;
        this.btnDesc = btnDesc;
        this.cameraFlash = cameraFlash;
        this.cameraSwitch = cameraSwitch;
        this.closePage = closePage;
        this.confirm = confirm;
        this.glSurfaceView = glSurfaceView;
        this.recordCountDown = recordCountDown;
        this.recordProgress = recordProgress;
        this.resultBelow = resultBelow;
        this.resultImg = resultImg;
        this.resultTop = resultTop;
        this.resultVideo = resultVideo;
        this.retake = retake;
        this.saveBtn = saveBtn;
        this.startBtn = startBtn;
        this.startBtnCircle = startBtnCircle;
        this.startBtnLay = startBtnLay;
        this.toolLay = toolLay;
        this.toolLayBelow = toolLayBelow;
        this.topLay = topLay;
        this.videoPlayBtn = videoPlayBtn;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MediaCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: inflates with no parent and no attachment, so the root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only informs the layout params. addView below
        // handles attachment when asked, and it requires a non-null parent then.
        View root = inflater.inflate(R.layout.ucomi_layout_activity_media_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MediaCaptureBinding.bind(root);
    }

    @NonNull
    public static MediaCaptureBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because each step assigns it first, the error
        // path can report exactly which of the twenty-four views was absent.
        int id;
        // Breaking out of this labeled block skips all later lookups and the constructor, and
        // lands on the throw.
        missingId: {
            // Lookups run in this order, so when several views are missing, only the first in this
            // sequence is reported; for example, audio is reported before back.
            id = R.id.audio;
            TextView audio = ViewBindings.findChildViewById(rootView, id);
            if (audio == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.below_lay;
            FrameLayout belowLay = ViewBindings.findChildViewById(rootView, id);
            if (belowLay == null) {
                break missingId;
            }

            id = R.id.btn_desc;
            TextView btnDesc = ViewBindings.findChildViewById(rootView, id);
            if (btnDesc == null) {
                break missingId;
            }

            id = R.id.camera_flash;
            ImageView cameraFlash = ViewBindings.findChildViewById(rootView, id);
            if (cameraFlash == null) {
                break missingId;
            }

            id = R.id.camera_switch;
            ImageView cameraSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cameraSwitch == null) {
                break missingId;
            }

            id = R.id.close_page;
            ImageView closePage = ViewBindings.findChildViewById(rootView, id);
            if (closePage == null) {
                break missingId;
            }

            id = R.id.confirm;
            ImageView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // If this surface is absent, the eight lookups before it have already passed, and the
            // exception names myGLSurfaceView rather than glSurfaceView.
            id = R.id.myGLSurfaceView;
            CameraRecordGLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (glSurfaceView == null) {
                break missingId;
            }

            id = R.id.record_count_down;
            TextView recordCountDown = ViewBindings.findChildViewById(rootView, id);
            if (recordCountDown == null) {
                break missingId;
            }

            id = R.id.record_progress;
            RingProgressView recordProgress = ViewBindings.findChildViewById(rootView, id);
            if (recordProgress == null) {
                break missingId;
            }

            id = R.id.result_below;
            ConstraintLayout resultBelow = ViewBindings.findChildViewById(rootView, id);
            if (resultBelow == null) {
                break missingId;
            }

            id = R.id.result_img;
            ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
            if (resultImg == null) {
                break missingId;
            }

            id = R.id.result_top;
            ConstraintLayout resultTop = ViewBindings.findChildViewById(rootView, id);
            if (resultTop == null) {
                break missingId;
            }

            id = R.id.result_video;
            VideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
            if (resultVideo == null) {
                break missingId;
            }

            id = R.id.retake;
            TextView retake = ViewBindings.findChildViewById(rootView, id);
            if (retake == null) {
                break missingId;
            }

            id = R.id.save;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.start_btn;
            FrameLayout startBtn = ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }

            id = R.id.start_btn_circle;
            ImageView startBtnCircle = ViewBindings.findChildViewById(rootView, id);
            if (startBtnCircle == null) {
                break missingId;
            }

            id = R.id.start_btn_lay;
            FrameLayout startBtnLay = ViewBindings.findChildViewById(rootView, id);
            if (startBtnLay == null) {
                break missingId;
            }

            id = R.id.tool_lay;
            ConstraintLayout toolLay = ViewBindings.findChildViewById(rootView, id);
            if (toolLay == null) {
                break missingId;
            }

            id = R.id.tool_lay_below;
            ConstraintLayout toolLayBelow = ViewBindings.findChildViewById(rootView, id);
            if (toolLayBelow == null) {
                break missingId;
            }

            id = R.id.top_lay;
            FrameLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.video_play_btn;
            ImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayBtn == null) {
                break missingId;
            }

            // Cast to FrameLayout because the root field and getRoot() use that type; a layout
            // with a differently typed root fails here with ClassCastException.
            return new MediaCaptureBinding((FrameLayout) rootView, audio, back, belowLay, btnDesc,
                    cameraFlash, cameraSwitch, closePage, confirm, glSurfaceView, recordCountDown,
                    recordProgress, resultBelow, resultImg, resultTop, resultVideo, retake,
                    saveBtn, startBtn, startBtnCircle, startBtnLay, toolLay, toolLayBelow, topLay, videoPlayBtn);
        }
        // Reached only through a break, with id naming the first missing view. For example, if
        // only the last lookup failed, it names video_play_btn, and getResourceName expands it to
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carries the readable resource name appended to the fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
