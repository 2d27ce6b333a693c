/*
 * Groups gifts under a named type and splits them into pages of eight. getPageCount and
 * getPageData share that page size, so valid page indexes run from 0 to getPageCount() - 1. In the
 * parcel form, a 1 or 0 flag comes before the gift list so that a null list survives the round
 * trip.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GiftType(
    var id: String?,
    var name: String?,
    var gifts: List<Gift>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftType> {
            override fun createFromParcel(parcel: Parcel) = GiftType(
                parcel.readString(),
                parcel.readString(),
                with(parcel.readInt()) {
                    if (this == 0) null else {
                        List(parcel.readInt()) { Gift.CREATOR.createFromParcel(parcel) }
                    }
                }
            )

            override fun newArray(size: Int): Array<GiftType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getGiftList(): List<Gift>? {
        return gifts
    }

    fun getPageCount(): Int {
        var pageCount = 0
        gifts?.let {
            // Ceiling division by 8: 17 gifts leave remainder 1 over 2 full pages, giving 3 pages;
            // 16 gives 2; a null list gives 0.
            pageCount = it.size % 8
            val pageSize = it.size / 8
            if (pageCount != 0) {
                pageCount = pageSize + 1
            } else {
                pageCount = pageSize
            }
        }
        return pageCount
    }

    fun getPageData(page: Int): List<Gift> {
        gifts?.let {
            // With 17 gifts, page 1 passes 17 > 16 and returns items 8 until 16, and page 2 fails
            // 17 > 24 and returns items 16 until 17. A page beyond the last one makes subList
            // throw.
            if (it.size > (page + 1) * 8) {
                return it.subList(page * 8, (page + 1) * 8)
            }
            return it.subList(page * 8, it.size)
        }
        return arrayListOf()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        gifts?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { gift ->
                gift.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }
}
