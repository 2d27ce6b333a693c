/*
 * Shows a bottom panel inside the host activity's content frame. show attaches rootView and slides
 * content_container in. dismiss starts the slide-out, and the view is detached and the dismiss
 * listener fired only once that animation ends. Visibility is read from whether rootView has a
 * parent, while the hiding flag keeps repeated dismiss calls from restarting the exit animation. A
 * UcomiActivity host gets the panel added as a listener on show and removed on dismiss.
 */
package com.rentalia.app.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentalia.app.R
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.base.ui.BaseActivity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import navbar.NavBarHelper

open class BasePanel(context: Context, private var layoutResId: Int = 0) {
    companion object PanelCompanion {
        /**
         * Only a BaseActivity tracks the disposable; for any other activity this call does
         * nothing.
         */
        fun addDisposable(activity: Activity, disposable: Disposable) {
            if (activity is BaseActivity) {
                activity.addDisposable(disposable)
            }
        }
    }

    lateinit var rootView: ViewGroup
    var enterAnimation: Animation? = null
    var exitAnimation: Animation? = null
    private var parentView: ViewGroup? = null
    /**
     * Set once the exit animation starts and cleared by show, so a second dismiss during the
     * slide-out returns early.
     */
    private var hiding = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            // Removal is posted to the main looper instead of being done inside the animation
            // callback; removeRootView then fires onDismissListener.
            mainHandler.post { removeRootView() }
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    private var cancelOnTouchOutside = true
    private var customViewInitializer: (View, BasePanel) -> Unit = { _, _ -> }

    //对外的监听类
    var onShowListener: (BasePanel) -> Unit = {}
    private var backPressInterceptor: (BasePanel) -> Boolean = { false }
    var onDismissListener: () -> Unit = {}

    /**
     * Held weakly so the panel does not keep the activity alive; each read goes through the getter
     * below and may be null.
     */
    private val contextRef = WeakReference(context)

    private val context: Context?
        get() = contextRef.get()

    init {
        initView()
        loadAnimations()
        initHooks()
    }

    private fun createEnterAnimation(): Animation? {
        return context?.let {
            AnimationUtils.loadAnimation(
                it,
                R.anim.ucomi_anim_slide_in_bottom
            )
        }
    }

    private fun createExitAnimation(): Animation? {
        return context?.let { AnimationUtils.loadAnimation(it, R.anim.ucomi_anim_slide_out_bottom) }
    }

    private fun initView() {
        val context = context ?: return
        val inflater = LayoutInflater.from(context)
        // The context must be an Activity: its content frame is the parent the panel is added to
        // and removed from.
        parentView = (context as Activity).window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // A custom layout must still contain content_container and custom_content, since later
        // lookups use those ids.
        if (layoutResId == 0) {
            layoutResId = R.layout.ucomi_layout_panel_common
        }
        rootView = inflater.inflate(layoutResId, parentView, false) as ViewGroup
        // Taking focus lets the root view receive the back key, which is routed to onBackPressed.
        rootView.isFocusable = true
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        rootView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener onBackPressed()
            }
            false
        }

        //控制点击panel外面的区域后隐藏panel
        rootView.setOnClickListener {

            // rootView covers the area around the content, so a click there dismisses the panel
            // unless setCancelOnTouchOutside(false) was called.
            if (cancelOnTouchOutside) {
                dismiss()
            }
        }
        // This empty listener consumes taps inside the content, so they never reach the dismissing
        // root listener.
        rootView.findViewById<LinearLayout>(R.id.content_container).setOnClickListener {

        }

        if (NavBarHelper.hasNavBar(context)) {
            val params: ViewGroup.MarginLayoutParams =
                rootView.findViewById<ConstraintLayout>(R.id.outmost_container).layoutParams as ViewGroup.MarginLayoutParams
            // A 48-pixel navigation bar, for example, gives the outer container a 48-pixel bottom
            // margin, keeping the panel above the bar.
            params.bottomMargin = NavBarHelper.getNavBarHeight(context)
        }
    }

    private fun initHooks() {

    }

    private fun loadAnimations() {
        enterAnimation = createEnterAnimation()
        exitAnimation = createExitAnimation()
    }

    private fun showView(view: View) {
        parentView!!.addView(view)
        onShowListener.invoke(this)
        rootView.findViewById<LinearLayout>(R.id.content_container).startAnimation(enterAnimation)
    }

    open fun show(): BasePanel {
        hiding = false
        if (isShowing()) {
            return this
        }
        showView(rootView)
        val context = context
        if (context is UcomiActivity) {
            context.addListener(this)
        }
        return this
    }

    fun setCustomContent(view: View, initView: (View, BasePanel) -> Unit): BasePanel {
        this.customViewInitializer = initView
        rootView.findViewById<FrameLayout>(R.id.custom_content).removeAllViews()
        rootView.findViewById<FrameLayout>(R.id.custom_content).addView(view)
        // The initializer gets rootView, not the passed view, so it can reach any view in the
        // panel layout.
        customViewInitializer.invoke(rootView, this)
        return this
    }

    fun setContent(view: View, initView: (View, BasePanel) -> Unit): BasePanel = setCustomContent(view, initView)

    fun setOnShow(listener: (BasePanel) -> Unit): BasePanel = apply { onShowListener = listener }

    fun setOnDismiss(listener: () -> Unit): BasePanel = apply { onDismissListener = listener }

    fun getPanelView(): View = rootView

    fun setCancelOnTouchOutside(cancel: Boolean): BasePanel {
        cancelOnTouchOutside = cancel
        return this
    }

    private fun startExitAnimation() {
        if (hiding) return
        exitAnimation!!.setAnimationListener(this.animationListener)
        rootView.findViewById<LinearLayout>(R.id.content_container).startAnimation(exitAnimation)
        hiding = true
    }

    fun dismiss() {
        if (isShowing()) {
            startExitAnimation()
            val context = context
            if (context is UcomiActivity) {
                context.removeListener(this)
            }
        }
    }

    private fun removeRootView() {
        parentView!!.removeView(rootView)
        onDismissListener.invoke()
    }

    fun isShowing(): Boolean {
        // A panel still sliding out counts as showing, since it is detached only in
        // removeRootView.
        return rootView.parent != null
    }

    fun onBackPressed(): Boolean {
        if (isShowing()) {
            // An interceptor returning true consumes the press without dismissing; either way, a
            // showing panel reports the press as handled.
            if (backPressInterceptor.invoke(this)) {
                return true
            }
            dismiss()
            return true
        }
        return false
    }
}
