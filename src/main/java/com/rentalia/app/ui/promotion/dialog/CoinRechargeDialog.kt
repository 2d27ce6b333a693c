/*
 * Shows a dialog listing recharge options, with VIP-prompt charges placed before coin-prompt
 * charges, each wrapped in a ChargeModel for BalanceAdapter. Tapping a row that holds a
 * CoinChargeData opens UcomiPayHandlerActivity with this dialog's rechargeType. Dismissing the
 * dialog unregisters it from the application event bus and may finish the host activity, depending
 * on its type. All setup runs from init, so the binding and adapter exist before show is called.
 */
package com.rentalia.app.ui.promotion.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RechargePromptDialogBinding
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.view.TrackBtmDialog
import com.rentalia.app.data.ChargeModel
import com.rentalia.app.data.CoinChargeData
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.app.ui.profile.adapter.BalanceAdapter
import com.rentalia.app.ui.promotion.UcomiPromptRechargeActivity

class CoinRechargeDialog(
    private val activity: Activity,
    private val charges: List<CoinChargeData>,
    private val rechargeType: Int,
) : TrackBtmDialog(activity) {

    private lateinit var binding: RechargePromptDialogBinding

    lateinit var adapter: BalanceAdapter

    init {
        setupViews()
        // Touches outside do not close the dialog, so it closes only through the close button or
        // an explicit dismiss.
        setCanceledOnTouchOutside(false)
    }

    private fun setupViews() {
        val layoutInflater = LayoutInflater.from(context)
        binding = RechargePromptDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rechargeClosed.setOnClickListener(::onCancelClick)
        // 充值列表
        binding.rechargeRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BalanceAdapter(activity)
        binding.rechargeRecyclerView.adapter = adapter
        // The clicked item is passed on untyped; startPayment ignores anything that is not a
        // CoinChargeData.
        adapter.itemCallback = { _, clickedItem: Any -> startPayment(clickedItem) }
        populateItems(charges)
        setOnDismissListener(::onDismissed)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onDismissed(di: DialogInterface) {
        UcomiApplication.eventBus.unregister(this)
    }

    private fun startPayment(item: Any?) {
        when (item) {
            is CoinChargeData -> {
                UcomiPayHandlerActivity.start(context, item, rechargeType)
            }
            else -> { /* no-op */ }
        }
    }

    /**
     * Every dismissal path, including the close button, runs this, so the host activity's lifetime
     * is tied to the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        if (activity is UcomiPromptRechargeActivity) {
            activity.finish()
        } else if (activity is UcomiPhoneCallActivity) {
            activity.finishIfReady()
        }
    }

    override fun show() {
        super.show()
    }

    private fun populateItems(list: List<CoinChargeData>) {
        val dataList = mutableListOf<ChargeModel>()

        // Add VIP items
        val vipItems = list.filter { it.isPromptVipRecharge() }
        for (it in vipItems) {
            dataList.add(ChargeModel(type = 100, chargeData = it))
        }

        // Add coin items
        val coinItems = list.filter { it.isPromptCoinRecharge() }
        for (it in coinItems) {
            dataList.add(ChargeModel(type = 101, chargeData = it))
        }

        // When no charge matches either filter, the adapter is not updated.
        if (dataList.isNotEmpty()) {
            adapter.updateModels(dataList.toMutableList())
        }
    }

    fun onTick(millisUntilFinished: Long) {
    }

}
