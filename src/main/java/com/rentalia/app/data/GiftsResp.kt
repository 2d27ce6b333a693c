/*
 * Carries the gift catalogue as a list of types plus a flat gift list and moves it through a
 * Parcel. Each list is written as its size followed by its elements, and createFromParcel reads
 * them back in the same order, types first.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GiftsResp(
    var types: List<GiftType>,
    var gifts: List<Gift>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftsResp> {
            override fun createFromParcel(parcel: Parcel) = GiftsResp(
                List(parcel.readInt()) {GiftType.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) {Gift.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<GiftsResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(types.size)
        types.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(gifts.size)
        gifts.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
