/*
 * Shows one coin, VIP or check-in charge item and lets the user pay for it either by Google Play
 * or through an external pay page. The item arrives by intent through start. initView draws it and
 * calls loadPayDetail, whose server result goes to bindCoinCharge, which then has
 * queryProductDetails fill the adapter with price options. A tap on the pay button takes the
 * adapter's selection, and createOrder requests an order. handleThirdPayInfo then routes that
 * order to GooglePayManager for pay_mode 4 or to openPayPage for any other mode. The paying flag
 * keeps a second order from being requested while one is in flight.
 */
package com.rentalia.app.ui.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiMainActivity
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.H5PageAc
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.CoinChargeData
import com.rentalia.app.data.PayDetailResp
import com.rentalia.app.data.PayMode
import com.rentalia.app.data.PayModePrice
import com.rentalia.app.data.PayOrderResp
import com.rentalia.app.data.ThirdPayInfo
import com.rentalia.app.data.event.UcomiEventH5Close
import com.rentalia.app.data.event.UcomiEventRestartAc
import app.scheduler.MainThreadSchedulers
import app.ui.binding.PayHandlerActivityBinding
import app.ui.common.CommonMethods
import com.rentalia.app.ui.pay.adapter.PayOptionsAdapter
import com.rentalia.http.rsp.CommonRsp
import utils.JsonUtils
import utils.ToastUtils
import callback.RequestCallback
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UcomiPayHandlerActivity : UcomiActivity() {

    private lateinit var binding: PayHandlerActivityBinding

    /**
     * Id of the charge item taken from the intent, sent by createOrder with every order request.
     */
    private var coinChargeId: Long = 0

    /**
     * Set by createOrder and cleared only in its onEnd callback, so pay taps in between are
     * ignored.
     */
    private var paying = false

    private var lastTime = ""

    /**
     * Entry source passed to start, sent by createOrder as source_type.
     */
    private var fromType = 0

    private var selectedPrice: PayModePrice? = null

    /**
     * Holds the most recent order handed to handleThirdPayInfo, replaced on each successful order.
     */
    private var thirdPayInfo: ThirdPayInfo = ThirdPayInfo()

    private lateinit var mAdapter: PayOptionsAdapter

    private var payMode: PayMode? = null

    companion object {

        /**
         * overridePendingTransition exists only on Activity, so a non-activity context opens the
         * screen without the slide-up animation.
         */
        fun start(context: Context, coinChargeData: CoinChargeData, fromType: Int) {
            val intent = Intent(context, UcomiPayHandlerActivity::class.java)
            intent.putExtra("coinChargeData", coinChargeData)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.ucomi_anim_slide_in_bottom,
                    R.anim.ucomi_anim_slide_out_bottom
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PayHandlerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        onPostInit()

        // 按需连接 Google Play
        if (!GooglePayManager.isSubscriptionSupported) {
            GooglePayManager.startConnection(this)
        }
    }

    private fun onPostInit() {
    }

    /**
     * Does nothing when the adapter has no selected price.
     */
    private fun onPayClick(view: View) {
        // Handle selected price from adapter
        mAdapter.getSelectedPrice()?.let { price ->
            onPriceSelected(price)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * A non-zero code, a null response or a request failure shows a message and closes the screen.
     * A success without an option leaves the screen open with only the intent data drawn.
     */
    private fun loadPayDetail(id: Long) {
        addDisposable(
                UcomiApplication.getApplication().getApiService().getPayOptionDetail(id)
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : RequestCallback<CommonRsp<PayDetailResp>>() {
                        override fun onSuccess(rsp: CommonRsp<PayDetailResp>?) {
                            onReady()
                            if (rsp != null && rsp.code == 0) {
                                rsp.data?.option?.let { bindCoinCharge(it) }
                            } else {
                                ToastUtils.show(
                                    rsp?.msg
                                        ?: getString(R.string.ucomi_string_recharge_fail)
                                )
                                finish()
                            }
                        }

                        override fun onFailure(msg: String?) {
                            super.onFailure(msg)
                            ToastUtils.show(msg)
                            finish()
                        }
                    }))
    }

    private fun onPriceSelected(price: PayModePrice) {
        selectedPrice = price

        if (price.pay_mode == 4) {
            createOrder(price)
        } else {
            createOrder(price)
        }
    }


    /**
     * Example: fromType 3 puts source_type "3" into params, which is sent as JSON together with
     * the pay mode and coinChargeId.
     */
    private fun createOrder(price: PayModePrice) {
        if (paying) return
        paying = true

        val params = HashMap<String, String>()
        params["source_type"] = fromType.toString()

        showLoading()
        addDisposable(
                UcomiApplication.getApplication().getApiService()
                    .createPayOrder(price.pay_mode, coinChargeId, JsonUtils.toJson(params))
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : RequestCallback<CommonRsp<PayOrderResp>>() {
                        override fun onSuccess(rsp: CommonRsp<PayOrderResp>?) {
                            // An order is used only when code is 0 and order_id is above 0. A zero
                            // or negative id shows the failure toast instead.
                            if (rsp?.code == 0) {
                                rsp.data?.order?.let { order ->
                                    if (order.order_id > 0) {
                                        UcomiApplication.cachedUid = order.order_id

                                        // Open pay page
                                        handleThirdPayInfo(order, price)
                                    } else {
                                        ToastUtils.show(getString(R.string.ucomi_string_recharge_fail))
                                    }
                                }
                            } else {
                                ToastUtils.show(rsp?.msg.toString())
                                onReady()
                            }
                        }

                        // Clearing paying here, rather than in onSuccess, is what lets createOrder
                        // run again.
                        override fun onEnd() {
                            super.onEnd()
                            onReady()
                            paying = false
                        }
                    }))
    }

    private fun handleThirdPayInfo(info: ThirdPayInfo, price: PayModePrice) {
        thirdPayInfo = info

        // An order id of 0 stops here, so neither payment path starts for it.
        if (info.order_id == 0L) return

        // Mode 4 is the Google Play path. Every other mode goes to openPayPage, which receives
        // that mode number.
        if (price.pay_mode == 4) {
            GooglePayManager.startGooglePay(thirdPayInfo, this)

        } else {
            // For integrated payments, check the type
            openPayPage(thirdPayInfo, price.pay_mode)
        }
    }

    private fun openPayPage(info: ThirdPayInfo, payModeType: Int) {
        // The order is recorded for checking before the URL is tested, so it is stored even when
        // no page opens.
        UcomiSharedPreferences.addCheckOrder(info.order_id, payModeType)
        val url = info.check_page_url
        if (!url.isNullOrEmpty())
            // Only jump_type 2 uses openUrl. A value of 1, or any other value such as 3, opens the
            // web page.
            when (info.jump_type) {
                1 -> UcomiPageRouter.openWebPage(this, url)
                2 -> UcomiPageRouter.openUrl(this, url)
                else -> UcomiPageRouter.openWebPage(this, url)
            }
    }

    private fun queryProductDetails(productId: String, payModes: List<PayModePrice>) {
        // The adapter receives its prices only in this callback, so with an empty payModes list it
        // is never updated.
        GooglePayManager.queryGoogleProduct(productId) { productDetails ->
            if (payModes.isNotEmpty()) {
                val temp = payModes.toMutableList()
                val spoofed =
                    UcomiApplication.instance.getConfig()?.extensions?.hasNgc(productDetails?.priceCurrencyCode ?: "") ?: false
                // The full list is shown only when product details came back and hasNgc is false
                // for their currency code. Otherwise every pay_mode 4 entry is dropped from the
                // copy temp, so modes [1, 4, 2] become [1, 2] and the server's list is left
                // untouched.
                if (productDetails != null && !spoofed) mAdapter.updatePrices(payModes, productId)
                else {
                    // 移除GooglePricePay
                    val iterator = temp.iterator()
                    while (iterator.hasNext()) {
                        val payMode = iterator.next()
                        if (payMode.pay_mode == 4)
                            iterator.remove()
                    }
                    mAdapter.updatePrices(temp, productId)
                }
            }
        }
    }

    private fun bindCoinCharge(data: CoinChargeData) {
        // Check-in items show the sign-in totals from UcomiMainActivity instead of the item panel.
        // Those texts stay unchanged when there is no sign-in data.
        if (data.isCheckInType()) {
            binding.checkinMain.visibility = View.VISIBLE
            binding.coinMain.visibility = View.GONE
            UcomiMainActivity.getSignInData()?.let { signInData ->
                binding.coinValuePay.text =
                    CommonMethods.helper.toWesternDigits(signInData.totalCoins().toString())
                binding.vipsValuePay.text =
                    CommonMethods.helper.toWesternDigits(signInData.totalVips().toString())
            }
        } else {
            binding.coinMain.visibility = View.VISIBLE
            binding.checkinMain.visibility = View.GONE
            // Repeats what initView drew from the intent, now using the server's copy of the item,
            // so the server values replace the earlier ones.
            if (data.isVip()) binding.chargeIcon.setImageResource(R.drawable.ucomi_drawable_pay_vip_icon)
            binding.itemName.text = data.payName
            if (data.extra_value <= 0)
                binding.itemExtra.visibility = View.GONE
            else {
                binding.itemExtra.visibility = View.VISIBLE
                binding.itemExtra.text = UcomiApplication.instance.getString(
                    R.string.ucomi_string_plus_count2,
                    CommonMethods.helper.formatNumber(data.extra_value)
                )
            }
        }

        // A null or empty price list skips queryProductDetails and leaves the adapter without
        // options.
        data.pay_mode_prices?.let {
            if (it.isNotEmpty()) {
                queryProductDetails(data.google_prod_id, it)
            }
        }
    }

    private fun initView() {
        @Suppress("DEPRECATION")
        val chargeData = intent.getParcelableExtra<CoinChargeData>("coinChargeData") ?: return

        fromType = intent.getIntExtra("fromType", 0)

        coinChargeId = chargeData.id

        // The adapter must exist before loadPayDetail is called, because that request's result
        // reaches mAdapter through queryProductDetails.
        mAdapter = PayOptionsAdapter(this)
        binding.rechargeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.rechargeRecyclerView.adapter = mAdapter
        binding.payLay.setOnClickListener { onPayClick(it) }
        binding.payBack.setOnClickListener { onCloseClick(it) }

        if (chargeData.isVip()) {
            binding.chargeIcon.setImageResource(R.drawable.ucomi_drawable_pay_vip_icon)
            binding.itemDesc.text = getString(R.string.ucomi_string_vip_privilege)
        }

        binding.itemName.text = chargeData.payName
        if (chargeData.extra_value <= 0)
            binding.itemExtra.visibility = View.GONE
        else {
            binding.itemExtra.visibility = View.VISIBLE
            binding.itemExtra.text = UcomiApplication.instance.getString(
                R.string.ucomi_string_plus_count2,
                CommonMethods.helper.formatNumber(chargeData.extra_value)
            )
        }

        loadPayDetail(chargeData.id)
    }

    override fun onResume() {
        super.onResume()
        "onResume + $payMode"

        // postPayCheck runs on every resume, including the return from a page opened by
        // openPayPage.
        postPayCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        onReady()
    }

    override fun onEventMainThread(ac: UcomiEventRestartAc) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ac: UcomiEventH5Close) {
    }

    /**
     * super.finish runs first, then the screen slides down, mirroring the slide-in that start
     * uses. The 0 gives the screen beneath it no entry animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.ucomi_anim_slide_out_bottom)
    }
}
