package com.rentalia.app.ui.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.Adjust
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.data.PayOrderInfo
import com.rentalia.app.data.ThirdPayInfo
import com.rentalia.app.data.event.UcomiEventPaySuccess
import com.rentalia.http.rsp.CommonRsp

import callback.RequestCallback
import app.ui.common.DurationFormatter
import app.scheduler.MainThreadSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import utils.JsonUtils
import utils.LogoutObserver
import utils.ToastUtils

class GooglePayManager {
    companion object {
        /**
         * Shared by every method here; it is lateinit, so any call that reaches it before
         * startConnection has assigned it throws UninitializedPropertyAccessException.
         */
        private lateinit var billingClient: BillingClient
        /**
         * startConnection reads this when it builds a client, so initBilling must have assigned it
         * before any startConnection call.
         */
        private lateinit var purchasesUpdatedListener: PurchasesUpdatedListener

        /**
         * The listener captures the context given here, so every later purchase update reaches
         * onPurchasesUpdated with this same context, even for clients built by later
         * startConnection calls.
         */
        @JvmStatic
        fun initBilling(context: Context) {
            //初始化billingClient
            purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
                onPurchasesUpdated(context, billingResult, purchases)
            }

            startConnection(context)
        }

        /**
         * Sends one receipt request per purchase that carries account identifiers, then runs them
         * together on the io scheduler bound to the context; responses go to a LogoutObserver and
         * are not read here.
         */
        private fun uploadGoogleReceipts(context: Context, purchases: List<Purchase>?) {
            StringBuilder().append("uploadGoogleReceipt purchases Size: ").append(purchases?.size)
            // A null or empty list sends nothing.
            if (purchases.isNullOrEmpty()) return
            val list = ArrayList<Observable<CommonRsp<*>?>>()
            val api = UcomiApplication.getInstance().apiService
            for (purchase in purchases) {
                if (purchase.accountIdentifiers == null) continue
                val accountIdentifiers = purchase.accountIdentifiers
                val profileId = accountIdentifiers?.obfuscatedProfileId ?: ""
                val single: Observable<CommonRsp<*>?> = api.updatePayReceipt(
                    4, DurationFormatter.formatProfileId(profileId), DurationFormatter.formatReceipt(purchase.originalJson),
                )
                list.add(single)
            }
            if (list.isNotEmpty()) {
                // merge subscribes to every request at once, so uploads run concurrently and an
                // error from any one ends the merged stream.
                val rxSingle = Observable.merge(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                DurationFormatter.bindDisposable(context, rxSingle.subscribeWith(LogoutObserver()))
            }
        }

        // Consumes the purchase so the product can be bought again.
        private fun acknowledgePurchase(purchase: Purchase) {
            // Only called from PurchaseCheckCallback after the server returns result "1", so a
            // token is consumed only after the server has checked its receipt.
            val acknowledgePurchaseParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.consumeAsync(acknowledgePurchaseParams) { billingResult, _ ->
                billingResult.responseCode
            }
        }

        /**
         * Looks up one in-app product by id and hands its one-time offer details to the callback
         * inside CommonUtils.subscribeInBackground; the billing response code is not consulted.
         */
        fun queryGoogleProduct(
            googleProId: String,
            getGoogleProduct: (ProductDetails.OneTimePurchaseOfferDetails?) -> Unit,
        ) {
            val productList = listOf<QueryProductDetailsParams.Product>(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(googleProId)
                    .setProductType("inapp")
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            billingClient.queryProductDetailsAsync(
                params
            ) { _, productDetailsList ->
                CommonUtils.subscribeInBackground {
                    // An empty result gives the callback null; otherwise only the first product
                    // returned is used.
                    if (productDetailsList.isEmpty()) {
                        getGoogleProduct(null)
                    } else {
                        val productDetail = productDetailsList.first()
                        val offerDetail = productDetail.oneTimePurchaseOfferDetails
                        if (offerDetail != null) {
                            getGoogleProduct(offerDetail)
                        }
                    }
                }
            }
        }

        /**
         * Receives the outcome of startConnection; on OK it queries owned purchases so any not yet
         * consumed go through receipt upload and the server check.
         */
        class BillingSetupListener(private val context: Context) : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                StringBuilder().append("startConnection : onBillingSetupFinished ").append(billingResult.responseCode)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases(context)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        }

        /**
         * Handles the server's check of one purchase on the main scheduler. Code 0 with result "1"
         * counts as success; code 0 with any other result shows the failure message and leaves the
         * purchase unconsumed.
         */
        class PurchaseCheckCallback(
            private val purchase: Purchase,
            private val context: Context
        ) : RequestCallback<CommonRsp<Map<String, String?>>>() {
            override fun onSuccess(payRsp: CommonRsp<Map<String, String?>>?) {
                if (payRsp != null && payRsp.code == 0) {
                    val result = payRsp.data["result"]
                    val orderString = payRsp.data["order"]
                    StringBuilder().append("Check purchase result: ").append(result).append(" order:").append(orderString)
                    if ("1" == result) {
                        if (!TextUtils.isEmpty(orderString)) {
                            // A missing or unparsable order string only skips the revenue event;
                            // consuming, the success message, the event bus post and the user
                            // refresh still run.
                            val payOrderInfo = JsonUtils.fromJson(orderString, PayOrderInfo::class.java)
                            payOrderInfo?.let { trackPaymentEvent(it) }
                        }
                        acknowledgePurchase(purchase)
                        ToastUtils.show(R.string.ucomi_string_recharge_success)
                        UcomiApplication.getEventBus().post(UcomiEventPaySuccess())
                        UcomiApplication.getApp().refreshUserInfo()
                    } else {
                        ToastUtils.show(R.string.ucomi_string_recharge_fail)
                    }
                } else {
                    // Also reached for a null response, which shows the fallback failure text.
                    val errorMsg =
                        if (TextUtils.isEmpty(payRsp?.msg)) context.getString(R.string.ucomi_string_recharge_fail) else payRsp?.msg
                    ToastUtils.show(errorMsg)
                }
            }

            /**
             * The purchase stays unconsumed here, so the next queryPurchases returns it and it is
             * checked again.
             */
            override fun onFailure(errorMsg: String?) {
                ToastUtils.show(if (TextUtils.isEmpty(errorMsg)) context.getString(R.string.ucomi_string_recharge_delay) else errorMsg)
            }
        }

        /**
         * The order's base price and currency become the event revenue. An id of 0 or below sends
         * the event without an order id, while id 57 is sent as "57".
         */
        private fun trackPaymentEvent(payOrderInfo: PayOrderInfo) {
            UcomiApplication.getInstance().syncUserInfo(payOrderInfo.account_type == 9)
            val event = AdjustEvent("bxjgat")
            event.setRevenue(payOrderInfo.base_total_price, payOrderInfo.base_currency)
            if (payOrderInfo.id > 0) {
                event.setOrderId(payOrderInfo.id.toString())
            }
            Adjust.trackEvent(event)
        }

        /**
         * Purchases without account identifiers are dropped. The profile id read here is the order
         * id that launchBillingFlow set, and it is sent with the receipt. The request runs on io
         * and the callback on the main scheduler.
         */
        private fun checkGooglePayStatus(context: Context, purchase: Purchase) {
            StringBuilder().append("checkGooglePayStatus purchase: ").append(purchase.orderId).append("  ")
            if (purchase.accountIdentifiers == null) return
            val accountIdentifiers = purchase.accountIdentifiers
            val profileId = accountIdentifiers?.obfuscatedProfileId
            StringBuilder().append("checkGooglePayStatus  receiptInfo: ").append(purchase.originalJson)
            DurationFormatter.bindDisposable(
                context,
                UcomiApplication.getInstance().apiService.checkPayOrder(
                    4,
                    DurationFormatter.formatProfileId(profileId), DurationFormatter.formatReceipt(purchase.originalJson)
                ).observeOn(MainThreadSchedulers.getMainScheduler()).subscribeOn(Schedulers.io()).subscribeWith(
                    PurchaseCheckCallback(purchase, context)
                )
            )
        }

        /**
         * Receipts are uploaded before the response code is examined, so purchases delivered with
         * any code are still sent.
         */
        private fun onPurchasesUpdated(context: Context, billingResult: BillingResult, purchases: List<Purchase>?) {
            StringBuilder().append("PurchasesUpdatedListener purchases : ").append(purchases).append("  billingResult.responseCode:").append(billingResult.responseCode)
            uploadGoogleReceipts(context, purchases)
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (purchases.isNullOrEmpty()) {
                        return
                    }
                    // Only PURCHASED purchases are checked; pending ones get a listener update
                    // again when their state changes.
                    purchases.forEach { purchase ->
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            checkGooglePayStatus(context, purchase)
                        }
                    }
                }

