/*
 * A VIP purchase confirmation dialog whose text depends on whether the current user is already
 * VIP. For VIP users it shows the days until expiry inside the description, with that number
 * enlarged to 24dp and recolored. Callers attach behavior through the two listener setters; the
 * dialog installs no button handlers of its own.
 */
package com.rentalia.app.ui.home.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DialogVipConfirmBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.view.TrackDialog
import utils.DensityUtils

class VipBuyConfirmDialog(activity: Context) : TrackDialog(activity) {
    private val binding = DialogVipConfirmBinding.inflate(LayoutInflater.from(activity))

    init {
        bindContent()
    }

    private fun bindContent() {
        setContentView(binding.root)

        if (UcomiApplication.instance.currentUser.isVip) {
            binding.toBuyText.text = context.getString(R.string.ucomi_string_buy_continue)
            val colorStateList = ColorStateList.valueOf(-45710)
            // vipExpireTime is converted to a day count by CommonUtils.daysFromNow, and that
            // number's text is the value both inserted and highlighted.
            val expiryValue =
                CommonUtils.daysFromNow(UcomiApplication.instance.currentUser.vipExpireTime.toLong()).toString()
            val description =
                context.getString(R.string.ucomi_string_vip_confirm_desc2, expiryValue)
            // indexOf finds the first match. For example, "Your VIP ends in 12 days" with
            // expiryValue "12" gives 17..19; if the template's own text contains those digits
            // earlier, the highlight lands there instead.
            val highlightStart = description.indexOf(expiryValue)
            val highlightEnd = highlightStart + expiryValue.length
            val spannable = SpannableStringBuilder(description)
            // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the span's end take the same style;
            // the size is 24dp converted to pixels.
            spannable.setSpan(
                TextAppearanceSpan(
                    null,
                    Typeface.NORMAL,
                    DensityUtils.dpToPx(context, 24.0f),
                    colorStateList,
                    null
                ), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.descText.text = spannable
        } else {
            binding.toBuyText.text = context.getString(R.string.ucomi_string_buy_now)
            binding.descText.text = context.getString(R.string.ucomi_string_vip_confirm_desc)
        }
    }

    /**
     * Replaces any earlier listener; the dialog is not dismissed unless the listener does so.
     */
    fun setPrimaryClickListener(listener: View.OnClickListener) {
        binding.toBuyText.setOnClickListener(listener)
    }

    fun setSecondaryClickListener(listener: View.OnClickListener) {
        binding.laterText.setOnClickListener(listener)
    }

}
