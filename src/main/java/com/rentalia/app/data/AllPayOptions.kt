/*
 * Carries three optional lists of CoinChargeData (popup, common and vip) through a Parcel.
 * writeToParcel writes each list in that fixed order as a presence flag, a count and the items'
 * own parcel data. The CREATOR reads the lists back in the same order, so both sides must change
 * together.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AllPayOptions(
    var popup: MutableList<CoinChargeData>?,
    var common: MutableList<CoinChargeData>?,
    var vip: MutableList<CoinChargeData>?
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A null list is written as a single 0. A present list, even an empty one, writes 1
            // and then its size, so an empty list and null come back as different values. For
            // example, popup null, common with two items and vip empty gives 0, 1, 2, item, item,
            // 1, 0.
            if (null == popup) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(popup!!.size)
                for (d in popup!!) {
                    d.writeToParcel(dest, flags)
                }
            }
            if (null == common) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(common!!.size)
                for (d in common!!) {
                    d.writeToParcel(dest, flags)
                }
            }
            if (null == vip) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(vip!!.size)
                for (d in vip!!) {
                    d.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AllPayOptions> {
        override fun createFromParcel(parcel: Parcel): AllPayOptions {
            // Each block reads the flag, then the count, then exactly that many items through
            // CoinChargeData's creator. That creator must read exactly what CoinChargeData's
            // writeToParcel wrote, or every list after it is read from the wrong place.
            var p: MutableList<CoinChargeData>? = if (parcel.readInt() == 0) null else {
                var cnt = parcel.readInt()
                val list = ArrayList<CoinChargeData>(cnt)
                while (cnt > 0) {
                    list.add(CoinChargeData.CREATOR.createFromParcel(parcel))
                    cnt--
                }
                list
            }
            var c: MutableList<CoinChargeData>? = if (parcel.readInt() == 0) null else {
                var cnt = parcel.readInt()
                val list = ArrayList<CoinChargeData>(cnt)
                while (cnt > 0) {
                    list.add(CoinChargeData.CREATOR.createFromParcel(parcel))
                    cnt--
                }
                list
            }
            var v: MutableList<CoinChargeData>? = if (parcel.readInt() == 0) null else {
                var cnt = parcel.readInt()
                val list = ArrayList<CoinChargeData>(cnt)
                while (cnt > 0) {
                    list.add(CoinChargeData.CREATOR.createFromParcel(parcel))
                    cnt--
                }
                list
            }

            return AllPayOptions(p,c,v)
        }

        override fun newArray(size: Int): Array<AllPayOptions?> {
            return arrayOfNulls(size)
        }
    }
}
