/*
 * Shows a free-card coupon dialog that claims the coupon through the API once it is visible and
 * reports how long it stayed open. Showing sets the shared isShown flag, stamps shownTime and
 * starts fetchCoupon, which retries every 500 ms after an error while the dialog is still showing.
 * Every way out goes through reportDuration: the OK button, the dismiss listener, onStop and
 * detaching from the window. It reports once per showing and posts an experience-card event.
 */
package com.rentalia.app.ui.home.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.WindowManager
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.view.TrackDialog
import com.rentalia.app.data.Coupon
import com.rentalia.app.data.CouponResp
import com.rentalia.app.data.event.UcomiEventExperienceCard
import com.rentalia.app.ui.home.fragment.MatchFragment
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.DialogFreeVideoCardBinding
import app.tracking.TrackReporter
import common.DelayUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback
import utils.DensityUtils

class CouponDialog(private val activity: UcomiActivity, private val coupon: Coupon) :
        TrackDialog(activity) {

    private val binding: DialogFreeVideoCardBinding =
            DialogFreeVideoCardBinding.inflate(LayoutInflater.from(activity))
    /**
     * The show listener resets this to the show time, and reportDuration sets it to 0 after
     * reporting, so 0 means nothing is pending.
     */
    private var shownTime = System.currentTimeMillis()
    /**
     * Set only on the first attempt, so durations reported after retries count from the first
     * request.
     */
    var requestStartTime = 0L
    /**
     * Attempts run with counts 0 through 5, six in all, and fetchCoupon stops once the count
     * reaches 6.
     */
    var retryCount = 0

    companion object {

        /**
         * Shared by all instances: true from show until reportDuration, readable from outside but
         * set only in this class.
         */
        var isShown: Boolean = false
            private set
    }

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        initWindow()
        binding.okButton.setOnClickListener {
            dismiss()
            reportDuration()
        }
        binding.title.paint.isFakeBoldText = true
        val colorStateList = ColorStateList.valueOf(-0xb28e)

        val desc = context.getString(
                com.rentalia.app.R.string.ucomi_string_experience_desc,
                coupon.diamond_amount
        )
        val spannableStringBuilder = SpannableStringBuilder(desc)

        // Enlarge and color the diamond amount inside the description
        val number = context.getString(com.rentalia.app.R.string.ucomi_string_number_format, coupon.diamond_amount)
        val startIndex = desc.indexOf(number)
        // The span covers the whole formatted amount; if the amount is not found, no span is set.
        val endIndex = startIndex + number.length


        // No font family or style, a text size of 24 dp converted to pixels and the color above;
        // the last null leaves the link color unset.
        val textStyle = TextAppearanceSpan(null,
                0, DensityUtils.dpToPx(context, 24f), colorStateList, null
        )

        if (startIndex >= 0) {
            spannableStringBuilder.setSpan(
                    textStyle, startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        binding.desc.text = spannableStringBuilder

        setOnDismissListener {
            reportDuration()
        }
        setOnShowListener {
            isShown = true
            shownTime = System.currentTimeMillis()
            TrackReporter.instance.trackCouponDialog()
            fetchCoupon()
        }
        // The stamp starts transparent at double size, and 500 ms later it shrinks to normal size
        // while fading in over 300 ms.
        binding.experienceCardStamp.alpha = 0f
        binding.experienceCardStamp.scaleX = 2f
        binding.experienceCardStamp.scaleY = 2f
        binding.experienceCardStamp.postDelayed({
            binding.experienceCardStamp.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300L)
                    .start()
        }, 500)

    }

    private fun reportDuration() {
        isShown = false
        // Because of this guard, the click, the dismiss listener, onStop and detach can all call
        // here, but the duration and event go out once per showing.
        if (shownTime > 0) {
            TrackReporter.instance.trackCouponDialogTimed(System.currentTimeMillis() - shownTime)
            UcomiApplication.getEventBus().post(UcomiEventExperienceCard())
            shownTime = 0;
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchCoupon() {
        if (retryCount > 5) {
            return
        }
        if (requestStartTime <= 0) {
            requestStartTime = System.currentTimeMillis()

        }
        UcomiApplication.getApplication().getApiService().receiveCoupon(coupon.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<CouponResp>>() {

                    // Reports success with code "0", then refreshes coupons through MatchFragment
                    // with an empty callback.
                    override fun onSuccess(rsp: CommonRsp<CouponResp>?) {
                        TrackReporter.instance.trackAutoReceiveCoupon(
                                "0",
                                System.currentTimeMillis() - requestStartTime
                        )
                        MatchFragment.fetchCoupons(3) { }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        TrackReporter.instance.trackAutoReceiveCoupon(
                                "1",
                                System.currentTimeMillis() - requestStartTime
                        )
                        // Once the dialog is no longer showing, the retry chain ends here.
                        if (!isShowing) {
                            return
                        }
                        // Retry after a short delay while the dialog is still visible
                        DelayUtils.runDelayed(Runnable {
                            // The retry runs on the io scheduler, and the counter goes up before
                            // each new attempt.
                            retryCount++
                            fetchCoupon()
                        }, Schedulers.io(), 500L)
                    }
                })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reportDuration()
    }

    override fun onStop() {
        super.onStop()
        reportDuration()
    }

    /** Lets the dialog's content set its own width instead of the platform dialog's minimum. */
    private fun initWindow() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
