/*
 * Shows a coin recharge dialog over a background of rotating pictures, and passes the caller's
 * call price to that dialog. The dialog is built from pay options, which come from the shared
 * popupPayOptions cache or from a network request that fills it. The call price arrives separately
 * over the socket. Because the price and the dialog can arrive in either order, both
 * checkCallPrice and showRechargePopup call onTick. The background pictures come from fromUid's
 * discover detail, or from random avatars when there is no uid or no picture. Two image views take
 * turns fading in and out, and the list is rotated after each picture is shown.
 */
package com.rentalia.app.ui.promotion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.auvchat.proto.club9.Club9Call
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.AllPayOptions
import com.rentalia.app.data.CheckCallRsp
import com.rentalia.app.data.RandomAvatars
import com.rentalia.app.data.UserDiscoverResp
import app.image.ImageUrls
import app.scheduler.MainThreadSchedulers
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import app.ui.binding.PromptRechargeBinding
import com.rentalia.app.ui.promotion.dialog.CoinRechargeDialog
import com.rentalia.http.rsp.CommonRsp
import callback.RequestCallback
import io.reactivex.schedulers.Schedulers

/**
 * Reads fromUid and fromType from the extras that start puts in, so it should be opened through
 * start.
 */
class UcomiPromptRechargeActivity : UcomiActivity() {

    private var fromType = 0
    private var dialog: CoinRechargeDialog? = null
    /**
     * Pictures listed in blurredUrls are shown without blur even to non-VIP users; all other
     * entries in pictureUrls are blurred for them.
     */
    private val pictureUrls: MutableList<String> = ArrayList()
    private val blurredUrls: MutableList<String> = ArrayList()
    private var fromUid: Long = 0
    private lateinit var binding: PromptRechargeBinding
    /**
     * -1 means the price has not arrived yet; showRechargePopup only passes on values above zero.
     */
    private var chatPrice: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PromptRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives 0, which skips the price check and goes straight to random avatars
        // for the background.
        fromUid = intent.getLongExtra("fromUid", 0)
        fromType = intent.getIntExtra("fromType", 0)

