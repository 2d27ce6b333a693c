/*
 * Shows the incoming-call screen for one ChatCall from one User, both read from the intent that
 * start2 builds, and turns the user's choice into socket requests through sendChatCallRequest. On
 * creation it sends a first request, fills the screen and starts the ring animations. Answering
 * checks the balance and the experience card, then either connects (opening UcomiPhoneCallActivity
 * on success) or opens recharge; refusing, pausing or a finish event closes the screen. The
 * companion's notifyShowing flag is set in start2 and cleared in finish, so other code can ask
 * whether this screen is up. cancelOnPause ties the lifecycle to the call and must be cleared
 * before any deliberate exit, or onPause ends the call.
 */
package com.rentalia.app.ui.call

import android.app.Activity
import android.content.Intent
import android.graphics.Color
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

import app.image.ImageUrls
import app.scheduler.MainThreadSchedulers
import app.tracking.TrackReporter
import app.ui.binding.PhoneCallNotifyActivityBinding
import app.ui.common.CommonMethods
import app.ui.common.DurationFormatter

import com.auvchat.proto.club9.Club9Call
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.CallStateManager
import com.rentalia.app.base.ucomi.NotificationHelper
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatCall
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventExperienceCard
import com.rentalia.app.data.event.UcomiEventFinishNotifyActivity
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import com.rentalia.app.ui.home.fragment.MatchFragment
import com.rentalia.app.ui.promotion.UcomiPromptRechargeActivity
import com.rentalia.base.BaseApplication

import utils.DensityUtils
import utils.ToastUtils

import io.reactivex.disposables.Disposable

import navbar.NavBarHelper

import com.github.florent37.viewanimator.ViewAnimator

