/*
 * Extra transaction detail, an optional gift icon and a duration, parceled as a string then an int
 * and read back in that order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserAccountTransExtend(
    var gift_icon: String?,
    var duration: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // gift_icon may be null; readString returns null again for it.
        out.writeString(gift_icon)
        out.writeInt(duration)
    }

    companion object CREATOR : Parcelable.Creator<UserAccountTransExtend> {

        override fun createFromParcel(p: Parcel): UserAccountTransExtend =
            UserAccountTransExtend(p.readString(),  p.readInt())

        override fun newArray(size: Int): Array<UserAccountTransExtend?> = arrayOfNulls(size)
    }
}
