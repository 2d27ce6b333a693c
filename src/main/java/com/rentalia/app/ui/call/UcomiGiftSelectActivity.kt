/*
 * Shows a gift panel and returns the chosen gift to the caller as an activity result. launch
 * starts this screen with a chat box id and request code 100. Each time the panel is shown, wallet
 * info is fetched and the balance is displayed and cached. A UcomiEventSendGift received on the
 * main thread is checked against that cached balance. Too little opens the recharge prompt;
 * otherwise the gift is set as the result and the screen finishes. Dismissing the panel also
 * finishes, with no result set here.
 */
package com.rentalia.app.ui.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.BasePanel
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.Gift
import com.rentalia.app.data.UserAccount
import com.rentalia.app.data.UserAccountResp
import com.rentalia.app.data.event.UcomiEventSendGift
import com.rentalia.app.ui.promotion.UcomiPromptRechargeActivity
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.ActivityGiftSelectBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class UcomiGiftSelectActivity : UcomiActivity() {
    companion object {
        fun launch(
            activity: Activity,
            chatBoxId: Long,
            callback: UcomiActivity.ActivityResultCallback?
        ) {
            val intent = Intent(activity, UcomiGiftSelectActivity::class.java)
            intent.putExtra("chatBoxId", chatBoxId)
            // The callback route is used only for a UcomiActivity caller that supplied a callback;
            // otherwise the result arrives through onActivityResult with code 100.
            if (activity is UcomiActivity && callback != null) {
                activity.startActivityWithCallback(intent, 100, callback)
            } else {
                activity.startActivityForResult(intent, 100)
            }
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * onCreate always sets this, and a missing extra becomes 0, so the let in the event handler is
     * never skipped after onCreate.
     */
    private var chatBoxId: Long? = null
    private lateinit var binding: ActivityGiftSelectBinding
    private lateinit var giftPanel: GiftPanel

    /**
     * Set only by a successful wallet response, and checkBalance treats null as 0.
     */
    private var account: UserAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGiftSelectBinding.inflate(layoutInflater);
        setContentView(binding.root)

        chatBoxId = intent.getLongExtra("chatBoxId", 0)

        setupGiftPanel()
    }

    private fun setupGiftPanel() {
        // This local shadows the field, which is assigned only from show() below; the response
        // handler reaches the field through this@UcomiGiftSelectActivity.
        val giftPanel = GiftPanel(this)
        giftPanel.onSelected = { showRechargePrompt() }
        // Runs on every show: the request runs on io, the result arrives on the main thread, and
        // addDisposable ties the subscription to this activity.
        giftPanel.setOnShow { panel: BasePanel ->
            addDisposable(
                UcomiApplication.getApplication().getApiService().getWalletAccountInfo(1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribeWith(object : RequestCallback<CommonRsp<UserAccountResp?>?>() {
                        override fun onSuccess(rsp: CommonRsp<UserAccountResp?>?) {
                            // The response is dropped if the panel has closed, the code is nonzero
                            // or data is missing, so the cached account keeps its previous value.
                            if (panel.isShowing()) {
                                if (rsp != null && rsp.code == 0 && rsp.data != null) {
                                    val userAccount = rsp.data!!.account
                                    account = userAccount
                                    this@UcomiGiftSelectActivity.giftPanel.showRemain(userAccount.getFormatAmount())
                                }
                            }
                        }
                    })
            )
        }

        giftPanel.onDismissListener = {
            finish()
        }

        this.giftPanel = giftPanel.show()
    }

    private fun showRechargePrompt() {
       UcomiPromptRechargeActivity.start(this, 0, 21)

    }

    private fun checkBalance(gift: Gift, action: () -> Unit) {
        // Example: before the wallet loads, the amount is 0f, so a gift priced 5 opens the
        // recharge prompt whatever the real balance.
        val amount = account?.amount ?: 0f
        // A balance exactly equal to the price passes.
        if (amount < gift.price) {
            showRechargePrompt()
        } else {
            action()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventSendGift) {
        chatBoxId?.let {
            checkBalance(event.gift) {
                val intent = Intent()
                // The caller receives the gift and this activity's name as the source.
                intent.putExtra("gift", event.gift)
                intent.putExtra("app", "UcomiGiftSelectActivity")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
