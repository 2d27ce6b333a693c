/*
 * Holds an optional list of coupons and answers two lookups by status: the first coupon with
 * status -1, and whether any coupon has status 0. Parcelling is written by hand as a presence
 * flag, then a count, then each Coupon inline, and CREATOR reads them back in that order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CouponResp(var coupons:ArrayList<Coupon>?) : Parcelable {
    /**
     * first throws NoSuchElementException when no coupon has status -1. The catch turns that into
     * a null result, and a null list also gives null.
     */
    fun availableExperienceCard(): Coupon? {
        try {
            coupons?.let {
                val experienceCard = it.first { it.status == -1 }
                return experienceCard
            }
        } catch (e: java.lang.Exception) {

        }

        return null
    }

    fun hasChatCallExperienceCard(): Boolean {
        coupons?.let {
            return it.any { it.status == 0 }
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(coupons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1) // not null list
            parcel.writeInt(coupons!!.size)
            coupons!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponResp> {
        override fun createFromParcel(parcel: Parcel): CouponResp {
            var list: ArrayList<Coupon>? = null
            val is_null = parcel.readInt()
            if(is_null != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                // With a size of 0 the range 1..0 is empty, so an empty but non-null list survives
                // the round trip.
                for(x in 1..size) {
                    list.add(Coupon.createFromParcel(parcel))
                }
            }
            return CouponResp(list)
        }

        override fun newArray(size: Int): Array<CouponResp?> {
            return arrayOfNulls(size)
        }
    }
}
