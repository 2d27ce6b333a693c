/*
 * Runs a random-match screen as a state machine kept in state: matching (1) while match requests
 * go out over the socket, a like phase (2) entered when a ChatCallMatchPSH push arrives, and a
 * success view (3) once both sides have liked. startMatchFlow enters matching and is entered again
 * on skip or when the like countdown runs out. onEventMainThread switches to the like phase, plays
 * the pushed video through ExoPlayer and shows the local camera through the shared Agora
 * RtcEngine. Several RxJava timers drive the resends, waiting hints, the like countdown and a
 * buffering timeout. Each timer is held in a field so transitions can dispose it.
 */
package com.rentalia.app.ui.call.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.schedulers.Schedulers
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.ChatCallMatchPSH
import com.rentalia.app.data.User
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import com.rentalia.app.ui.call.AgoraConfig
import com.rentalia.app.ui.call.AnimationHelper
import com.rentalia.app.ui.promotion.UcomiPromotionalCallActivity
import com.rentalia.app.ui.promotion.UcomiPromptRechargeActivity
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.ui.common.CommonMethods
import common.DisposableUtils
import app.ui.binding.ActivityMatchBinding
import app.image.ImageUrls as CommonImageLoader
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import callback.RequestCallback
import app.scheduler.MainThreadSchedulers
import app.tracking.TrackReporter
import utils.DensityUtils
import utils.PermissionUtils
import utils.ToastUtils
import java.util.HashMap

class UcomiMatchActivity : UcomiActivity() {
    //region Fields

    private lateinit var binding: ActivityMatchBinding
    /**
     * 0 until the first startMatchFlow, 1 while matching, 2 during the like phase, 3 once the
     * success view is shown. The guards in startMatchFlow, requestMatchSocket, the push handler,
     * onStop, onRestart and onDestroy all branch on it.
     */
    private var state: Int = 0
    /**
     * Set from each accepted push. It is replaced by the fetched profile only when the uid still
     * matches, so a late profile reply cannot overwrite a newer match.
     */
    private var matchUser: User = User()
    /**
     * Repeating timer of the matching phase whose ticks resend the match request. onStop disposes
     * it, and onRestart treats null here as the signal to rebuild the matching UI.
     */
    private var matchTimer: Disposable? = null
    /**
     * Buffering timeout. Non-null means one is already running, which startConnectTimeout checks
     * so it never starts a second.
     */
    private var connectTimer: Disposable? = null
    /**
     * Drives the waiting hint, which is shown at tick 15 and hidden at tick 20 while matching.
     */
    private var waitingTimer: Disposable? = null
    /**
     * Like-phase countdown. Non-null blocks startLikeCountdownTimer, so stopLikeCountdown must
     * clear it before the next round can start one.
     */
    private var likeCountdownTimer: Disposable? = null
    /**
     * Bit flags: 1 means the local user tapped like, 2 means the like transition finished for the
     * other side, and 3 means both.
     */
    private var likeState = 0
    /**
     * Index of the next drawable in iconResIds for cycleMatchIconView; hideMatchingIcons resets it
     * to 0.
     */
    private var iconIndex = 0
    // Runnables posted for the staggered icon animations; removed in resetMatching.
    private val pendingIconRunnables = HashMap<Int, Runnable>()

    private lateinit var localView: TextureView
    /**
     * Read from the application on every access, so this screen configures a shared engine rather
     * than owning one.
     */
    private val rtcEngine: RtcEngine get() = UcomiApplication.getApp().rtcEngine

    /**
     * Lazy because binding is assigned only in onCreate; reading this list before then would fail
     * on the lateinit.
     */
    private val matchIcons by lazy {
        listOf(
            binding.animationView1,
            binding.animationView2,
            binding.animationView3,
            binding.animationView4
        )
    }

    /**
     * Five drawables shown in turn on matchIcon, wrapping from the last back to the first.
     */
    private val iconResIds by lazy {
        listOf(
            R.drawable.ucomi_drawable_ic_match_1,
            R.drawable.ucomi_drawable_ic_match_2,
            R.drawable.ucomi_drawable_ic_match_3,
            R.drawable.ucomi_drawable_ic_match_4,
            R.drawable.ucomi_drawable_ic_match_5
        )
    }

    //endregion

    //region Match Flow

