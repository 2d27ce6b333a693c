/*
 * Shows a transaction history: the title from TransactionType (or the transaction's info when that
 * lookup gives null), an optional gift icon, the amount coloured by its sign, the creation time,
 * and any call duration as hh:mm:ss. appendTransactions adds rows and replaceTransactions resets
 * them, each with a full refresh. A row tap sends the bound position and transaction to
 * actionHandler.
 */
package com.rentalia.app.ui.profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.ListItemAccountTransBinding
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.R
import com.rentalia.app.data.TransactionType
import com.rentalia.app.data.UserAccountTrans
import java.text.SimpleDateFormat
import java.util.Locale

class EarningsAdapter(private val context: Context) : BaseRecyclerAdapter() {
    private val transactions = ArrayList<UserAccountTrans>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return transactions.size
    }

    /**
     * A null or empty list returns early without a refresh.
     */
    fun appendTransactions(list: List<UserAccountTrans>?) {
        if (list.isNullOrEmpty()) return
        transactions.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ListItemAccountTransBinding.inflate(inflater, parent, false)
        return TransactionViewHolder(binding)
    }

    /**
     * Clears and refreshes even for null or empty input, leaving an empty list.
     */
    fun replaceTransactions(list: List<UserAccountTrans>?) {
        transactions.clear()
        if (!list.isNullOrEmpty()) {
            transactions.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class TransactionViewHolder(private val binding: ListItemAccountTransBinding) :
        BaseViewHolder(binding.root),
        View.OnClickListener {
        private var position = 0
        private lateinit var accountTrans: UserAccountTrans

        init {
            setClickListener(this)
        }

        /**
         * Silences lint's warning about building setText strings by concatenation, as the price
         * and duration lines do.
         */
        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            this.position = position
            val data = transactions[position]
            accountTrans = data
            val typeItem = TransactionType.getValueByKey(context, accountTrans.type)
            binding.title.text = typeItem ?: accountTrans.info

            // 赠送礼物的ICON
            val giftIcon = accountTrans.extend.gift_icon
            if (!giftIcon.isNullOrEmpty()) {
                binding.giftIcon.visibility = View.VISIBLE
                ImageUrls.displaySized(
                    giftIcon,
                    binding.giftIcon,
                    this@EarningsAdapter.dpToPx(22.0f),
                    this@EarningsAdapter.dpToPx(22.0f)
                )
            } else {
                binding.giftIcon.visibility = View.GONE
            }
            // A negative amount already carries its minus sign from formatting, so -3.5 shows as
            // "-3.50" in white. Zero and positive amounts get a "+ " prefix, so 12 shows as "+
            // 12.00". String.format without a Locale uses the default one, so the decimal
            // separator follows the device.
            if (accountTrans.amount < 0) {
                // 扣费
                binding.price.setTextColor(this@EarningsAdapter.getColorCompat(R.color.white))
                binding.price.text = String.format("%.2f", accountTrans.amount)
            } else {
                binding.price.setTextColor(this@EarningsAdapter.getColorCompat(R.color.ucomi_color_5A5ADA))
                binding.price.text =
                    "+ " + String.format("%.2f", accountTrans.amount)
            }
            // Builds a 24-hour pattern in the device locale on each bind.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            binding.transTime.text = format.format(accountTrans.create_time)
            // Worked example: a duration of 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2 and
            // seconds 3725 - 3600 - 120 = 5, shown as "01:02:05" after the duration label. A zero
            // or negative duration hides the view.
            if (accountTrans.extend.duration > 0) {
                binding.videoTime.visibility = View.VISIBLE
                // 计算小时、分钟、秒数
                val hours = accountTrans.extend.duration / 3600
                val minutes = (accountTrans.extend.duration - hours * 3600) / 60
                val seconds =
                    accountTrans.extend.duration - hours * 3600 - minutes * 60
                // 格式化时间为 00:00:00
                val durationStr = context.getString(R.string.ucomi_string_duration)
                binding.videoTime.text = "$durationStr ${
                    String.format(
                        "%02d", hours
                    )
                }:${String.format("%02d", minutes)}:${
                    String.format("%02d", seconds)
                }"

            } else {
                binding.videoTime.visibility = View.GONE
            }
        }

        fun getAccountTrans(): UserAccountTrans {
            return accountTrans
        }

        fun setAccountTrans(value: UserAccountTrans) {
            accountTrans = value
        }

        override fun onClick(view: View) {
            actionHandler(
                this.position,
                this.getAccountTrans()
            )
        }
    }
}
