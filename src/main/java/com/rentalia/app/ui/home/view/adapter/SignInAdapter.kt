/*
 * Shows a list of daily sign-in rewards, one row per day, each with a free reward on the left and
 * a paid reward on the right. updateSignInData replaces the whole list and the shared paid flag,
 * then asks for a full rebind. SignInViewHolder.bind reads the row's item and the one after it,
 * then sets the day marker, the connector lines, the reward badges and the coin counts from those
 * values. Taps on either side are passed on through leftClickAction and rightClickAction, which
 * callers assign.
 */
package com.rentalia.app.ui.home.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DailyRewardItemBinding
import app.ui.common.CommonMethods
import com.rentalia.app.R
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.base.ucomi.UcomiRecyclerAdapter
import com.rentalia.app.data.SignInItem
import com.rentalia.app.data.SignInListData

class SignInAdapter(context: Activity) : UcomiRecyclerAdapter(context) {

    /**
     * Filled only by updateSignInData; every row index used in binding points into this list.
     */
    private val items: ArrayList<SignInItem> = ArrayList()
    /**
     * Applies to every row at once and decides whether the paid side shows the unlocked or the
     * locked image.
     */
    private var paid: Boolean = false

    /**
     * Default no-ops, so a tap does nothing until a caller assigns these; each click reads the
     * current value, so assigning them after rows are bound still works.
     */
    var leftClickAction :() -> Unit = {}
    var rightClickAction : () -> Unit = {}

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each row gets its own view type equal to its index, so a holder is only reused for the
        // same position.
        return position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding = DailyRewardItemBinding.inflate(inflater, parent, false)
        return SignInViewHolder(binding)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateSignInData(signInData: SignInListData) {
        // The list is cleared before the new items are added, so a null item_list leaves the
        // adapter empty rather than keeping the old rows.
        items.clear()
        paid = signInData.paid
        signInData.item_list?.let {
            items.addAll(it)
        }
        // A full refresh is used because the paid flag changes how every row looks, not only rows
        // whose items changed.
        notifyDataSetChanged()
    }


