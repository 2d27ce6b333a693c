/*
 * Drives a matching screen: it pulses three rings, cycles five icons on a center view, shows the
 * free-match count and can reveal an experience card. onResume starts the animations and refreshes
 * the count. It then decides about the card from the cached coupon, fetching coupons when nothing
 * is cached. onPause stops the animations and cancels pending delayed starts. The coupon cache
 * lives in the companion object, so all instances and any caller of fetchCoupons share it; a
 * successful fetch updates the cache, calls back with the card state and posts an event that the
 * experience-card handler reacts to.
 */
package com.rentalia.app.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import com.github.florent37.viewanimator.ViewAnimator
import app.scheduler.MainThreadSchedulers
import app.ui.binding.MatchingFragmentBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.CouponResp
import com.rentalia.app.data.event.UcomiEventExperienceCard
import com.rentalia.app.data.event.UcomiEventHangupCall
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.ui.call.AnimationHelper
import com.rentalia.app.ui.call.match.UcomiMatchActivity
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import com.rentalia.http.rsp.CommonRsp
import app.ui.common.CommonMethods
import io.reactivex.disposables.Disposable
import callback.RequestCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import app.tracking.TrackReporter

class MatchFragment : BaseUcomiActivity() {
    private lateinit var matchingBinding: MatchingFragmentBinding
    /**
     * Lazy so the binding is read only on first use, which must come after onCreateView has
     * inflated it.
     */
    private val matchViews: List<ImageView> by lazy {
        arrayOf(
            matchingBinding.animationView1,
            matchingBinding.animationView2,
            matchingBinding.animationView3
        ).toList()
    }

    /**
     * Set while the experience card animation is queued or running. Repeated showExperienceCard
     * calls return at once until the animator's stop callback clears it.
     */
    private var animating = false

    /**
     * Position in iconIds of the next image to show; stopCycleIcons resets it to 0.
     */
    private var iconIndex = 0
    /**
     * Keyed by ring index so stopIconAnimations can remove the exact delayed start it posted for
     * that view; each onResume overwrites the entries.
     */
    private val iconRunnables = hashMapOf<Int, Runnable>()
    private val iconIds: List<Int> by lazy {
        listOf(
            R.drawable.ucomi_drawable_ic_match_1,
            R.drawable.ucomi_drawable_ic_match_2,
            R.drawable.ucomi_drawable_ic_match_3,
            R.drawable.ucomi_drawable_ic_match_4,
            R.drawable.ucomi_drawable_ic_match_5,
        )
    }

    /**
     * Builds the ring animation with scale 1.8 and sets it to repeat indefinitely, so a ring
     * pulses until its animation is stopped.
     */
    private fun createPulseAnimation(duration: Long): AnimationSet {
        val animation = AnimationHelper.createScaleFadeOut(1.8f, duration)
        animation.repeatCount = Animation.INFINITE
        return animation
    }

    /**
     * Opens matching when the user has a recharge or the stored "match" count, read with 10 as its
     * second argument, is above zero. Otherwise it tracks the no-times action and opens the
     * membership dialog with 13.
     */
    private fun onMatchClick(view: View?) {
        if (UcomiApplication.application.currentUser.extend.hasRecharge() || UcomiSharedPreferences.getRemainingTimes(
                "match", 10
            ) > 0
        ) {
            UcomiMatchActivity.start(requireActivity())
        } else {
            TrackReporter.trackAction("MATCH_NO_TIMES")
            GetMemberShipDialogActivity.start(
                requireActivity(), 13
            )
        }
    }

    /**
     * Hides the card and sets it to triple size. After 800 ms, animateCardIn shrinks it to scale 1
     * over 240 ms.
     */
    private fun showExperienceCard() {
        if (animating) return
        animating = true
        matchingBinding.viewExperienceCard.visibility = View.GONE
        matchingBinding.viewExperienceCard.scaleX = 3f
        matchingBinding.viewExperienceCard.scaleY = 3f
        matchingBinding.viewExperienceCard.postDelayed({ animateCardIn() }, 800)
    }

