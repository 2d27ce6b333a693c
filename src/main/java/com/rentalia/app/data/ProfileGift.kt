/*
 * Parcelable gift entry with id, name, icon and total count, each defaulting to zero or an empty
 * string.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ProfileGift(var gift_id: Long = 0L, var name: String = "",
                       var icon: String = "", var total_count: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

}
