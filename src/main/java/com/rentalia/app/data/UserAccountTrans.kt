/*
 * Describes one account transaction with ids, type and status codes, display texts, amount,
 * creation time and an extend record, parceled field by field in a fixed order, with the extend
 * record written last by its own writer.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.common.CommonMethods

@SuppressLint("ParcelCreator")
data class UserAccountTrans(
    var id: Long,
    var business_id:Long,
    var type: Int,
    var status: Int,
    var type_desc: String,
    var type_icon: String,
    var status_desc: String,
    var info: String,
    var amount: Float,
    var create_time: Long,
    var extend: UserAccountTransExtend
) : Parcelable {

    fun getFormatAmount():String{
        return CommonMethods.helper.formatNumber(amount)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(business_id)
        out.writeInt(type)
        out.writeInt(status)
        // The four strings have non-null types, and the reader asserts non-null with !! when
        // restoring them.
        out.writeString(type_desc)
        out.writeString(type_icon)
        out.writeString(status_desc)
        out.writeString(info)
        out.writeFloat(amount)
        out.writeLong(create_time)
        extend.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserAccountTrans> {
        /**
         * Reads follow writeToParcel's order exactly, so the extend record is decoded only after
         * create_time, from the same parcel position.
         */
        override fun createFromParcel(p: Parcel): UserAccountTrans = UserAccountTrans(
            p.readLong(),p.readLong(),
            p.readInt(), p.readInt(),
            p.readString()!!, p.readString()!!, p.readString()!!,p.readString()!!,p.readFloat(), p.readLong(),
            UserAccountTransExtend.CREATOR.createFromParcel(p)

        )
        override fun newArray(size: Int): Array<UserAccountTrans?> = arrayOfNulls(size)
    }

}
