/*
 * Stand-in for gpuimage-plus's CameraRecordGLSurfaceView (org.wysaid.view), a library the registry here does not
 * serve (it also needs native GL/FFmpeg libraries and a camera). A plain stand-in view written from the app's
 * callers (MediaCaptureBinding, UcomiMediaCaptureActivity): it opens no camera and shows nothing. It keeps the
 * settings the app makes; a recording never starts (the start callback gets false), a frame capture gives a blank
 * picture of the set picture size (as a camera with a covered lens would), focus is never reported and there are
 * no camera parameters.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraRecordGLSurfaceView extends SurfaceView {

    public interface OnCreateCallback {
        void createOver();
    }

    public interface StartRecordingCallback {
        void startRecordingOver(boolean success);
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bitmap);
    }

    public interface OnStopCallback {
        void stopOver();
    }

    public interface FrameListener {
        void onFrame();
    }

    // Upper bounds for the preview size; the app sets both by reflection.
    protected int mMaxPreviewWidth = 1280;
    protected int mMaxPreviewHeight = 1280;
    private int previewWidth;
    private int previewHeight;
    private int pictureWidth;
    private int pictureHeight;
    private boolean pictureSizeBigger;
    private boolean fitFullView;
    private boolean mirror;
    private boolean backCamera = true;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private OnCreateCallback onCreateCallback;
    private OnStopCallback onStopCallback;
    private FrameListener frameListener;

    public CameraRecordGLSurfaceView(Context context) {
        super(context);
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = Math.min(width, mMaxPreviewWidth);
        previewHeight = Math.min(height, mMaxPreviewHeight);
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
        pictureWidth = width;
        pictureHeight = height;
        pictureSizeBigger = isBigger;
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    /** Kept only: with no camera and no GL surface, creation never completes. */
    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
    }

    /** Kept only: a recording never starts, so it never stops. */
    public void setOnStopCallback(OnStopCallback callback) {
        onStopCallback = callback;
    }

    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    /** No camera: the callback is never called. */
    public void focusAt(float x, float y, Camera.AutoFocusCallback callback) {
    }

    /** No camera is open, so there are none. */
    public Camera.Parameters getCameraParameters() {
        return null;
    }

    public boolean isRecording() {
        return false;
    }

    public void startRecording(String filename, StartRecordingCallback callback) {
        if (callback != null) {
            callback.startRecordingOver(false);
        }
    }

    public void captureFrame(TakePictureCallback callback) {
        if (callback != null) {
            callback.takePictureOK(Bitmap.createBitmap(Math.max(pictureWidth, 1), Math.max(pictureHeight, 1),
                    Bitmap.Config.ARGB_8888));
        }
    }

    /**
     * Only a flag flips here; gpuimage-plus stops the open camera and opens the other one.
     */
    public void switchCamera() {
        backCamera = !backCamera;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
    }

    /**
     * Empty here, as is onPause; in gpuimage-plus these GLSurfaceView lifecycle calls resume and
     * pause rendering and the camera.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
