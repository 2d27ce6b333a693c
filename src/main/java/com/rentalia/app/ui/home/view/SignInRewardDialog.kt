/*
 * A full-screen daily sign-in reward dialog driven by the shared UcomiMainActivity.signInData.
 * refreshView renders the reward list, totals, price labels and the claim button from that data.
 * requestReward claims today's reward through the API, shows a result panel, then refetches the
 * shared data and refreshes again. Unpaid users are routed to a premium panel that launches
 * UcomiPayHandlerActivity. The dialog is registered on the app EventBus in onCreate and onStart
 * and unregistered in onStop, so SignInListData events refresh it only while it is started.
 */
package com.rentalia.app.ui.home.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.scheduler.MainThreadSchedulers
import app.ui.binding.DialogDailyRewardBinding
import app.ui.common.CommonMethods
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiMainActivity
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.view.TrackDialog
import com.rentalia.app.data.SignInListData
import com.rentalia.app.data.SignInRewardResp
import com.rentalia.app.ui.home.view.adapter.SignInAdapter
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.http.rsp.CommonRsp
import com.google.gson.JsonObject
import utils.JsonUtils
import utils.ToastUtils
import callback.RequestCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.TimeZone

class SignInRewardDialog(activity: UcomiActivity) : TrackDialog(activity) {
    private val hostActivity = activity
    /**
     * Both are assigned in onCreate, and refreshView dereferences them, so refreshView cannot run
     * before onCreate.
     */
    private lateinit var rewardAdapter: SignInAdapter
    private lateinit var rewardLayoutManager: LinearLayoutManager

    private val binding = DialogDailyRewardBinding.inflate(
        LayoutInflater.from(activity)
    )

