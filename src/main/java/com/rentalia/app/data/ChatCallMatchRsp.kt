/*
 * Wraps the reply to a chat-call match request: a result code, an optional message, a wait count
 * and an optional list of avatar strings. fromProtoObj turns a possibly null proto into a possibly
 * null instance. A nested Creator class, exposed as CREATOR, rebuilds the object from a parcel in
 * the order writeToParcel uses.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Call

@SuppressLint("ParcelCreator")
data class ChatCallMatchRsp(
    var code: Int,
    var msg: String? = null,
    var waitCount: Int,
    var randomAvatars: List<String>? = null
) : Parcelable {
    constructor(protoObj: Club9Call.ChatCallMatchRsp) : this(
        code = protoObj.code,
        msg = protoObj.msg,
        waitCount = protoObj.waitCount,
        randomAvatars = protoObj.randomAvatarsList
    )

    /**
     * writeString and writeStringList both accept null, and readString and createStringArrayList
     * return null for those slots, so a missing msg or avatar list survives the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(msg)
        out.writeInt(waitCount)
        out.writeStringList(randomAvatars)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatCallMatchRsp> = Creator()

        /**
         * A null proto yields null instead of throwing, so callers can pass an absent response
         * straight through.
         */
        fun fromProtoObj(rsp: Club9Call.ChatCallMatchRsp?): ChatCallMatchRsp? {
            return rsp?.let { ChatCallMatchRsp(rsp) }
        }
    }

    class Creator : Parcelable.Creator<ChatCallMatchRsp> {
        override fun createFromParcel(parcel: Parcel): ChatCallMatchRsp {
            return ChatCallMatchRsp(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ChatCallMatchRsp?> {
            return arrayOfNulls(size)
        }
    }

}