    /**
     * The view becomes visible only when the animator starts, so it stays hidden during the 800 ms
     * wait.
     */
    private fun animateCardIn() {
        ViewAnimator.animate(matchingBinding.viewExperienceCard)
            .alpha(1f)
            .scale(1f)
            .duration(240)
            .onStart { showCardView() }
            .onStop { animating = false }
            .start()
    }

    private fun showCardView() {
        matchingBinding.viewExperienceCard.visibility = View.VISIBLE
    }

    /**
     * Stops any current animation first so a stale fade does not run alongside the new one. Shows
     * the current image, then advances the index modulo the list size; with five icons, index 4
     * becomes 0. The fade is given cycleIcons as its callback, so the rotation continues through
     * that helper rather than through a timer.
     */
    private fun cycleIcons() {
        AnimationHelper.stopAnimation(matchingBinding.matchIcon)
        matchingBinding.matchIcon.setImageResource(iconIds[iconIndex])
        iconIndex = (iconIndex + 1) % iconIds.size
        val animation = AnimationHelper.createFadeAnimation(1000) { cycleIcons() }
        matchingBinding.matchIcon.startAnimation(animation)
    }

    /**
     * Starts the rings staggered by index: ring 0 at once, ring 1 after 1000 ms and ring 2 after
     * 2000 ms.
     */
    private fun startIconAnimations() {
        matchViews.forEachIndexed { index, matchView ->
            matchView.visibility = View.VISIBLE
            val runnable = Runnable { startIconPulse(matchView, 1000L) }
            iconRunnables[index] = runnable
            matchView.postDelayed(runnable, index * 1000L)
        }
        matchingBinding.matchIcon.visibility = View.VISIBLE
        cycleIcons()
    }

    /**
     * Pulse length is duration times ring count: 1000 × 3 = 3000 ms. With the 1000 ms stagger, the
     * three rings are evenly spaced over one cycle.
     */
    private fun startIconPulse(matchView: ImageView, duration: Long) {
        val animation = createPulseAnimation(duration * matchViews.size)
        matchView.startAnimation(animation)
    }

    private fun stopCycleIcons() {
        AnimationHelper.stopAnimation(matchingBinding.matchIcon)
        iconIndex = 0
        matchingBinding.matchIcon.visibility = View.GONE
    }

    /**
     * Removing the posted runnables matters: a ring whose delayed start had not fired before
     * onPause would otherwise begin pulsing while the screen is paused.
     */
    private fun stopIconAnimations() {
        matchViews.forEachIndexed { index, matchView ->
            AnimationHelper.stopAnimation(matchView)
            iconRunnables[index]?.let { matchView.removeCallbacks(it) }
            matchView.visibility = View.GONE
        }
        stopCycleIcons()
    }

