/*
 * Wraps one optional UserDiscover for parceling, writing 0 for null, or 1 followed by the
 * UserDiscover fields written in place.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

//用户最新推荐接口请求返回对象UserDiscoverResp（内封 UserDiscover）

@SuppressLint("ParcelCreator")
data class UserDiscoverResp(var discover_detail: UserDiscover?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (discover_detail == null) dest.writeInt(0) else {
            dest.writeInt(1)
            discover_detail!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserDiscoverResp> {
        override fun createFromParcel(parcel: Parcel): UserDiscoverResp {
            var discoverDetail: UserDiscover? = null
            // The detail is read through UserDiscover.CREATOR directly, with no class name, so
            // this reader and writeToParcel must agree on the flag layout; 0 gives a null detail.
            if(parcel.readInt() != 0){
                discoverDetail = UserDiscover.CREATOR.createFromParcel(parcel)
            }
            return UserDiscoverResp(discoverDetail)
        }

        override fun newArray(size: Int): Array<UserDiscoverResp?> {
            return arrayOfNulls(size)
        }
    }
}
