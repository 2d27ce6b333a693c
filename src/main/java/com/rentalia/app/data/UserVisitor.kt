/*
 * Carries one visitor entry (access count, visiting user, update time and visit place) and
 * flattens it into an Android Parcel. writeToParcel and Creator.createFromParcel must keep the
 * same field order: Int, user, Long, Int. Reordering either side misreads every later field.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserVisitor(
        var access_count: Int = 0,
        var user: User? = null,
        var update_time: Long = 0,
        var visit_place: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(access_count)
        out.writeParcelable(user, flags)
        out.writeLong(update_time)
        out.writeInt(visit_place)
    }

    class Creator : Parcelable.Creator<UserVisitor> {
        override fun createFromParcel(parcel: Parcel): UserVisitor {
            // Reads fields in the order they were written, and a null user written by
            // writeParcelable comes back as null.
            return UserVisitor(
                    access_count = parcel.readInt(),
                    user = parcel.readParcelable<User?>(UserVisitor::class.java.classLoader),
                    update_time = parcel.readLong(),
                    visit_place = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserVisitor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVisitor> = Creator()
    }
}