    /**
     * Users with a recharge see no counter. Others see the remaining count formatted into the
     * free-match string.
     */
    private fun updateFreeMatchText() {
        val isVip = UcomiApplication.application.currentUser.extend.hasRecharge()
        if (isVip) {
            matchingBinding.txtFreeTimes.visibility = View.GONE
        } else {
            matchingBinding.txtFreeTimes.visibility = View.VISIBLE
            val remainingTimes = UcomiSharedPreferences.getRemainingTimes(
                "match", 10
            )
            matchingBinding.txtFreeTimes.text =
                getString(R.string.ucomi_string_match_free_x, remainingTimes)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        matchingBinding = MatchingFragmentBinding.inflate(inflater, container, false)
        matchingBinding.startMatchView.setOnClickListener { view -> onMatchClick(view) }
        with(CommonMethods) { matchingBinding.textMatchTitle.makeBold() }
        return matchingBinding.root
    }

    /**
     * Reacts to the event fetchCoupons posts after a successful response and reads the cache that
     * fetch just wrote. If the card is already animating, showExperienceCard returns at once, so
     * this event and the fetch callback together do not start it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventExperienceCard?) {
        if (event == null) return
        if (getCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else {
            matchingBinding.viewExperienceCard.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startIconAnimations in onResume, so each resume begins from a clean state
        // with iconIndex at 0.
        stopIconAnimations()
    }

    override fun onResume() {
        super.onResume()
        updateFreeMatchText()
        startIconAnimations()

        // hasChatCallExperienceCard yields a non-null Boolean here, so the null branch is reached
        // only when no coupon is cached. A cached coupon without the card leaves the view
        // unchanged.
        if (getCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else if (getCoupon()?.hasChatCallExperienceCard() == null) {
            checkExperienceCard()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventHangupCall?) {
        // Re-fetches only when the cache currently says a card exists; otherwise nothing is
        // requested.
        if (event == null) return
        if (getCoupon()?.hasChatCallExperienceCard() == true) {
            checkExperienceCard()
        }
    }

    /**
     * fetchCoupons passes only true or null, so null is the hide case. The callback is not invoked
     * on an error or a non-zero code, which leaves the card as it was.
     */
    private fun checkExperienceCard() {
        addDisposable(fetchCoupons(4) { hasChatCall ->
            if (hasChatCall == true) {
                showExperienceCard()
            } else {
                matchingBinding.viewExperienceCard.visibility = View.GONE
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventProfileUserInfoChanged?) {
        if (event == null) return
        updateFreeMatchText()
    }

    companion object {
        /**
         * Requests coupons on the IO scheduler and delivers results on the main scheduler, so the
         * callback and the UI work run on the main thread. source is only forwarded to tracking,
         * together with the time elapsed since reqStartMillis.
         */
        fun fetchCoupons(source: Int, onChatCallExperienceCardChanged: (hasChatCall: Boolean?) -> Unit): Disposable {
            val reqStartMillis = System.currentTimeMillis()
            return UcomiApplication.getApplication().apiService.listProfileCoupons(1)
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<CouponResp>>() {
                    override fun onSuccess(resp: CommonRsp<CouponResp>?) {
                        val couponResp = resp?.data
                        // The cache is written before the code check. A response with a non-zero
                        // code still replaces the cache with its data, possibly null, and a later
                        // onResume then fetches again.
                        setCoupon(couponResp)
                        if (resp != null && resp.code == 0 && couponResp != null) {
                            if (resp.data.availableExperienceCard() != null) {
                                TrackReporter.trackRequestCoupon(
                                    source,
                                    "1",
                                    System.currentTimeMillis() - reqStartMillis
                                )
                            }
                            if (resp.data.hasChatCallExperienceCard()) {
                                TrackReporter.trackRequestCoupon(
                                    source,
                                    "2",
                                    System.currentTimeMillis() - reqStartMillis
                                )
                            }
                            // Null coupons report "0". The else-if can only match an empty list,
                            // which reports "3".
                            if (resp.data.coupons == null) {
                                TrackReporter.trackRequestCoupon(
                                    source,
                                    "0",
                                    System.currentTimeMillis() - reqStartMillis
                                )
                            } else if (resp.data.coupons.isNullOrEmpty()) {
                                TrackReporter.trackRequestCoupon(
                                    source,
                                    "3",
                                    System.currentTimeMillis() - reqStartMillis
                                )
                            }
                            // Maps false to null, so callers never receive false.
                            onChatCallExperienceCardChanged(if (couponResp.hasChatCallExperienceCard()) true else null)
                            // Posted after the callback, so subscribers such as onEventMainThread
                            // in this class read the fresh cache.
                            UcomiApplication.eventBus.post(UcomiEventExperienceCard())
                        } else {
                            TrackReporter.trackRequestCoupon(
                                source,
                                "8",
                                System.currentTimeMillis() - reqStartMillis
                            )
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        TrackReporter.trackRequestCoupon(
                            source,
                            "9",
                            System.currentTimeMillis() - reqStartMillis
                        )
                    }
                })
        }

        /**
         * Shared by all instances through the companion object. getCoupon returns null until a
         * fetch or setCoupon stores a value.
         */
        private var cachedCoupon: CouponResp? = null
        fun getCoupon() = cachedCoupon

        fun setCoupon(coupon: CouponResp?) {
            this.cachedCoupon = coupon
        }

        /** UcomiApplication clears the cache on logout through this name. */
        fun resetCache(coupon: CouponResp?) = setCoupon(coupon)
    }
}
