/*
 * Shows another user's media wall as a full-screen pager, with that user's profile summary and
 * buttons for following, chatting, calling, blocking and reporting. start packs the media list,
 * the starting index and the user as JSON into the intent. onCreate first builds the pager and
 * indicator from the list and index, then decodes the user and fills the profile views. The
 * follow, message and call buttons act only when the user field is non-null. Network calls are
 * RxJava chains registered with addDisposable, and their callbacks update the user field and the
 * follow button on the main thread.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener

import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.IndicatorBinder
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.view.LineNavigator
import com.rentalia.app.data.FollowResp
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventBlockSync
import com.rentalia.app.ui.profile.adapter.ImagePagerAdapter
import com.rentalia.base.dlg.FcRCDlg
import com.rentalia.http.rsp.CommonRsp

import app.ui.binding.WallMediaActivityBinding
import dialog.ConfirmDialog
import app.image.ImageUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.JsonUtils
import app.ui.common.UiHelper
import navbar.NavBarHelper
import callback.RequestCallback
import screen.ScreenUtils
import statusbar.StatusBarHelper

import java.util.ArrayList
import java.util.HashMap

import me.nereo.multi_image_selector.bean.MISImageBean

class UcomiWallMediaActivity : UcomiActivity() {

    companion object {
        /**
         * The three extra keys must match the ones read in setupViews and loadUserFromIntent. The
         * user travels as a JSON string, the media list as a parcelable list, and initialIndex
         * selects the page shown first.
         */
        fun start(context: Context, user: User, mediaData: ArrayList<MISImageBean>, initialIndex: Int) {
            val intent = Intent(context, UcomiWallMediaActivity::class.java).apply {
                putExtra("profile_wall_data", mediaData)
                putExtra("profile_wall_index", initialIndex)
                putExtra("profile_user_json", JsonUtils.toJson(user))
            }
            context.startActivity(intent)
            // Only an Activity context can override its transition, and passing 0 for both
            // animations opens the wall without a slide. Other contexts skip this step.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    private lateinit var binding: WallMediaActivityBinding
    private lateinit var mediaAdapter: ImagePagerAdapter
    /**
     * Decoded from the intent in loadUserFromIntent. It stays null when the JSON extra is empty,
     * and then the buttons that need it do nothing.
     */
    private var user: User? = null
    /**
     * Page to show first. setupViews reads it before setupIndicator uses it as the indicator's
     * starting position.
     */
    private var wallIndex = 0
    /**
     * Cached block-confirmation dialog. showBlockConfirm creates it on first use and reuses it
     * afterwards, and onDestroy cancels and clears it. The unfollow dialog is a separate local
     * instance and is not kept here.
     */
    private var confirmDialog: ConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WallMediaActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupViews runs before the user is loaded, so the pager and click listeners exist first.
        // The listeners read the user field only when clicked.
        setupViews()
        loadUserFromIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        confirmDialog?.cancel()
        confirmDialog = null
    }

    /**
     * Shows position when it is positive and total otherwise, so before playback moves the label
     * shows the full length. For example, position 0 and total 90000 display
     * formatDuration(90000). A total of 0 or less hides the label.
     */
    fun updateVideoProgress(position: Long, total: Long) {
        // The message is built but never output
        UcomiWallMediaActivity::class.java.simpleName.let { tag ->
            "$tag updateVideoProgress positioin:$position  total :$total and ${CommonUtils.formatDuration(total)}"
        }
        if (total > 0) {
            binding.videoPosition.visibility = View.VISIBLE
            if (position > 0) {
                binding.videoPosition.text = CommonUtils.formatDuration(position)
            } else {
                binding.videoPosition.text = CommonUtils.formatDuration(total)
            }
        } else {
            binding.videoPosition.visibility = View.GONE
        }
    }

    private fun loadUserFromIntent() {
        val jsonString = intent.getStringExtra("profile_user_json")
        // An empty or missing extra leaves user null. bindUser is still called and then changes
        // nothing.
        if (!TextUtils.isEmpty(jsonString)) {
            user = JsonUtils.fromJson(jsonString, User::class.java)
        }
        bindUser()
    }

    private fun bindUser() {
        user?.let { user ->
            binding.nameText.text = user.nick_name
            // Both height and weight must be non-zero. If either is 0, the line is hidden rather
            // than showing a zero.
            if (user.height != 0 && user.weight != 0) {
                binding.heightWeightView.visibility = View.VISIBLE
                binding.heightWeightView.text = getString(
                    R.string.ucomi_string_height_weight_plus,
                    user.height,
                    user.weight
                )
            } else {
                binding.heightWeightView.visibility = View.GONE
            }
            user.onlineStatus?.let {
                binding.onlineView.setProfileStatus(it)
            }
            // Hidden first so a user without a country shows no stale flag. It is shown again only
            // when country is non-null.
            binding.countryLayout.visibility = View.GONE
            user.country?.let { country ->
                binding.countryLayout.visibility = View.VISIBLE
                ImageUrls.displaySized(
                    country.icon,
                    binding.countryView,
                    toPixelSize(16.0f),
                    toPixelSize(16.0f)
                )
                binding.countryText.text = country.name
            }
            if (TextUtils.isEmpty(user.signature)) {
                binding.signatureView.visibility = View.GONE
            } else {
                binding.signatureView.visibility = View.VISIBLE
                binding.signatureView.text = user.signature
            }
            binding.priceView.text = "${user.chatPrice}"
            binding.followView.isSelected = user.isFollowed
        }
    }

    private fun setupViews() {
        // A missing extra becomes an empty list, so the adapter and the indicator sizing below get
        // a non-null list.
        val mediaData: ArrayList<MISImageBean>? = intent.getParcelableArrayListExtra("profile_wall_data")
        wallIndex = intent.getIntExtra("profile_wall_index", 0)
        val safeList = mediaData ?: arrayListOf()
        mediaAdapter = ImagePagerAdapter(this, safeList)
        binding.viewPager.adapter = mediaAdapter
        // Passing false jumps straight to the starting page without a scroll animation.
        binding.viewPager.setCurrentItem(wallIndex, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.toolbarEdit.setOnClickListener { showMoreMenu() }
        binding.followView.setOnClickListener {
            user?.let { toggleFollow(it) }
        }
        binding.msgView.setOnClickListener {
            user?.let { UcomiPageRouter.openChatWithUserFromActivity(this, it.uid) }
        }
        binding.callView.setOnClickListener {
            user?.let {
                UcomiPageRouter.callUser(this, it, 2, 9)
            }
        }
        setupIndicator()
        StatusBarHelper.fitStatusBar(this, binding.toolbar)
        // When a navigation bar is present, its height is added to the root's bottom margin. This
        // relies on the root's layout params being MarginLayoutParams.
        if (NavBarHelper.hasNavBar(this)) {
            val navBarHeight = NavBarHelper.getNavBarHeight(this)
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin += navBarHeight
        }
    }

    private fun setupIndicator() {
        val navigator = LineNavigator(this)
        configureNavigator(navigator)
        // The indicator gets one segment per adapter item and starts at wallIndex. IndicatorBinder
        // then ties it to the pager so paging moves it.
        navigator.setCircleCount(mediaAdapter.itemCount)
        navigator.setCircleColor(getColor(R.color.white))
        navigator.setIndicatorColor(getColor(R.color.white_20p))
        navigator.setCircleSpacing(toPixelSize(6.0f))
        navigator.setCurrentIndex(wallIndex)
        binding.indicator.setNavigator(navigator)
        IndicatorBinder.bind(binding.indicator, binding.viewPager)
    }

    private fun configureNavigator(navigator: LineNavigator) {
        val indicatorParams = binding.indicator.layoutParams
        UiHelper.setStartMargin(indicatorParams, toPixelSize(16.0f))
        UiHelper.setEndMargin(indicatorParams, toPixelSize(16.0f))
        // Each segment takes a 60 stroke plus 6 of spacing, and the available width is the screen
        // minus 16 on each side. Example with toPixelSize(6)=18, (60)=180, (16)=48, (32)=96 and a
        // 1080 screen: available is 984 and a segment is 198. Three items leave 984 − 594 = 390,
        // so each margin becomes 195 + 48 = 243 and strokes stay at 180.
        val segmentWidth = toPixelSize(6.0f) + toPixelSize(60.0f)
        val availableWidth = ScreenUtils.getScreenWidth() - toPixelSize(32.0f)
        val remainingWidth = availableWidth - (segmentWidth * mediaAdapter.itemCount)
        if (remainingWidth > 0) {
            // Full-width segments fit: center them with the leftover space
            val margin = (remainingWidth / 2) + toPixelSize(16.0f)
            UiHelper.setStartMargin(indicatorParams, margin)
            UiHelper.setEndMargin(indicatorParams, margin)
            navigator.setStrokeWidth(toPixelSize(60.0f))
        } else {
            // Segments don't fit at full width, so the width left after spacing is split evenly.
            // Five items with the numbers above give 984 − 990 = −6, so the stroke becomes (984 −
            // 90) / 5. An empty list takes the first branch whenever the available width is
            // positive, so this division by the item count is not reached with zero items.
            val space = (availableWidth - toPixelSize(6.0f) * mediaAdapter.itemCount) / mediaAdapter.itemCount
            navigator.setStrokeWidth(space)
        }
    }

    private fun toggleFollow(user: User) {
        // Following happens directly, while unfollowing goes through a confirmation dialog first.
        if (user.isFollowed) {
            confirmUnfollow(user)
        } else {
            addDisposable(
                UcomiApplication.getApplication().apiService.followUser(user.uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : RequestCallback<CommonRsp<FollowResp>>() {
                        override fun onSuccess(res: CommonRsp<FollowResp>) {
                            if (res.code == 0 && res.data != null) {
                                // The follow value comes from the server response rather than
                                // being flipped locally. The button's selected state then follows
                                // user.isFollowed.
                                this@UcomiWallMediaActivity.user?.follow = res.data.follow
                                val b = binding
                                b.followView.isSelected = this@UcomiWallMediaActivity.user!!.isFollowed
                                UcomiApplication.getInstance().refreshUserInfo()
                            }
                        }

                        override fun onEnd() {
                            super.onEnd()
                        }

                        override fun onFailure(msg: String) {
                        }
                    })
            )
        }
    }

    private fun confirmUnfollow(user: User) {
        val dialog = ConfirmDialog(this)
        dialog.setMessage(getString(R.string.ucomi_string_confirm_unfollow))
        dialog.setConfirmText(getString(R.string.ucomi_string_ok))
        // Confirming starts the request. The dialog stays open until unfollowUser's onEnd
        // dismisses it.
        dialog.setOnConfirmListener { v: View? ->
            unfollowUser(user, dialog)
        }
        dialog.show()
    }

    private fun unfollowUser(user: User, dialog: ConfirmDialog) {
        addDisposable(
            UcomiApplication.getApplication().apiService.unfollowUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<FollowResp>>() {
                    override fun onSuccess(res: CommonRsp<FollowResp>) {
                        if (res.code == 0 && res.data != null) {
                            // This is the parameter, which the click handler took from the user
                            // field, so the field shows the new value that the next line reads.
                            user.follow = res.data.follow
                            val b = binding
                            b.followView.isSelected = this@UcomiWallMediaActivity.user!!.isFollowed
                            UcomiApplication.getInstance().refreshUserInfo()
                            showRechargeDialog("cne_follow")
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Dismissal sits in onEnd rather than onSuccess, so it doesn't depend on
                        // the response code check.
                        dialog.dismiss()
                    }

                    override fun onFailure(msg: String) {
                    }
                })
        )
    }

    private fun showMoreMenu() {
        val labels = ArrayList<String>()
        // Maps a label's position in labels to its action. Each entry is keyed by labels.size - 1
        // right after its label is added, so index 0 is block or unblock and index 1 is report.
        // With a null user, both stay empty and the sheet offers only cancel.
        val actions = HashMap<Int, View.OnClickListener>()
        user?.let { user ->
            val blockLabel = if (user.isBuddyBlocked) getString(R.string.ucomi_string_move_out_black_list) else getString(R.string.ucomi_string_block)
            labels.add(blockLabel)
            actions[labels.size - 1] = View.OnClickListener {
                toggleBlock(user)
            }
            val reportLabel = getString(R.string.ucomi_string_report)
            labels.add(reportLabel)
            actions[labels.size - 1] = View.OnClickListener {
                showReportOptions(user.uid)
            }
        }
        // The item listener looks up actions[which], so any index without an entry does nothing.
        val sheet = AlertView(
            null,
            null,
            getString(R.string.ucomi_string_cancel),
            labels.toTypedArray(),
            null,
            this,
            AlertView.Style.ActionSheet,
            OnItemClickListener { dialog: Any?, which: Int ->
                actions[which]?.onClick(null)
            }
        )
        sheet.show()
    }

    private fun toggleBlock(user: User) {
        // Unblocking runs at once, while blocking asks for confirmation first.
        if (user.isBuddyBlocked) {
            unblockUser(user.uid)
        } else {
            showBlockConfirm(user.uid)
        }
    }

    private fun unblockUser(userId: Long) {
        addDisposable(
            UcomiApplication.getApplication().apiService.unblockUser(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<MutableMap<String, Int>>>() {
                    override fun onSuccess(res: CommonRsp<MutableMap<String, Int>>) {
                        if (res.code == 0) {
                            // Only the local flag changes here. Unlike blockUser, the screen stays
                            // open and no event is posted.
                            user?.blockManualy(false)
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }

                    override fun onFailure(msg: String) {
                    }
                })
        )
    }

    private fun showBlockConfirm(userId: Long) {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(this)
        }
        confirmDialog?.apply {
            setMessage(getString(R.string.ucomi_string_block_confirm))
            setConfirmText(getString(R.string.ucomi_string_ok))
            setOnConfirmListener(View.OnClickListener {
                // The dialog is dismissed before the block request starts.
                confirmDialog?.dismiss()
                blockUser(userId)
            })
            show()
        }
    }

    private fun blockUser(userId: Long) {
        addDisposable(
            UcomiApplication.getApplication().apiService.addToBlacklist(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<MutableMap<String, Int>>>() {
                    override fun onSuccess(res: CommonRsp<MutableMap<String, Int>>) {
                        if (res.code == 0) {
                            // A blocked user is also marked as not followed.
                            user?.blockManualy(true)
                            user?.follow = 0
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // This runs in onEnd after the request finishes, so the screen closes and
                        // UcomiEventBlockSync is posted whatever the response code was.
                        finish()
                        UcomiApplication.getEventBus().post(UcomiEventBlockSync())
                    }

                    override fun onFailure(msg: String) {
                    }
                })
        )
    }

    private fun showReportOptions(userId: Long) {
        // Option order matters. Indexes 0 to 3 report at once with an empty detail, and index 4,
        // the last option, asks for a written reason first.
        val options = arrayOf(
            getString(R.string.ucomi_string_report_saorao),
            getString(R.string.ucomi_string_report_cheat),
            getString(R.string.ucomi_string_report_sex),
            getString(R.string.ucomi_string_report_iligal),
            getString(R.string.ucomi_string_report_other)
        )
        val sheet = AlertView(
            null,
            null,
            getString(R.string.ucomi_string_cancel),
            options,
            null,
            this,
            AlertView.Style.ActionSheet,
            OnItemClickListener { dialog: Any?, which: Int ->
                if (which in 0..3) {
                    reportUser(userId, which, "")
                } else if (which == 4) {
                    showReportReasonDialog(userId)
                }
            }
        )
        sheet.show()
    }

    private fun showReportReasonDialog(userId: Long) {
        val dialog = FcRCDlg(this)
        dialog.setTitleText(getString(R.string.ucomi_string_report_reason))
        dialog.setInputVisible(true)
        dialog.setSubmitButton(getString(R.string.ucomi_string_submit), View.OnClickListener {
            val reason = dialog.inputText
            // An empty reason returns early and leaves the dialog open for more input. Only
            // non-empty text dismisses it and reports with index 4.
            if (TextUtils.isEmpty(reason)) {
                return@OnClickListener
            }
            dialog.dismiss()
            reportUser(userId, 4, reason)
        })
        dialog.show()
    }

    private fun reportUser(userId: Long, reason: Int, detail: String) {
        // The chosen index is passed through CommonUtils.nextStep before it is sent, together with
        // the free-text detail.
        val observable = UcomiApplication.getApplication().apiService.reportSpam(userId, CommonUtils.nextStep(reason), detail)
        addDisposable(
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<*>>() {
                    override fun onSuccess(response: CommonRsp<*>) {
                        checkResponse(response)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // A reported user is blocked as well
                        user?.let { lockUser ->
                            blockUser(lockUser.uid)
                        }
                    }
                })
        )
    }
}
