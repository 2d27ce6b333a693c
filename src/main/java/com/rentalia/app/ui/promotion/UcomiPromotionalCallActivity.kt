/*
 * Shows a full-screen incoming promotional call after first checking whether the current screen
 * may be interrupted, then lets the user answer or refuse it. startPromotionalCall works out a
 * busy code from the foreground activity and filters it through the server list for the call's
 * source type. If the code is still non-zero it reports the call as busy to CallStateManager;
 * otherwise it launches this activity with the ChatCall as an extra. onCreate binds the caller's
 * profile, starts the ring and pulse animations, checks for an experience card and arms a
 * countdown. Answering hands off to UcomiPhoneCallActivity, while a refuse tap, the countdown
 * running out or a pause while still pending all go through refuseCall. The companion fields are
 * shared by all instances: isPromotionShowing blocks a second launch until onStop clears it, and
 * callStartTime times each answer or refusal for tracking.
 */
package com.rentalia.app.ui.promotion

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import com.github.florent37.viewanimator.ViewAnimator
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiMainActivity
import com.rentalia.app.base.H5PageAc
import com.rentalia.app.base.ucomi.CallStateManager
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventExperienceCard
import com.rentalia.app.ui.call.AnimationHelper
import com.rentalia.app.ui.call.CallNotifier
import com.rentalia.app.ui.call.CallPermissionHelper
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.call.UcomiPhoneCallNotifyActivity
import com.rentalia.app.ui.call.match.UcomiMatchActivity
import com.rentalia.app.ui.home.fragment.MatchFragment
import com.rentalia.app.ui.home.view.CouponDialog
import com.rentalia.app.ui.media.UcomiMediaCaptureActivity
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import com.rentalia.app.ui.profile.UcomiBalanceActivity
import com.rentalia.app.ui.profile.UcomiEditProfileActivity
import com.rentalia.app.ui.profile.UcomiEditUserIntroActivity
import com.rentalia.app.ui.profile.UcomiGetVipActivity
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.model.CommonUser
import com.rentalia.http.rsp.CommonRsp

import com.google.android.exoplayer2.Player

import app.ui.common.CommonMethods
import app.ui.common.DurationFormatter

import app.ui.binding.PromotionalCallBinding

import app.image.ImageUrls

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.nereo.multi_image_selector.MultiImageSelectorActivity

import navbar.NavBarHelper

import callback.RequestCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import utils.ToastUtils

import app.tracking.TrackReporter

class UcomiPromotionalCallActivity : UcomiActivity() {

    private lateinit var binding: PromotionalCallBinding
    /**
     * Set only in onCreate from the "chatCall" extra; the click handlers, refuseCall and finish
     * all read it afterwards.
     */
    private lateinit var chatCall: ChatCall
    /**
     * Filled by loadUserInfo when the profile request succeeds; while it is still null,
     * clickAnswer shows a network error instead of starting a call.
     */
    private var user: CommonUser? = null
    /**
     * Stays true until the user answers or refuses, or the countdown fires. onPause refuses the
     * call with reason "3" only while this is true, so every explicit path clears it first to
     * avoid a second refusal.
     */
    private var callPending = true
    /**
     * Lazy so that binding is read only after onCreate has inflated it. A view's index in this
     * list is its key in pendingRunnables and the multiplier for its start delay.
     */
    private val imageViews by lazy {
        listOf(
            binding.ringLeft,
            binding.ringRight
        )
    }
    /**
     * Holds each ring's delayed start so stopAvatarAnimations can remove starts that have not run
     * yet.
     */
    private val pendingRunnables = HashMap<Int, Runnable>()

