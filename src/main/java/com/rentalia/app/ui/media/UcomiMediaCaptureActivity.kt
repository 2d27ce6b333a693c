/*
 * Runs a camera screen that shows a GL preview sized to four thirds of the screen width. A short
 * tap on the start button takes a photo; when allowedMediaType is 3, holding the button starts a
 * once-per-second timer that begins recording video at tick 1 and ends it at tick 60 or on
 * release. After a capture, postCaptureLayout pauses the preview and shows the result views, from
 * which the user can play, save, retake or confirm. Confirming hands the file path and the capture
 * type back through setResult. mediaCaptureType, capturedFilePath, capturedBitmap and canRecord
 * carry the capture state between these steps.
 */
package com.rentalia.app.ui.media

import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import audio.AudioHelper
import com.rentalia.app.R
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.base.BaseApplication
import app.ui.binding.MediaCaptureBinding
import screen.ScreenUtils
import helper.ViewHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subscribers.DisposableSubscriber
import utils.FileUtils
import utils.ImageSaver
import utils.MediaSaver
import utils.PermissionUtils
import utils.ReflectUtils
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class UcomiMediaCaptureActivity : UcomiActivity() {
    private lateinit var binding: MediaCaptureBinding
    /**
     * Set to the .mp4 path when recording starts, or to a .jpg path when a photo is confirmed.
     * resetCapture sets it to "", and returnResult sends it back.
     */
    private var capturedFilePath: String? = null

    // 0 = nothing captured, 1 = photo, 2 = video
    private var mediaCaptureType = 0
    /**
     * The hold-to-record timer from startRecordingTimer. If it is still live at ACTION_UP, the
     * press lasted long enough for the timer to keep running.
     */
    private var recordDisposable: DisposableSubscriber<*>? = null
    /**
     * The frame grabbed by takePhoto. saveCapture and confirmCapture read it when mediaCaptureType
     * is 1.
     */
    private var capturedBitmap: Bitmap? = null

    /**
     * Raw screen position and event time at ACTION_DOWN. ACTION_UP compares against them to tell a
     * tap from a hold.
     */
    private var pressPosX = 0f
    private var pressPosY = 0f
    private var pressTime: Long = 0
    private var isTouching = false

    /**
     * Keeps a second recording from starting. startRecording clears it; it becomes true again if
     * the start callback reports failure or the stop callback runs.
     */
    private var canRecord = true
    private var touchSlop = 5

    // 3 also allows recording video by holding the capture button
    private var allowedMediaType: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Caps the GL view's preview dimensions at 1920 by writing its private fields directly,
        // before init sets the preview and picture sizes.
        ReflectUtils.setField(binding.glSurfaceView, "mMaxPreviewWidth", 1920)
        ReflectUtils.setField(binding.glSurfaceView, "mMaxPreviewHeight", 1920)
        // Defaults to 3, the only value that enables hold-to-record. Any other value shows the
        // image-only button text, and handleTouch never starts the timer.
        allowedMediaType = intent.getIntExtra("SELECTED_TYPE_PARAM", 3)
        init()
        binding.recordProgress.itemsLineWidth = toPixelSize(5f)
        binding.recordProgress.firstIndicatorColor = R.color.ucomi_color_FF4E4E
    }

    private fun init() {
        val screenWidth = ScreenUtils.getScreenWidth()
        val previewRatio = 4f / 3
        // Example: a 1080 px wide screen gives 1440, which is used for the top layout height and
        // for both the preview and picture sizes.
        val previewHeight = (screenWidth * previewRatio).toInt()
        ViewHelper.setViewHeight(binding.topLay, previewHeight)
        binding.btnDesc.setText(
            when (allowedMediaType) {
                3 -> R.string.ucomi_string_capture_btn_desc
                else -> R.string.ucomi_string_capture_btn_desc_img
            }
        )
        touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        binding.glSurfaceView.isMirror = false
        binding.glSurfaceView.setPreviewSize(screenWidth, previewHeight)
        binding.glSurfaceView.setPictureSize(screenWidth, previewHeight, true)
        binding.glSurfaceView.setZOrderOnTop(false)
        binding.glSurfaceView.setZOrderMediaOverlay(false)
        binding.glSurfaceView.setFitFullView(false)
        binding.glSurfaceView.setOnCreateCallback { }
        binding.cameraSwitch.setOnClickListener { switchCamera() }
        binding.closePage.setOnClickListener { cancelCapture() }
        binding.cameraFlash.setOnClickListener { toggleFlash() }
        binding.back.setOnClickListener { resetCapture() }
        binding.videoPlayBtn.setOnClickListener { playRecording() }
        binding.saveBtn.setOnClickListener { saveCapture() }
        binding.confirm.setOnClickListener { confirmCapture() }
        binding.retake.setOnClickListener { retake() }
        binding.startBtn.setOnTouchListener { view, event -> handleTouch(view, event) }
        binding.glSurfaceView.setOnTouchListener { view, event -> onPreviewTouch(view, event) }
    }

    /**
     * Converts the tap into fractions of the view size, e.g. (540, 720) on a 1080x1440 view gives
     * (0.5, 0.5), and asks the camera to focus there. Returns true so the touch is consumed.
     */
    private fun onPreviewTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val tapPoint = String.format("Tap to focus: %g, %g", event.x, event.y)
            val xRatio = event.x / binding.glSurfaceView.width
            val yRatio = event.y / binding.glSurfaceView.height
            binding.glSurfaceView.focusAt(xRatio, yRatio) { success, camera ->
                if (success) {
                    val focusResult = String.format("Focus OK, pos: %g, %g", xRatio, yRatio)
                } else {
                    val focusResult = String.format("Focus failed, pos: %g, %g", xRatio, yRatio)
                    // When focusing at the point fails, the camera is switched to continuous video
                    // focus mode.
                    binding.glSurfaceView.cameraParameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                }
            }
        }
        return true
    }

    /**
     * Always returns true, so the button receives the whole gesture through ACTION_UP.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressPosX = event.rawX
                pressPosY = event.rawY
                isTouching = true
                pressTime = event.eventTime
                if (allowedMediaType == 3) {
                    recordDisposable = startRecordingTimer()
                }
            }

            MotionEvent.ACTION_UP -> {
                isTouching = false
                val dy = event.rawY - pressPosY
                val dx = event.rawX - pressPosX
                // a short tap without moving takes a photo
                if (abs(dy) < 100 && abs(dx) < 100 && event.eventTime - pressTime < 200) {
                    ViewHelper.dispose(recordDisposable)
                    takePhoto()
                }
                // Handles a longer press. If canRecord is false, recording had begun and
                // restartVideoPreview finishes it. A press of 200 ms to 1 s only disposes the
                // timer and captures nothing.
                if (recordDisposable != null && !recordDisposable!!.isDisposed) {
                    ViewHelper.dispose(recordDisposable)
                    if (!canRecord) {
                        restartVideoPreview()
                    }
                }
            }
        }
        return true
    }

    /**
     * Emits 0, 1, 2… once a second, observed on the main thread; tick 0 fires at once and is
     * ignored. Tick 1 starts recording and switches the button to its enlarged recording look.
     * onError and onComplete do nothing.
     */
    private fun startRecordingTimer(): DisposableSubscriber<*> {
        return Flowable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onNext(tick: Long?) {
                    if (tick != null) {
                        if (tick >= 1L) {
                            if (tick == 1L) {
                                startRecordingIfPermitted()
                                binding.recordProgress.visibility = View.VISIBLE
                                binding.recordCountDown.visibility = View.VISIBLE
                                binding.btnDesc.visibility = View.GONE
                                binding.recordProgress.itemsLineWidth = toPixelSize(5f)
                                binding.recordProgress.firstIndicatorColor = R.color.ucomi_color_FF4E4E
                                binding.recordCountDown.text = getString(R.string.ucomi_string_recorded_time, "00")
                                binding.startBtn.scaleX = 1.28f
                                binding.startBtn.scaleY = 1.28f
                                binding.startBtnCircle.scaleX = 0.72f
                                binding.startBtnCircle.scaleY = 0.72f
                            } else if (tick < 60L) {
                                // Elapsed seconds are tick - 1. Example: tick 31 gives 30 seconds
                                // and progress 30*100/60 = 50.
                                val progress = ((tick.toInt() - 1) * 100) / 60
                                binding.recordProgress.setProgeress(progress)
                                val seconds = tick.toInt() - 1
                                // Pads single digits so the label reads "05" rather than "5".
                                if (seconds < 10) {
                                    binding.recordCountDown.text =
                                        getString(R.string.ucomi_string_recorded_time, "0$seconds")
                                } else {
                                    binding.recordCountDown.text =
                                        getString(R.string.ucomi_string_recorded_time, "" + seconds)
                                }
                            } else {
                                // Tick 60 (59 seconds elapsed) ends the hold automatically, just
                                // as a release would.
                                ViewHelper.dispose(recordDisposable)
                                restartVideoPreview()
                            }
                        }
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Sets mediaCaptureType to 2 before checking canRecord, so the type changes even when the call
     * returns early. The path is stored before the GL view starts writing, so the stop callback
     * and confirm can use it.
     */
    private fun startRecording() {
        mediaCaptureType = 2
        if (!canRecord) return
        canRecord = false
        if (!binding.glSurfaceView.isRecording) {
            val videoFile = File(
                FileUtils.getMediaDir(BaseApplication.getAppContext()),
                "/rec_" + System.currentTimeMillis() + ".mp4"
            )
            capturedFilePath = videoFile.absolutePath
            binding.glSurfaceView.startRecording(capturedFilePath) { started: Boolean ->
                if (!started) {
                    canRecord = true
                }
            }
        }
    }

    /**
     * Without permissions this only requests them with request code 1. startRecording is not
     * called here.
     */
    private fun startRecordingIfPermitted() {
        if (PermissionUtils.checkPermissions(this)) {
            startRecording()
        } else {
            PermissionUtils.requestPermissions(this, 1)
        }
    }

    /**
     * Sets the type to photo and asks the GL view for a frame. The callback posts to the UI thread
     * to set the image; a null bitmap leaves the screen unchanged.
     */
    private fun takePhoto() {
        mediaCaptureType = 1
        binding.glSurfaceView.captureFrame { bitmap ->
            if (bitmap != null) {
                capturedBitmap = bitmap
                runOnUiThread {
                    binding.resultImg.setImageBitmap(capturedBitmap)
                }
                postCaptureLayout()
            }
        }
    }

    /**
     * All work runs on the UI thread because callers may come from camera callbacks. It stops
     * audio, detaches the frame listener, pauses the GL view and swaps the tool layouts for the
     * result layouts. Video adds the player and play button.
     */
    private fun postCaptureLayout() {
        runOnUiThread {
            AudioHelper.getInstance().stopAll()
            binding.glSurfaceView.setFrameListener(null)
            binding.glSurfaceView.onPause()
            binding.glSurfaceView.visibility = View.GONE
            binding.toolLay.visibility = View.GONE
            binding.toolLayBelow.visibility = View.GONE
            binding.resultBelow.visibility = View.VISIBLE
            binding.resultTop.visibility = View.VISIBLE
            if (mediaCaptureType == 2) {
                binding.audio.visibility = View.GONE
                binding.videoPlayBtn.visibility = View.VISIBLE
                binding.resultVideo.visibility = View.VISIBLE
            } else {
                binding.audio.visibility = View.GONE
                binding.videoPlayBtn.visibility = View.GONE
                binding.resultVideo.visibility = View.GONE
            }
        }
    }

    /**
     * Reverses postCaptureLayout: resumes the preview, restores the tools, clears the type and
     * path, and resets the button scales from 1.28/0.72 back to 1.
     */
    private fun resetCapture() {
        binding.glSurfaceView.visibility = View.VISIBLE
        binding.glSurfaceView.onResume()
        binding.toolLay.visibility = View.VISIBLE
        binding.toolLayBelow.visibility = View.VISIBLE
        binding.resultTop.visibility = View.GONE
        binding.resultBelow.visibility = View.GONE
        binding.btnDesc.visibility = View.VISIBLE
        binding.audio.visibility = View.GONE
        binding.videoPlayBtn.visibility = View.GONE
        mediaCaptureType = 0
        capturedFilePath = ""
        binding.recordProgress.visibility = View.GONE
        binding.recordCountDown.visibility = View.GONE
        binding.startBtn.scaleX = 1.0f
        binding.startBtn.scaleY = 1.0f
        binding.startBtnCircle.scaleX = 1.0f
        binding.startBtnCircle.scaleY = 1.0f
    }

    /**
     * Type 1 saves the bitmap. Any other type saves the file at capturedFilePath under a
     * v_save_<millis>.mp4 name.
     */
    private fun saveCapture() {
        if (mediaCaptureType == 1) {
            MediaSaver.saveImage(this, capturedBitmap)
        } else {
            MediaSaver.saveVideo(this, capturedFilePath, "v_save_" + System.currentTimeMillis() + ".mp4")
        }
    }

    /**
     * The play button reappears when playback completes. The still frame in resultImg is hidden so
     * the video is visible.
     */
    private fun playRecording() {
        binding.resultVideo.requestFocus()
        binding.resultVideo.start()
        binding.resultVideo.setOnCompletionListener { mediaPlayer: MediaPlayer ->
            binding.videoPlayBtn.visibility = View.VISIBLE
        }
        binding.videoPlayBtn.visibility = View.GONE
        binding.resultImg.visibility = View.GONE
    }

    private fun switchCamera() {
        // The button's selected state flips on every press as a visual cue.
        binding.cameraSwitch.isSelected = !binding.cameraSwitch.isSelected
        binding.glSurfaceView.switchCamera()
    }

    private fun cancelCapture() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun toggleFlash() {
        // The flash button's selected state mirrors whether the flash mode is on.
        if (binding.cameraFlash.isSelected) {
            binding.cameraFlash.isSelected = false
            binding.glSurfaceView.flashMode = Camera.Parameters.FLASH_MODE_OFF
        } else {
            binding.cameraFlash.isSelected = true
            binding.glSurfaceView.flashMode = Camera.Parameters.FLASH_MODE_ON
        }
    }

    private fun retake() {
        resetCapture()
    }

    /**
     * A photo is first written to a new .jpg, and the result is returned only if the save callback
     * gives a non-null path; otherwise the screen stays open. A video path was already set when
     * recording started.
     */
    private fun confirmCapture() {
        if (mediaCaptureType == 1) {
            val imageFile = File(
                FileUtils.getMediaDir(BaseApplication.getAppContext()),
                "/rec_" + System.currentTimeMillis() + ".jpg"
            )
            capturedFilePath = imageFile.absolutePath
            ImageSaver.save(capturedBitmap, capturedFilePath) { path, _ ->
                if (path != null) {
                    returnResult()
                }
            }
        } else {
            returnResult()
        }
    }

    /**
     * Registers the stop callback before grabbing a frame. The callback re-enables recording,
     * loads the recorded file into the video view and switches to the result layout. The grabbed
     * frame is shown in resultImg as a still preview.
     */
    private fun restartVideoPreview() {
        binding.glSurfaceView.setOnStopCallback {
            canRecord = true
            runOnUiThread {
                binding.resultVideo.setVideoPath(capturedFilePath)
            }
            postCaptureLayout()
        }
        binding.glSurfaceView.captureFrame { bitmap ->
            if (bitmap != null) {
                runOnUiThread {
                    binding.resultImg.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Repeats the teardown from postCaptureLayout so audio and the GL view stop while the screen
     * is paused. onResume resumes only the GL view.
     */
    override fun onPause() {
        super.onPause()
        AudioHelper.getInstance().stopAll()
        binding.glSurfaceView.setFrameListener(null)
        binding.glSurfaceView.onPause()
    }

    /**
     * The type goes back as 1 for photo or 2 for video, under the same key that carried the
     * allowed type in.
     */
    private fun returnResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("SELECTED_FILE_PATH_PARAM", capturedFilePath)
        resultIntent.putExtra("SELECTED_TYPE_PARAM", mediaCaptureType)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.glSurfaceView.onResume()
    }

    companion object
}