    /**
     * When signInData is null, the list and totals are left as they were. The button still falls
     * to the last branch, because null rewardful and paid both fail the == true checks, so it
     * shows the unlock-premium style.
     */
    private fun refreshView() {
        val signIn = UcomiMainActivity.signInData
        if (signIn != null) {
            rewardAdapter.updateSignInData(signIn)
            // Scrolls the list so that the item returned by focusIndex is visible.
            rewardLayoutManager.scrollToPosition(signIn.focusIndex())
            val option = signIn.option
            val discount = option.discountStr
            binding.reminderToBuyDiscount.text = "${discount} off"
            binding.coinValuePay.text =
                CommonMethods.helper.toWesternDigits(signIn.totalCoins().toString())
            binding.vipsValuePay.text =
                CommonMethods.helper.toWesternDigits(signIn.totalVips().toString())
        }
        // Resets the default background and clears the icon on every refresh, because the unlock
        // branch below replaces both; without this, a later claimable state would keep the lock
        // look.
        binding.getReward.setBackgroundResource(R.drawable.ucomi_dra_daily_reward_corners30dp_btn_bg_selector)
        binding.getReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // rewardful is checked before paid, so rewardful=true, paid=true shows an enabled receive
        // button rather than "received".
        if (UcomiMainActivity.signInData?.rewardful == true) {
            binding.getReward.isEnabled = true
            binding.getReward.text = context.getString(R.string.ucomi_string_sign_in_receive)
        } else if (UcomiMainActivity.signInData?.paid == true) {
            binding.getReward.isEnabled = false
            binding.getReward.text = context.getString(R.string.ucomi_string_received)
        } else {
            binding.getReward.setBackgroundResource(R.drawable.ucomi_dra_daily_reward_corners30dp_graditen_ff2fcf_ff3052)
            binding.getReward.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ucomi_svg_daily_reward_unlock_,
                0,
                0,
                0
            )
            binding.getReward.isEnabled = true
            binding.getReward.text =
                context.getString(R.string.ucomi_string_unlock_premium_rewards)
        }
        // Stored prices are used only when both exist and price is non-empty; otherwise the
        // option's getGoogleProduct2 callback supplies both labels, and nothing is shown if option
        // is null.
        val originalPrice = UcomiMainActivity.signInData?.oPrice
        val price = UcomiMainActivity.signInData?.price
        if (originalPrice == null || price == null || TextUtils.isEmpty(price)) {
            UcomiMainActivity.signInData?.option?.getGoogleProduct2 { o, p ->
                showPriceLabels(
                    o,
                    p
                )
            }
        } else {
            showPriceLabels(originalPrice, price)
        }
    }

    /**
     * Paid users go straight to claiming; everyone else sees the premium purchase panel.
     */
    private fun updateUnlockState() {
        val rewardSettings = UcomiMainActivity.signInData
        if (rewardSettings?.paid == true) {
            requestReward()
        } else {
            binding.layoutGetPremium.visibility = View.VISIBLE
        }
    }

    /**
     * The subscription is added to the host activity's disposables, tying it to the activity
     * rather than to this dialog, and the response body is not used.
     */
    private fun loadRewardStatus() {
        hostActivity.addDisposable(
            UcomiApplication.getApplication().apiService.getSignInStats()
                .subscribeOn(MainThreadSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<JsonObject>>() {
                    override fun onSuccess(data: CommonRsp<JsonObject>?) {
                    }
                })
        )
    }

    /**
     * Window.requestFeature must come before setContentView, or Android throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UcomiApplication.eventBus.register(this)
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
        // -1 is MATCH_PARENT for both dimensions, so the 60% black background covers the whole
        // screen.
        window?.setLayout(-1, -1)
        binding.imageClose.setOnClickListener {
            dismiss()
        }
        CommonMethods.helper.makeBold(binding.textTitle)
        CommonMethods.helper.makeBold(binding.getReward)
        CommonMethods.helper.makeBold(binding.standardReward)
        CommonMethods.helper.makeBold(binding.premiumReward)
        CommonMethods.helper.makeBold(binding.textReminderToBuyTitle)
        CommonMethods.helper.makeBold(binding.dialogGetRewardConfirm)
        with(CommonMethods) { binding.getRewardTitle.applyPinkGradient() }
        rewardAdapter = SignInAdapter(hostActivity)
        // List item taps go through the same claim and unlock paths as the dialog's own buttons.
        rewardAdapter.leftClickAction = { requestReward() }
        rewardAdapter.rightClickAction = { updateUnlockState() }
        binding.recyclerView.adapter = rewardAdapter
        rewardLayoutManager =
            LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = rewardLayoutManager
        binding.getReward.setOnClickListener {
            requestReward()
        }
        // After a paid claim, confirming closes the dialog; otherwise it hides only the result
        // panel and leaves the dialog open.
        binding.dialogGetRewardConfirm.setOnClickListener {
            if (UcomiMainActivity.signInData?.paid == true) {
                dismiss()
            } else {
                binding.layoutGetReward.visibility = View.GONE
            }
        }
        binding.layoutUnlockPremium.setOnClickListener {
            updateUnlockState()
        }
        binding.premiumReward.setOnClickListener {
            updateUnlockState()
        }
        // Tapping the dimmed premium layer hides it; the empty listeners below keep taps on the
        // panel bodies from reaching it.
        binding.layoutGetPremium.setOnClickListener {
            binding.layoutGetPremium.visibility = View.GONE
        }
        // Consume clicks on the dialog bodies
        binding.dialogGetPremium.setOnClickListener {

        }
        binding.dialogGetReward.setOnClickListener {

        }
        binding.getPremiumBuyNow.setOnClickListener {
            // Nothing happens when option is null. Otherwise the purchase flow starts with request
            // code 23, -1 is written to the shared lastSignInDay, and the panel is hidden without
            // waiting for the payment result.
            UcomiMainActivity.signInData?.option?.let {
                UcomiPayHandlerActivity.start(
                    hostActivity,
                    it,
                    23
                )
                UcomiMainActivity.lastSignInDay = -1
                binding.layoutGetPremium.visibility = View.GONE
            }
        }
        refreshView()
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handler may update views directly; null
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: SignInListData?) {
        if (data == null) {
            return
        }
        "onEventMainThread signInData ${JsonUtils.toJson(data)}"
        refreshView()
    }

    /**
     * Only a rewardful state calls the API, passing the device's time zone id. Unpaid users are
     * shown the premium panel instead. A paid user with nothing to claim gets no response at all.
     */
    private fun requestReward() {
        val rewardSettings = UcomiMainActivity.signInData
        if (rewardSettings?.rewardful == true) {
            hostActivity.addDisposable(
                UcomiApplication.getApplication().apiService.getSignInReward(
                    TimeZone.getDefault().id
                )
                    .subscribeOn(MainThreadSchedulers.getMainScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : RequestCallback<CommonRsp<SignInRewardResp>>() {
                        override fun onSuccess(data: CommonRsp<SignInRewardResp>?) {
                            "getReward onSuccess ${JsonUtils.toJson(data?.data)}"
                            // A non-zero code still renders the reward panel if a reward is
                            // present in the body.
                            data?.let {
                                // A refused claim (already claimed today) shows the server's message.
                                if (it.code != 0) ToastUtils.show(it.msg)
                                val reward = it.data?.reward
                                if (reward != null) {
                                    // A paid reward gets the second background and the combined
                                    // normal-and-advanced text below.
                                    if (reward.paid) {
                                        binding.dialogGetReward.setBackgroundResource(R.drawable.ucomi_drawable_daily_reward_item_get_reward_dialog_bg2)
                                    } else {
                                        binding.dialogGetReward.setBackgroundResource(R.drawable.ucomi_drawable_daily_reward_item_get_reward_dialog_bg)
                                    }
                                    binding.layoutGetReward.visibility = View.VISIBLE
                                    binding.textGetRewardCoinValue.text =
                                        with(CommonMethods) { context.getFormattedString(
                                            R.string.ucomi_string_coins_count,
                                            reward.coin
                                        ) }
                                    // The VIP row is shown only for a positive vip count, so 0
                                    // hides it.
                                    if (reward.vip > 0) {
                                        binding.layoutGetRewardVipsValue.visibility = View.VISIBLE
                                        binding.textGetRewardVipsValue.text = reward.vip.toString()
                                    } else {
                                        binding.layoutGetRewardVipsValue.visibility = View.GONE
                                    }
                                    if (reward.paid) {
                                        binding.textGetRewardContext.text =
                                            context.getString(R.string.ucomi_string_sign_in_normal_and_advanced)
                                    } else {
                                        binding.textGetRewardContext.text =
                                            context.getString(R.string.ucomi_string_sign_in_normal)
                                    }
                                }
                            }
                            // Runs after every success callback, even with a null body, so the
                            // list, the button and the host's sign-in entry reflect the server's
                            // new state.
                            UcomiMainActivity.fetchSignInData {
                                refreshView()
                                (hostActivity as? UcomiMainActivity)?.updateSignInEntry()
                            }
                        }
                    })
            )
        } else if (UcomiMainActivity.signInData?.paid != true) {
            binding.layoutGetPremium.visibility = View.VISIBLE
        }

    }

    /**
     * The premium prices are always written, while the reminder title, description, discount label
     * and arrow icon switch on paid.
     */
    private fun showPriceLabels(originalPrice: String, price: String) {
        binding.textDesc.text = context.getString(R.string.ucomi_string_sign_in_desc)
        binding.getPremiumOriginalPrice.text = originalPrice
        binding.getPremiumPrice.text = price
        if (UcomiMainActivity.signInData?.paid == true) {
            binding.textReminderToBuyTitle.text =
                context.getString(R.string.ucomi_string_sign_in_unlock_title)
            binding.textReminderToBuyDesc.text =
                context.getString(R.string.ucomi_string_sign_in_unlock_desc)
            // Paid users have no discount to show, so it is hidden and the arrow becomes a check
            // mark.
            binding.reminderToBuyDiscount.visibility = View.GONE
            binding.reminderToBuyArrow.setImageResource(R.drawable.ucomi_drawable_daily_reward_paid_check)
        } else {
            binding.textReminderToBuyTitle.text =
                context.getString(R.string.ucomi_string_unlock_premium_rewards)
            binding.textReminderToBuyDesc.text =
                context.getString(R.string.ucomi_string_sign_in_lock_desc)
            binding.reminderToBuyDiscount.visibility = View.VISIBLE
            binding.reminderToBuyArrow.setImageResource(R.drawable.ucomi_svg_white_arrow_3)
        }
    }

    /**
     * The status request is sent on every show, not just the first.
     */
    override fun show() {
        super.show()
        loadRewardStatus()
    }

    /**
     * onStop unregisters, so a restart must register again. The isRegistered check is needed
     * because onCreate has already registered on first start, and EventBus rejects a second
     * registration.
     */
    override fun onStart() {
        super.onStart()
        if (!UcomiApplication.eventBus.isRegistered(this)) {
            UcomiApplication.eventBus.register(this)
        }
    }

    /**
     * Unregistering before super.onStop stops events from reaching a hidden dialog.
     */
    override fun onStop() {
        UcomiApplication.eventBus.unregister(this)
        super.onStop()
    }

}
