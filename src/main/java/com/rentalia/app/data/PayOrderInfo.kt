/*
 * Parcelable order record that pairs the charged total and currency with a base total and base
 * currency, plus the user id, pay mode and account type, all defaulting to zero or empty.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PayOrderInfo(var id: Long = 0L, var uid: Long = 0L, var pay_mode: Int = 0,
    var total_price: Float = 0f, var pay_currency: String = "", var base_total_price: Float = 0f,
    var base_currency: String = "", var account_type : Int = 0
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val PAY_VIP_TYPE = 9
    }

}
