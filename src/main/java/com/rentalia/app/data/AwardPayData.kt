/*
 * Wraps an optional AwardPay for parcelling, with a leading int that says whether one follows.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AwardPayData(
    var award_info: AwardPay?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // let returns the Unit from writeToParcel, which is never null, so the elvis branch
            // runs only when award_info is null and then writes 0. On reading, a 0 flag leaves
            // award_info null and nothing more is read.
            award_info?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }?:run {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AwardPayData> {
        override fun createFromParcel(parcel: Parcel): AwardPayData {
            val a = if (parcel.readInt() == 0)
                null
            else
                AwardPay.createFromParcel(parcel)
            return AwardPayData(a)
        }

        override fun newArray(size: Int): Array<AwardPayData?> {
            return arrayOfNulls(size)
        }
    }
}
