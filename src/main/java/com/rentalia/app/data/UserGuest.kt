/*
 * Holds two visitor counters, total and new, and parcels them as two ints.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

//用户访客统计
@SuppressLint("ParcelCreator")
data class UserGuest(var user_guest_total: Int = 0, var user_guest_new: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(user_guest_total)
        dest.writeInt(user_guest_new)
    }

    companion object CREATOR : Parcelable.Creator<UserGuest> {
        override fun createFromParcel(parcel: Parcel): UserGuest {
            // Arguments are evaluated left to right, so the first int read fills user_guest_total
            // as written; writing 12 then 3 restores total 12 and new 3.
            return UserGuest(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserGuest?> {
            return arrayOfNulls(size)
        }
    }
}
