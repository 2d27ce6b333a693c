/*
 * Wraps a single required AwardResult and hands parcelling in both directions to it.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AwardResultData(
    var award_result:AwardResult
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // award_result cannot be null, so no presence flag is written. The parcel holds
            // exactly AwardResult's two ints, which is what the creator expects when it passes the
            // parcel straight to AwardResult.
            award_result.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AwardResultData> {
        override fun createFromParcel(parcel: Parcel): AwardResultData {
            val a = AwardResult.createFromParcel(parcel)
            return AwardResultData(a)
        }

        override fun newArray(size: Int): Array<AwardResultData?> {
            return arrayOfNulls(size)
        }
    }
}
