/*
 * Shows a list of charge offers, choosing one of four row layouts for each ChargeModel by its
 * type. updateModels replaces the backing list and redraws it. getItemViewType turns the model
 * type into a view type, onCreateViewHolder inflates the matching binding, and each holder's bind
 * reads models at the given index. Names, tips and discount labels are filled at once. The price
 * text comes later through a CoinChargeData.getGoogleProduct callback, which is ignored if the
 * holder has since been bound to another position. Clicks pass a position and the chosen
 * CoinChargeData to actionHandler.
 */
package com.rentalia.app.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ChargeFirstRechargeBinding
import app.ui.binding.ChargeLinearLayoutBinding
import app.ui.binding.ChargeVipItemBinding
import app.ui.binding.ListItemChargeNormalBinding
import app.ui.binding.ListItemChargePromptCoinBinding
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.ChargeModel
import com.rentalia.app.data.CoinChargeData

/**
 * Holders are inner classes, so they read models by index and report clicks through actionHandler
 * directly.
 */
class BalanceAdapter(context: Context) : UcomiRecyclerAdapter(context) {
    companion object

    /**
     * This is the backing list for every row. Holders index it when binding and again when
     * clicked, so it has to match what the RecyclerView last drew, and updateModels keeps that
     * true by refreshing after each replacement.
     */
    private val models = ArrayList<ChargeModel>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    // 100: VIP, 101: coin with tips, 102: single charge, anything else: a pair of charges
    override fun getItemViewType(position: Int): Int {
        val model = models[position]
        return when (model.type) {
            100 -> 100
            101 -> 101
            102 -> 102
            else -> 1000
        }
    }

    /**
     * Keys on what getItemViewType returns: 100, 101 and 102 each get their own layout, and 1000
     * (any other model type) falls to the else branch and gets a PairChargeViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            100 -> VipViewHolder(
                ChargeVipItemBinding.inflate(inflater, parent, false)
            )
            101 -> TipChargeViewHolder(
                ListItemChargePromptCoinBinding.inflate(inflater, parent, false)
            )
            102 -> SingleChargeViewHolder(
                ChargeFirstRechargeBinding.inflate(inflater, parent, false)
            )
            else -> PairChargeViewHolder(
                ListItemChargeNormalBinding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * A null list is ignored, and the current rows stay without a refresh. An empty list clears
     * every row. Any other list replaces the contents wholesale and redraws all rows.
     */
    fun updateModels(list: List<ChargeModel>?) {
        if (list == null) return
        models.clear()
        models.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Shows one charge's name and store price. It passes itself to setClickListener, so taps reach
     * onClick.
     */
    inner class SingleChargeViewHolder(private val binding: ChargeFirstRechargeBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        /**
         * Updated on every bind. The price callback and onClick both read it to learn which row
         * this holder shows now.
         */
        private var position = 0
        /**
         * Assigned only when the bound model has chargeData. Reading it through getChargeData
         * before such a bind throws UninitializedPropertyAccessException.
         */
        private lateinit var chargeData: CoinChargeData

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            val model = models[position]
            model.chargeData?.let { data ->
                setChargeData(data)
                binding.chargeName.text = getChargeData().name
                // The price text is filled by callback, so it may arrive after the holder has been
                // rebound to another row; it then leaves that row's price alone.
                getChargeData().getGoogleProduct { gPrice: String ->
                    if (this@SingleChargeViewHolder.position != position) return@getGoogleProduct
                    binding.priceText.text = gPrice
                }
            }
        }

        fun getBinding(): ChargeFirstRechargeBinding {
            return binding
        }

        fun getChargeData(): CoinChargeData {
            return chargeData
        }

        fun setChargeData(value: CoinChargeData) {
            chargeData = value
        }

        /**
         * A click reports the current model's chargeData and does nothing if that model has none.
         */
        override fun onClick(view: View) {
            val data = models[position].chargeData ?: return
            actionHandler.invoke(position, data)
        }
    }