    companion object {
        // Set to true just before the launch and cleared in onStop; while it is true,
        // getPromotionPriority returns 101.
        var isPromotionShowing = false
        // Set when the activity is launched, so the durations tracked on answer or refusal include
        // the launch time.
        var callStartTime = 0L

        // Returns a non-zero code when the current screen should not be interrupted by the promotional call.
        private fun getPromotionPriority(activity: Activity): Int {
            // The checks run in order and the first match wins. For example, a keyboard shown over
            // a UcomiMatchActivity yields 103, not 104.
            if (isPromotionShowing) {
                return 101
            } else if (activity is UcomiPromotionalCallActivity) {
                return 101
            } else if (CouponDialog.isShown) {
                return 102
            } else if (CommonMethods.helper.isKeyboardShown(activity)) {
                return 103
            } else if (activity is UcomiMatchActivity) {
                return 104
            } else if (activity is UcomiPhoneCallActivity) {
                return 105
            } else if (activity is UcomiPromptRechargeActivity) {
                return 106
            } else if (activity is UcomiPayHandlerActivity) {
                return 107
            } else if (activity is UcomiGetVipActivity) {
                return 108
            } else if (activity is GetMemberShipDialogActivity) {
                return 109
            } else if (activity is UcomiBalanceActivity) {
                return 110
            } else if (activity is H5PageAc) {
                return 111
            } else if (activity is UcomiEditProfileActivity) {
                return 112
            } else if (activity is UcomiMediaCaptureActivity) {
                return 113
            } else if (activity is MultiImageSelectorActivity) {
                return 114
            } else if (activity is UcomiEditUserIntroActivity) {
                return 115
            } else if (activity is UcomiMainActivity && activity.isLotteryShowing) {
                return 116
            }
            // 0 means no blocking screen was found, so the call may be shown.
            return 0
        }

        // Keeps the busy code only if the server config lists it for this call type; a missing config keeps every code.
        private fun checkBusyPage(priority: Int, call: ChatCall): Int {
            // Source types 2, 3 and 4 read the lists under the keys "aic", "aiv" and "aicf".
            // Example: type 3 with a list of [103, 105] turns code 104 into 0, so the call shows,
            // and keeps 105. Any other type gets an empty list, so every code becomes 0.
            val busyPageList = when (call.source_type) {
                2 -> {
                    UcomiApplication.application.config.getBusyPageConfig("aic")
                }

                3 -> {
                    UcomiApplication.application.config.getBusyPageConfig("aiv")
                }

                4 -> {
                    UcomiApplication.application.config.getBusyPageConfig("aicf")
                }

                else -> {
                    arrayListOf()
                }
            } ?: return priority
            return if (busyPageList.contains(priority)) {
                priority
            } else 0
        }

        fun startPromotionalCall(context: Activity, chatCall: ChatCall) {
            // Busy path: the call is reported back with the busy code as the last argument and
            // cleared if it is the current one, and the code is tracked as a string. No activity
            // is started.
            val priority = checkBusyPage(getPromotionPriority(context), chatCall)
            if (priority > 0) {
                CallStateManager.sendAiCallRequest(
                    chatCall.id,
                    chatCall.chat_id,
                    if (chatCall.source_type == 2) 0 else 1,
                    2,
                    priority
                )
                CallStateManager.clearCurrentCallIfMatch(chatCall.id)
                TrackReporter.trackShowAiCallIn(chatCall.source_type, priority.toString())
                return
            }
            // A shown call is tracked with the code "0".
            TrackReporter.trackShowAiCallIn(chatCall.source_type, "0")
            isPromotionShowing = true
            callStartTime = System.currentTimeMillis()
            context.startActivity(
                Intent(
                    context,
                    UcomiPromotionalCallActivity::class.java
                ).apply {
                    putExtra("chatCall", chatCall)
                },
            )
        }

        // Adapts ExoPlayer state changes to three callbacks.
        class PlayerStateListener(
            private val onStateReady: () -> Unit,
            private val onStateEnd: () -> Unit,
            private val onStateBuffering: (Boolean) -> Unit
        ) : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                // This runs on every state change and receives true only for STATE_BUFFERING, so
                // READY, ENDED and IDLE each report false before any other callback runs.
                onStateBuffering(playbackState == Player.STATE_BUFFERING)
                when (playbackState) {
                    Player.STATE_READY -> {
                        onStateReady()
                    }

                    Player.STATE_ENDED -> {
                        onStateEnd()
                    }
                }
            }
        }

    }

    /**
     * Clears the notify flag that onCreate set. Only audio calls clear the current call here;
     * video calls leave that state untouched.
     */
    override fun finish() {
        UcomiPhoneCallNotifyActivity.setNotifyShowing(false)
        if (!chatCall.hasVideo()) {
            CallStateManager.clearCurrentCallIfMatch(chatCall.id)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UcomiPhoneCallNotifyActivity.setNotifyShowing(true)
        binding = PromotionalCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra nothing is bound: no profile, no animations, no countdown and no
        // keep-screen-on flag.
        intent.getParcelableExtra<ChatCall>("chatCall")?.let {
            chatCall = it
            bindChatCall(chatCall)
            startAvatarAnimations()
            checkExperienceCard()
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } ?: return
    }

    /**
     * There are three outcomes. true shows the card at once, null (no coupon data yet) triggers a
     * fetch with 6 and an empty callback, and false does nothing.
     */
    private fun checkExperienceCard() {
        if (MatchFragment.getCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
            return
        }
        // Coupons not loaded yet: request them, the result arrives as UcomiEventExperienceCard.
        if (MatchFragment.getCoupon()?.hasChatCallExperienceCard() == null) {
            MatchFragment.fetchCoupons(6) {}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is swallowed here, in onKeyUp and in the empty onBackPressed. The call can
        // therefore only end by answering, refusing, the countdown or a pause.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onBackPressed() {
    }

    fun clickAnswer(view: View) {
        when (view.id) {
            R.id.answer -> {
                // Cleared before the null-user check. If the profile is missing, the call is then
                // neither answered nor refused on pause, but the countdown can still refuse it
                // because answerView stays enabled.
                callPending = false
                (binding.answerView.drawable as? AnimationDrawable)?.stop()
                val user = user
                if (user == null) {
                    ToastUtils.show(R.string.ucomi_string_network_error)
                    return
                }
                // Measures the time since callStartTime and tracks it with the code "0" for an
                // answer.
                val duration = System.currentTimeMillis() - callStartTime
                TrackReporter.trackHandleAiCallIn(chatCall.source_type, "0", duration)
                // Disabling the answer view blocks repeated taps. For audio calls it also stops
                // the countdown from refusing, because that check reads isEnabled.
                binding.answerView.setOnClickListener { }
                binding.answerView.isEnabled = false
                if (chatCall.hasVideo()) {
                    // The lambda passed to checkPermission starts the video call with status 2 and
                    // finishes this screen. When checkPermission returns false, a permission toast
                    // is shown instead.
                    if (!CallPermissionHelper.checkPermission(this) {
                            UcomiApplication.instance.trackEventWithValue(
                                "click_on_aiv_answer",
                                1
                            )
                            chatCall.status = 2
                            UcomiPhoneCallActivity.startCall(
                                this,
                                UcomiPhoneCallActivity.CallParam(
                                    User(user),
                                    startWaitLoading = false,
                                    remoteCall = chatCall
                                )
                            )
                            finish()
                        }
                    ) {
                        ToastUtils.show(R.string.ucomi_string_permission_required)
                    }
                } else {
                    // Audio path: the animations stop before the call screen opens, and finish
                    // runs only in the result callback. The pause this launch causes does not
                    // refuse the call because callPending is already false.
                    stopAvatarAnimations()
                    UcomiPhoneCallActivity.startCallForResult(
                        this,
                        UcomiPhoneCallActivity.CallParam(
                            User(user),
                            true,
                            17,
                            12
                        ).apply {
                            sourceType = 2
                            sourceId = chatCall.id
                        }
                    ) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Acts only for the refuse view; a tap is tracked with reason "1".
     */
    fun clickRefuse(view: View) {
        when (view.id) {
            R.id.refuse -> {
                callPending = false
                refuseCall("1")
            }
        }
    }

    /**
     * The reason is "1" for a tap, "2" for the countdown and "3" for a pause. endType defaults to
     * 1, and the countdown passes 2. The current call is cleared before the request with 7 and
     * endType is sent.
     */
    private fun refuseCall(reason: String, endType: Int = 1) {
        val duration = System.currentTimeMillis() - callStartTime
        TrackReporter.trackHandleAiCallIn(chatCall.source_type, reason, duration)
        CallStateManager.clearCurrentCallIfMatch(chatCall.id)
        CallStateManager.sendAiCallRequest(
            chatCall.id,
            chatCall.chat_id,
            if (chatCall.source_type == 2) 0 else 1,
            7,
            endType
        )
        if (chatCall.hasVideo()) {
            UcomiApplication.instance.trackEventWithValue("click_on_aiv_refuse", 1)
        }
        showCouponDialog = true
        finish()
    }

    private fun bindChatCall(chatCall: ChatCall) {
        // With a navigation bar, the answer button's bottom margin becomes the bar height plus 48
        // converted by toPixelSize, keeping it above the bar.
        val hasNav = NavBarHelper.hasNavBar(this)
        if (hasNav) {
            val answerLayoutParams = (binding.answerView.layoutParams as ViewGroup.MarginLayoutParams)
            answerLayoutParams.bottomMargin = NavBarHelper.getNavBarHeight(this) + toPixelSize(48f)
        }
        // The name, price and avatars are filled only after loadUserInfo succeeds. Otherwise these
        // views stay unset.
        loadUserInfo(chatCall.from) { user ->
            binding.nickNameText.text = user.nick_name
            // The price is shown only when the call allows it and the application accepts this
            // price; otherwise the whole price layout is removed.
            if (chatCall.showChatPrice() && UcomiApplication.application.shouldShowChatPrice(chatCall.chat_price)) {
                binding.chatPriceLayout.visibility = View.VISIBLE
                binding.chatPriceText.text = chatCall.chat_price.toString()
            } else {
                binding.chatPriceLayout.visibility = View.GONE
            }
            ImageUrls.displaySized(
                user.avatar_url,
                binding.avatarView,
                toPixelSize(140f),
                toPixelSize(200f)
            )
            // A blurred copy of the avatar, requested at 540 by 540 with 30 and 30, fills the
            // whole screen as the background.
            val blurredAvatarUrl =
                ImageUrls.getBlurredUrlWithRadius(user.avatar_url, 540, 540, 30, 30)
            ImageUrls.displaySized(
                blurredAvatarUrl,
                binding.blurredAvatar,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
        }
        // Video calls get colored labels and a visible video layout. The refuse label is dimmed to
        // 0.4 alpha unless aivCall is true.
        if (chatCall.hasVideo()) {
            binding.refuseLabel.setTextColor(getColor(R.color.ucomi_color_FF4D4D))
            binding.answerLabel.setTextColor(getColor(R.color.ucomi_color_18AB31))
            if (chatCall.aivCall()) {
                binding.refuseLabel.alpha = 1.0f
            } else {
                binding.refuseLabel.alpha = 0.4f
            }
            binding.videoLayout.visibility = View.VISIBLE
        } else {
            // Audio calls use white labels, except for source type 2, whose refuse label uses
            // white_50p.
            if (chatCall.source_type == 2) {
                binding.refuseLabel.setTextColor(getColor(R.color.white_50p))
            } else {
                binding.refuseLabel.setTextColor(getColor(R.color.white))
            }
            binding.answerLabel.setTextColor(getColor(R.color.white))
        }
        // Unanswered calls are refused automatically when the countdown ends.
        addDisposable(
            CommonMethods.helper.startCountdown(
                if (chatCall.source_type == 2) {
                    15
                } else {
                    45
                }
            ) {
                if (chatCall.hasVideo() || binding.answerView.isEnabled) {
                    callPending = false
                    refuseCall("2", 2)
                }
            }
        )
    }

    private fun showExperienceCard() {
        // The guard stops the animation from being scheduled again once the card is showing.
        if (binding.experienceCardView.visibility == View.VISIBLE) {
            return
        }
        // The card starts at 3x scale. After 800 ms it shrinks to 1x over 240 ms, becoming visible
        // when that animation starts. The video layout is made visible at once.
        binding.experienceCardView.scaleX = 3f
        binding.experienceCardView.scaleY = 3f
        binding.experienceCardView.postDelayed({
            ViewAnimator.animate(binding.experienceCardView)
                .scale(1f)
                .duration(240)
                .onStart {
                    binding.experienceCardView.visibility = View.VISIBLE
                }
                .start()
        }, 800)
        binding.videoLayout.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(anyEventType: UcomiEventExperienceCard?) {
        // A fetch result hides the card when the coupons lack an experience card, and shows it
        // otherwise.
        if (anyEventType == null) return
        if (MatchFragment.getCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else {
            binding.experienceCardView.visibility = View.GONE
        }
    }


    override fun onStop() {
        super.onStop()
        // Clearing this flag lets the next startPromotionalCall show a call again.
        isPromotionShowing = false
    }

    /**
     * Requests the profile on the io scheduler and handles the result on the main thread. Only a
     * non-null user is stored and passed to the callback; a response without data leaves user null
     * and skips the callback.
     */
    private fun loadUserInfo(userId: Long, callback: (CommonUser) -> Unit) {
        addDisposable(
            UcomiApplication.application.apiService.getUserInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(rsp: CommonRsp<CommonLoginData>?) {
                        rsp?.data?.user?.let {
                            this@UcomiPromotionalCallActivity.user = it
                            callback(it)
                        }
                    }
                })
        )
    }

    private fun startAvatarAnimations() {
        // Ring i starts after i × 1000 ms, so ring 0 starts at once and ring 1 after 1000 ms. Each
        // ring lasts 1000 × 2 = 2000 ms, so the two run half a cycle apart.
        imageViews.forEachIndexed { index, imageView ->
            imageView.visibility = android.view.View.VISIBLE
            val runnable = Runnable {
                startRingAnimation(imageView, 1000L)
            }
            pendingRunnables[index] = runnable
            imageView.postDelayed(runnable, index * 1000L)
        }
        binding.pulseView.apply {
            // The pulse fades from 0.4 alpha to 0 while scaling from 1x to 1.4x around its center.
            // Both parts repeat forever over 1200 ms with a linear interpolator.
            val pulseSet = AnimationSet(true)
            val fade: Animation = AlphaAnimation(0.4f, 0f)
            fade.repeatCount = Animation.INFINITE
            pulseSet.addAnimation(fade)
            val scale: Animation = ScaleAnimation(
                1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scale.repeatCount = Animation.INFINITE
            pulseSet.addAnimation(scale)
            pulseSet.duration = 1200L
            pulseSet.interpolator = LinearInterpolator()
            pulseSet.fillAfter = false
            startAnimation(pulseSet)
        }
        (binding.answerView.drawable as? AnimationDrawable)?.start()
    }

    /**
     * The duration is scaled by the number of rings, so adding a ring keeps the stagger evenly
     * spread.
     */
    private fun startRingAnimation(view: ImageView, duration: Long) {
        view.startAnimation(
            AnimationHelper.createScaleFadeOut(
                1.8f,
                duration * imageViews.size
            )
        )
    }

    /**
     * Each ring is cancelled, reset and cleared, and its pending start is removed so it cannot
     * begin later. The rings and the pulse are then hidden.
     */
    private fun stopAvatarAnimations() {
        imageViews.forEachIndexed { index, imageView ->
            imageView.animation?.cancel()
            imageView.animation?.reset()
            imageView.clearAnimation()
            pendingRunnables[index]?.let { runnable ->
                imageView.removeCallbacks(runnable)
            }
            imageView.visibility = android.view.View.GONE
        }
        binding.pulseView.animation?.cancel()
        binding.pulseView.animation?.reset()
        binding.pulseView.clearAnimation()
        binding.pulseView.visibility = android.view.View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The notifier is stopped again on destroy, alongside the stop in onPause.
        CallNotifier.stop()
        DurationFormatter.reportDuration(this)
    }

    override fun onPause() {
        super.onPause()
        // Any exception from stopping the notifier is ignored so that the pending-call refusal
        // below still runs.
        try {
            CallNotifier.stop()
        } catch (ignored: Exception) {
        }
        // A call that is still pending is refused with reason "3" and endType 1. Backgrounding
        // this screen, or opening another activity over it before answering, therefore ends the
        // call.
        if (callPending) {
            refuseCall("3")
        }
    }

    override fun onResume() {
        super.onResume()
        // The notifier restarts on every resume and is stopped on every pause.
        CallNotifier.start()
    }
}
