/*
 * Holds one room message with its sender and a numeric type, and writes it to a Parcel field by
 * field.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class BulletMessage(
    var room_id: Long, var msg_id: Long, var text_content: String?,
    var local_id: Long, var member: RoomMember, var create_time: Long, var type: Int = 0
) :  android.os.Parcelable {
    /**
     * True only when type is 1; type defaults to 0, so neither check holds unless a type is given.
     */
    fun isGongGao() = type == 1
    fun isWarning() = type == 2

    companion object {
        @JvmField val CREATOR = object: android.os.Parcelable.Creator<BulletMessage> {
            override fun createFromParcel(parcel: Parcel) = BulletMessage(parcel)
            override fun newArray(size: Int): Array<BulletMessage?> = arrayOfNulls(size)
        }
    }
    /**
     * Reads in exactly the order writeToParcel writes: two ids, the nullable text, the local id,
     * the nested member, the time, then the type. Changing the order on one side shifts every
     * later field.
     */
    private constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcelableCreator<RoomMember>().createFromParcel(parcel), parcel.readLong(), parcel.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(room_id)
        parcel.writeLong(msg_id)
        parcel.writeString(text_content)
        parcel.writeLong(local_id)
        // The member is written inline rather than through writeParcelable, so the reader rebuilds
        // it directly with RoomMember's creator.
        member.writeToParcel(parcel, flags)
        parcel.writeLong(create_time)
        parcel.writeInt(type)
    }
}
