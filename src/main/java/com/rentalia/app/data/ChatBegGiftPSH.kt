/*
 * Holds a pushed gift request as a Parcelable value: the Gift, the sender uid, a scene type and
 * id, and the request id. It is built either from the protocol message or from a Parcel, and
 * writeToParcel writes the fields in the same order the Parcel constructor reads them.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.auvchat.proto.club9.Club9Call

@SuppressLint("ParcelCreator")
data class ChatBegGiftPSH(
        var gift: Gift,
        var from_uid: Long,
        var scene_type: Int,
        var scene_id: Long,
        var beg_id: Long,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatBegGiftPSH> {
            override fun createFromParcel(input: Parcel): ChatBegGiftPSH {
                return ChatBegGiftPSH(input)
            }

            override fun newArray(size: Int): Array<ChatBegGiftPSH?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the Gift first through Gift.CREATOR, then the four numbers in the order writeToParcel
     * emits them; reordering either side misaligns every following field.
     */
    constructor(input: Parcel) : this(
        Gift.CREATOR.createFromParcel(input),
        input.readLong(),
        input.readInt(),
        input.readLong(),
        input.readLong()
    )

    /**
     * fromUid goes through toLong() so it fits the Long field; the other fields pass through
     * unchanged.
     */
    constructor(protoObj: Club9Call.BegGiftPSH) : this(
        Gift(protoObj.gift),
        protoObj.fromUid.toLong(),
        protoObj.sceneType,
        protoObj.sceneId,
        protoObj.begId,
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        gift.writeToParcel(dest, flags)
        dest.writeLong(from_uid)
        dest.writeInt(scene_type)
        dest.writeLong(scene_id)
        dest.writeLong(beg_id)
    }
}