        showRechargePopup()
        loadDiscoverPictures()
        checkCallPrice()
    }

    /**
     * Asks over the socket what a call with fromUid costs. A nonzero code, or a response that
     * cannot be converted, is ignored and chatPrice keeps its old value.
     */
    private fun checkCallPrice() {
        if (fromUid == 0L) {
            return
        }
        addDisposable(
            ChatCallPackets.checkCall(fromUid)
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        val callRsp = rsp.getRsp(Club9Call.CheckCallRsp::class.java)
                        if (callRsp.code != 0) return
                        val callRsp2 =
                            CheckCallRsp.fromProtoObj(callRsp)
                                ?: return
                        // Stored so that a dialog created after this reply can still receive the
                        // price in showRechargePopup.
                        this@UcomiPromptRechargeActivity.chatPrice = callRsp2.chatPrice
                        // The dialog is still null if the pay options have not loaded yet; in that
                        // case the stored value is delivered later.
                        dialog?.onTick(chatPrice)
                    }
                })
        )
    }

    private fun showRechargePopup() {
        // No dialog is shown when the options have no popup list or it is empty.
        fetchPayOptions { payOptions ->
            val popup = payOptions.popup
            if (popup.isNullOrEmpty()) {
                return@fetchPayOptions
            }
            dialog = CoinRechargeDialog(this, popup, fromType)
            dialog?.show()
            if (chatPrice > 0) {
                dialog?.onTick(chatPrice)
            }
        }
    }

    /**
     * A cached result is used only if its popup list is non-null, and then onResult runs at once
     * with no loading indicator. Otherwise showLoading is called, and PayOptionsCallback fills the
     * cache, calls onResult and then calls onReady.
     */
    private fun fetchPayOptions(onResult: (AllPayOptions) -> Unit) {
        val cachedOptions = popupPayOptions
        if (cachedOptions != null && cachedOptions.popup != null) {
            onResult(cachedOptions)
        } else {
            showLoading()
            addDisposable(
                UcomiApplication.getApplication().getApiService().getAllPayOptions()
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(PayOptionsCallback(onResult, this))
            )
        }
    }

    private fun loadDiscoverPictures() {
        if (fromUid == 0L) {
            loadRandomAvatars()
        } else {
            addDisposable(
                UcomiApplication.getApplication().getApiService().getUserDiscoverDetail(fromUid)
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object :
                        RequestCallback<CommonRsp<UserDiscoverResp>>() {
                        override fun onSuccess(rsp: CommonRsp<UserDiscoverResp>) {
                            if (rsp.code == 0) {
                                val discoverResp = rsp.data
                                val discoverDetail = discoverResp.discover_detail
                                if (discoverDetail != null) {
                                    val picVideoList = discoverDetail.pic_video_list
                                    if (picVideoList != null) {
                                        // Keeps only image entries that have an image, mapped to
                                        // their URLs. For example, with three images all three go
                                        // into pictureUrls but only the first goes into
                                        // blurredUrls; with one image, that one goes into both.
                                        val pictures = picVideoList
                                            .filter { media ->
                                                media.isImage() && media.image != null
                                            }
                                            .map { media ->
                                                media.image!!.img_url
                                            }
                                        this@UcomiPromptRechargeActivity.pictureUrls.addAll(pictures)
                                        if (pictures.size > 1) {
                                            this@UcomiPromptRechargeActivity.blurredUrls.add(pictures[0])
                                        } else {
                                            this@UcomiPromptRechargeActivity.blurredUrls.addAll(pictures)
                                        }
                                    }
                                }
                                // Starts the background only if something was collected, including
                                // pictures left from earlier loads.
                                if (pictureUrls.isNotEmpty()) {
                                    refreshBackground()
                                }
                            }
                        }

                        // If no picture has been collected by the end of the request, random
                        // avatars are loaded instead.
                        override fun onEnd() {
                            super.onEnd()
                            if (pictureUrls.isEmpty()) {
                                loadRandomAvatars()
                            }
                        }
                    })
            )
        }
    }

    private fun loadRandomAvatars() {
        addDisposable(
            UcomiApplication.getApplication().getApiService().getRandomAvatars()
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<RandomAvatars>?>() {
                    // Avatars are never added to blurredUrls, so non-VIP users see them blurred.
                    // refreshBackground is called even when avatars is null, and it returns early
                    // if the list is still empty.
                    override fun onSuccess(rsp: CommonRsp<RandomAvatars>?) {
                        if (rsp == null) return

                        if (rsp.code == 0) {
                            val avatars = rsp.data.avatars
                            if (avatars != null) {
                                pictureUrls.addAll(avatars)
                            }
                            refreshBackground()
                        }
                    }
                })
        )
    }

    /**
     * One picture is drawn unblurred and fixed in bgImage1, with bgImage2 hidden. Two or more
     * pictures start the fade cycle on bgImage1.
     */
    private fun refreshBackground() {
        if (pictureUrls.isEmpty()) {
            return
        }
        val currentSize = pictureUrls.size
        if (currentSize == 1) {
            binding.bgImage1.visibility = View.VISIBLE
            val picture = pictureUrls.first()
            ImageUrls.displaySized(
                picture,
                binding.bgImage1,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
            binding.bgImage2.visibility = View.GONE
        } else {
            val imageView = binding.bgImage1
            showBackgroundImage(imageView)
        }
    }

    private fun showBackgroundImage(imageView: ImageView) {
        // Move the shown picture to the end so the two background views cycle through the list
        val picture = pictureUrls.first()
        pictureUrls.remove(picture)
        pictureUrls.add(picture)
        val isVip = UcomiApplication.getInstance().getCurrentUser().isVip
        // Non-VIP users get a blurred picture unless it is one of the preview pictures
        if (!blurredUrls.contains(picture) && !isVip) {
            // Draws a blurred version of the picture, requested at screen width and height.
            ImageUrls.displaySized(
                ImageUrls.getBlurredUrlWithRadius(
                    picture,
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels,
                    80,
                    80
                ),
                imageView,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
        } else {
            ImageUrls.displaySized(
                picture,
                imageView,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
        }
        // Fades in over 3 s. fillAfter keeps the view opaque once the fade ends.
        val alphaAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 3000L
        alphaAnimation.fillAfter = true
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // At the end of each fade-in, the other view starts its own fade-in with the next
            // picture. This view then fades out over 2 s after a 1 s delay. Each cycle starts the
            // next one, so the rotation runs for as long as the animations keep running.
            override fun onAnimationEnd(animation: Animation) {
                if (imageView.id == R.id.bg_image_1) {
                    this@UcomiPromptRechargeActivity.showBackgroundImage(binding.bgImage2)
                } else {
                    this@UcomiPromptRechargeActivity.showBackgroundImage(binding.bgImage1)
                }
                val hideAnimation: Animation = AlphaAnimation(1.0f, 0.0f)
                hideAnimation.startOffset = 1000L
                hideAnimation.duration = 2000L
                hideAnimation.fillAfter = true
                imageView.startAnimation(hideAnimation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        imageView.startAnimation(alphaAnimation)
    }

    override fun finish() {
        // Sets the inherited showCouponDialog flag before the activity closes.
        showCouponDialog = true
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, R.anim.ucomi_anim_fade_out_center)
    }

    /**
     * Holds the activity so that onEnd can call onReady, which pairs with the showLoading call in
     * fetchPayOptions.
     */
    class PayOptionsCallback(
        private val onResult: (AllPayOptions) -> Unit,
        private val activity: UcomiPromptRechargeActivity
    ) : RequestCallback<CommonRsp<AllPayOptions?>?>() {
        override fun onSuccess(rsp: CommonRsp<AllPayOptions?>?) {
            if (rsp == null) return
            if (rsp.code == 0) {
                val payOptions = rsp.data
                // A successful response with no data leaves the cache unchanged and does not call
                // onResult.
                if (payOptions == null) return
                // Stored in the shared field, so later calls to fetchPayOptions can skip the
                // request while the popup list is non-null.
                UcomiActivity.popupPayOptions = payOptions

                onResult.invoke(payOptions)
            }
        }

        override fun onEnd() {
            super.onEnd()
            activity.onReady()
        }
    }

    companion object {
        /**
         * Puts the extras that onCreate reads into the intent, then opens the page with a centered
         * fade-in transition.
         */
        fun start(context: Activity, fromUid: Long, fromType: Int) {
            val intent = Intent(context, UcomiPromptRechargeActivity::class.java)
            intent.putExtra("fromUid", fromUid)
            intent.putExtra("fromType", fromType)
            UcomiPageRouter.startActivitySafely(context, intent)
            context.overridePendingTransition(
                R.anim.ucomi_anim_fade_in_center,
                android.R.anim.fade_out
            )
        }
    }

}
