/*
 * Parcels a banner entry as an image URL, a type code and a scheme URL, written and read back in
 * that order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BannerDetailData(
    var image_url: String?,
    var type: Int = 0,//0 网页，1 原生页
    var scheme_url: String?
) :Parcelable {

    companion object CREATOR : Parcelable.Creator<BannerDetailData> {
        /**
         * type is compared against these two codes. Other ints are parcelled unchanged, because
         * nothing here checks them.
         */
        const val WEB_TYPE = 0
        const val NATIVE_TYPE = 1
        override fun createFromParcel(parcel: Parcel): BannerDetailData {
            // readString can return null, which the nullable URL fields accept, so a missing URL
            // stays null after the round trip.
            return BannerDetailData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerDetailData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(image_url)
            writeInt(type)
            writeString(scheme_url)
        }
    }
}
