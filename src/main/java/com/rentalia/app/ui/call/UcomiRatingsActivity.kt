/*
 * Shows the end-of-call screen with the call's duration and cost, the other user's avatar and
 * nickname, and a RatingsPanel for giving a rating. The companion starts it either with the full
 * call data or, through startRatingsOnly, with the rating alone. In the rating-only case, onCreate
 * hides the call details and opens the panel at once. Back first closes an open panel, and
 * finishing slides the screen out toward the bottom.
 */
package com.rentalia.app.ui.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.RatingsActivityBinding
import app.ui.common.DurationFormatter
import com.rentalia.app.R
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatCallRating
import com.rentalia.app.data.User
import com.rentalia.app.ui.call.view.RatingsPanel
import navbar.NavBarHelper

class UcomiRatingsActivity : UcomiActivity() {

    private lateinit var binding: RatingsActivityBinding
    private lateinit var chatCallRating: ChatCallRating
    private lateinit var user: User
    private lateinit var ratingsPanel: RatingsPanel

    private var onlyRating: Boolean = false

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.ucomi_anim_slide_out_bottom)
    }

    override fun onBackPressed() {
        if (ratingsPanel.isShowing()) {
            ratingsPanel.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    companion object RatingsLauncher {
        /**
         * Each extra key here must match the key onCreate reads back.
         */
        fun start(context: Context, durationSecond: Int, cost: Int, chatCallRating: ChatCallRating, user: User) {
            val intent = Intent(context, UcomiRatingsActivity::class.java)
            intent.putExtra("duration", durationSecond)
            intent.putExtra("cost", cost)
            intent.putExtra("chatCallRating", chatCallRating)
            intent.putExtra("user", user)
            context.startActivity(intent)
        }


        /**
         * Passes no duration, cost or user, so onCreate falls back to 0, 0 and an empty User; the
         * call details that would show them are hidden anyway.
         */
        fun startRatingsOnly(context: Context, chatCallRating: ChatCallRating) {
            val intent = Intent(context, UcomiRatingsActivity::class.java)
            intent.putExtra("chatCallRating", chatCallRating)
            intent.putExtra("onlyRating", true)
            context.startActivity(intent)
            if (context is Activity) {
                // Passing 0 for both disables the opening transition; only an Activity context can
                // set it.
                context.overridePendingTransition(0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RatingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val duration = intent.getIntExtra("duration", 0)
        binding.duration.text = DurationFormatter.format(duration)
        val cost = intent.getIntExtra("cost", 0)
        binding.cost.text = cost.toString()
        // Both launchers always put this extra; when it is missing, setup stops here.
        val rating = intent.getParcelableExtra<ChatCallRating>("chatCallRating") ?: return
        this.chatCallRating = rating
        user = intent.getParcelableExtra<User>("user") ?: User()
        onlyRating = intent.getBooleanExtra("onlyRating", false)
        ImageUrls.displaySized(user.avatar_url, binding.userHead, toPixelSize(120f), toPixelSize(120f))
        binding.userNickname.text = user.nick_name
        val ratingsPanel = RatingsPanel(this)
        ratingsPanel.bind(chatCallRating, onlyRating)
        this.ratingsPanel = ratingsPanel
        // keep the close button above the navigation bar
        if (NavBarHelper.hasNavBar(this)) {
            val navbarHeight = NavBarHelper.getNavBarHeight(this)
            val layoutParams = binding.close.layoutParams as ViewGroup.MarginLayoutParams
            // Adds the bar height to the margin from the layout, so the close button sits that
            // much higher.
            layoutParams.bottomMargin += navbarHeight
        }
        if (onlyRating) {
            binding.callInfo.visibility = View.GONE
            // Passing the ratings view itself lets showRatingPanel's id check pass, so the panel
            // opens without a tap.
            showRatingPanel(binding.ratings)
        }
    }


    /**
     * Acts only for the close button's id; any other view is ignored.
     */
    fun onClickClose(view: View) {
        when (view.id) {
            R.id.close -> {
                finish()
            }
        }
    }


    fun showRatingPanel(view: View) {
        when (view.id) {
            R.id.ratings -> {
                ratingsPanel.show()
            }
        }
    }
}
