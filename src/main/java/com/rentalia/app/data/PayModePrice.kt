/*
 * Parcelable price of one payment mode, carrying its name, mode codes, price, currency and icon;
 * getConvertPrice turns the currency and price into one display string.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.TextUtils
import app.ui.common.CommonMethods
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PayModePrice(var name: String = "", var pay_mode: Int = 0, var source_mode: Int = 0,
                        var price: Float = 0f, var currency: String = "", var icon: String = "") : Parcelable {

    fun getConvertPrice():String{
        // Yields an empty string when the currency is empty or the price is exactly zero, so an
        // unpriced mode shows no text.
        return if (TextUtils.isEmpty(currency) || price == 0F){
            ""
        }else{
            currency + " " + CommonMethods.formatFloat(price)
        }
    }
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
