/*
 * Shows a first-charge promotion: a sized text image, a muted looping video, a ticking countdown
 * and one purchase option whose price may be replaced by the store's localized price. The
 * constructor inflates the layout and calls initPlayer, so the player exists before bindData.
 * bindData fills each part from a FirstChargeActivityVO and starts the countdown. The countdown
 * subscription and the player stay alive until releasePlayer disposes the one and stops and
 * releases the other. Because startCountDown drops any earlier subscription first, binding again
 * keeps a single timer.
 */
package com.rentalia.app.ui.lottery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rentalia.app.data.CoinChargeData
import com.rentalia.app.data.FirstChargeActivityVO
import com.rentalia.app.ui.media.video.VideoCacheManager
import com.rentalia.app.ui.pay.GooglePayManager
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import app.ui.binding.ViewOperationalAcFirstChargeBinding
import utils.DensityUtils
import app.image.ImageUrls
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import app.scheduler.MainThreadSchedulers
import screen.ScreenUtils
import app.ui.common.CommonMethods
import app.ui.common.DurationFormatter.bindDisposable
import app.ui.common.DurationFormatter.formatSeconds as formatDuration
import app.ui.common.DurationFormatter.dispose as safeDispose
import utils.setCornerRadius
import app.ui.common.DurationFormatter.setViewSize

/**
 * 首充活动显示界面
 * */
