/*
 * Holds a name and avatar pair that writes itself to a Parcel as two strings, which CREATOR reads
 * back in the same order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RandomUser(
    var name: String,
    var avatar: String
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<RandomUser> {
        /**
         * Both reads are asserted non-null; the fields have non-null types, so writeToParcel never
         * writes null for them.
         */
        override fun createFromParcel(parcel: Parcel): RandomUser {
            return RandomUser(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RandomUser?> {
            return arrayOfNulls(size)
        }
    }
}
