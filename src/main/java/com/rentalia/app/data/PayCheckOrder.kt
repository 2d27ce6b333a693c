/*
 * Records a payment order to check, and parcels it as long, long, int in field order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayCheckOrder(
    var order_id:Long = 0,
    var time: Long = 0,
    var pay_mode:Int = 0
) :Parcelable {

    /**
     * Equality and hashCode depend on order_id alone, replacing the data-class versions. Two
     * entries with the same order_id but different time or pay_mode count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null)
            return false
        if(other !is PayCheckOrder)
            return false
        if(other === this)
            return true
        return order_id == other.order_id
    }

    override fun hashCode(): Int {
        return order_id.hashCode()
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PayCheckOrder> {
            override fun createFromParcel(parcel: Parcel) = PayCheckOrder(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PayCheckOrder>(size)
        }
    }

    /**
     * Reads order_id, time, pay_mode in the order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(out: Parcel,flags: Int) {
        out.writeLong(order_id)
        out.writeLong(time)
        out.writeInt(pay_mode)
    }

    override fun describeContents(): Int {
        return 0
    }

}
