/*
 * Carries an optional list of CoinChargeData through a Parcel, using a flag then a count, the same
 * layout as BatchPayOrders.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class ChargeOptionsResp(var options: List<CoinChargeData>?) : android.os.Parcelable {
    companion object {
        @JvmField val CREATOR = object: android.os.Parcelable.Creator<ChargeOptionsResp> {
            override fun createFromParcel(parcel: Parcel) = ChargeOptionsResp(parcel)
            override fun newArray(size: Int): Array<ChargeOptionsResp?> = arrayOfNulls(size)
        }
    }

    /**
     * A leading 0 means options was null; otherwise the next int is the entry count, and each
     * entry is rebuilt by CoinChargeData's CREATOR in write order.
     */
    private constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else ArrayList<CoinChargeData>().also { l ->
        repeat(parcel.readInt()) { l.add(CoinChargeData.CREATOR.createFromParcel(parcel)) }
}) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Empty options writes 1 then 0, so it reads back as an empty list rather than null.
        if (options == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(options!!.size)
            options!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
