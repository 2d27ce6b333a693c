/*
 * Carries an optional list of BatchPayCheckInfo through a Parcel, with null, empty and filled
 * lists each encoded differently so the list comes back in the same state.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class BatchPayOrders(var orders: List<BatchPayCheckInfo>?) : android.os.Parcelable {
    companion object {
        @JvmField val CREATOR = object: android.os.Parcelable.Creator<BatchPayOrders> {
            override fun createFromParcel(parcel: Parcel) = BatchPayOrders(parcel)
            override fun newArray(size: Int): Array<BatchPayOrders?> = arrayOfNulls(size)
        }
    }
    /**
     * Mirrors writeToParcel: a 0 flag gives null; otherwise the count is read and that many
     * entries are rebuilt by BatchPayCheckInfo's CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<BatchPayCheckInfo>().also { l ->
            repeat(parcel.readInt()) { l.add(BatchPayCheckInfo.CREATOR.createFromParcel(parcel)) }
        })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A list of two writes 1, 2, then both entries; an empty list writes 1, 0.
        if (orders == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(orders!!.size)
            orders!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
