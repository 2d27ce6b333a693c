/*
 * Pairs a media id with a type code and parcels them as a long followed by an int.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserMediaJsonType(var id: Long = 0, var type: Int) : Parcelable {

    /**
     * type has no default, so this secondary constructor is the only way to build one with no
     * arguments; it yields id 0 and type 0.
     */
    constructor() : this(0L, 0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<UserMediaJsonType> {
        override fun createFromParcel(parcel: Parcel): UserMediaJsonType {
            return UserMediaJsonType(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserMediaJsonType?> {
            return arrayOfNulls(size)
        }
    }
}
