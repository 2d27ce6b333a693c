/*
 * A Parcelable with no fields: it writes a single int 1, and the parcel constructor reads and
 * discards that int so the stream stays aligned.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel

@SuppressLint("ParcelCreator")
class ChargeData(): android.os.Parcelable {
    companion object {
        @JvmField val CREATOR = object: android.os.Parcelable.Creator<ChargeData> {
            override fun createFromParcel(parcel: Parcel) = ChargeData(parcel)
            override fun newArray(size: Int): Array<ChargeData?> = arrayOfNulls(size)
        }
    }
    private constructor(parcel: Parcel) : this(){ parcel.readInt()}

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
