/*
 * Lets the user record, play back, delete and save a short voice clip for their profile. The
 * working clip lives in voiceInfo, which starts as the current user's voice, and refreshVoiceViews
 * shows either the player or the record area depending on whether a clip exists. Pressing the
 * record area records into a new file while a 200 ms timer counts whole seconds. Releasing stops
 * the recording, clips under 3 seconds are dropped, and recording stops on its own at 15 seconds.
 * Saving a clip whose id is not positive uploads the file, then sends the returned file id to the
 * server and stores the returned user.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.QiniuUploader
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.CommonUserResp
import com.rentalia.app.data.VoiceInfo
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.EditVoiceBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import utils.PermissionUtils
import callback.RequestCallback
import upload.UploadCallback
import upload.UploadEvent
import voice.VoiceFileUtils
import voice.VoicePlayer
import voice.VoiceRecorder
import java.util.concurrent.TimeUnit

class UcomiEditVoiceActivity : UcomiActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UcomiEditVoiceActivity::class.java)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Null means there is no clip. An id above 0 marks a clip already saved on the server, which
     * the save button leaves alone.
     */
    private var voiceInfo: VoiceInfo? = null

    private lateinit var binding: EditVoiceBinding

    private val recorder = VoiceRecorder()
    private val player = VoicePlayer()
    /**
     * Whole seconds recorded so far, set by the timer. It becomes the clip's duration when
     * recording stops.
     */
    private var recordSeconds = 0

    /**
     * Assigned on each startRecording. stopRecording only disposes it after the recorder reports
     * it is recording, by which point it has been set.
     */
    private lateinit var recordCountDownObserver: DisposableSubscriber<Long>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EditVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    private fun bindViews() {
        voiceInfo = UcomiApplication.getApplication().currentUser.voice

        binding.toolbarBack.setOnClickListener { finish() }
        binding.toolbarSave.setOnClickListener {
            if (voiceInfo == null) {
                finish()
            }

            // A clip with a positive id already exists on the server, so saving just closes the
            // screen. Otherwise its local file is uploaded.
            voiceInfo?.let { voice ->
                if (voice.id > 0) {
                    finish()
                    return@let
                }
                uploadVoice(voice)
            }
        }
        binding.voiceDelete.setOnClickListener {
            // Deleting only clears local state and brings back the record area. Nothing is sent to
            // the server until a new clip is saved.
            voiceInfo = null
            refreshVoiceViews()
        }
        binding.playerLayout.setOnClickListener {
            voiceInfo?.let {
                togglePlayback()
            }
        }

        // Recording is driven by raw touch events, so pressing starts it and releasing or
        // cancelling stops it.
        binding.recoderLayout.setOnTouchListener { _, event -> handleRecordTouch(event) }

        refreshVoiceViews()
    }

    private fun stopRecording() {
        if (!recorder.isRecording) return
        recorder.stopRecording()
        recordCountDownObserver.dispose()
        // For example, releasing after 2 whole seconds leaves recordSeconds at 2, so the toast is
        // shown and showTooShortToast sets voiceInfo to null, discarding the clip.
        if (recordSeconds < 3) {
            showTooShortToast()
            return
        }
        // Writes the length to the clip prepared in startRecording, then the player replaces the
        // record area.
        voiceInfo?.duration = recordSeconds
        refreshVoiceViews()
    }

    private fun startRecording() {
        recordSeconds = 0
        val path = VoiceFileUtils.newFilePath()
        (voiceInfo ?: VoiceInfo().also { voiceInfo = it })
            .apply { voice_url = path }
        // Gives the record area a different background while recording. refreshVoiceViews sets the
        // idle background only when no clip exists.
        binding.recoderLayout.setBackgroundResource(R.drawable.ucomi_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada)
        recorder.startRecording(path)

        // The first tick arrives after 200 ms with t = 0, and each later tick adds 1 to t.
        recordCountDownObserver = Flowable.interval(200, 200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {

                override fun onNext(t: Long) {
                    // five 200 ms ticks per second
                    recordSeconds = (t / 5).toInt()
                    // stop automatically after 15 seconds
                    if (recordSeconds >= 15) {
                        recordCountDownObserver.dispose()
                        stopRecording()
                    }
                }

                override fun onError(t: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    private fun togglePlayback() {

        // Nothing happens when VoiceFileUtils.exists reports false for the clip's path. Otherwise
        // a tap stops playback if it is running and starts it if not.
        if (VoiceFileUtils.exists(voiceInfo?.voice_url)) {
            if (player.isPlaying) {
                player.stop()
            } else {
                val path = voiceInfo!!.voice_url
                player.play(path)
            }
        }
    }

    private fun handleRecordTouch(event: MotionEvent?): Boolean {
        // check permission
        if (!PermissionUtils.hasAudioPermission(this)) {
            PermissionUtils.requestAudioPermission(this, 4)
            return false
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startRecording()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopRecording()
            }
        }
        // Returning true for every event, the press included, keeps the later up and cancel events
        // coming to this listener.
        return true
    }

    /**
     * Second step of saving, which links the uploaded file id to the user. Only code 0 with a user
     * in the response updates the application's current user and closes the screen.
     */
    private fun saveVoiceId(fkFile: Long) {
        val observer = object : RequestCallback<CommonRsp<CommonUserResp>>() {
            override fun onStart() {
                super.onStart()
                this@UcomiEditVoiceActivity.showLoading()
            }

            override fun onSuccess(response: CommonRsp<CommonUserResp>) {
                if (response.code == 0) {
                    onReady()

                    response.data?.user?.let { user ->
                        UcomiApplication.getInstance().updateUser(user)
                        finish()
                    }
                }
            }

        }
        addDisposable(
            UcomiApplication.getApplication()
                .apiService.updateVoice(fkFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(observer)
        )
    }

    private fun refreshVoiceViews() {
        val info = voiceInfo
        if (info == null) {
            binding.playerLayout.visibility = View.GONE
            binding.recoderLayout.visibility = View.VISIBLE
            binding.recoderLayout.setBackgroundResource(R.drawable.ucomi_dra_corners30dp_stroke_1dp_5a5ada)
        } else {
            binding.playerLayout.visibility = View.VISIBLE
            binding.recoderLayout.visibility = View.GONE
            binding.playVoiceCount.text = getString(
                R.string.ucomi_string_s_plus, info.duration
            )
        }
    }

    private fun uploadVoice(voiceInfo: VoiceInfo) {
        // An empty path means nothing was recorded, so no upload starts.
        if (TextUtils.isEmpty(voiceInfo.voice_url)) return

        showLoading()

        val uploadObserver = object : UploadCallback() {
            override fun onSuccess(event: UploadEvent) {
                // Only a positive file id continues to saveVoiceId. Otherwise the screen stays
                // open once onEnd clears the loading state.
                val fkFile = event.result.id
                if (fkFile > 0) {
                    saveVoiceId(fkFile)
                }
            }

            override fun onEnd() {
                super.onEnd()
                // Clears the loading state after the upload. saveVoiceId shows loading again for
                // its own request.
                onReady()
            }

            override fun onProgress(event: UploadEvent) {
                super.onProgress(event)

            }
        }
        addDisposable(
            QiniuUploader.uploadVoice(voiceInfo.voice_url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(uploadObserver)
        )
    }

    private fun showTooShortToast() {
        Toast.makeText(this, "Recoder is too short", Toast.LENGTH_LONG).show()
        // Discards the clip so that neither save nor playback uses the short recording.
        voiceInfo = null
    }
}