    private fun stopLikeCountdown() {
        // Disposing and nulling together lets startLikeCountdownTimer start a fresh countdown in
        // the next like phase.
        DisposableUtils.dispose(likeCountdownTimer)
        likeCountdownTimer = null
    }

    /**
     * Tears down everything the matching phase started: the resend timer, the wave animations,
     * queued icon runnables, the cycling icon and the waiting-hint timer. It runs before each new
     * matching round and when a push ends matching.
     */
    private fun resetMatching() {
        matchTimer?.dispose()
        matchTimer = null

        matchIcons.forEachIndexed { i, view ->
            AnimationHelper.stopAnimation(view)
            // Removing the posted runnable stops an icon whose delay has not yet elapsed from
            // turning visible again after being hidden here.
            pendingIconRunnables[i]?.let { view.removeCallbacks(it) }
            view.visibility = View.GONE
        }

        hideMatchingIcons()

        DisposableUtils.dispose(waitingTimer)
        waitingTimer = null
    }

    /**
     * The state 1 guard makes repeated calls during matching a no-op.
     */
    private fun startMatchFlow() {
        if (state == 1) return

        // Users without recharge are limited by the "match" counter (default 10). At zero, the
        // recharge prompt opens with 0L and 13, and this screen closes instead of matching.
        if (!UcomiApplication.getApp().currentUser.extend.hasRecharge()
            && UcomiSharedPreferences.getRemainingTimes("match", 10) <= 0) {
            TrackReporter.trackAction("MATCH_NO_TIMES")
            UcomiPromptRechargeActivity.start(this, 0L, 13)
            finish()
            return
        }

        state = 1
        // Stopping the player and disposing the connect timer ends any like-phase video, so a
        // leftover buffering timeout cannot close the screen during matching.
        player.stop()
        DisposableUtils.dispose(connectTimer)
        connectTimer = null
        TrackReporter.trackAction("START_MATCH")
        binding.matchLayout.visibility = View.VISIBLE
        binding.likeLayout.visibility = View.INVISIBLE
        binding.countDownProgress.visibility = View.GONE
        // The local camera preview is shown only in the like phase; the push handler starts it.
        rtcEngine.stopPreview()
        binding.matchSuccessLayout.visibility = View.INVISIBLE
        startMatchingUi()
        requestMatchSocket()
    }

    /**
     * Calls resetMatching first, so a second call, as from onRestart, does not stack a second set
     * of timers or posted runnables.
     */
    private fun startMatchingUi() {
        resetMatching()

        // Re-sends the match request every fifth tick
        var tickCount = 0
        // tickCount lives in this closure and restarts at 0 on each call, so the request is resent
        // on ticks 5, 10, 15 and so on. This also covers a first request that was skipped for
        // missing permissions, because requestMatchSocket checks them again on each send.
        matchTimer = CommonMethods.startTimer {
            if (++tickCount % 5 == 0) {
                requestMatchSocket()
            }
        }

        // Stagger matching circles
        matchIcons.forEachIndexed { index, view ->
            val runnable = Runnable {
                view.visibility = View.VISIBLE
                // Four icons are posted 1000 ms apart, and each wave lasts 4 × 1000 = 4000 ms on
                // repeat, so the rings stay evenly spaced. For example, icon 2 starts at 2000 ms,
                // half a cycle behind icon 0.
                view.startAnimation(createWaveAnimation(1000L * matchIcons.size))
            }
            pendingIconRunnables[index] = runnable
            view.postDelayed(runnable, index * 1_000L)
        }

        binding.matchIconBg.visibility = View.VISIBLE
        binding.matchIcon.visibility = View.VISIBLE
        cycleMatchIconView()

        // The free-times label appears only for users without recharge and shows the counter's
        // current value.
        if (UcomiApplication.getApp().currentUser.extend.hasRecharge()) {
            binding.txtFreeTimes.visibility = View.GONE
        } else {
            binding.txtFreeTimes.visibility = View.VISIBLE
            val freeTime = UcomiSharedPreferences.getRemainingTimes("match", 10)
            binding.txtFreeTimes.text = getString(R.string.ucomi_string_match_free_x, freeTime)
        }

        DisposableUtils.dispose(waitingTimer)
        // The callback returns early once state leaves 1, so a hint cannot appear over the like or
        // success views.
        waitingTimer = CommonMethods.startTimer { count ->
            if (state != 1) return@startTimer

            // At tick 15, one of three hint strings is picked at random. At tick 20, the hint is
            // hidden and this timer disposes itself.
            when(count.toInt()) {
                15 -> {
                    val str = listOf(
                        R.string.ucomi_string_match_waiting_15s_text1,
                        R.string.ucomi_string_match_waiting_15s_text2,
                        R.string.ucomi_string_match_waiting_15s_text3)
                    binding.matchWaitingText.visibility = View.VISIBLE
                    binding.matchWaitingText.setText(str.random())
                }

                20 -> {
                    binding.matchWaitingText.visibility = View.GONE
                    DisposableUtils.dispose(waitingTimer)
                    waitingTimer = null
                }
            }
        }
        // Also passed to addDisposable, besides being disposed through the field in resetMatching
        // and onDestroy.
        addDisposable(waitingTimer!!)
    }

