/*
 * Describes one video by its id, duration, video and cover URLs and pixel size, and passes it
 * between Android components as a Parcel. writeToParcel and Creator.createFromParcel mirror each
 * other field by field: Long, Int, two nullable Strings, then two Ints.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Video(
        var id: Long = 0,
        var duration: Int = 0,
        var video_url: String? = null,
        var cover_url: String? = null,
        val width: Int = 0,
        val height: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(duration)
        out.writeString(video_url)
        out.writeString(cover_url)
        out.writeInt(width)
        out.writeInt(height)
    }

    class Creator : Parcelable.Creator<Video> {
        /**
         * Reads in the exact order writeToParcel wrote, so either URL may come back null.
         */
        override fun createFromParcel(parcel: Parcel) =
                Video(
                        id = parcel.readLong(),
                        duration = parcel.readInt(),
                        video_url = parcel.readString(),
                        cover_url = parcel.readString(),
                        width = parcel.readInt(),
                        height = parcel.readInt()
                )

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()
    }
}
