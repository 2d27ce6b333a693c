/*
 * Wraps a single SignInListData under sign_in and parcels it by handing the parcel straight to
 * that object's own writer and reader, adding no bytes of its own.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SignInListResp(
    var sign_in: SignInListData
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            sign_in.writeToParcel(out, flags)
        }

    override fun describeContents(): Int = 0

    /**
     * Reading delegates to SignInListData.CREATOR, so this type's layout is exactly that of
     * SignInListData.
     */
    companion object CREATOR : Parcelable.Creator<SignInListResp> {
        override fun createFromParcel(parcel: Parcel): SignInListResp =
            SignInListResp(
                sign_in = SignInListData.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<SignInListResp?> =
            arrayOfNulls(size)
    }
}
