/*
 * Base activity that keeps each screen registered on the app event bus for its whole lifetime,
 * reports foreground time to tracking, and manages one reusable full-screen empty-state view.
 * onResume stores a start time and reports a resume, and onPause reports the time elapsed since
 * that start, so the two run as a pair. The empty view is created on first use and can be moved
 * between containers. removeEmptyView detaches it but keeps the instance for the next show.
 */
package com.rentalia.app.base.ucomi

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import base.BaseActivity
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.view.CommonEmptyView
import com.rentalia.app.data.event.UcomiEventAppOverdueSession
import com.rentalia.base.BaseApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tracking.TrackReporter
import utils.DensityUtils

abstract class BaseUcomiActivity : BaseActivity() {

    companion object

    /**
     * One empty view is reused by every showCommonEmptyView call; it stays null until the first
     * call.
     */
    private var emptyView: CommonEmptyView? = null
    /**
     * Set on each onResume; reportPageDuration subtracts it from the current time, so a resume at
     * 10000 ms and a pause at 13500 ms report 3500 ms.
     */
    private var resumeTimeMillis: Long = 0
    private var resumed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is registered here and unregistered in onDestroy, so it receives bus events
        // only between those two callbacks.
        UcomiApplication.getEventBus().register(this)
    }

    override fun onDestroy() {
        // Unregistering comes before super.onDestroy, so no event is delivered while the activity
        // is being torn down.
        UcomiApplication.getEventBus().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The duration is reported before resumed is cleared and uses the start time stored by the
        // matching onResume.
        reportPageDuration()
        resumed = false
    }

    /**
     * Subclasses override this to claim a key; the default false means the key is not handled.
     */
    open fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        startPageTimer()
        resumed = true
    }

    protected fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPx(BaseApplication.d(), dp)
    }

    /**
     * Every plain startActivity call is routed through startActivityWithAnim with the slide-in and
     * slide-out pair.
     */
    override fun startActivity(intent: Intent) {
        startActivityWithAnim(intent, R.anim.ucomi_anim_slide_in_right, R.anim.ucomi_anim_slide_out_right)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    protected fun showCommonEmptyView(
        containerView: ViewGroup,
        iconRes: Int,
        tips: String?,
        actionText: String? = null,
        clickListener: View.OnClickListener? = null
    ): CommonEmptyView {
        // Three cases apply. With no view yet, it is created and added. If it is detached, it is
        // added to the container. If it is attached to another parent, it is moved. If it already
        // sits in containerView, it stays where it is.
        if (emptyView == null) {
            emptyView = CommonEmptyView(getActivity())
            addEmptyView(containerView)
        } else {
            val parentView = emptyView?.parent
            if (parentView == null) {
                addEmptyView(containerView)
            } else if (parentView !== containerView) {
                (parentView as ViewGroup).removeView(emptyView)
                addEmptyView(containerView)
            }
        }
        // Icon, tips, action and visibility are applied on every call, including when the view was
        // already in place.
        emptyView?.setIconRes(iconRes)?.setTips(tips)?.setActionText(actionText, clickListener)?.setVisibility(View.VISIBLE)
        return emptyView!!
    }

    private fun addEmptyView(target: ViewGroup) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The view is appended after all existing children and fills the container in both
        // directions.
        target.addView(emptyView, target.childCount, params)
    }

    /**
     * Only the view is detached; the instance is kept, so a later show re-adds it through the
     * parent == null branch.
     */
    protected fun removeEmptyView() {
        val parentView = emptyView?.parent
        if (parentView != null) {
            (parentView as ViewGroup).removeView(emptyView)
        }
    }

    private fun startPageTimer() {
        resumeTimeMillis = System.currentTimeMillis()
        val pageName = TrackReporter.getPageName(this)
        TrackReporter.trackResume(pageName)
    }

    private fun reportPageDuration() {
        val pageName = TrackReporter.getPageName(this)
        TrackReporter.trackPause(pageName, System.currentTimeMillis() - resumeTimeMillis)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventAppOverdueSession?) {}

    open fun showLoading() {
        showLoadingMessage(getString(R.string.ucomi_string_loading))
    }

    fun startActivityWithAnim(intent: Intent, enterAnim: Int, exitAnim: Int) {
        super.startActivity(intent)
    }
}
