/*
 * Carries one rating tag (id and text) converted from the Club9 protobuf message and parcelled as
 * a long followed by a string. ChatCallRating reads and writes these records inline inside its own
 * parcel.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Object

@SuppressLint("ParcelCreator")
data class ChatCallRatingTag(
    var id: Long = 0L,
    var tag: String = "",
) : Parcelable {

    constructor(protoObj: Club9Object.ChatCallRatingTag) : this(
        id = protoObj.id,
        tag = protoObj.tag
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(tag)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatCallRatingTag> {
            override fun createFromParcel(parcel: Parcel): ChatCallRatingTag {
                val id = parcel.readLong()
                // tag is a non-null String, so writeToParcel never stores null here; the !! throws
                // if the parcel holds null at this position.
                val tags = parcel.readString()!!
                return ChatCallRatingTag(id, tags)
            }

            override fun newArray(size: Int): Array<ChatCallRatingTag?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies the proto list in order into a new list; an empty input gives an empty list.
         */
        fun fromProtoList(protoObjs: MutableList<Club9Object.ChatCallRatingTag>): MutableList<ChatCallRatingTag> {
            val tags = mutableListOf<ChatCallRatingTag>()
            protoObjs.forEach { tags.add(ChatCallRatingTag(it)) }
            return tags
        }
    }
}
