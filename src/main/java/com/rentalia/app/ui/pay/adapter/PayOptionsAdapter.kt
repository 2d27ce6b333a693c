/*
 * Shows payment options as selectable rows with one row highlighted at a time. updatePrices
 * replaces the list, keeps the selected index unless it no longer fits, and redraws every row.
 * Each holder binds its row's icon, name and price, and a click stores that row's index as the
 * selection and redraws. For rows with pay_mode 4 and a non-empty googleProdId, the price text is
 * filled in later from GooglePayManager.queryGoogleProduct, falling back to the row's converted
 * price.
 */
package com.rentalia.app.ui.pay.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.DialogPayOptionsItemBinding
import com.rentalia.app.R
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.PayModePrice
import com.rentalia.app.ui.pay.GooglePayManager

class PayOptionsAdapter(context: Context) : UcomiRecyclerAdapter(context) {

    /**
     * Index into prices of the highlighted row, shared by every holder through the inner class;
     * starting at 0 makes the first row selected by default.
     */
    private var selectedPosition = 0
    private var prices = ArrayList<PayModePrice>()
    /**
     * Kept across updates, since updatePrices only overwrites it with a non-empty id.
     */
    private var googleProdId = ""

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    /**
     * Returns null only when the list is empty; otherwise the row at selectedPosition, which
     * updatePrices resets to the first row only when it falls outside the new list.
     */
    fun getSelectedPrice(): PayModePrice? {
        if (prices.isEmpty()) return null
        return prices[selectedPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DialogPayOptionsItemBinding.inflate(inflater, parent, false)
        return PayOptionViewHolder(binding)
    }

    fun updatePrices(list: List<PayModePrice>?, googleProdId: String) {
        // For example, updatePrices(list, "") keeps whatever product id an earlier call stored.
        if (!TextUtils.isEmpty(googleProdId)) this.googleProdId = googleProdId
        prices.clear()
        if (list != null) prices.addAll(list)
        // For example, a selection of 3 with a new two-row list resets to 0; an empty list also
        // gives 0, and getSelectedPrice then returns null instead of indexing.
        if (selectedPosition >= prices.size) selectedPosition = 0
        notifyDataSetChanged()
    }

    inner class PayOptionViewHolder(
        val binding: DialogPayOptionsItemBinding
    ) : BaseViewHolder(binding.root), View.OnClickListener {

        /**
         * Set on every bind so onClick selects the right row and late store callbacks can tell
         * whether this holder still shows the same row.
         */
        private var position = 0

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            val price = prices[position]
            binding.optionLogoView.visibility = View.VISIBLE
            // The selected row gets the drawable with the white stroke, and every other row gets
            // the plain one, so rebinding clears an old highlight.
            if (this.position == selectedPosition) {
                binding.root.setBackgroundResource(R.drawable.ucomi_dra_corners8dp_1f1f24_stork_4dp_white)
            } else {
                binding.root.setBackgroundResource(R.drawable.ucomi_dra_corners8dp_1f1f24)
            }
            ImageUrls.displaySized(price.icon, binding.optionLogoView, dpToPx(40f), dpToPx(40f))
            binding.optionName.text = price.name

            // Google Play option: the shown price comes from the store's product details
            if (price.pay_mode == 4 && !TextUtils.isEmpty(googleProdId)) {
                // The callback can arrive after this holder is rebound to another row; it then
                // leaves that row's price text alone.
                GooglePayManager.queryGoogleProduct(googleProdId) {
                    if (this@PayOptionViewHolder.position != position) return@queryGoogleProduct
                    "PayOptions Adapter thread:${Thread.currentThread().name} --- $it"
                    // If the store returns no product details, the row shows the converted price,
                    // like the non-store rows do.
                    if (it == null) {
                        binding.optionPriceView.text = price.getConvertPrice()
                    } else {
                        binding.optionPriceView.text = it.formattedPrice
                    }
                }
            } else {
                binding.optionPriceView.text = price.getConvertPrice()
            }
        }

        override fun onClick(v: View?) {
            // A full refresh rebinds all rows, which moves the highlight from the old row to this
            // one.
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}
