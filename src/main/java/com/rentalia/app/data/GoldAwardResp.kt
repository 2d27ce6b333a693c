/*
 * Wraps a top-level reward_coins count and an optional GoldAwardData reward so they can be passed
 * as a Parcelable.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GoldAwardResp (
    var reward_coins: Int = 0,
    var reward: GoldAwardData?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoldAwardResp> {
            override fun createFromParcel(parcel: Parcel) = GoldAwardResp(
                parcel.readInt(),
                with(parcel.readInt()) {
                    if (this == 0) null else {
                        GoldAwardData.CREATOR.createFromParcel(parcel)
                    }
                }
            )

            override fun newArray(size: Int): Array<GoldAwardResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(reward_coins)
        reward?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
