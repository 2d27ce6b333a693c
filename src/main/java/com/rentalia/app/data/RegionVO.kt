/*
 * Describes a region by code, optional name, contact number and default language, plus a VIP-only
 * flag, and passes all five values through a Parcel in declaration order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RegionVO(
    var region_code: String,
    var name: String?,
    var contact_number: String?,
    var default_lang: String? = null,
    var vip_only: Int = 0
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Only the value 1 counts as VIP-only; 0, 2 or any other int reports false.
    fun isVipOnly(): Boolean {
        return vip_only == 1
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(region_code)
        out.writeString(name)
        out.writeString(contact_number)
        out.writeString(default_lang)
        out.writeInt(vip_only)
    }

    companion object CREATOR : Parcelable.Creator<RegionVO> {
        override fun createFromParcel(parcel: Parcel): RegionVO {
            // Only region_code is asserted non-null, matching its type; the three nullable strings
            // may come back null.
            return RegionVO(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RegionVO?> {
            return arrayOfNulls(size)
        }
    }
}
