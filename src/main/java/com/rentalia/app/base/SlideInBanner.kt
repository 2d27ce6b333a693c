/*
 * Shows a one-line notice that slides across the screen from right to left. showBanner() inflates
 * a fresh view and loads a 40 dp icon and HTML text into it. It then hands the view and its margin
 * params to layoutCallback, which must attach it, and starts a 9-second animation. The animation
 * listener makes the view visible, sets isShowing when the slide starts, clears isShowing and
 * calls clickCallback when it ends.
 */
package com.rentalia.app.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.text.HtmlCompat
import app.image.ImageUrls
import app.ui.binding.ViewTipNotifyBinding
import utils.DensityUtils

/** Banner thông báo trượt ngang qua màn hình trong 9 giây. */
class SlideInBanner(private val activity: Activity) {
    /**
     * The view is attached only through this callback, so with the default no-op the banner never
     * appears on screen.
     */
    var layoutCallback: (View, ViewGroup.MarginLayoutParams) -> Unit = NoOpBannerLayout
    /**
     * Called with the banner root when the slide animation ends; the default does nothing.
     */
    var clickCallback: (View) -> Unit = NoOpBannerClick

    private fun inflateBinding(activity: Activity): ViewTipNotifyBinding {
        return ViewTipNotifyBinding.inflate(activity.layoutInflater)
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPx(activity, dp)
    }

    var isShowing = false
    private fun createSlideAnimation(binding: ViewTipNotifyBinding): AnimationSet {
        return AnimationSet(true).apply {
            // X runs from 1.0 to -1.5 parent widths. With a 1080 px parent it moves from 1080 to
            // -1620, which is 2700 px in 9000 ms, or 0.3 px per ms.
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, -1.5f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f
                )
            )
            duration = 9000
            interpolator = LinearInterpolator()
            // fillAfter keeps the view at its final off-screen position instead of snapping back
            // into view.
            fillAfter = true

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    clickCallback(binding.root)
                    isShowing = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {
                    // The width is copied from frameLayout when the animation starts, after layout
                    // has given it a measured size.
                    binding.root.layoutParams.width = binding.frameLayout.width
                    binding.root.visibility = View.VISIBLE
                    isShowing = true
                }
            })
        }
    }

    fun showBanner(iconUrl: String, htmlString: String) {
        // isShowing becomes true only in onAnimationStart and false in onAnimationEnd.
        if (isShowing) return
        val binding = inflateBinding(activity)
        ImageUrls.displaySized(
            iconUrl,
            binding.icon,
            dpToPx(40f),
            dpToPx(40f)
        )

        binding.text.text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.root.visibility = View.INVISIBLE
        // The banner is full width, 40 dp tall, and placed 160 dp from the top.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40f)).apply {
            topMargin = dpToPx(160f)
        }
        layoutCallback(binding.root, params)
        binding.root.startAnimation(createSlideAnimation(binding))
    }

    private object NoOpBannerLayout : (View, ViewGroup.MarginLayoutParams) -> Unit {
        override fun invoke(view: View, params: ViewGroup.MarginLayoutParams) {
        }
    }

    private object NoOpBannerClick : (View) -> Unit {
        override fun invoke(view: View) {
        }
    }
}