import callengine.CallEngineHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UcomiPhoneCallNotifyActivity : UcomiActivity() {
    /**
     * Wall-clock time at creation; every tracked outcome reports the time elapsed since it.
     */
    private var startTimeMillis: Long = 0
    private lateinit var binding: PhoneCallNotifyActivityBinding
    private lateinit var chatCall: ChatCall
    private lateinit var user: User
    /**
     * While true, onPause ends the call; the answer and refuse handlers clear it first so their
     * own exits do not send a second end request.
     */
    private var cancelOnPause = true
    /**
     * Lazy so binding is read only after onCreate has inflated it; the list order is the index
     * used for animationRunnables and for the start delays.
     */
    private val imageViews: List<ImageView> by lazy {
        listOf(binding.userHeadAnimView1, binding.userHeadAnimView2)
    }
    /**
     * Pending ring-start runnables by image view index, kept so stopAnimations can remove any that
     * have not run yet.
     */
    private val animationRunnables = HashMap<Int, Runnable>()
    /**
     * Delay passed to startCountdown before the next retry; it doubles after each retry and is
     * shared by every retry made by this activity.
     */
    private var retryDelay = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
        binding = PhoneCallNotifyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras are required; start2 puts them, and a missing one throws during onCreate.
        chatCall = intent.getParcelableExtra("chatCall") ?: throw IllegalStateException("chatCall is null")
        user = intent.getParcelableExtra("user") ?: throw IllegalStateException("user is null")
        bindCallInfo(chatCall, user)
        startRingAnimations()
        showExperienceCardIfAvailable()
        // Keeps the display on while the call rings.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Called only from the answer handler: stops the ring animations, shows the connecting text
     * and sends the request that sendChatCallRequest retries on failure.
     */
    private fun connectCall() {
        stopAnimations()
        binding.notifyDesc.setTextColor(Color.WHITE)
        binding.notifyDesc.text = getString(R.string.ucomi_string_connecting2)

        // The request sits inside the lambda handed to checkAndRequestPermissions; when that call
        // returns false, the toast below is shown.
        if (!ChatCallManager.checkAndRequestPermissions(this) {
            // opt 3 is the only value sendChatCallRequest retries, so a network failure here is
            // retried before onFailed runs.
            addDisposable(sendChatCallRequest(chatCall.id, chatCall.chat_id, chatCall.media, 3, chatCall.subscriber_id, { chatCallResp ->
                TrackReporter.instance.trackHandleCallIn(duration = System.currentTimeMillis() - this.startTimeMillis)
                // The call screen receives the call object from the response as callerInfo.
                UcomiPhoneCallActivity.start(this, UcomiPhoneCallActivity.CallParam(user, false, source = 7, callerInfo = chatCallResp))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
                DurationFormatter.stopTracking(BaseApplication.getContext())
            }, {
                TrackReporter.instance.trackHandleCallIn("4", System.currentTimeMillis() - this.startTimeMillis)
                binding.notifyDesc.setTextColor(getColor(R.color.ucomi_color_FF4D4D))
                binding.notifyDesc.text = getString(R.string.ucomi_string_call_connect_failed)
                // The failure text stays up for 2000 ms before the screen closes; cancelOnPause is
                // already false, so closing sends no end request.
                binding.notifyDesc.postDelayed({
                    finish()
                }, 2000)
            }))
        }) {
            ToastUtils.show(R.string.ucomi_string_permission_required)
        }
    }

    /**
     * Answer handler; the balance decides the path. Example: balance 5 with chat_price 10 connects
     * only when the coupon reports an experience card and otherwise opens recharge; balance 10
     * with price 10 connects.
     */
    fun clickOnAnswer(view: View) {
        when (view.id) {
            R.id.btn_ok -> {
                cancelOnPause = false
                // Replacing the listener and disabling the button keeps a second tap from sending
                // another request.
                binding.btnOk.setOnClickListener(::ignoreClick)
                binding.btnOk.isEnabled = false
                (binding.btnOk.drawable as? AnimationDrawable)?.stop()
                // Removes the notification with id 10001, as endCall does.
                NotificationHelper.instance.cancel(this@UcomiPhoneCallNotifyActivity, 10001)
                val balance = chatCall.balance
                if (balance < chatCall.chat_price) {
                    // A null coupon or a null result counts as no card, so that case opens
                    // recharge.
                    if (MatchFragment.getCoupon()?.hasChatCallExperienceCard() == true) {
                        connectCall()
                    } else {
                        openRecharge()
                    }
                } else {
                    connectCall()
                }
            }
        }
    }

    /**
     * Refuse handler; reason "1" goes to tracking before the end request.
     */
    fun clickOnRefuse(view: View) {
        when (view.id) {
            R.id.btn_cancel -> {
                cancelOnPause = false
                endCall("1")
            }
        }
    }

    /**
     * Opens the recharge prompt for chatCall.from, then ends this call with reason "2"; on the
     * answer path cancelOnPause is already false, so the pause caused by the new screen does not
     * end it again.
     */
    fun openRecharge() {
        UcomiPromptRechargeActivity.start(this, chatCall.from, 7)
        endCall("2")
    }

    /**
     * Common exit: tracks the reason and elapsed time, removes the notification, sends the opt 7
     * request with no callbacks, then finishes.
     */
    private fun endCall(reason: String) {
        TrackReporter.instance.trackHandleCallIn(reason, System.currentTimeMillis() - this@UcomiPhoneCallNotifyActivity.startTimeMillis)
        NotificationHelper.instance.cancel(this@UcomiPhoneCallNotifyActivity, 10001)
        UcomiApplication.getApplication().trackEventWithValue("call_in_notify_cancel", 1)
        sendChatCallRequest(chatCall.id, chatCall.chat_id, chatCall.media, 7, chatCall.subscriber_id)
        finish()
        // Any pending action held by ChatCallManager is invoked after finish.
        ChatCallManager.pendingPermissionAction?.invoke()
        DurationFormatter.stopTracking(BaseApplication.getContext())
    }

    /**
     * Sends one call request on the main scheduler and maps the response to a ChatCall. onFailed
     * runs on a missing response body, a missing call object, or a failure that is not retried;
     * the returned Disposable covers the first attempt, and retries create their own.
     */
    private fun sendChatCallRequest(chatCallId: Long, chatId: Long, media: Int, opt: Int, subscriberId: Long, onSuccess: (ChatCall) -> Unit = {}, onFailed: () -> Unit = {}): Disposable {
        // Only opt 3 is retried.
        val needRetry = opt == 3
        return ChatCallPackets.sendChatCallReq(chatCallId, chatId, media, opt, subscriberId, quality = CallEngineHelper.instance.getQuality()).subscribeOn(MainThreadSchedulers.getMainScheduler()).observeOn(MainThreadSchedulers.getMainScheduler()).subscribeWith(object : SocketCommonObserver<SocketRsp>() {
            override fun onSuccess(response: SocketRsp) {
                val rsp = response.getRsp(Club9Call.ChatCallRsp::class.java)
                if (rsp == null) {
                    // Shows the server message when present, else a generic failure string.
                    ToastUtils.show(response.commonRsp?.msg ?: getString(R.string.ucomi_string_opt_fail))
                    onFailed()
                    return
                }
                // If the response holds no call object, onSuccess is not invoked and onFailed
                // runs instead.
                ChatCall.fromProtoObj(rsp.call.takeIf { rsp.hasCall() })?.let(onSuccess) ?: onFailed()
            }

            override fun onFailure(reason: String?) {
                super.onFailure(reason)
                // Accept requests are retried with a doubling delay until it exceeds 8
                if (needRetry && retryDelay <= 8) {
                    // Example: failures schedule retries after 1, 2, 4 and 8 as retryDelay
                    // doubles; the fifth failure finds 16 and runs onFailed, so at most four
                    // retries follow the first attempt.
                    addDisposable(CommonMethods.helper.startCountdown(retryDelay) {
                        sendChatCallRequest(chatCallId, chatId, media, opt, subscriberId, onSuccess, onFailed)
                    })
                    retryDelay = retryDelay.times(2)
                } else {
                    onFailed()
                }
            }
        })
    }

    companion object {
        /**
         * Process-wide flag that this screen is up; start2 sets it before starting the activity
         * and finish clears it.
         */
        private var notifyShowing = false
        fun isNotifyShowing() = notifyShowing

        /** The same flag under the name the call state and the socket read it by. */
        @get:JvmName("isShowingFlag")
        @set:JvmName("setShowingFlag")
        var isShowing: Boolean
            get() = notifyShowing
            set(value) = setNotifyShowing(value)

        /**
         * Function beside the property of the same name; the JvmName annotations above give the
         * property's accessors other JVM names so the two do not clash.
         */
        fun isShowing() = notifyShowing

        fun setNotifyShowing(isNotifyShowing: Boolean) {
            notifyShowing = isNotifyShowing
        }

        /**
         * Sets the flag before startActivity, so it is already true while the activity starts; the
         * extra keys match the ones onCreate reads.
         */
        fun start2(activity: Activity, chatCall: ChatCall, fromUser: User) {
            setNotifyShowing(true)
            val intent = Intent(activity, UcomiPhoneCallNotifyActivity::class.java)
            intent.putExtra("chatCall", chatCall)
            intent.putExtra("user", fromUser)
            activity.startActivity(intent)
        }
    }

    private fun bindCallInfo(chatCall: ChatCall, fromUser: User) {
        // The opt 1 request is sent as soon as the screen binds, with no callbacks.
        addDisposable(sendChatCallRequest(chatCall.id, chatCall.chat_id, chatCall.media, 1, chatCall.subscriber_id))
        // Records this call's id in ChatCallManager.
        ChatCallManager.chatCallId = chatCall.id
        val hasNavBar = NavBarHelper.hasNavBar(this)
        // With a navigation bar, the answer button's bottom margin becomes the bar height plus
        // toPixelSize(48f).
        if (hasNavBar) {
            (binding.btnOk.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = NavBarHelper.getNavBarHeight(this) + toPixelSize(48f)
        }
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // The background is a blurred version of the caller's avatar, sized to the full screen.
        val blurredUrl = ImageUrls.getBlurredUrlWithRadius(fromUser.avatar_url, width, height, 50, 50)
        ImageUrls.displaySized(blurredUrl, binding.bgImage, width, height)
        // The price shows only when both the call and the application allow it.
        if (chatCall.showChatPrice() && UcomiApplication.getApplication().shouldShowChatPrice(chatCall.chat_price)) {
            binding.priceLayout.visibility = View.VISIBLE
            binding.price.text = chatCall.chat_price.toString()
        } else {
            binding.priceLayout.visibility = View.GONE
        }
        binding.notifyTitle.text = fromUser.nick_name
        // Voice calls get the voice invitation text; any other media gets the video one.
        binding.notifyDesc.text = getString(if (chatCall.isVoiceCall()) R.string.ucomi_string_invite_you_voice_call else R.string.ucomi_string_invite_you_video_call)
        ImageUrls.displaySized(fromUser.avatar_url, binding.notifyIcon, DensityUtils.dpToPx(this@UcomiPhoneCallNotifyActivity, 140f), DensityUtils.dpToPx(this@UcomiPhoneCallNotifyActivity, 200f))
        UcomiApplication.getApplication().trackEventWithValue("call_in_notify", 1)
    }

    /**
     * Empty, and the back key is also consumed in onKeyDown and onKeyUp, so back never closes the
     * screen.
     */
    override fun onBackPressed() {
    }

    private fun showExperienceCard() {
        // An already visible card was revealed before, so nothing is redone.
        if (binding.experienceCard.visibility == View.VISIBLE) return
        // Starts at three times its size while still hidden; after 800 ms animateBannerIn scales
        // it to 1 over 240 ms, and revealBanner makes it visible when that ends.
        binding.experienceCard.scaleX = 3f
        binding.experienceCard.scaleY = 3f
        binding.experienceCard.postDelayed({
            animateBannerIn()
        }, 800)
        // The free label shows at once, before the card appears.
        binding.textFree.visibility = View.VISIBLE
    }

    private fun animateBannerIn() {
        ViewAnimator.animate(binding.experienceCard).scale(1f).duration(240).onStop(::revealBanner).start()
    }

    private fun revealBanner() {
        binding.experienceCard.visibility = View.VISIBLE
    }

    /**
     * true shows the card; null, from a missing coupon or an unknown result, starts
     * fetchCoupons(6) with an empty callback; false does nothing. The UcomiEventExperienceCard
     * handler checks again when that event arrives.
     */
    private fun showExperienceCardIfAvailable() {
        if (MatchFragment.getCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else if (MatchFragment.getCoupon()?.hasChatCallExperienceCard() == null) {
            MatchFragment.fetchCoupons(6) {}
        }
    }

    /**
     * Each ring view starts i * 1000 ms after the first and gets
     * AnimationHelper.createScaleFadeOut with scale 1.8 and duration 1000 * 2 = 2000 ms, so the
     * second starts halfway through the first's cycle.
     */
    private fun startRingAnimations() {
        val totalIterationDuration = 1000L
        imageViews.forEachIndexed { i, imageView ->
            imageView.visibility = View.VISIBLE
            val runnable = Runnable { animateRingView(imageView, totalIterationDuration, this@UcomiPhoneCallNotifyActivity) }
            animationRunnables[i] = runnable
            imageView.postDelayed(runnable, i * totalIterationDuration)
        }
        // The halo behind the answer button fades from 0.4 to 0 while growing to 1.4 times about
        // its center, every 1200 ms, repeating until stopAnimations.
        val animSet = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(0.4f, 0f).apply {
                repeatCount = Animation.INFINITE
            })
            addAnimation(ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                repeatCount = Animation.INFINITE
            })
            duration = 1200L
            interpolator = LinearInterpolator()
            fillAfter = false
        }
        binding.btnOkAnimView.startAnimation(animSet)
        (binding.btnOk.drawable as? AnimationDrawable)?.start()
    }

    /**
     * Removing the stored runnables matters: within the first 1000 ms the second ring's start is
     * still queued and would otherwise begin after the stop.
     */
    private fun stopAnimations() {
        imageViews.forEachIndexed { index, imageView ->
            imageView.animation?.cancel()
            imageView.animation?.reset()
            imageView.clearAnimation()
            animationRunnables[index]?.let { imageView.removeCallbacks(it) }
            imageView.visibility = View.GONE
        }
        binding.btnOkAnimView.animation?.cancel()
        binding.btnOkAnimView.animation?.reset()
        binding.btnOkAnimView.clearAnimation()
        binding.btnOkAnimView.visibility = View.GONE
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreClick(view: View) = Unit

    private fun animateRingView(imageView: ImageView, duration: Long, activity: UcomiPhoneCallNotifyActivity) {
        with(activity) {
            // The duration is the per-view step times the view count, 2000 ms for two views.
            imageView.startAnimation(AnimationHelper.createScaleFadeOut(1.8f, duration * imageViews.size))
        }
    }

    /**
     * Every path that calls finish dismisses CallNotifier and clears the shown flag, including the
     * failure, refuse, recharge and event paths.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        CallNotifier.dismiss()
        setNotifyShowing(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Back is consumed on both key down and key up.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> true
        else -> super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> true
        else -> super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen without answering or refusing cancels the call
        if (cancelOnPause) {
            endCall("3")
        }
    }

    override fun onResume() {
        super.onResume()
        // If CallStateManager no longer has this call when the screen returns, it closes with
        // reason "6" instead of resuming.
        if (CallStateManager.findCurrentCallFor(chatCall.id) == null) {
            TrackReporter.instance.trackHandleCallIn("6", System.currentTimeMillis() - startTimeMillis)
            finish()
        } else {
            // Tracking and CallNotifier start here; stopTracking runs in endCall and on a
            // connected call, and dismiss runs in finish.
            DurationFormatter.startTracking(BaseApplication.getContext())
            CallNotifier.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventFinishNotifyActivity?) {
        if (event == null) {
            return
        }
        // Skips a screen already closing, so the outcome is not tracked twice.
        if (isFinishing) return
        val cost = System.currentTimeMillis() - startTimeMillis
        TrackReporter.instance.trackHandleCallIn(event.reason, cost)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventExperienceCard?) {
        if (event == null) {
            return
        }
        // Re-checks the coupon; only a true result shows the card, and any other result hides it.
        if (MatchFragment.getCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else {
            binding.experienceCard.visibility = View.GONE
        }
    }
}
