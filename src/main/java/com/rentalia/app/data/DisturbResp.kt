/*
 * Wraps a single integer disturb value so it can be passed between Android components as a
 * Parcelable. The Parcel constructor reads back the one int that writeToParcel stores.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DisturbResp(var disturb: Int) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(disturb)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisturbResp> {
        override fun createFromParcel(parcel: Parcel): DisturbResp {
            return DisturbResp(parcel)
        }

        override fun newArray(size: Int): Array<DisturbResp?> {
            return arrayOfNulls(size)
        }
    }
}
