/*
 * Keeps payment orders to check in a map keyed by Long and parcels it as a count followed by
 * key/order pairs. The Parcel constructor reverses that layout.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayCheckOrders(
    var orders:HashMap<Long,PayCheckOrder> = HashMap()
) :Parcelable{

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayCheckOrders> {
            override fun createFromParcel(parcel: Parcel) = PayCheckOrders(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PayCheckOrders>(size)
        }
    }

    constructor(parcel: Parcel) : this(
        HashMap<Long,PayCheckOrder>().let{
            // The range is built once, so the count is read a single time. Each loop then reads a
            // key followed by a full PayCheckOrder. A repeated key keeps the later order.
            for (i in 0 until parcel.readInt()) {
                it.put(parcel.readLong(), PayCheckOrder.CREATOR.createFromParcel(parcel))
            }
            it
        }
    ){}

    /**
     * Writes the size, then for each entry its key and its order's three fields. The key is
     * written apart from the order, so it need not equal order_id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.orders.let {
            out.writeInt(it.size)
            for (entry in it.entries) {
                out.writeLong(entry.key)
                entry.value.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
