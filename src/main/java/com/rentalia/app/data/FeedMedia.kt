/*
 * One image or video attached to a feed post, along with its price and the current user's purchase
 * state. Helpers decide whether it is a video, whether the user may view it, and which URL to
 * display. Parcel layout is three longs, then image via writeParcelable, then video behind a 0/1
 * flag written inline, then price, type, me_paid and file_paid_count. The constructor reads the
 * fields in that order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FeedMedia(
    var id: Long = 0L,
    var uid: Long = 0L,
    var feedx_id: Long = 0L,
    var image: ImageInfo? = null,
    var video: Video? = null,
    var price: Float = 0f,
    var type: Int = 0, // 1 image 2 video
    var me_paid: Int = 0, //1 说明自己已经购买了 0没有购买
    var file_paid_count: Long = 0 //已购买次数
) : Parcelable {

    /**
     * image may come back null because writeParcelable records null itself, while video relies on
     * the explicit flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable(FeedMedia::class.java.classLoader),
        if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)!!,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    /**
     * Only type 2 counts as a video, and every other value is treated as an image.
     */
    fun isVideo(): Boolean {
        return type == 2
    }

    /**
     * The item is viewable when its price is exactly 0f or me_paid is 1. For example, price 5f
     * with me_paid 0 returns false.
     */
    fun isVisible2Me(): Boolean {
        return price == 0f || me_paid == 1
    }

    /**
     * Returns null when the object matching the type is missing, even if the other one is set.
     */
    fun getDisplayImageUrl(): String? {
        if(isVideo()) {
            return video?.cover_url
        }
        return image?.img_url
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(uid)
        parcel.writeLong(feedx_id)
        parcel.writeParcelable(image, flags)
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video!!.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(price)
        parcel.writeInt(type)
        parcel.writeInt(me_paid)
        parcel.writeLong(file_paid_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        var PAY_TYPE_FREE = 0
        var PAY_TYPE_TOLL = 1
        var TYPE_IMAGE = 0
        var TYPE_VIDEO = 1
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedMedia> {
            override fun createFromParcel(parcel: Parcel): FeedMedia {
                return FeedMedia(parcel)
            }

            override fun newArray(size: Int): Array<FeedMedia?> {
                return arrayOfNulls(size)
            }
        }
    }

}
