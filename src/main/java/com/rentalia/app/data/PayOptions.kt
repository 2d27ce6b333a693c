/*
 * Parcelable wrapper around a nullable list of CoinChargeData charge options.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PayOptions(var options: List<CoinChargeData>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
