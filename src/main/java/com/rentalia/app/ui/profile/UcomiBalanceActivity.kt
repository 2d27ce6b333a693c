/*
 * Shows the wallet balance and a list of charge options, each of which opens the payment screen
 * when tapped. The balance first comes from the Float passed to start and is then replaced by the
 * server value on every onResume. Charge options are read from the mePayOptions cache when it is
 * set, or are fetched and stored there. buildChargeList turns them into adapter rows and runs
 * again whenever a UcomiEventPayOptionsCacheUpdate event arrives.
 */
package com.rentalia.app.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChargeModel
import com.rentalia.app.data.CoinChargeData
import com.rentalia.app.data.MePayOptions
import com.rentalia.app.data.UserAccount
import com.rentalia.app.data.UserAccountResp
import com.rentalia.app.data.event.UcomiEventPayOptionsCacheUpdate
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.app.ui.profile.adapter.BalanceAdapter
import com.rentalia.http.rsp.CommonRsp
import app.ui.common.CommonMethods
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import navbar.NavBarHelper
import org.greenrobot.eventbus.Subscribe
import callback.RequestCallback
import statusbar.StatusBarHelper
import app.ui.binding.BalanceActivityBinding
import org.greenrobot.eventbus.ThreadMode

class UcomiBalanceActivity : UcomiActivity() {
    private lateinit var binding: BalanceActivityBinding
    private lateinit var balanceAdapter: BalanceAdapter
    private var account:UserAccount?=null

    companion object {
        /**
         * The amount travels as an intent extra under balance_user_account, which setupViews reads
         * back with a default of 0.
         */
        fun start(context: Context, amount : Float) {
            val intent = Intent(context, UcomiBalanceActivity::class.java)
            intent.putExtra("balance_user_account",amount)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BalanceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        renderCharges()
    }

    private fun setupViews() {
        showBalance(intent.getFloatExtra("balance_user_account",0F))
        StatusBarHelper.fitStatusBar(this, binding.toolbar)
        restoreStatusBar()
        // Pushes the bottom money area up by the navigation bar height so that bar does not cover
        // it; setupViews runs once per onCreate, so the height is added once.
        if (NavBarHelper.hasNavBar(this)) {
            val navHeight = NavBarHelper.getNavBarHeight(this)
            (binding.moneyLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += navHeight
        }

        balanceAdapter = BalanceAdapter(this)
        binding.chargeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.chargeRecyclerView.adapter = balanceAdapter
        // Rows hand the clicked item back here, and openPayment ignores anything that is not a
        // CoinChargeData.
        balanceAdapter.itemCallback = { _, clickedItem ->
            openPayment(clickedItem)
        }
        binding.back.setOnClickListener { finish() }
        binding.moreTrans.setOnClickListener {
            TransactionsActivity.start(this)
        }
    }

    private fun renderCharges() {
        buildChargeList()
    }

    /**
     * Delivers the option list to callback, synchronously when the cache is set. After a network
     * fetch, the callback runs only for a response with code 0 and non-null data, so a failed
     * request leaves the rows as they were.
     */
    private fun loadPayOptions(callback: (List<CoinChargeData>?) -> Unit) {
        val options = mePayOptions?.options
        if (options != null) {
            callback(options)
        } else {
            addDisposable(
                UcomiApplication.application.getApiService().getMyPayOptions()
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(
                        object : RequestCallback<CommonRsp<MePayOptions>>() {
                            override fun onSuccess(result: CommonRsp<MePayOptions>?) {
                                if (result != null && result.code == 0) {
                                    result.data?.let {
                                        mePayOptions = it
                                        callback(it.options)
                                    }
                                }
                            }
                        }
                    ))
        }

    }

    private fun openPayment(item: Any?) {
        if (item is CoinChargeData) {
            UcomiPayHandlerActivity.start(this, item, 10)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventPayOptionsCacheUpdate) {
        buildChargeList()
    }

    /**
     * Each first-recharge option gets its own row of type 102, then normal options are grouped two
     * per row of type 103. For example, one first-recharge option and five normal ones give 1 + 3
     * rows, and the last normal row holds a single option. When no option matches either kind, the
     * adapter keeps its previous rows.
     */
    private fun buildChargeList() {
        loadPayOptions {
            it?.let { options->
                val models: MutableList<ChargeModel> = ArrayList()

                options.filter { it.isFirstRecharge() }.forEach {
                    models.add(ChargeModel(0, 102, it, null))
                }
                options.filter { it.isNormalRecharge()}.chunked(2).forEach {
                    models.add(ChargeModel(0, 103, null, it))
                }
                if (models.isNotEmpty()) balanceAdapter.updateModels(models.toList())
            }
        }
    }

    /**
     * The balance is fetched again each time the screen comes back to the foreground, so a balance
     * changed while it was hidden shows up.
     */
    override fun onResume() {
        super.onResume()
        loadAccount()
    }

    private fun loadAccount() {
        addDisposable(
            UcomiApplication.application.getApiService().getWalletAccount(1)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(
                    object : RequestCallback<CommonRsp<UserAccountResp>>() {
                        override fun onSuccess(result: CommonRsp<UserAccountResp>) {
                            // Only a code 0 response that carries an account updates the stored
                            // account and the displayed balance.
                            if (result.code == 0) {
                                result.data?.account?.let {
                                    account = it
                                    showBalance(it.amount)
                                }
                            }
                        }

                    }
                ))


    }

    private fun showBalance(amount: Float) {
        binding.account.text = CommonMethods.helper.formatNumber(amount)
    }
}
