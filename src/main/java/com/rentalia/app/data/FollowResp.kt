/*
 * Parcelable response carrying a single follow-state int, which is written and read as that one
 * value.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FollowResp(
    var follow: Int // 是否关注 1关注 0 未关注
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(follow)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion CREATOR provides the creator Android's Parcelable mechanism looks up,
     * and rebuilds the object through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FollowResp> {
        override fun createFromParcel(parcel: Parcel): FollowResp {
            return FollowResp(parcel)
        }

        override fun newArray(size: Int): Array<FollowResp?> {
            return arrayOfNulls(size)
        }
    }

}