    /**
     * Sends one match request and ignores the reply body. The like phase starts only from the
     * ChatCallMatchPSH event handled in onEventMainThread.
     */
    private fun requestMatchSocket() {
        if (!hasPermissionsStatic(this)) return
        if (state != 1) return
        addDisposable(ChatCallPackets.sendChatCallMatch()
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(resp: SocketRsp) {
                }
            })!!)
    }

    /**
     * Shows the current drawable and advances the index (4 wraps to 0). It then starts a 1000 ms
     * fade whose completion callback calls this method again, forming a loop.
     */
    private fun cycleMatchIconView() {
        AnimationHelper.stopAnimation(binding.matchIcon)
        binding.matchIcon.setImageResource(iconResIds[iconIndex])
        iconIndex = (iconIndex + 1) % iconResIds.size
        binding.matchIcon.startAnimation(AnimationHelper.createFadeAnimation(1000) {
            cycleMatchIconView()
        })
    }

    /**
     * The guard keeps a second countdown from starting if the player reports a start again.
     */
    private fun startLikeCountdownTimer() {
        if (likeCountdownTimer != null) {
            return
        }

        // About 80% of the time, the other side likes at a random tick. For random in (0.2, 1),
        // random × 4 lies in (0.8, 4), rounds to 1–4 and gives ticks 3–6; for example, 0.55 → 2.2
        // → 2 → tick 4. Otherwise likeTime is -1, which no tick index reaches, so no like arrives.
        val random = Math.random()
        val likeTime = if (random > 0.2) {
            (random * 4).roundToInt() + 2
        } else {
            -1
        }
        likeCountdownTimer = CommonMethods.startTimer { index ->
            val m = 15 - index
            // m counts down from 15 at tick 0. At tick 16, m becomes -1, so the countdown stops
            // and a new matching round begins.
            if (m < 0) {
                stopLikeCountdown()
                startMatchFlow()
            } else {
                if (index.toInt() == likeTime) {
                    // Running the like transition to its end fires onTransitionCompleted, which
                    // adds flag 2 to likeState.
                    binding.likeLayout.transitionToEnd()
                }
                binding.countDownProgress.layoutParams?.let { params ->
                    if (params is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                        // The bar is 0.9 of the parent width at m = 15 and shrinks linearly; for
                        // example, m = 9 gives 0.54. The background switches once m drops to 10
                        // and again at 5.
                        params.matchConstraintPercentWidth = 0.9f * m / 15
                        if (m > 10) {
                            binding.countDownProgress.setBackgroundResource(R.drawable.ucomi_dra_corners3dp_white);
                        } else if (m > 5) {
                            binding.countDownProgress.setBackgroundResource(R.drawable.ucomi_dra_corners3dp_ffaa19);
                        } else {
                            binding.countDownProgress.setBackgroundResource(R.drawable.ucomi_dra_corners3dp_ff3063);
                        }
                        // requestLayout is needed for the changed percentage to take effect on
                        // screen.
                        binding.countDownProgress.requestLayout()
                    }
                }
            }
        }!!
        addDisposable(likeCountdownTimer!!)
    }

    /**
     * Stores the flag combination and updates the like button. States without the local tap (0 and
     * 2) run a breathing animation, the tapped states (1 and 3) clear it, and 3 also ends the
     * countdown and opens the success view.
     */
    private fun setLikeState(status: Int) {
        likeState = status
        when (status) {
            0 -> {
                binding.imgLikedStatus.setImageResource(R.drawable.ucomi_drawable_ic_match_like_0)
                binding.txtLikedStatus.visibility = View.GONE
                val anim = AnimationUtils.loadAnimation(this, R.anim.ucomi_anim_breathing)
                binding.imgLikedStatus.startAnimation(anim)
                anim.startNow()
            }

            1 -> {
                binding.imgLikedStatus.setImageResource(R.drawable.ucomi_drawable_ic_match_like_1)
                binding.txtLikedStatus.text = getString(R.string.ucomi_string_liked)
                binding.txtLikedStatus.visibility = View.VISIBLE

                binding.imgLikedStatus.animation?.cancel()
                binding.imgLikedStatus.animation?.reset()
                binding.imgLikedStatus.clearAnimation()
            }

            2 -> {
                binding.imgLikedStatus.setImageResource(R.drawable.ucomi_drawable_ic_match_like_1)
                binding.txtLikedStatus.text = getString(R.string.ucomi_string_like_you)
                binding.txtLikedStatus.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(this, R.anim.ucomi_anim_breathing)
                binding.imgLikedStatus.startAnimation(anim)
                anim.startNow()
            }

            3 -> {
                binding.imgLikedStatus.setImageResource(R.drawable.ucomi_drawable_ic_match_like_2)
                binding.txtLikedStatus.text = getString(R.string.ucomi_string_liked)
                binding.txtLikedStatus.visibility = View.VISIBLE
                // The countdown stops first so that its expiry cannot restart matching while the
                // success view opens.
                stopLikeCountdown()
                showMatchSuccess()
                binding.imgLikedStatus.animation?.cancel()
                binding.imgLikedStatus.animation?.reset()
                binding.imgLikedStatus.clearAnimation()
            }
        }
    }

    private fun showMatchSuccess() {
        // This guard makes the method run once per match. State 3 also makes the push handler
        // ignore further matches.
        if (state == 3) return
        state = 3
        TrackReporter.trackAction("MATCH_SUCCESSFUL")
        binding.txtSkip.visibility = View.GONE

        // Rebuilding and resetting progress to 0 lets the transition replay from its start each
        // time the view opens.
        binding.matchSuccessLayout.rebuildScene()
        binding.matchSuccessLayout.setProgress(0f)

        binding.txtLikeEachOther.text = getString(R.string.ucomi_string_like_each_other, matchUser.nick_name)
        binding.txtInviteCall.text = getString(R.string.ucomi_string_inviting_you_chat, matchUser.nick_name)

        binding.btnCancel.setOnClickListener {
            TrackReporter.trackAction("MATCH_SUCCESSFUL_CLOSE")
            finish()
        }

        binding.btnOk.setOnClickListener {
            TrackReporter.trackAction("MATCH_SUCCESSFUL_CALL")
            matchUser.let {
                UcomiPageRouter.callUser(this, it, 13, 3)
            }
        }

        binding.matchSuccessLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

            }

            // The call button's frame animation starts only after the success layout finishes its
            // transition.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                val drawable = binding.btnOk.drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

            }
        })

        // The swap to the success layout waits 600 ms, so the liked icon stays visible briefly
        // before the like layout is hidden.
        binding.imgLikedStatus.postDelayed({
            binding.matchLayout.visibility = View.INVISIBLE
            binding.likeLayout.visibility = View.INVISIBLE
            binding.countDownProgress.visibility = View.GONE
            rtcEngine.stopPreview()
            binding.matchSuccessLayout.visibility = View.VISIBLE
            binding.matchSuccessLayout.transitionToEnd()
        }, 600)
    }
    //endregion

    //region Video & ExoPlayer

    private fun playVideo(videoUrl: String) {
        // Builds a new OkHttp client and media source for each video. Passing true to
        // setMediaSource resets the position, so each match's video starts from the beginning.
        val okHttpClient = OkHttpClient.Builder().build()
        val okHttpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
        val mediaSource = ProgressiveMediaSource.Factory(okHttpDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
        player.setMediaSource(mediaSource, true)
        player.prepare()
    }

    /**
     * Created on first use, which is the stop() call in startMatchFlow from onCreate. binding is
     * already set by then, and the apply block needs it to attach the player to videoView. The
     * video is muted and plays once, without repeating.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this)
            .build()
            .apply {
                addListener(UcomiPromotionalCallActivity.Companion.PlayerStateListener(
                    {
                        // This first callback starts the like countdown, so the 15-tick window
                        // opens when the video starts rather than when the push arrives.
                        TrackReporter.trackAction("MATCH_VIDEO_START")
                        startLikeCountdownTimer()
                    },
                    {
                    },
                    { isBuffering ->
                        if (isBuffering) {
                            TrackReporter.trackAction("MATCH_VIDEO_BUFFERING")
                            // While the video buffers, the connect timeout runs and may close the
                            // screen; leaving the buffering state cancels it.
                            startConnectTimeout()
                            binding.videoViewConnecting.visibility = View.VISIBLE
                        } else {
                            DisposableUtils.dispose(connectTimer)
                            connectTimer = null
                            binding.videoViewConnecting.visibility = View.GONE
                        }
                    }
                ))
                playWhenReady = true
                seekTo(0, 0)
                binding.videoView.player = this
                volume = 0f
                repeatMode = Player.REPEAT_MODE_OFF
            }
    }

    //endregion

    private fun initView() {
        // Configures the shared engine's local video: 640×480 at 15 fps in fixed portrait, with 0
        // as the third argument.
        val configuration = VideoEncoderConfiguration(
            VideoEncoderConfiguration.VD_640x480,
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
        rtcEngine.setVideoEncoderConfiguration(configuration)
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)

        val rtcCameraConfig = CameraCapturerConfiguration(
            CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO, CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT)
        rtcEngine.setCameraCapturerConfiguration(rtcCameraConfig)
        rtcEngine.muteAllRemoteAudioStreams(false)

        rtcEngine.setBeautyEffectOptions(true, AgoraConfig.beautyOptions)

        // The local view is attached here, but the preview starts only in the push handler. The
        // fourth VideoCanvas argument is looked up in AgoraConfig.modeIndexes using the current
        // audioSettings value.
        localView = RtcEngine.CreateTextureView(this)
        rtcEngine.setupLocalVideo(VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, UcomiApplication.getApp().ucode, AgoraConfig.modeIndexes[UcomiApplication.getApp().audioSettings.value]))
        rtcEngine.enableLocalVideo(true)
        binding.localVideoContainer.addView(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.imgLikedStatus.setOnClickListener {
            // OR keeps a like that was already received. From 2, a tap gives 3 and opens the
            // success view; from 0, it gives 1 and waits for the other side.
            setLikeState(likeState or 1)
        }

        binding.matchStop.setOnClickListener {
            TrackReporter.trackAction("MATCH_STOP")
            finish()
        }

        binding.imgBack.setOnClickListener {
            TrackReporter.trackAction("MATCH_STOP")
            finish()
        }

        // Skipping drops the current match and starts a new round; the next accepted push uses up
        // another free match.
        binding.txtSkip.setOnClickListener {
            TrackReporter.trackAction("MATCH_SKIP")
            stopLikeCountdown()
            startMatchFlow()
        }

        binding.likeLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

            }

            // Fires after the transition started at likeTime and records the other side's like. If
            // the user already tapped, 1 | 2 gives 3.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                setLikeState(likeState or 2)
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

            }

        })

        binding.matchSuccessTitle.let {
            with(CommonMethods) { it.applyPinkGradient() }
        }
    }

    //region Lifecycle

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ChatCallMatchPSH) {
        // Pushes are accepted only while matching. Any other state ignores them, so a late push
        // cannot replace the user shown in the like or success view.
        val matchPsh = event
        val videoUrl = matchPsh.video_url
        if (state != 1) {
            return
        }
        // matchUser is taken only from a push that starts the like phase.
        matchUser = matchPsh.match_user

        // Ends the matching visuals before switching to the like-phase layout.
        resetMatching()

        state = 2
        TrackReporter.trackAction("MATCH_LIKE_COUNTDOWN")

        binding.matchLayout.visibility = View.INVISIBLE
        binding.likeLayout.visibility = View.VISIBLE
        binding.countDownProgress.visibility = View.VISIBLE
        // Rebuilding and resetting progress to 0 returns the like transition to its start, so the
        // timed like can play again for this match.
        binding.likeLayout.rebuildScene()
        binding.likeLayout.progress = 0f

        rtcEngine.startPreview()

        binding.txtSkip.visibility = View.VISIBLE

        //匹配剩余次数
        var matchRemaining = UcomiSharedPreferences.getRemainingTimes("match", 10)
        // Each accepted push uses one free match, floored at 0; for example, 10 becomes 9 and is
        // saved. The counter also drops for recharged users, although only non-recharged users are
        // checked against it.
        if (matchRemaining > 0) {
            matchRemaining--
            UcomiSharedPreferences.saveRemainingTimes("match", matchRemaining)
        }

        playVideo(videoUrl)

        binding.matchSuccessLayout.visibility = View.INVISIBLE

        // Clears both like flags for the new match.
        setLikeState(0)

        binding.nickname.text = matchUser.nick_name

        // The price stays hidden until the profile request below decides whether to show it.
        binding.priceLay.visibility = View.GONE
        addDisposable(UcomiApplication.getApp().apiService.getUserInfo(matchUser.uid)
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<CommonLoginData?>>() {
                override fun onSuccess(resp: CommonRsp<CommonLoginData?>) {
                    if (resp.code == 0) {
                        val user = resp.data?.user
                        if (user != null) {
                            val v = User(user)
                            // The uid check stops a reply for an earlier match, arriving after a
                            // newer push, from replacing matchUser.
                            if (matchUser.uid == v.uid) {
                                matchUser = v
                            }

                            val showChatPrice =
                                UcomiApplication.getApp().shouldShowChatPrice(v.chatPrice)
                            if (showChatPrice) {
                                binding.priceLay.visibility = View.VISIBLE
                                binding.priceTxt.text = v.chatPrice.toString()
                            } else {
                                binding.priceLay.visibility = View.GONE
                            }
                        }
                    }
                }
            })!!)

        // The country row and avatars use the push's user, not the fetched profile, which may
        // still be loading.
        val country = matchUser.country
        if (country != null) {
            binding.countryLayout.visibility = View.VISIBLE
            CommonImageLoader.displaySized(country.icon, binding.countryView, DensityUtils.dpToPx(this, 16f), DensityUtils.dpToPx(this, 16f))
            binding.countryText.text = country.name
        } else {
            binding.countryLayout.visibility = View.GONE
        }

        CommonImageLoader.displaySized(matchUser.avatar_url, binding.headStart, DensityUtils.dpToPx(this, 120f), DensityUtils.dpToPx(this, 180f))
        CommonImageLoader.displaySized(UcomiApplication.getApp().avatarUrl, binding.headEnd, DensityUtils.dpToPx(this, 120f), DensityUtils.dpToPx(this, 180f))

        // Both mute buttons only show the recharge dialog with 12.
        binding.imgMuteLocal.setOnClickListener {
            TrackReporter.trackAction("MATCH_MUTE_DIALOG")
            showPromptRechargeDialog(12)
        }

        binding.imgMute.setOnClickListener {
            TrackReporter.trackAction("MATCH_MUTE_DIALOG")
            showPromptRechargeDialog(12)
        }

    }

    /**
     * Every close path, including the timeout, the stop buttons and the recharge redirect, gets
     * the same fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.ucomi_anim_fade_in_center, R.anim.ucomi_anim_fade_out_center)
    }

    /**
     * Resetting iconIndex makes the next matching round start again from the first drawable.
     */
    private fun hideMatchingIcons() {
        AnimationHelper.stopAnimation(binding.matchIcon)
        iconIndex = 0
        binding.matchIconBg.visibility = View.GONE
        binding.matchIcon.visibility = View.GONE
    }

    private fun startConnectTimeout() {
        if (connectTimer != null) {
            return
        }

        // The text cycles through four connecting strings by tick modulo 4; for example, tick 5
        // gives 1. At tick 8, the timer disposes itself and the screen closes.
        val timeOut = 8
        connectTimer = CommonMethods.startTimer {
            when (it % 4) {
                0L -> binding.videoViewConnecting.setText(R.string.ucomi_string_connecting)
                1L -> binding.videoViewConnecting.setText(R.string.ucomi_string_connecting1)
                2L -> binding.videoViewConnecting.setText(R.string.ucomi_string_connecting2)
                3L -> binding.videoViewConnecting.setText(R.string.ucomi_string_connecting3)
            }
            if (it >= timeOut) {
                DisposableUtils.dispose(connectTimer)
                connectTimer = null
                finish()
            }
        }
    }

    override fun onBackPressed() {
        TrackReporter.trackAction("MATCH_STOP")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The grant callback is empty, and initView and startMatchFlow run right away. Until
        // permissions are granted, requestMatchSocket sends nothing, and the resend timer retries
        // on every fifth tick.
        Launcher.runWithPermissions(
            this,
            onHaveAllPermission = {
            },
            onNoPermission = {
                ToastUtils.show(R.string.ucomi_string_permission_required)
                finish()
            }
        )
        initView()
        startMatchFlow()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()

        // Cancels the pending match request while still matching
        if (state == 1) {
            // The returned Disposable is not kept, and the callback is empty. The preview stop and
            // timer disposal below do not wait for the reply.
            observeMatchSocket { }
            rtcEngine.stopPreview()
            // Leaving matchTimer null here is what onRestart checks before resuming matching.
            matchTimer?.dispose()
            matchTimer = null
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Matching resumes only in state 1; the like and success phases are left as they were.
        if (state == 1 && matchTimer == null) {
            startMatchingUi()
            requestMatchSocket()
        }
    }

    /**
     * Sends the cancel-match packet and runs callback only when showCommonRspFailMsg returns false
     * for the reply.
     */
    private fun observeMatchSocket(callback: () -> Unit): Disposable = ChatCallPackets.sendCancelChatCallMatch()
        .observeOn(MainThreadSchedulers.getMainScheduler())
        .subscribeOn(MainThreadSchedulers.getMainScheduler())
        .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
            override fun onSuccess(resp: SocketRsp) {
                if (resp.showCommonRspFailMsg()) {
                    return
                }

                callback()
            }
        })

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        // Only state 2 stops the preview here. The matching and success paths stop it themselves
        // when they start.
        if (state == 2) {
            rtcEngine.stopPreview()
        }
        matchTimer?.dispose()
        matchTimer = null
        DisposableUtils.dispose(waitingTimer)
        waitingTimer = null
    }

    //endregion

    //region Animation Helpers

    private fun createWaveAnimation(duration: Long): AnimationSet {
        // Uses the scale/alpha set from AnimationHelper with arguments 4f and 1f, repeated without
        // end, so each ring pulses until resetMatching stops it.
        return AnimationHelper.createScaleAlphaAnimation(4f, 1f, duration).apply {
            repeatCount = Animation.INFINITE
        }
    }

    //endregion

    //region Launcher

    companion object Launcher {
        fun start(context: Context) {
            // The cast requires an Activity context, on which the same fade transition as in
            // finish is applied.
            UcomiPageRouter.startActivitySafely(context, Intent(context, UcomiMatchActivity::class.java))
            (context as Activity).overridePendingTransition(R.anim.ucomi_anim_fade_in_center, R.anim.ucomi_anim_fade_out_center)
        }

        /**
         * The camera is checked and requested before audio. Each grant re-enters this method, so
         * both permissions are checked again.
         */
        private fun runWithPermissions(
            activity: Activity,
            onHaveAllPermission: () -> Unit,
            onNoPermission: () -> Unit,
        ) {
            if (hasPermissionsStatic(activity)) {
                onHaveAllPermission()
            } else {
                requestMissingPermissions(activity, onHaveAllPermission, onNoPermission)
            }
        }

        /**
         * Camera and audio are both required. requestMatchSocket also calls this before each send.
         */
        private fun hasPermissionsStatic(activity: Activity): Boolean {
            return PermissionUtils.hasCameraPermission(activity) && PermissionUtils.hasAudioPermission(activity)
        }

        // Requests one missing permission at a time and re-checks after each result
        private fun requestMissingPermissions(
            activity: Activity,
            onHaveAllPermission: () -> Unit,
            onNoPermission: () -> Unit,
        ) {
            // A denial in either request goes straight to onNoPermission without asking for the
            // other. The request codes are 1 for camera and 2 for audio.
            if (!PermissionUtils.hasCameraPermission(activity)) {
                PermissionUtils.requestCameraPermission(activity, 1) { _, _ ->
                    if (!PermissionUtils.hasCameraPermission(activity)) {
                        onNoPermission()
                    } else {
                        runWithPermissions(activity, onHaveAllPermission, onNoPermission)
                    }
                }
            } else if (!PermissionUtils.hasAudioPermission(activity)) {
                PermissionUtils.requestAudioPermission(activity, 2) { _, _ ->
                    if (!PermissionUtils.hasAudioPermission(activity)) {
                        onNoPermission()
                    } else {
                        runWithPermissions(activity, onHaveAllPermission, onNoPermission)
                    }
                }
            } else {
                // Reached only if both permissions were granted between the check in
                // runWithPermissions and this point.
                onHaveAllPermission()
            }
        }
    }

    //endregion
}
