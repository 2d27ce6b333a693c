/*
 * Wraps a SignInListData under the name reward and parcels it by delegating entirely to that type.
 * The wrapper writes no extra fields.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SignInResp(
    var reward: SignInListData
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            reward.writeToParcel(out, flags)
        }

    override fun describeContents(): Int = 0

    /**
     * Reading uses SignInListData.CREATOR, so a parcel written by SignInListResp has the same
     * layout.
     */
    companion object CREATOR : Parcelable.Creator<SignInResp> {
        override fun createFromParcel(parcel: Parcel): SignInResp =
            SignInResp(
                reward = SignInListData.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<SignInResp?> =
            arrayOfNulls(size)
    }
}