    inner class SignInViewHolder(private val binding: DailyRewardItemBinding) :
        BaseViewHolder(binding.root) {


        override fun bind(position: Int) {
            val signInItem = items[position]
            // The last row has no next item, so null leaves dayLine2 at its default grey.
            val nextSignInItem = if (position + 1 < items.size) items[position + 1] else null
            binding.dayValue.text = "${signInItem.num}"
            bindItemStatus(signInItem, nextSignInItem, position)
            bindRewardState(signInItem.status_free, signInItem.status_pay)
            bindCoinCounts(signInItem.coin_free, signInItem.coin_pay, signInItem.vip_pay)

            // Both sides stay clickable even when dimmed by alpha below; the alpha only changes
            // how they look.
            binding.layoutLeft.setOnClickListener { leftClickAction.invoke() }
            binding.layoutRight.setOnClickListener { rightClickAction.invoke() }
        }


        /**
         * The first condition that matches among achieved, active and neither picks the day
         * marker's background and whether the check or the day number shows. Both lines are reset
         * to grey first, so a rebind never keeps a colour from an earlier state.
         */
        private fun bindItemStatus(
            signInItem: SignInItem,
            nextSignInItem: SignInItem?,
            position: Int
        ) {
            // Default states
            binding.dayLine1.setBackgroundColor(Color.parseColor("#E5E5E5"))
            binding.dayLine2.setBackgroundColor(Color.parseColor("#E5E5E5"))

            if (signInItem.achieved()) {
                binding.layoutDay.setBackgroundResource(R.drawable.ucomi_dra_oval_white_d9)
                binding.dayCheck.visibility = View.VISIBLE
                binding.dayValue.visibility = View.INVISIBLE
                binding.day.visibility = View.INVISIBLE
            } else if (signInItem.active()) {
                binding.dayLine1.setBackgroundColor(Color.parseColor("#F146B1"))
                binding.layoutDay.setBackgroundResource(R.drawable.ucomi_dra_oval_gradient_ff1eee_ff592e)
                binding.dayCheck.visibility = View.GONE
                binding.dayValue.visibility = View.VISIBLE
                binding.day.visibility = View.VISIBLE
            } else {
                binding.layoutDay.setBackgroundResource(R.drawable.ucomi_dra_oval_e5)
                binding.dayCheck.visibility = View.GONE
                binding.dayValue.visibility = View.VISIBLE
                binding.day.visibility = View.VISIBLE
            }

            // Next item state
            if (nextSignInItem?.achieved() ?: false) {
                binding.dayLine2.setBackgroundColor(Color.parseColor("#E5E5E5"))
            } else if (nextSignInItem?.active() ?: false) {
                binding.dayLine2.setBackgroundColor(Color.parseColor("#F146B1"))
            }

            // Left and right unlock logic
            if (signInItem.unlockFree()) {
                binding.layoutLeft.alpha = 1f
            } else {
                binding.layoutLeft.alpha = 0.5f
            }

            if (signInItem.unlockPay()) {
                binding.layoutRight.alpha = 1f
            } else {
                binding.layoutRight.alpha = 0.5f
            }

            // Handle dayLine1 visibility based on position
            if (position == 0) {
                binding.dayLine1.visibility = View.INVISIBLE
            } else {
                binding.dayLine1.visibility = View.VISIBLE
            }

            // Handle dayLine2 visibility based on position
            if (position == items.size - 1) {
                binding.dayLine2.visibility = View.INVISIBLE
            } else {
                binding.dayLine2.visibility = View.VISIBLE
            }
        }

        /**
         * statusFree == 2 switches the left badge to a white background with the received text.
         * Any other value keeps the gradient and the free text set by the reset lines.
         */
        private fun bindRewardState(statusFree: Int, statusPay: Int) {
            // Reset left state
            binding.textLeftReceived.visibility = View.GONE
            binding.textLeftFree.visibility = View.VISIBLE
            binding.stateLeft.setBackgroundResource(R.drawable.ucomi_dra_corners16dp_gradient_e3ff4f_3efeff)

            if (statusFree == 2) {
                binding.stateLeft.setBackgroundResource(R.drawable.ucomi_dra_corners16dp_white)
                binding.textLeftReceived.visibility = View.VISIBLE
                binding.textLeftFree.visibility = View.GONE
            }

            // Reset right state
            binding.stateRight.setBackgroundResource(R.drawable.ucomi_dra_corners16dp_gradient_682fff_d930ff)
            binding.imageRightLock.visibility = View.GONE
            binding.textRightReceived.visibility = View.GONE

            // The paid flag picks the image and background used while the paid reward is not yet
            // received. statusPay 2 below overrides the background with white.
            if (paid) {
                binding.imageRightLock.setImageResource(R.drawable.ucomi_svg_daily_reward_unlock)
                binding.stateRight.setBackgroundResource(R.drawable.ucomi_dra_corners16dp_gradient_e3ff4f_3efeff)
            } else {
                binding.imageRightLock.setImageResource(R.drawable.ucomi_svg_daily_reward_lock)
                binding.stateRight.setBackgroundResource(R.drawable.ucomi_dra_corners16dp_gradient_682fff_d930ff)
            }

            // Values 0 and 1 show the lock image, 2 shows the received text, and any other value
            // leaves both hidden as the reset set them.
            when (statusPay) {
                0 -> binding.imageRightLock.visibility = View.VISIBLE
                1 -> binding.imageRightLock.visibility = View.VISIBLE
                2 -> {
                    binding.stateRight.setBackgroundResource(R.drawable.ucomi_dra_corners16dp_white)
                    binding.textRightReceived.visibility = View.VISIBLE
                }
            }
        }

        private fun bindCoinCounts(coinFree: Int, coinPay: Int, vipPay: Int) {
            // A zero or negative free amount hides the left side with INVISIBLE rather than GONE,
            // so it still takes space and the right side stays in place.
            if (coinFree > 0) {
                binding.layoutLeft.visibility = View.VISIBLE
                binding.stateLeft.visibility = View.VISIBLE
                binding.coinValueFree.text =
                    CommonMethods.helper.toWesternDigits(coinFree.toString())
            } else {
                binding.layoutLeft.visibility = View.INVISIBLE
                binding.stateLeft.visibility = View.INVISIBLE
            }
            // The paid coin text is always set, whatever the amount.
            binding.coinValuePay.text = CommonMethods.helper.toWesternDigits(coinPay.toString())
            if (vipPay > 0) {
                binding.vipsValuePay.visibility = View.VISIBLE
                binding.vipsValuePay.text = CommonMethods.helper.toWesternDigits(vipPay.toString())
            } else {
                binding.vipsValuePay.visibility = View.GONE
            }
        }

    }

}
