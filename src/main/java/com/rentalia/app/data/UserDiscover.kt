/*
 * Pairs a User with an optional list of UserProfileMedia and parcels both in a fixed order: the
 * user first, then the same flag, count and items layout that the list responses use. The
 * companion also turns UserMedia entries into UserProfileMedia.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

//用户最新推荐（基本信息user + 封面列表）
@SuppressLint("ParcelCreator")
data class UserDiscover(var user: User, var pic_video_list: List<UserProfileMedia>?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(user, flags)
        if (pic_video_list == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val size = pic_video_list!!.size
            dest.writeInt(size)
            for (item in pic_video_list!!) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDiscover> = object : Parcelable.Creator<UserDiscover> {
            override fun createFromParcel(parcel: Parcel): UserDiscover {
                // The user is read first to match writeToParcel; the !! throws if the parcel held
                // a null in that slot.
                val user = parcel.readParcelable<User>(UserDiscover::class.java.classLoader)!!
                var list: MutableList<UserProfileMedia>? = null
                // Flag 0 rebuilds a null list; otherwise size entries are read back in the order
                // they were written.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list?.add(UserProfileMedia.CREATOR.createFromParcel(parcel))
                    }
                }
                return UserDiscover(user, list)
            }

            override fun newArray(size: Int): Array<UserDiscover?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies id, type, image, video, status and vip field by field; null or empty input yields
         * a new empty list, never null.
         */
        fun getUserProfileMediaList(list: List<UserMedia>?): List<UserProfileMedia> {
            val profileMediaList = mutableListOf<UserProfileMedia>()
            if (list != null && list.isNotEmpty()) {
                list.forEach {
                    profileMediaList.add(UserProfileMedia(it.id, it.type, it.image, it.video, it.status, it.vip))
                }
            }
            return profileMediaList
        }
    }
}
