/*
 * Carries one coupon row: its ids, chat, diamond and VIP amounts and a status code. It is
 * parcelled field by field so that CouponResp can write and read coupons inline.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Coupon(var id: Long,
                  var uid: Long,
                  var coupon_id: Long,
                  var chat_duration: Int,
                  var diamond_amount: Int,
                  var vip_duration: Long,
                  var status: Int) : Parcelable {
    /**
     * Mirrors writeToParcel: three longs, two ints, a long, then an int. Changing the order or a
     * type on one side but not the other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(uid)
        parcel.writeLong(coupon_id)
        parcel.writeInt(chat_duration)
        parcel.writeInt(diamond_amount)
        parcel.writeLong(vip_duration)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
