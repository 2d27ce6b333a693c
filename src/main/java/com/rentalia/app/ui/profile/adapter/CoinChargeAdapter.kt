/*
 * Shows a list of CoinChargeData rows in one of three row layouts and reports the tapped row to
 * actionHandler. getItemViewType gives type 2 to rows whose value is exactly 999999f and type 1 to
 * all others, and onCreateViewHolder turns type 2 into SpecialItemHolder or CompactItemHolder
 * depending on layoutStyle. mDatas and selectedPosition are shared by every holder: setItems fills
 * both, clicks update selectedPosition, and bind reads them to fill and highlight each row. Prices
 * arrive later through getGoogleProduct callbacks, so each holder checks its current position
 * before writing one.
 */
package com.rentalia.app.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.ui.binding.VipDetailBinding
import app.ui.binding.VipSuperBinding
import app.ui.binding.VipSuperDialogItemBinding
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.CoinChargeData

class CoinChargeAdapter(context: Context,private val layoutStyle: Int):UcomiRecyclerAdapter(context) {
    /**
     * Index of the highlighted row, compared during bind, so a change only shows on rows that are
     * bound again.
     */
    private var selectedPosition = 0

    private var mDatas: ArrayList<CoinChargeData> = arrayListOf()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an exact float match counts: value 999999f gives type 2, while 999998f or any other
        // value gives type 1.
        return if (mDatas[position].value == 999999f) {
            2
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh = when (viewType) {
            2 -> {
                // layoutStyle is fixed by the constructor, so every type 2 row in one adapter uses
                // the same holder class.
                if (layoutStyle == 200) {
                    val binding = VipSuperDialogItemBinding.inflate(inflater,parent,false)
                    SpecialItemHolder(binding)
                }else {
                    val binding = VipSuperBinding.inflate(inflater, parent, false)
                    CompactItemHolder(binding)
                }
            }

            else -> {
                val binding = VipDetailBinding.inflate(inflater,parent,false)
                CoinItemHolder(binding)
            }
        }
        return vh
    }

    fun setItems(items: List<CoinChargeData>?) {
        // A null list leaves the current rows and selection as they are.
        items ?: return
        this.mDatas.clear()
        // Preselect the first item that carries a discount
        items.firstOrNull { it.discount_rate != 1f }?.let {
            val index = items.indexOf(it)
            if (index >= 0) {
                this.selectedPosition = index
            }
        }
        // The index was taken from items, and items are added to the cleared list in the same
        // order, so it names the same row in mDatas.
        this.mDatas.addAll(items)
        notifyDataSetChanged()
    }

    inner class CoinItemHolder(val binding: VipDetailBinding) : BaseViewHolder(binding.root),View.OnClickListener{

        /**
         * Row this holder shows now; onClick and the price callback both rely on it after the
         * holder is reused.
         */
        private var position = 0

        lateinit var data: CoinChargeData

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            data = mDatas[position]

            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            binding.giveExtra.visibility = if (TextUtils.isEmpty(data.tips)) {
                View.GONE
            }else {
                View.VISIBLE
            }

            binding.giveExtra.text = data.tips

            // Same stale-callback guard as in SpecialItemHolder: a late price for an earlier row
            // is dropped.
            data.getGoogleProduct {
                if (this@CoinItemHolder.position != position) return@getGoogleProduct
                binding.price.text = it
            }

            binding.mainLayout.isSelected = selectedPosition == position

            // isBestOffer takes precedence, so showDiscount is only checked for rows that are not
            // the best offer.
            if (data.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            }else if (data.showDiscount()) {
                val discountStr = data.discountStr
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = discountStr
                binding.discountDesc.text = "off"
            }else {
                binding.discountLay.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            selectedPosition = position
            actionHandler.invoke(position, data)
        }
    }

    //定制样式
    inner class SpecialItemHolder(val binding: VipSuperDialogItemBinding) : BaseViewHolder(binding.root),View.OnClickListener{

        private var position = 0

        lateinit var data: CoinChargeData

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            data = mDatas[position]

            // The price is set from a callback, so it may arrive after bind returns; a holder
            // rebound since then keeps its own row's price.
            data.getGoogleProduct {
                if (this@SpecialItemHolder.position != position) return@getGoogleProduct
                binding.price.text = it
            }

            binding.mainLayout.isSelected = selectedPosition == position

            if (TextUtils.isEmpty(data.tips)) {
                binding.giveExtra.visibility = View.GONE
            }else {
                binding.giveExtra.visibility = View.VISIBLE
                binding.giveExtra.text = data.tips
            }
        }

        override fun onClick(v: View?) {
            selectedPosition = position
            // Rebinding every row moves the highlight to the tapped row before actionHandler runs.
            notifyDataSetChanged()
            actionHandler.invoke(position, data)
        }
    }

    inner class CompactItemHolder(val binding: VipSuperBinding) : BaseViewHolder(binding.root) , View.OnClickListener {
        private var position = 0

        lateinit var data: CoinChargeData

        init {
            setClickListener(this)
        }

        /**
         * The selection flag is never set here, so this layout shows no highlight even when
         * selectedPosition points at it.
         */
        override fun bind(position: Int) {
            this.position = position
            data = mDatas[position]

            data.getGoogleProduct {
                if (this@CompactItemHolder.position != position) return@getGoogleProduct
                binding.price.text = it
            }

            if (TextUtils.isEmpty(data.tips)) {
                binding.giveExtra.visibility = View.GONE
            }else {
                binding.giveExtra.visibility = View.VISIBLE
                binding.giveExtra.text = data.tips
            }
        }

        override fun onClick(v: View?) {
            selectedPosition = position
            actionHandler.invoke(position, data)
        }
    }

    companion object
}
