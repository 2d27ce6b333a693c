/*
 * Holds one call rating (call id, snap id and its tags) built from the Club9 protobuf message and
 * passed between Android components as a Parcelable. The proto constructor hands tag conversion to
 * ChatCallRatingTag.fromProtoList. writeToParcel and CREATOR use the same field order, and each
 * tag is written and read inline by ChatCallRatingTag itself.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Object

@SuppressLint("ParcelCreator")
data class ChatCallRating(
    var call_id: Long = 0L,
    var snap_id: Long = 0L,
    var tags: MutableList<ChatCallRatingTag> = mutableListOf()
) : Parcelable {

    constructor(protoObj: Club9Object.ChatCallRating) : this(
        call_id = protoObj.callId,
        snap_id = protoObj.snapId,
        tags = ChatCallRatingTag.fromProtoList(protoObj.tagsList),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(call_id)
        parcel.writeLong(snap_id)
        // The tag count goes first so createFromParcel knows how many tag records follow; with two
        // tags the parcel holds long, long, 2, then two id/tag pairs.
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatCallRating> {
            override fun createFromParcel(parcel: Parcel): ChatCallRating {
                val call_id = parcel.readLong()
                val snap_id = parcel.readLong()
                val tagsSize = parcel.readInt()
                val tags = mutableListOf<ChatCallRatingTag>()
                // Reads exactly tagsSize tag records from the current parcel position, so nothing
                // may be written between the count and the tags.
                for (i in 0 until tagsSize) {
                    tags.add(ChatCallRatingTag.CREATOR.createFromParcel(parcel))
                }
                return ChatCallRating(call_id, snap_id, tags)
            }

            override fun newArray(size: Int): Array<ChatCallRating?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null for a null message; otherwise it wraps the message through the proto
         * constructor.
         */
        fun fromProtoObj(protoObj: Club9Object.ChatCallRating?): ChatCallRating? {
            protoObj ?: return null
            return ChatCallRating(protoObj)
        }
    }
}
