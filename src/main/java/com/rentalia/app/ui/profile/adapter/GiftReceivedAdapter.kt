/*
 * Shows a user's received gifts as rows of a gift icon and a count. setGifts replaces the whole
 * list, clearing it on null or empty input, and refreshes. Each GiftViewHolder then reads the gift
 * at its bound position.
 */
package com.rentalia.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.ViewProfileGiftGroupBinding
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.R
import com.rentalia.app.data.UserGift

class GiftReceivedAdapter(private val context: Context) : BaseRecyclerAdapter()
{
    private val gifts = mutableListOf<UserGift>()

    fun setGifts(gifts: List<UserGift>?)
    {
        this.gifts.clear()
        if (gifts != null && gifts.isNotEmpty())
        {
            this.gifts.addAll(gifts)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount() = gifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        val binding = ViewProfileGiftGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        return GiftViewHolder(binding)
    }

    inner class GiftViewHolder(private val binding: ViewProfileGiftGroupBinding) : BaseViewHolder(binding.root)
    {
        private var position = 0
        lateinit var gift: UserGift

        override fun bind(position: Int)
        {
            this.position = position
            gift = gifts[this.position]
            // Icons are loaded into a fixed 56dp square, converted to pixels.
            ImageUrls.displaySized(gift.icon, binding.giftIcon, dpToPx(56.0F), dpToPx(56.0F))
            // The gift's total_count is passed as the argument of the ucomi_string_x_count format
            // string.
            binding.giftCount.text = context.getString(R.string.ucomi_string_x_count, gift.total_count)
        }
    }
}