@SuppressLint("ViewConstructor, ClickableViewAccessibility")
class FirstChargeView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates without attaching and then adds the root explicitly, so the child gets
        // MATCH_PARENT width and WRAP_CONTENT height regardless of the layout file's own root
        // params.
        binding = ViewOperationalAcFirstChargeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.rootLayout.setOnClickListener {
            onCloseClicked(it)
        }
        initPlayer()
    }

    /**
     * Set in initPlayer from the constructor; bindData and releasePlayer rely on it being
     * initialized by then.
     */
    private lateinit var mPlayer: ExoPlayer
    private val binding: ViewOperationalAcFirstChargeBinding
    var firstChargeActivityVO: FirstChargeActivityVO? = null
    /**
     * Holds the running countdown subscription; startCountDown and releasePlayer dispose it
     * through safeDispose.
     */
    var firstChargeCountDownObserver: Disposable? = null

    fun bindData(lotteryActivity: FirstChargeActivityVO) {
        firstChargeActivityVO = lotteryActivity
        lotteryActivity.apply {
            text_img_info?.apply {
                ImageUrls.displaySized(img_url, binding.textImg, width, height)
            }

            video_info?.apply {
                val videoUrl = video_url
                if (videoUrl != null) {
                    val uri = Uri.parse(videoUrl)
                    val sourceType = Util.inferContentType(uri, null)
                    // Only URLs that ExoPlayer cannot classify as DASH, HLS or SmoothStreaming are
                    // played. The source comes from VideoCacheManager, the audio is muted, and
                    // playback starts as soon as the player is prepared.
                    if (sourceType == C.TYPE_OTHER) {
                        val asset = VideoCacheManager.instance.createMediaSource2(context, videoUrl)
                        mPlayer.setMediaSource(asset)
                        mPlayer.volume = 0f
                        mPlayer.prepare()
                        mPlayer.playWhenReady = true
                    }
                }
            }

            startCountDown()

            option?.apply {
                binding.payOptionLay.setOnClickListener {
                    onChargeClicked(this@FirstChargeView, this, it)
                }
                binding.payOptionCoins.text = this.chargeValue
                binding.payOptionPrice.text = this.convertPrice
                binding.payOptionDiscount.text = this.convertOriginalPrice
                binding.payOptionDiscount.paint.apply {
                    this.flags = binding.payOptionDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                // The discount badge appears only for a rate strictly between 0 and 1; a rate of
                // 0, 1 or above hides it.
                if (this.discount_rate > 0f && this.discount_rate < 1f) {
                    binding.discountRateLayout.visibility = View.VISIBLE
                    binding.discountRateText.text = this.discountRateFormat
                } else {
                    binding.discountRateLayout.visibility = View.GONE
                }

                // A null product id is sent as an empty string. The callback overwrites the
                // server-supplied price texts only when the store returns a product with a
                // positive price that can be found inside its own formatted string. Any exception
                // in the callback is swallowed, which leaves the texts set above.
                GooglePayManager.queryGoogleProduct(this.google_prod_id ?: "") {
                    if (it != null) {
                        try {
                            // Store prices come in micros; for example, 4990000 becomes 4.99.
                            val price = it.priceAmountMicros.toFloat() / 1_000_000
                            if (price <= 0f) {
                                return@queryGoogleProduct
                            }
                            val googlePrice = it.formattedPrice
                            val googlePriceWashed = googlePrice.replace(",", "").replace(" ", "")
                            val priceStr = CommonMethods.formatFloat(price)
                            // Commas and spaces are stripped so that the number from formatFloat
                            // can be matched inside the formatted price. Whatever is left after
                            // removing that number is treated as the currency sign; for example,
                            // "$4.99" with "4.99" gives "$".
                            val findIndex = googlePriceWashed.indexOf(priceStr)
                            if (findIndex >= 0) {
                                val googlePriceSign = googlePriceWashed.replace(priceStr, "")
                                binding.payOptionPrice.text = it.formattedPrice
                                // The original price is reconstructed by dividing by the rate, and
                                // its last two characters are then replaced with "99". For
                                // example, 4.99 / 0.5 = 9.98; if formatFloat yields "9.98", the
                                // struck-through price becomes "9.99". A rate of 0 or below
                                // divides by 1.
                                val realPrice = price / (if (this.discount_rate > 0f) this.discount_rate else 1f)
                                var realPriceStr = CommonMethods.formatFloat(realPrice)
                                // 原价的最后两位换成 99
                                realPriceStr = realPriceStr.substring(0, realPriceStr.length - 2) + "99"
                                // The sign goes in front when it was found in front of the number
                                // (findIndex > 0), and after the number otherwise.
                                if (findIndex > 0) {
                                    binding.payOptionDiscount.text = "$googlePriceSign$realPriceStr"
                                } else {
                                    binding.payOptionDiscount.text = "$realPriceStr$googlePriceSign"
                                }
                            }
                        } catch (e: Throwable) {

                        }
                    }
                }
            }

        }
    }

    // 释放资源
    fun releasePlayer() {
        // Disposes the countdown first so it stops updating the view. Exceptions from stop and
        // release are ignored, for example when the player was already released.
        safeDispose(firstChargeCountDownObserver)
        try {
            mPlayer.stop()
            mPlayer.release()
        } catch (exception: Exception) {
        }
    }

    fun initPlayer() {
        // The image is scaled to the screen width minus 44dp while keeping the 334:182 ratio. For
        // example, on a 1080px screen at density 3, scale = 948 / 1002 ≈ 0.946, giving 948 × 516
        // px.
        val scale = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context, 44f)) * 1f / DensityUtils.dpToPx(context, 334f)
        setViewSize(binding.textImg, (scale * DensityUtils.dpToPx(context, 334f)).toInt(),
            (scale * DensityUtils.dpToPx(context, 182f)).toInt()
        )
        binding.mediaPlayerView.hideController()
        binding.mediaPlayerView.controllerAutoShow = false
        binding.mediaPlayerViewMask.setOnClickListener { onDetailClicked(it) }

        setCornerRadius(binding.mediaPlayerView, DensityUtils.dpToPx(context, 24f))
        mPlayer = ExoPlayer.Builder(context).build()
        binding.mediaPlayerView.player = mPlayer

        mPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {

                    Player.STATE_READY -> {
                    }
                    Player.STATE_BUFFERING -> {
                    }
                    // Seeking to 0 at the end, with playWhenReady still true, makes the video
                    // loop.
                    Player.STATE_ENDED -> {
                        mPlayer.seekTo(0L)
                    }
                    Player.STATE_IDLE -> {
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun onDetailClicked(view: View) {
    }

    /**
     * Starts the payment activity for the option that was bound in bindData.
     */
    private fun onChargeClicked(chargeView: FirstChargeView, payOption: CoinChargeData, view: View) {
        UcomiPayHandlerActivity.start(chargeView.context, payOption, 19)
    }

    private fun onCloseClicked(view: View) {
    }

    fun startCountDown() {
        // 先销毁之前的订阅
        safeDispose(firstChargeCountDownObserver)
        // interval emits immediately and then every second on RxJava's computation scheduler.
        // observeOn moves delivery to the main scheduler because onNext writes to a TextView.
        firstChargeCountDownObserver = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onComplete() {
                }

                override fun onNext(t: Long) {
                    // The remaining time comes from the static getCountDownDuration and is
                    // converted to seconds before formatting, so the shown value depends on that
                    // call and not on the tick count.
                    binding.countDownText.text = formatDuration(FirstChargeActivityVO.getCountDownDuration() / 1000)
                }

                override fun onError(t: Throwable) {
                }

            })
        bindDisposable(context, firstChargeCountDownObserver)
    }

    /**
     * Lets the owner decide what closing does; this view only forwards the listener to the close
     * button.
     */
    fun setCloseEvent(closeEvent: OnClickListener) {
        binding.closeButton.setOnClickListener(closeEvent)
    }

}
