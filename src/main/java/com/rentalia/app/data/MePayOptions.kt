/*
 * Wraps an optional list of charge options for passing in a Parcel. The Parcel constructor decodes
 * exactly the layout that writeToParcel writes.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class MePayOptions(
    var options: List<CoinChargeData>?
)  :Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MePayOptions> {
            override fun createFromParcel(parcel: Parcel) = MePayOptions(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MePayOptions>(size)
        }

    }

    constructor(parcel: Parcel) : this(
        parcel.let {
            // A leading 0 means the list was null. Any other value means a count and the entries
            // follow.
            if(it.readInt() == 0)
                null
            else {
                val len = it.readInt()
                // Each entry is rebuilt by CoinChargeData.CREATOR, which reads from the same
                // parcel in sequence.
                ArrayList<CoinChargeData>(len).let {
                    for ( i in 0 until len) {
                        it.add(CoinChargeData.CREATOR.createFromParcel(parcel))
                    }
                    it
                }
            }
        })

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Two options write 1, 2, then both entries. A null list writes only 0, which keeps it
        // distinct from an empty list (1, 0).
        this.options?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(out, flags)
            }
        }?:let {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
