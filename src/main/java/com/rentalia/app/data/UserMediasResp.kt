/*
 * Holds an optional UserProfileMedia list and parcels it as a presence flag, the count, then each
 * item's own fields written inline with no class name. createFromParcel reads that layout back in
 * the same order through UserProfileMedia.CREATOR.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

//用户个人封面列表资源接口请求返回对象UserMediasResp (内封 列表 List<UserProfileMedia>)

@SuppressLint("ParcelCreator")
data class UserMediasResp(var pic_video_list: List<UserProfileMedia>?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only 0 and reads back as null; an empty list writes 1 and size 0 and reads
        // back as an empty list.
        if (pic_video_list == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val size = pic_video_list!!.size
            dest.writeInt(size)
            for (item in pic_video_list!!) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserMediasResp> {
        override fun createFromParcel(parcel: Parcel): UserMediasResp {
            var list: MutableList<UserProfileMedia>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list?.add(UserProfileMedia.CREATOR.createFromParcel(parcel))
                }
            }
            return UserMediasResp(list)
        }

        override fun newArray(size: Int): Array<UserMediasResp?> {
            return arrayOfNulls(size)
        }
    }
}
