/*
 * Shows one sent gift as a banner with the sender, an icon and a count. The banner slides in,
 * holds for a duration set by the gift, then slides out and notifies PlayListener. displayGift
 * either updates the count on a banner already playing the same sender and gift, or rebinds the
 * views and starts the entry. displayStartTime stays 0 except during the hold. tryAnimateOut
 * relies on this to end the hold early once min_duration has passed. When the hold has not started
 * yet, it sets pendingMinDuration instead. playing becomes true at entry and false when the exit
 * stops.
 */
package com.rentalia.app.ui.call.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.image.ImageUrls
import app.ui.binding.GiftItemDisplayBinding
import com.github.florent37.viewanimator.ViewAnimator
import com.rentalia.app.R
import com.rentalia.app.data.SendingGift
import com.rentalia.base.BaseApplication
import utils.DensityUtils

class LiveGiftItemDisplayView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: GiftItemDisplayBinding
    lateinit var sendingGift: SendingGift
    private var playing = false
    var playListener: PlayListener? = null

    init {
        binding = GiftItemDisplayBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun interface PlayListener {
        fun onPlayFinished()
    }

    fun isPlaying(): Boolean {
        return this.playing
    }

    fun setPlaying(z: Boolean) {
        this.playing = z
    }

    /**
     * Before layout gives a width, falls back to 195dp so the slide distances stay non-zero.
     */
    private fun getViewWidth(): Float {
        if (getWidth() <= 0) {
            return DensityUtils.dpToPx(BaseApplication.getCurrentContext(), 195f)
                .toFloat()
        }
        return getWidth().toFloat()
    }

    private val isRtl: Boolean
        get() = ViewCompat.getLayoutDirection(this) == 1

    /**
     * view free at animate out
     */
    var displayStartTime = 0L
    var displayRunnable: Runnable? = null
    private var pendingMinDuration = false

    fun showGift(sendingGift2: SendingGift?, useMinDuration: Boolean): LiveGiftItemDisplayView {
        return displayGift(sendingGift2, useMinDuration, false)
    }

    private fun animateIn(useMinDuration: Boolean) {
        setVisibility(VISIBLE)
        this.playing = true
        // Clears any early-exit request left from the previous gift.
        pendingMinDuration = false
        // The entry slides from minus the view width to +20dp in 300ms, pops the count from 4x to
        // 1x in 100ms, then settles at 0 in 100ms.
        ViewAnimator.animate(this)
            .translationX(-getViewWidth(), DensityUtils.dpToPx(getContext(), 20f).toFloat())
            .duration(300L)
            .thenAnimate(binding.giftCount)
            .scale(4f, 1f)
            .duration(100L)
            .thenAnimate(this)
            .translationX(DensityUtils.dpToPx(getContext(), 20f).toFloat(), 0f)
            .duration(100L)
            .onStop {
                post{
                    displayStartTime = System.currentTimeMillis()
                    displayRunnable = Runnable {
                        animateOut()
                    }
                    // The hold uses min_duration when the caller asked for it or when
                    // tryAnimateOut ran during the entry. Otherwise it uses max_duration.
                    postDelayed(displayRunnable, (if (useMinDuration || pendingMinDuration) sendingGift.gift.min_duration else sendingGift.gift.max_duration).toLong())
                }
            }
            .start()
    }

    private fun animateOut() {
        // In RTL (layout direction 1) the banner exits past the right screen edge. Otherwise it
        // exits to the left by its own width.
        val f: Float = if (this.isRtl) {
            resources.displayMetrics.widthPixels.toFloat() + getViewWidth()
        } else {
            -getViewWidth()
        }
        ViewAnimator.animate(this).translationX(0f, f).duration(300L).onStop {
            post{
                displayStartTime = 0L
            }
            // playing is cleared at once, while displayStartTime is cleared in a later post.
            playing = false
            if (playListener != null) {
                playListener!!.onPlayFinished()
            }
        }.start()


    }

    fun withPlayListener(playListener: PlayListener): LiveGiftItemDisplayView {
        this.playListener = playListener
        return this
    }

    fun displayGift(
        sendingGift2: SendingGift?,
        useMinDuration: Boolean,
        sendByMyself: Boolean
    ): LiveGiftItemDisplayView {
        if (sendingGift2 == null) {
            return this
        }
        // For the same sender and gift while playing, quantity is replaced rather than added. The
        // hold timer is not restarted, and the count only pops once the hold has begun.
        if (isSameGiftAsCurrent(sendingGift2)) {
            sendingGift.quantity = sendingGift2.quantity
            binding.giftCount.setText("x" + sendingGift.quantity)
            if (displayStartTime > 0) {
                ViewAnimator.animate(binding.giftCount).scale(4f, 1f).duration(100L).start()
            }
            return this
        }
        this.sendingGift = sendingGift2
        setVisibility(VISIBLE)
        binding.userName.setText(sendingGift.fromNickName())

        binding.sendTo.setText(context.getString(R.string.ucomi_string_send_to))

        // tải avatar người gửi
        ImageUrls.displaySized(
            sendingGift.fromAvatarUrl(),
            binding.userHead,
            DensityUtils.dpToPx(context, 36f),
            DensityUtils.dpToPx(context, 36f)
        )
        // tải avatar gift
        ImageUrls.displaySized(
            sendingGift.gift.icon,
            binding.giftIcon,
            DensityUtils.dpToPx(context, 48f),
            DensityUtils.dpToPx(context, 48f)
        )

        binding.giftCount.setText("x" + sendingGift.quantity)
        // animation_type 1 and 2 choose the middle and big backgrounds, and any other value uses
        // the normal one.
        when (sendingGift.gift.animation_type) {
            1 -> {
                binding.userBg.setBackgroundResource(R.drawable.ucomi_drawable_bg_gift_item_middle)
            }

            2 -> {
                binding.userBg.setBackgroundResource(R.drawable.ucomi_drawable_bg_gift_item_big)
            }

            else -> {
                binding.userBg.setBackgroundResource(R.drawable.ucomi_drawable_bg_gift_item_normal)
            }
        }
        animateIn(useMinDuration)
        return this
    }

    fun tryAnimateOut(): Boolean {
        // During the entry or when idle there is no hold to cut, so the flag makes the coming hold
        // use min_duration and the method returns false.
        if (displayStartTime == 0L) {
            pendingMinDuration = true
            return false
        }
        // Example: with min_duration 2000 and 1500ms shown, diffTime is -500, so the exit is
        // rescheduled 500ms out and false is returned. After 2500ms shown, diffTime is 500 and the
        // banner exits now.
        val diffTime =
            (System.currentTimeMillis() - displayStartTime) - sendingGift.gift.min_duration
        if (diffTime >= 0) {
            removeCallbacks(displayRunnable)
            animateOut()
            return true
        }
        removeCallbacks(displayRunnable)
        displayRunnable = Runnable {
            animateOut()
        }
        postDelayed(displayRunnable, -diffTime)
        return false
    }

    fun isSameGiftAsCurrent(sendingGift2: SendingGift): Boolean {
        // The && means sendingGift is read only while playing.
        return this.playing && sendingGift2.isFromSamePersonAndSameGift(sendingGift)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    companion object {
        private var displayDurationMs = 3000L
    }
}
