/*
 * Carries a reward result: a paid flag and coin and vip amounts. It flattens them to a Parcel as
 * three ints.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SignInReward(
    var paid: Boolean = false,
    var coin: Int = 0,
    var vip: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            // Three ints in a fixed order: paid as 1 or 0, then coin, then vip. The reader
            // consumes them in the same order.
            writeInt(if (paid) 1 else 0)
            writeInt(coin)
            writeInt(vip)
        }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SignInReward> {
        override fun createFromParcel(parcel: Parcel): SignInReward =
            SignInReward(
                paid = parcel.readInt().takeIf { it != 0 } != null,
                coin = parcel.readInt(),
                vip = parcel.readInt()
            )

        override fun newArray(size: Int): Array<SignInReward?> =
            arrayOfNulls(size)
    }
}
