/*
 * Holds one tag record (id, name, numeric type with its type_name, tag text and count) and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CommonUserTag(var id: Long,
                         var name: String,
                         var type: Int,
                         var type_name: String,
                         var tag: String,
                         var count: Long) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each !! assumes the writer
     * never stored a null string, which holds because those properties are non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeString(type_name)
        parcel.writeString(tag)
        parcel.writeLong(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonUserTag> {
        override fun createFromParcel(parcel: Parcel): CommonUserTag {
            return CommonUserTag(parcel)
        }

        override fun newArray(size: Int): Array<CommonUserTag?> {
            return arrayOfNulls(size)
        }
    }
}
