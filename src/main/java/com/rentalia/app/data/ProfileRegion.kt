/*
 * Holds one region's code, display name, icon, id and popular flag, moves them through a Parcel
 * and back, and derives an index letter from the Latin form of the name.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import java.util.Locale

import n1.LatinNames

@SuppressLint("ParcelCreator")
data class ProfileRegion(
    var code: String = "",
    var name: String = "",
    var icon: String = "",
    var id: Long = 0L,
    var popular: Boolean = false
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the wire format: createFromParcel reads the same five values in this
    // sequence, so reordering either side shifts every later field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(icon)
        out.writeLong(id)
        // The boolean travels as an int, 1 or 0, and reading treats any non-zero value as true.
        out.writeInt(if (popular) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProfileRegion> {
        override fun createFromParcel(parcel: Parcel): ProfileRegion {
            return ProfileRegion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileRegion?> {
            return arrayOfNulls(size)
        }
    }

    // Upper-case first letter of the name's pinyin, or "#" when it is not A-Z
    val letter: String
        get() {
            if (TextUtils.isEmpty(name)) {
                return ""
            }
            // Assumes LatinNames.of returns a non-empty string for a non-empty name, else substring(0, 1)
            // throws.
            val latin = LatinNames.of(name)
            val firChar = latin.substring(0, 1).uppercase(Locale.getDefault())
            // Example: a Latin form "shanghai" gives "S"; one starting with "1" gives "1", which
            // fails the pattern and yields "#".
            return if (!firChar.matches("[A-Z]".toRegex())) {
                "#"
            } else {
                firChar
            }
        }
}
