/*
 * Holds payment hand-off data (a product id, an optional check page URL, an order id and a jump
 * type). It writes these to a Parcel in declaration order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ThirdPayInfo(
    var google_prod_id: String = "",
    var check_page_url: String? = null,
    var order_id: Long = 0,
    var jump_type: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            // The order here (two strings, a long, an int) must match createFromParcel field by
            // field.
            writeString(google_prod_id)
            writeString(check_page_url)
            writeLong(order_id)
            writeInt(jump_type)
        }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThirdPayInfo> {
        override fun createFromParcel(parcel: Parcel): ThirdPayInfo =
            ThirdPayInfo(
                google_prod_id = parcel.readString()!!,
                check_page_url = parcel.readString(),
                order_id = parcel.readLong(),
                jump_type = parcel.readInt()
            )

        override fun newArray(size: Int): Array<ThirdPayInfo?> =
            arrayOfNulls(size)
    }
}
