/*
 * Wraps one flag, best_discount, and carries it through a Parcel as an int.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel

@SuppressLint("ParcelCreator")
data class ChargeInfo(var best_discount: Boolean = false) : android.os.Parcelable {
    companion object {
        @JvmField val CREATOR = object: android.os.Parcelable.Creator<ChargeInfo> {
            override fun createFromParcel(parcel: Parcel) = ChargeInfo(parcel)
            override fun newArray(size: Int): Array<ChargeInfo?> = arrayOfNulls(size)
        }
    }
    /**
     * Any non-zero int reads as true, which matches writeToParcel writing 1 for true and 0 for
     * false.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt() != 0)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (best_discount) 1 else 0)
    }
}
