/*
 * Holds a comment's author avatar and nickname, sender id, creation time and optional tag list,
 * parceling them in declaration order and rebuilding them in the creator.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserComment(
    var avatar_url: String="",
    var nick_name: String="",
    var from_uid: Long=0,
    var create_time: Long=0,
    var tags: List<String>?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar_url)
        out.writeString(nick_name)
        out.writeLong(from_uid)
        out.writeLong(create_time)
        // A null list is written as such, and createStringArrayList then returns null, keeping
        // tags nullable across the round trip.
        out.writeStringList(tags)

    }

    companion object CREATOR : Parcelable.Creator<UserComment> {
        override fun createFromParcel(p: Parcel): UserComment {
            // Forced non-null because the writer only stores non-null strings here.
            val avatar_url=p.readString()!!
            val nick_name=p.readString()!!
            val from_uid=p.readLong()
            val create_time=p.readLong()
            val tags=p.createStringArrayList()

            return UserComment(avatar_url,nick_name,from_uid,create_time,tags)
        }

        override fun newArray(size: Int): Array<UserComment?> = arrayOfNulls(size)
    }
}
