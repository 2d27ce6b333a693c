/*
 * Wraps one raw string that is expected to be a JSON array of banner entries, and parcels only
 * that string. getBannerList turns it into typed objects when it is called.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@SuppressLint("ParcelCreator")
data class ConfigsBannerResp(
        var value: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null when value is null. Otherwise Gson parses the string, and the anonymous
     * TypeToken subclass keeps the List<BannerDetailData> element type that erasure would
     * otherwise drop.
     */
    fun getBannerList(): List<BannerDetailData>? {
        value?.let {
            val gson = Gson()
            val typeToken = object: TypeToken<List<BannerDetailData>>() {}
            return gson.fromJson(value, typeToken.type)
        }
        return null
    }

    companion object CREATOR : Parcelable.Creator<ConfigsBannerResp> {
        override fun createFromParcel(parcel: Parcel): ConfigsBannerResp {
            return ConfigsBannerResp(parcel)
        }

        override fun newArray(size: Int): Array<ConfigsBannerResp?> {
            return arrayOfNulls(size)
        }
    }
}
