/*
 * Holds a coin reward together with the balance before it and a list of users, and moves them
 * through a Parcel. Users are written with writeParcelable, so User must itself be Parcelable, and
 * on reading they are loaded with this class's class loader.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GoldAwardData(
    var balance_before: Int = 0,
    var reward_coins: Int,
    var users: List<User> = listOf()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoldAwardData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = GoldAwardData(
                parcel.readInt(),
                parcel.readInt(),
                List(parcel.readInt()) {
                    // readParcelable returns a nullable User, which is why the built list is cast
                    // unchecked to List<User>.
                    parcel.readParcelable<User>(GoldAwardData::class.java.classLoader)
                } as List<User>
            )

            override fun newArray(size: Int): Array<GoldAwardData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(balance_before)
        out.writeInt(reward_coins)
        out.writeInt(users.size)
        users.forEach {
            out.writeParcelable(it, flags)
        }
    }
}
