/*
 * Holds a chat-call match push from the Club9Call protobuf: the call, the matched user, a match id
 * and a video URL. The proto constructor converts the nested messages through ChatCall and
 * UserUtil.fromProto. Parceling writes the call inline, then the user as a Parcelable, then the id
 * and URL.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Call

@SuppressLint("ParcelCreator")
data class ChatCallMatchPSH(
    var call: ChatCall,
    var match_user: User,
    var match_id: Long,
    var video_url: String
) : Parcelable {

    constructor(protoObj: Club9Call.ChatCallMatchPSH) : this(
        call = ChatCall(protoObj.call),
        match_user = UserUtil.fromProto(protoObj.matchUser),
        match_id = protoObj.matchId,
        video_url = protoObj.videoUrl
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        call.writeToParcel(out, flags)
        out.writeParcelable(match_user, flags)
        out.writeLong(match_id)
        out.writeString(video_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatCallMatchPSH> {
        /**
         * Reads mirror the order used by writeToParcel. The !! on the user and the URL throws if
         * either comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ChatCallMatchPSH {
            return ChatCallMatchPSH(
                ChatCall.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<User>(ChatCallMatchPSH::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatCallMatchPSH?> {
            return arrayOfNulls(size)
        }
    }

}
