/*
 * Shows a full-screen dialog when a chosen user can't take a call, explains why, and offers two
 * online anchors instead. onCreate fills the header from the user, then loadAnchors fetches
 * anchors over the socket and retries on failure up to a limit. bindAnchorView then fills the two
 * anchor cards. Each card shows a free badge if an experience card existed when the dialog was
 * built; otherwise it requests the anchor's price through AnchorPriceObserver. Tapping a card
 * starts a call to that anchor and closes the dialog, and the activity holds every subscription.
 */
package com.rentalia.app.ui.home.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.auvchat.proto.club9.Club9Call
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.view.TrackDialog
import com.rentalia.app.data.OnlineStatus
import com.rentalia.app.data.User
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.SocketError
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.home.fragment.MatchFragment
import app.image.ImageUrls
import app.ui.binding.DialogRecommendUserBinding
import app.ui.binding.RecommendDialogBinding
import app.ui.common.CommonMethods
import utils.DensityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OnlineAnchorsDialog(private val activity: UcomiActivity, private val user: User?) : TrackDialog(activity) {


    private val binding: RecommendDialogBinding =
            RecommendDialogBinding.inflateDetached(LayoutInflater.from(activity))
    private var retryCount: Int = 0
    /**
     * Read once when the dialog is built, so a coupon change after that does not alter the cards.
     */
    private var hasExperienceCard: Boolean =
            MatchFragment.getCoupon()?.hasChatCallExperienceCard() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, because the platform
        // rejects feature requests once content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.bottomDialogStyle)
        window?.setBackgroundDrawable(
                ColorDrawable(
                        ContextCompat.getColor(
                                context,
                                R.color.black_60p
                        )
                )
        )
        // The window covers the whole screen with the semi-transparent black background set above.
        window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        )

        CommonMethods.helper.makeBold(binding.textDesc)
        CommonMethods.helper.makeBold(binding.recommend)
        CommonMethods.helper.makeBold(binding.time)

        // With no user the header is hidden and only the busy text shows; a user on a call also
        // gets the busy text, and any other user gets the offline text.
        if (user == null) {
            binding.userHead.visibility = View.GONE
            binding.nickname.visibility = View.GONE
            binding.textDesc.text = activity.getString(R.string.ucomi_string_busy_try_others)
        } else {
            binding.userHead.visibility = View.VISIBLE
            binding.nickname.visibility = View.VISIBLE
            ImageUrls.displaySized(
                    user.avatar_url,
                    binding.userHead,
                    dpToPx(96f),
                    dpToPx(96f)
            )
            binding.nickname.text = user.nick_name
            if (user.onlineStatus.isOn_call) {
                binding.textDesc.text = activity.getString(R.string.ucomi_string_busy_try_others)
            } else {
                binding.textDesc.text =
                        activity.getString(R.string.ucomi_string_the_girl_is_offline_now)
            }
        }

        binding.more.setOnClickListener {
            dismiss()
        }
        // When there is no user, uid 0 is sent to the anchor request.
        loadAnchors(user?.uid ?: 0L)
    }

    private fun loadAnchors(uid: Long) {
        // Attempts run with counts 0 through 3; after the fourth failure this call shows a
        // network-error toast and closes the dialog.
        if (retryCount > 3) {
            CommonMethods.helper.showShortToast(R.string.ucomi_string_network_error)
            dismiss()
            return
        }
        activity.addDisposable(ChatCallPackets.getOnlineAnchors(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        val anchors = rsp.getRsp(Club9Call.GetOnlineAnchorsRsp::class.java)
                        // Fewer than two anchors leaves both cards unbound, and only the first two
                        // anchors of a longer list are used.
                        if (anchors == null || anchors.anchorsCount < 2) {
                            return
                        }

                        bindAnchorView(binding.user0, anchors.getAnchors(0))
                        bindAnchorView(binding.user1, anchors.getAnchors(1))
                    }

                    override fun onFailure(error: SocketError) {
                        super.onFailure(error)
                        // The retry runs immediately with the same uid, with no delay between
                        // attempts.
                        retryCount++
                        loadAnchors(uid)
                    }
                }))
    }

    /**
     * Fills one anchor card: every bound card hides its progress bar, shows an online status and
     * shows the call button.
     */
    private fun bindAnchorView(binding: DialogRecommendUserBinding, anchor: Club9Call.Anchor) {
        val anchorUser = anchor.toUser()
        binding.progressBar.visibility = View.GONE
        binding.onlineView.visibility = View.VISIBLE
        val status = OnlineStatus()
        status.isOnline = true
        binding.onlineView.setStatus(status)
        binding.oncallLayout.visibility = View.VISIBLE
        // Both branches hide the price row first; without an experience card, AnchorPriceObserver
        // may show it once the user info arrives.
        if (hasExperienceCard) {
            binding.freeBg.visibility = View.VISIBLE
            binding.priceLayout.visibility = View.GONE
        } else {
            binding.freeBg.visibility = View.GONE
            binding.priceLayout.visibility = View.GONE
            activity.addDisposable(
                    UcomiApplication.getApplication().getApiService().getUserInfo(anchorUser.uid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeWith(AnchorPriceObserver(binding))
            )

        }
        ImageUrls.displaySized(
                anchorUser.avatar_url,
                binding.headView,
                dpToPx(140f),
                dpToPx(224f)
        )
        binding.nickname.text = anchorUser.nick_name

        binding.oncallLayout.setOnClickListener {
            // Starts the call with an empty result callback, and the dialog closes right after.
            UcomiPhoneCallActivity.startCall(
                    activity,
                    UcomiPhoneCallActivity.CallParam(anchorUser, true, from = 1)
            ) { }
            dismiss()
        }

    }


    /**
     * Builds a User with only uid, nickname and avatar, plus an online status forced on; other
     * fields keep the User defaults.
     */
    private fun Club9Call.Anchor.toUser(): User {
        val user = User()
        user.uid = this.uid
        user.nick_name = this.nickName
        user.avatar_url = this.avatarUrl
        val onlineStatus = OnlineStatus()
        onlineStatus.isOnline = true
        user.onlineStatus = onlineStatus
        return user
    }

    private fun dpToPx(dp: Float): Int = DensityUtils.dpToPx(context, dp)
}