    /**
     * Fills two slots from the first two entries of model.chargeList. Later entries are not shown,
     * and each slot's price view has its own click.
     */
    inner class PairChargeViewHolder(private val binding: ListItemChargeNormalBinding) :
        BaseViewHolder(binding.root) {
        private var position = 0

        override fun bind(position: Int) {
            this.position = position
            val model = models[position]
            model.chargeList?.let { list ->
                if (!list.isNullOrEmpty()) {
                    bindItem(binding.item1, list[0])
                    // With a single entry the second slot becomes INVISIBLE rather than GONE, so
                    // it still takes its layout space. With two or more entries it is made VISIBLE
                    // again, which matters for a recycled holder that last showed one entry.
                    if (list.size > 1) {
                        binding.item2.root.visibility = View.VISIBLE
                        bindItem(binding.item2, list[1])
                    } else {
                        binding.item2.root.visibility = View.INVISIBLE
                    }
                }
            }
        }

        private fun bindItem(
            s: ChargeLinearLayoutBinding,
            data: CoinChargeData
        ) {
            if (TextUtils.isEmpty(data.tips)) {
                s.chargeTips.visibility = View.GONE
            } else {
                s.chargeTips.visibility = View.VISIBLE
                s.chargeTips.text = data.tips
            }
            // Best Offer wins over a discount: when isBestOffer is true, discountStr is not read
            // even if showDiscount() is true. A discountStr of "20%" gives "20% off".
            if (data.isBestOffer) {
                s.discountLay.visibility = View.VISIBLE
                s.discountText.text = "Best Offer"
            } else if (data.showDiscount()) {
                val discountStr: String = data.discountStr
                s.discountLay.visibility = View.VISIBLE
                s.discountText.text = "$discountStr off"
            } else {
                s.discountLay.visibility = View.GONE
            }
            s.chargeName.text = data.name
            // Copies the holder's position at bind time. If the holder is rebound before
            // getGoogleProduct answers, position no longer equals this copy and the late price is
            // dropped.
            val boundPosition = position
            data.getGoogleProduct { gPrice: String ->
                if (position != boundPosition) return@getGoogleProduct
                s.priceText.text = gPrice
            }
            // Reports 0 as the position together with the tapped slot's own data.
            s.priceText.setOnClickListener {
                actionHandler.invoke(
                    0, data
                )
            }
        }
    }

    /**
     * Shows one charge with an optional tips line, a name and a store price. Row taps go to
     * onClick, which reads chargeData again from models at the stored position.
     */
    inner class TipChargeViewHolder(private val binding: ListItemChargePromptCoinBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        private lateinit var chargeData: CoinChargeData

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            val model = models[position]
            model.chargeData?.let { data ->
                setChargeData(data)
                if (TextUtils.isEmpty(getChargeData().tips)) {
                    binding.chargeTips.visibility = View.GONE
                } else {
                    binding.chargeTips.visibility = View.VISIBLE
                    binding.chargeTips.text = getChargeData().tips
                }
                binding.chargeName.text = getChargeData().name
                getChargeData().getGoogleProduct { gPrice: String ->
                    if (this@TipChargeViewHolder.position != position) return@getGoogleProduct
                    binding.priceText.text = gPrice
                }
            }
        }

        fun getBinding(): ListItemChargePromptCoinBinding {
            return binding
        }

        fun getChargeData(): CoinChargeData {
            return chargeData
        }

        fun setChargeData(value: CoinChargeData) {
            chargeData = value
        }

        override fun onClick(view: View) {
            val data = models[position].chargeData ?: return
            actionHandler.invoke(position, data)
        }
    }

    inner class VipViewHolder(private val binding: ChargeVipItemBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        private lateinit var chargeData: CoinChargeData

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            val model = models[position]
            model.chargeData?.let { data ->
                setChargeData(data)
                if (TextUtils.isEmpty(getChargeData().tips)) {
                    binding.chargeTips.visibility = View.GONE
                } else {
                    binding.chargeTips.visibility = View.VISIBLE
                    binding.chargeTips.text = getChargeData().tips
                }
                // For example, a payName of "Gold" shows "Gold VIP".
                binding.chargeName.text = getChargeData().payName + " VIP"
                getChargeData().getGoogleProduct { gPrice: String ->
                    if (this@VipViewHolder.position != position) return@getGoogleProduct
                    binding.priceText.text = gPrice
                }
            }
        }

        fun getBinding(): ChargeVipItemBinding {
            return binding
        }

        fun getChargeData(): CoinChargeData {
            return chargeData
        }

        fun setChargeData(value: CoinChargeData) {
            chargeData = value
        }

        override fun onClick(view: View) {
            val data = models[position].chargeData ?: return
            actionHandler.invoke(position, data)
        }
    }
}
