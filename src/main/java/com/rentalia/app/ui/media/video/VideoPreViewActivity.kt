/*
 * Plays one video, whose path comes from the video_path extra, in an ExoPlayer view with a close
 * icon. The player is created when initView attaches it to the view and is stopped on pause. On
 * resume it saves its item index and position, then re-prepares and seeks back to them. A listener
 * shows progress only while buffering, and the controller's visibility is mirrored onto the close
 * icon.
 */
package com.rentalia.app.ui.media.video

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.rentalia.app.base.ucomi.UcomiActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import app.ui.binding.VideoPreviewActivityBinding
import kotlin.math.max

class VideoPreViewActivity :UcomiActivity() {

    companion object {

    }

    private lateinit var binding: VideoPreviewActivityBinding

    /**
     * Built on first access, which is the assignment to the player view in initView.
     */
    private val player: ExoPlayer by lazy {
        val builder = ExoPlayer.Builder(this).build()
        builder
    }
    private val playerListener: PlayerEventListener by lazy {
        PlayerEventListener()
    }

    private var videoPath:String?=null

    private var currentWindowIndex = 0
    private var resumePosition: Long = 0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding=VideoPreviewActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()
    }



    override fun onDestroy() {
        super.onDestroy()
        // The listener is detached first, then release frees the player, which cannot be used
        // afterwards.
        player.removeListener(playerListener)
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.stop()

    }

    override fun onResume() {
        super.onResume()
        // The state is captured before startPlayback stops and re-prepares, and startPlayback then
        // seeks back to it.
        savePlaybackState()
        startPlayback()
    }

    private inner class PlayerEventListener() : Player.Listener{

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            StringBuilder().append("onShuffleModeEnabledChanged - ").append(shuffleModeEnabled)
        }
        override fun onLoadingChanged(isLoading: Boolean) {
            StringBuilder().append("onShuffleModeEnabledChanged isLoading - ").append(isLoading)
        }
        /**
         * Every state except buffering, including ready, ended and idle, hides the indicator.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    binding.mediaVideoProgress.show()
                }
                else -> {
                    binding.mediaVideoProgress.hide()
                }
            }
        }
    }


    private fun initView(){
        videoPath=intent.getStringExtra("video_path")
        if (TextUtils.isEmpty(videoPath)){
            finish()
        }
        binding.mediaPlayerView.player=player
        player.addListener(playerListener)

        binding.mediaPlayerView.setControllerVisibilityListener {
            onControllerVisibilityChanged(it)
        }

        binding.closedIcon.setOnClickListener {
            onBackClicked(it)
        }

    }

    private fun onControllerVisibilityChanged(visibility:Int){
        StringBuilder().append("setControllerVisibilityListener ").append(visibility)
        // The controller's visibility value is applied unchanged, so the icon shows and hides with
        // the controls.
        binding.closedIcon.visibility=(visibility)
    }

    private fun onBackClicked(view: View){
        finish()
    }

    private fun startPlayback(){
        // The index and position saved in onResume are kept, so playback seeks back to them.
        player.stop()
        player?.apply {
            // Since the index starts at 0, this is true unless C.INDEX_UNSET was saved. When it is
            // true, prepare is told not to reset the position, so the seek holds.
            val haveStartPosition = currentWindowIndex != C.INDEX_UNSET
            if (haveStartPosition) {
                seekTo(currentWindowIndex, resumePosition)
            }
            val type = Util.inferContentType(Uri.parse(videoPath), null)
            // Only content type 4 gets a source from VideoCacheManager and starts playing, and any
            // other value leaves the player stopped.
            if (type == 4) {
                val videoSource =  VideoCacheManager.instance.createMediaSource2(this@VideoPreViewActivity,videoPath!!)
                prepare(videoSource, !haveStartPosition, true)
                playWhenReady = true
            }else{
                StringBuilder().append("播放媒体资源出错，类型不支持，错误类型：").append(type)
            }
        }
    }

    private fun savePlaybackState() {
        player?.apply {
            /// 保存播放器状态位置等
            this@VideoPreViewActivity.currentWindowIndex = currentMediaItemIndex
            // Clamped so a negative position is never used as a seek target.
            resumePosition = max(0L, contentPosition)
        }
    }

}
