/*
 * Shows one gift as a cell inflated from GiftItemBinding, with name, a 64dp square icon, coin
 * price and a cover that is visible only while the gift is selected. A tap on the item layout
 * passes the bound gift to onClickItemLayout. A tap on send posts a UcomiEventSendGift on the
 * application event bus.
 */
package com.rentalia.app.ui.call.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.image.ImageUrls
import app.ui.binding.GiftItemBinding
import com.rentalia.app.UcomiApplication
import com.rentalia.app.data.Gift
import com.rentalia.app.data.event.UcomiEventSendGift
import utils.DensityUtils

class GiftItemView(context: Context) : FrameLayout(context) {
    /**
     * Null until bindGift runs, and both click handlers do nothing while it is null.
     */
    private var gift: Gift? = null
    var onClickItemLayout: (Gift) -> Unit = {}
    private val binding: GiftItemBinding

    init {
        binding = GiftItemBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.giftItemLayout.setOnClickListener {
            gift?.let { onClickItemLayout(it) }
        }
        binding.sendGift.setOnClickListener {
            gift?.let {
                UcomiApplication.getEventBus()
                    .post(UcomiEventSendGift(it))
            }
        }
    }

    fun bindGift(giftData: Gift) {
        this.gift = giftData
        setVisibility(VISIBLE)
        binding.giftName.setText(giftData.name)

        ImageUrls.displaySized(
            giftData.icon,
            binding.giftIcon,
            DensityUtils.dpToPx(context, 64f),
            DensityUtils.dpToPx(context, 64f)
        )

        binding.giftCoinPrice.text = giftData.price.toString()
        // The cover follows the selected flag on every bind, so a rebind after a selection change
        // updates it.
        if (giftData.selected) {
            binding.selectCoverLayout.visibility = VISIBLE
        } else {
            binding.selectCoverLayout.visibility = GONE
        }
    }
}
