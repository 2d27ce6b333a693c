/*
 * Shows one media item as a full-screen preview image and plays it as a looping, cached video,
 * reporting playback progress to the host once a second. newInstance stores the item in the
 * arguments, and onCreateView reads it back and wires the player and buttons. onResume auto-plays
 * items whose j flag is false and starts a one-second timer that calls reportProgress; onPause
 * stops both. When j is true, the vipShow overlay stays up until a UcomiEventVIPSuccess event
 * reveals the play button. The ExoPlayer instance is shared by every handler and is released in
 * onDestroy.
 */
package com.rentalia.app.ui.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MediaVideoFragmentBinding
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.data.event.UcomiEventVIPSuccess
import com.rentalia.app.ui.media.video.VideoCacheManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.util.Util
import app.image.ImageUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import io.reactivex.Flowable
import me.nereo.multi_image_selector.bean.MISImageBean
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenUtils
import io.reactivex.subscribers.DisposableSubscriber
import org.greenrobot.eventbus.Subscribe

class MediaVideoFragment() : BaseUcomiActivity() {

    private lateinit var mediaVideoBinding: MediaVideoFragmentBinding

    /**
     * Built lazily from requireContext(), so it must not be touched before the screen is attached
     * to a context.
     */
    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    private val playerListener by lazy { PlayerListener() }

    private var timerDisposable: DisposableSubscriber<Long>? = null
    private var media: MISImageBean? = null
    /**
     * Set by reportProgress and cleared to C.INDEX_UNSET by resetPlayback; nothing here reads it
     * back.
     */
    private var mediaItemIndex = 0
    /**
     * Position plus one second, as last computed by reportProgress; resetPlayback sets it to
     * C.TIME_UNSET until the next tick.
     */
    private var savedPositionMs = 0L


    private fun resetPlayback() {
        mediaItemIndex = C.INDEX_UNSET
        savedPositionMs = C.TIME_UNSET
        // stop() returns the player to STATE_IDLE, which is how the play button knows it must
        // rebuild the source.
        player.stop()
    }

    private fun startTimer() {
        // Disposing any running subscriber first keeps a single one-second ticker alive, so
        // progress is never reported twice per second.
        timerDisposable?.dispose()
        timerDisposable = null
        // An initial delay of 0 makes the first report fire immediately; later ticks are 1000 ms
        // apart and are delivered on the main thread.
        timerDisposable = Flowable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onNext(value: Long) {
                    reportProgress()
                }

                override fun onComplete() {
                }

                override fun onError(t: Throwable) {
                }

            })
    }

    private fun stopTimer(){
        timerDisposable?.dispose()
    }

    private fun startPlayback() {
        resetPlayback()
        val uriPath = media?.d ?: ""
        val type = Util.inferContentType(Uri.parse(uriPath), null)
        // A source is only built for URIs that inferContentType classes as CONTENT_TYPE_OTHER. For
        // any other type the player stays stopped with nothing loaded.
        if (type == C.CONTENT_TYPE_OTHER) {
            val source: MediaSource =
                VideoCacheManager.instance.createMediaSource2(requireContext(), uriPath)
            player.setMediaSource(source)
            player.prepare()
            player.playWhenReady = true
            // REPEAT_MODE_ALL loops the clip, so contentPosition wraps back to 0 on each pass.
            player.repeatMode = Player.REPEAT_MODE_ALL
        }
    }

    private fun reportProgress() {
        mediaItemIndex = player.currentMediaItemIndex
        // One second is added, and negative positions are clamped to 0 first. For example, a
        // contentPosition of 4500 ms gives 5500 ms.
        savedPositionMs = max(0L, player.contentPosition) + 1000
        val data = media ?: return
        val activity = requireActivity()
        if (activity.isFinishing) {
            return
        }
        if (activity is UcomiWallMediaActivity) {
            // The limit is m seconds in milliseconds. If m is 10, the limit is 10000, so a saved
            // 5500 is sent as (5500, 10000). If m is 3, a saved 4500 is capped to (3000, 3000).
            var startPosition = data.m * 1000L
            // A value of exactly 1000 means the position was 0 or below, so progress is reported
            // as zero rather than one second.
            if (savedPositionMs == 1000L) {
                activity.updateVideoProgress(0, startPosition)
            } else {
                activity.updateVideoProgress(
                    if (savedPositionMs > startPosition) startPosition else savedPositionMs,
                    startPosition
                )
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        reportProgress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mediaVideoBinding = MediaVideoFragmentBinding.inflate(inflater,container,false)
        // Reads the key written by newInstance. Without those arguments, media stays null and the
        // player is never attached.
        media = arguments?.getParcelable<MISImageBean>("media_data")
        if (media != null) {
            if (media?.j == true) {
                mediaVideoBinding.vipShow.visibility = View.VISIBLE
            }
            mediaVideoBinding.mediaVideoButton.visibility = View.GONE
            ImageUrls.displaySized(
                media?.d,
                mediaVideoBinding.mediaImage,
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()
            )
            mediaVideoBinding.videoView.player = player
            player.addListener(playerListener)
        }
        mediaVideoBinding.mediaVideoButton.setOnClickListener {
            // After onPause or before any start the player is idle, so the source is rebuilt.
            // Otherwise a paused clip simply resumes.
            if (player.playbackState == Player.STATE_IDLE) {
                startPlayback()
            } else {
                player.play()
            }
            mediaVideoBinding.mediaVideoButton.visibility = View.GONE
            startTimer()
        }
        mediaVideoBinding.videoView.videoSurfaceView?.setOnClickListener {
            // Taps on the video only pause it when it is playing; the play button then becomes the
            // way back.
            if (player.isPlaying){
                player.pause()
                mediaVideoBinding.mediaVideoButton.visibility = View.VISIBLE
                stopTimer()
            }
        }
        mediaVideoBinding.canVipBtn.setOnClickListener {
            GetMemberShipDialogActivity.start(requireActivity(), 3)
        }
        return mediaVideoBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is detached before release so no callback reaches the binding during
        // teardown.
        player.removeListener(playerListener)
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timerDisposable?.dispose()
        timerDisposable = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventVIPSuccess) {
        mediaVideoBinding.vipShow.visibility = View.GONE
        mediaVideoBinding.mediaVideoButton.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        player.stop()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        reportProgress()
        // Auto-play happens only when an item exists and j is false. Otherwise just the spinner is
        // hidden and playback waits for the button.
        if (media != null && media?.j == false) {
            mediaVideoBinding.mediaVideoButton.visibility = View.GONE
            startPlayback()
            startTimer()
        }else{
            mediaVideoBinding.mediaVideoProgress.hide()
        }
    }

    private inner class PlayerListener : Player.Listener{

        override fun onLoadingChanged(isLoading: Boolean) {
            super.onLoadingChanged(isLoading)
        }

        override fun onMetadata(metadata: Metadata) {
            super.onMetadata(metadata)
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Any state change hides the preview image, so the first prepare reveals the video
            // surface.
            mediaVideoBinding.mediaImage.visibility = View.GONE
            if (playbackState == Player.STATE_BUFFERING){
                mediaVideoBinding.mediaVideoProgress.show()
            }else{
                mediaVideoBinding.mediaVideoProgress.hide()
            }
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            super.onShuffleModeEnabledChanged(shuffleModeEnabled)
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)
        }

    }

    companion object {

        fun newInstance(media: MISImageBean): MediaVideoFragment {
            // The key "media_data" must match the one read in onCreateView.
            return MediaVideoFragment().also {
                val bundle = Bundle()
                bundle.putParcelable("media_data", media)
                it.arguments = bundle
            }
        }
    }

}
