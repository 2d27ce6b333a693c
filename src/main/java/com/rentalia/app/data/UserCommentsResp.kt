/*
 * Holds the response list of UserComment entries and moves it through an Android Parcel.
 * writeToParcel emits a presence flag, then the count, then each item in order. The CREATOR reads
 * the same layout back, so both sides must change together.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

//用户个人喜欢/评论库接口请求返回对象UserCommentsResp，包含列表 List<UserComment>

@SuppressLint("ParcelCreator")
data class UserCommentsResp(var latest_ratings: List<UserComment>?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks a null list, so it comes back null rather than empty; an empty list writes 1
        // and then size 0.
        if (latest_ratings == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val size = latest_ratings!!.size
            dest.writeInt(size)
            for (item in latest_ratings!!) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserCommentsResp> {
        override fun createFromParcel(parcel: Parcel): UserCommentsResp {
            var list: MutableList<UserComment>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list?.add(UserComment.CREATOR.createFromParcel(parcel))
                }
            }
            return UserCommentsResp(list)
        }

        override fun newArray(size: Int): Array<UserCommentsResp?> {
            return arrayOfNulls(size)
        }
    }
}
