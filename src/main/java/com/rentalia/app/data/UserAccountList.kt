/*
 * Wraps a nullable list of accounts for parceling: a presence flag, then a count, then each
 * account written by UserAccount's own writer; the creator reverses exactly these steps.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserAccountList(
    var accounts: List<UserAccount>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 marks a null list, so reading restores null rather than an empty list.
        if (accounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(accounts!!.size)
            for (data in accounts!!) {
                data.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserAccountList> {
        override fun createFromParcel(p: Parcel): UserAccountList {
            val accounts=if (p.readInt()==0)
                null
            else{

                // A flag of 1 with count 0 yields an empty list, distinct from null; a count of 2
                // yields two consecutive account reads.
                val count=p.readInt()
                (0 until count).map { UserAccount.CREATOR.createFromParcel(p) }
            }

            return UserAccountList(accounts)
        }
        override fun newArray(size: Int): Array<UserAccountList?> =
            arrayOfNulls(size)
    }
}
