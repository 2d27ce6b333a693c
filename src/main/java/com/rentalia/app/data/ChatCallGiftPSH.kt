/*
 * Holds a chat-call gift push decoded from the Club9Call protobuf message, keeping both users as
 * bare uids. The secondary constructor copies each proto field and wraps the proto gift in Gift.
 * The Parcelable pair writes and reads the same six values in one fixed order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Call

@SuppressLint("ParcelCreator")
data class ChatCallGiftPSH(
    val call_id: Long,
    var gift: Gift,
    var quantity: Int,
    var from_uid: Long,
    var to_uid: Long,
    var create_time: Long
) : Parcelable {

    constructor(protoObj: Club9Call.ChatCallGiftPSH) : this(
        protoObj.callId,
        Gift(protoObj.gift),
        protoObj.quantity,
        protoObj.fromUid,
        protoObj.toUid,
        protoObj.createTime
    )

    /**
     * The gift is written inline between call_id and quantity, so createFromParcel calls
     * Gift.CREATOR at exactly that position to keep the later reads aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(call_id)
        gift.writeToParcel(out, flags)
        out.writeInt(quantity)
        out.writeLong(from_uid)
        out.writeLong(to_uid)
        out.writeLong(create_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the outer class a static field of that name, which
     * Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ChatCallGiftPSH> {
        override fun createFromParcel(parcel: Parcel): ChatCallGiftPSH {
            return ChatCallGiftPSH(
                parcel.readLong(),
                Gift.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ChatCallGiftPSH?> {
            return arrayOfNulls(size)
        }
    }

}
