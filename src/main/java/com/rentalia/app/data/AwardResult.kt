/*
 * Parcels the outcome of one award as two ints, diamond and then vip.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AwardResult(
    var diamond: Int = 0, // 本次擦出的付费钻石数量
    var vip: Int = 0 //本次因为擦出付费钻石赠送的VIP时长
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(diamond)
            writeInt(vip)
        }
    }

    companion object CREATOR : Parcelable.Creator<AwardResult> {
        override fun createFromParcel(parcel: Parcel): AwardResult {
            // Reads in the same order writeToParcel wrote. Swapping these two lines would quietly
            // exchange the diamond and VIP values, since both are plain ints.
            val d = parcel.readInt()
            val v = parcel.readInt()
            return AwardResult(d,v)
        }

        override fun newArray(size: Int): Array<AwardResult?> {
            return arrayOfNulls(size)
        }
    }
}