                // Cancellation and unavailable items end silently, with no message.
                BillingClient.BillingResponseCode.USER_CANCELED, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {}

                // Re-queries owned purchases so an earlier unconsumed purchase of this product
                // goes through the server check and can be consumed.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    queryPurchases(context)
                }

                else -> {
                    StringBuilder().append("PurchasesUpdatedListener purchases : ").append(billingResult.responseCode)
                }
            }
        }

        /**
         * Same processing as the listener's OK branch, but for purchases the account already owns;
         * a non-OK code or an empty list returns before any upload.
         */
        private fun onQueryPurchases(context: Context, billingResult: BillingResult, purchasesList: List<Purchase>) {
            StringBuilder().append("onQueryPurchases  BillingResult status :").append(billingResult.responseCode)
            StringBuilder().append("onQueryPurchases PurchasesResult purchasesList: ").append(purchasesList)
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                return
            }
            if (purchasesList.isEmpty()) {
                return
            }

            uploadGoogleReceipts(context, purchasesList)

            purchasesList.forEach { purchase ->
                StringBuilder().append("onQueryPurchases  purchase status :").append(purchase.purchaseState).append(' ')
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    checkGooglePayStatus(context, purchase)
                }
            }
        }


        /**
         * Limited to in-app products; the result is forwarded to onQueryPurchases.
         */
        private fun queryPurchases(context: Context) {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
            billingClient.queryPurchasesAsync(
                params
            ) { billingResult, purchasesList -> onQueryPurchases(context, billingResult, purchasesList) }
        }

        /**
         * Billing launches only when the lookup is OK and returns at least one product, and then
         * only with the first; otherwise it returns without any message.
         */
        private fun queryProductAndPurchase(activity: Activity, productId: String, orderId: Long) {
            val productList = listOf<QueryProductDetailsParams.Product>(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType("inapp")
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                    val productDetails = productDetailsList.first()
                    launchBillingFlow(activity, productDetails, orderId)
                }
            }
        }

        /**
         * The outcome of the purchase arrives later through purchasesUpdatedListener; the code
         * returned here only says whether the flow could start.
         */
        private fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, orderId: Long) {
            val productDetailsParamsList = listOf<BillingFlowParams.ProductDetailsParams>(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(UcomiApplication.getApp().currentUser.uid.toString())
                .setObfuscatedProfileId(orderId.toString())
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // A flow that fails to start shows the delay message.
                ToastUtils.show(R.string.ucomi_string_recharge_delay)
            }
            StringBuilder().append("purchase responseCode: ").append(billingResult.responseCode)
        }


        /**
         * Each call replaces the shared client with a new one bound to the listener from
         * initBilling; enablePendingPurchases lets pending purchases be delivered, and they are
         * skipped until PURCHASED.
         */
        fun startConnection(context: Context) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
            billingClient.startConnection(
                BillingSetupListener(context)
            )
        }

        // True while the billing client is connected or still connecting.
        val isSubscriptionSupported: Boolean
            get() {
                var subscriptionSupported = true
                // Both checks must fail to give false, so DISCONNECTED or CLOSED yields false
                // while CONNECTING still yields true.
                if (billingClient.connectionState != BillingClient.ConnectionState.CONNECTED) {
                    if (billingClient.connectionState != BillingClient.ConnectionState.CONNECTING) {
                        subscriptionSupported = false
                    }
                }
                return subscriptionSupported
            }

        /**
         * The product id is trimmed, so " gem_100 " is looked up as "gem_100"; the order id
         * travels through the flow as the profile id.
         */
        fun startGooglePay(payInfo: ThirdPayInfo, activity: Activity) {
            queryProductAndPurchase(activity, payInfo.google_prod_id.trim(), payInfo.order_id)
        }
    }
}
