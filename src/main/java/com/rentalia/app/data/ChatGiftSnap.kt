/*
 * Describes a gift aimed at to_uid (category, id, quantity, display and animation data, price and
 * value), passed between components as a Parcelable. writeToParcel writes all fourteen properties
 * in constructor order. CREATOR reads them back positionally into the primary constructor, so both
 * lists must change together.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ChatGiftSnap(
    var category: Int,
    var id: Long,
    var to_uid: Long,
    var quantity: Int,
    var min_duration: Int = 500,
    var max_duration: Int = 2000,
    var name: String?,
    var icon: String?,
    var animation_type: Int,
    var animation_url: String?,
    var price: Int,
    var value: Int,
    var gift_type: Int = 0,
    var feed_id: Long = 0L
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel always carries the stored min_duration and max_duration, so values that fell back
     * to the 500 and 2000 defaults survive the round trip unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category)
        parcel.writeLong(id)
        parcel.writeLong(to_uid)
        parcel.writeInt(quantity)
        parcel.writeInt(min_duration)
        parcel.writeInt(max_duration)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(animation_type)
        parcel.writeString(animation_url)
        parcel.writeInt(price)
        parcel.writeInt(value)
        parcel.writeInt(gift_type)
        parcel.writeLong(feed_id)
    }


    companion object {

        /**
         * Values for gift_type: 1 for feed gifts and 2 for profile gifts; the constructor default
         * of 0 matches neither.
         */
        var GIFT_TYPE_FEED = 1
        var GIFT_TYPE_PROFILE = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatGiftSnap> {
            override fun createFromParcel(parcel: Parcel): ChatGiftSnap {

                // Arguments are positional, so each read must match the write order above; a
                // mismatch would put, for example, to_uid into id.
                return ChatGiftSnap(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ChatGiftSnap?> {
                return arrayOfNulls(size)
            }
        }

    }
}
