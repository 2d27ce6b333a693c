/*
 * Parcelable record of a gift sent from one user to another. The Parcel constructor reads id,
 * from, to, then a presence flag and the gift, in the same order writeToParcel writes them, so the
 * two must change together.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FeedBulletItem(
    var id: Long = 0L,
    var from: User,     // 谁送的
    var to: User,       // 送给谁
    var gift: Gift?
) : Parcelable {

    /**
     * from and to are read with this class's loader, and the non-null assertions make a null User
     * read here throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(FeedBulletItem::class.java.classLoader)!!,
        parcel.readParcelable(FeedBulletItem::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else Gift.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(from, flags)
        parcel.writeParcelable(to, flags)
        // A 0/1 int flag comes before the gift so the reader knows whether gift bytes follow. The
        // gift is written inline through its own writeToParcel, which is why the reader calls
        // Gift.CREATOR directly.
        if (gift == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gift?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Android's Parcelable lookup can find the creator.
     */
    companion object CREATOR : Parcelable.Creator<FeedBulletItem> {
        override fun createFromParcel(parcel: Parcel): FeedBulletItem = FeedBulletItem(parcel)
        override fun newArray(size: Int): Array<FeedBulletItem?> = arrayOfNulls(size)
    }

}
