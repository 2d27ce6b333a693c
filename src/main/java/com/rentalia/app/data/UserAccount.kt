/*
 * Carries an account's id, type and amount, parceling the three fields in a fixed order that
 * createFromParcel reads back identically; getFormatAmount renders the amount through a shared
 * number formatter.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.common.CommonMethods

@SuppressLint("ParcelCreator")
data class UserAccount(
    var id: Long,
    var type: Int,
    var amount: Float=0f
) : Parcelable {
    fun getFormatAmount():String{
        return CommonMethods.helper.formatNumber(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(type)
        out.writeFloat(amount)
    }

    companion object CREATOR : Parcelable.Creator<UserAccount> {
        /**
         * Reads must mirror writeToParcel's order: long, then int, then float.
         */
        override fun createFromParcel(p: Parcel): UserAccount = UserAccount(p.readLong(), p.readInt(),p.readFloat())
        override fun newArray(size: Int): Array<UserAccount?> = arrayOfNulls(size)
    }

}
