/*
 * Parcelable feed post that holds an author, an optional list of FeedMedia and text. writeToParcel
 * writes id, user, a 0/1 list flag, then the count and each media item inline, then text. The
 * Parcel constructor reads these back in the same order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FeedItem(
    var id: Long = 0L,
    var user: User,
    var files: MutableList<FeedMedia>? = null,
    var text: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(FeedItem::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else mutableListOf<FeedMedia>().apply {
            // The count is read once when the range is built, and then that many FeedMedia are
            // read in sequence. For example, flag 1 with count 2 reads two items, and flag 1 with
            // count 0 yields an empty list, not null.
            for (i in 0 until parcel.readInt()) {
                add(FeedMedia.CREATOR.createFromParcel(parcel)!!)
            }
        },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(user, flags)
        // A null list and an empty list stay distinct. Null writes only flag 0, while empty writes
        // flag 1 and size 0.
        if (files == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(files!!.size)
            for (file in files!!) {
                file.writeToParcel(parcel, flags)
            }
        }
        // text is a non-null String, so the reader's assertion on readString holds for anything
        // written here.
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem = FeedItem(parcel)
        override fun newArray(size: Int): Array<FeedItem?> = arrayOfNulls(size)
    }

}
