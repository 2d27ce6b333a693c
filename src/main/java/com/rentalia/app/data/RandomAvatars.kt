/*
 * Carries a nullable list of avatar strings and a nullable list of RandomUser entries through a
 * Parcel, writing each user inline with RandomUser's own writer and reading it back with its
 * CREATOR.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RandomAvatars(
    var avatars: MutableList<String>?,
    var users: MutableList<RandomUser>?
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(avatars)
        // Users get a presence flag so that null survives the round trip: 0 means null, and 1 is
        // followed by the count and each user's fields, so two users write 1, 2, then two
        // name/avatar pairs.
        if (users == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(users!!.size)
            for (user in users!!) {
                user.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RandomAvatars> {
        override fun createFromParcel(parcel: Parcel): RandomAvatars {
            val avatars = parcel.createStringArrayList()
            // An empty list is written as 1, 0 and comes back as an empty list, not null.
            val users = if (0 == parcel.readInt()) null else mutableListOf<RandomUser>().also {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    val user = RandomUser.CREATOR.createFromParcel(parcel)
                    it.add(user)
                }
            }
            return RandomAvatars(avatars, users)
        }

        override fun newArray(size: Int): Array<RandomAvatars?> {
            return arrayOfNulls(size)
        }
    }
}
