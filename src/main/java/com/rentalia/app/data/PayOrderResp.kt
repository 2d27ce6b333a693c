/*
 * Parcelable response whose only field is a nullable ThirdPayInfo order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PayOrderResp(var order: ThirdPayInfo?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
