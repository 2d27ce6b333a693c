/*
 * Wraps a single account, so parceling writes only that account's fields with no extra header, and
 * reading delegates straight to UserAccount's creator.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserAccountResp(
    var account: UserAccount
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        account.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserAccountResp> {
        /**
         * The bytes read here match a bare UserAccount exactly.
         */
        override fun createFromParcel(p: Parcel): UserAccountResp = UserAccountResp(UserAccount.CREATOR.createFromParcel(p))
        override fun newArray(size: Int): Array<UserAccountResp?> =
            arrayOfNulls(size)
    }
}
