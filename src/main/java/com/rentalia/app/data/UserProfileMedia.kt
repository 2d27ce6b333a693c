/*
 * Describes one profile media item whose type code picks which payload counts: 1 means image, 2
 * means video, and -1 is what isHeader reports. getMediaId and getMediaCover read the matching
 * payload and fall back to 0 or an empty string. The Parcelable methods write and read six fields
 * in a fixed order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

//用户Profile资源列表媒体内容item
@SuppressLint("ParcelCreator")
data class UserProfileMedia(
    var id: Long = 0,
    var type: Int = 0,
    val image: ImageInfo?,
    var video: VideoInfo?,
    var status: Int = 0,
    var vip: Int = 0
) : Parcelable {

    /**
     * Builds an item with only a type set; with no image or video, getMediaId gives 0 and
     * getMediaCover gives an empty string.
     */
    constructor(type: Int):this(
        0, type, null, null, 0, 0
    )

    fun isHeader(): Boolean {
        return type == -1
    }

    fun isImage(): Boolean {
        return type == 1
    }

    fun isVideo(): Boolean {
        return type == 2
    }

    fun onlyVip(): Boolean {
        return vip == 1
    }

    fun isAudited(): Boolean {
        return status == 1
    }

    fun getMediaId(): Long {
        // A type-1 item with a null image gives 0 even when video is set, and types other than 1
        // and 2 always give 0.
        return when {
            isImage() && image != null -> {
                image.id
            }
            isVideo() && video != null -> {
                video!!.id
            }
            else -> 0L
        }
    }

    fun getMediaCover(): String {
        return when {
            isImage() && image != null -> {
                image.img_url
            }
            isVideo() && video != null -> {
                // A video with no cover_url yields an empty string, so callers never get null.
                video!!.cover_url?:""
            }
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(type)
        dest.writeParcelable(image, flags)
        dest.writeParcelable(video, flags)
        dest.writeInt(status)
        dest.writeInt(vip)
    }

    companion object CREATOR : Parcelable.Creator<UserProfileMedia> {
        override fun createFromParcel(parcel: Parcel): UserProfileMedia {
            return UserProfileMedia(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readParcelable(UserProfileMedia::class.java.classLoader),
                parcel.readParcelable(UserProfileMedia::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserProfileMedia?> {
            return arrayOfNulls(size)
        }
    }
}
