/*
 * Builds tween animations for views and stops them. createFadeAnimation makes a one-shot fade in
 * and out that reports its end through AnimationEndListener. createScaleAlphaAnimation and
 * createScaleFadeOut make a pulse whose parts repeat without end. stopAnimation removes the
 * listener before cancelling, so that a stop is never treated as an end.
 */
package com.rentalia.app.ui.call

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation

object AnimationHelper {

    /**
     * Adapts the framework's three-method listener to one callback that runs only when an
     * animation ends; start and repeat events are ignored.
     */
    class AnimationEndListener(private val onAnimationEnd: () -> Unit) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            onAnimationEnd.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    fun stopAnimation(view: View) {
        // A stop is no end: without this, cancel() calls the end listener, which for the icon
        // cycles (createFadeAnimation) starts the next fade and stops it again, without end.
        view.animation?.setAnimationListener(null)
        view.animation?.let {
            it.cancel()
        }
        // After the cancel, reset puts the animation back to its initial state, and clearAnimation
        // then detaches it from the view.
        view.animation?.let {
            it.reset()
        }
        view.clearAnimation()
    }

    fun createFadeAnimation(duration: Long, onAnimationEnd: () -> Unit): AnimationSet {
        val animationSet = AnimationSet(true)
        val animation1 = AlphaAnimation(0f, 1f).apply {
            this.duration = duration / 3
        }
        animationSet.addAnimation(animation1)
        val animation2 = AlphaAnimation(1f, 0f).apply {
            // The fade-out is set to begin two thirds into the run: for a duration of 3000 ms it
            // waits 2000 ms.
            startOffset = 2 * duration / 3
        }
        animationSet.addAnimation(animation2)
        animationSet.apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            fillAfter = false
            setAnimationListener(AnimationEndListener(onAnimationEnd))
        }
        return animationSet
    }

    fun createScaleAlphaAnimation(scale: Float, alpha: Float, duration: Long): AnimationSet {
        val animationSet = AnimationSet(true)
        val animation2 = AlphaAnimation(1f, alpha).apply {
            // -1 is Animation.INFINITE: the alpha part and the scale part each repeat forever, so
            // the view keeps pulsing until stopAnimation is called.
            repeatCount = -1
        }
        animationSet.addAnimation(animation2)
        // A pivot at 0.5 of the view's own width and height makes the view grow about its centre.
        val animation3 = ScaleAnimation(1f, scale, 1f, scale,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            repeatCount = -1
        }
        animationSet.addAnimation(animation3)
        animationSet.apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            fillAfter = false
        }
        return animationSet
    }

    fun createScaleFadeOut(scale: Float, duration: Long): AnimationSet {
        // An alpha of 0 makes each cycle end fully transparent while the view grows to the given
        // scale.
        return createScaleAlphaAnimation(scale, 0f, duration)
    }
}
