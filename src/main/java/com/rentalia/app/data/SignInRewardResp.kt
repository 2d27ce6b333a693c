/*
 * Wraps one SignInReward and parcels it purely by delegating to that type's writer and reader,
 * with no fields of its own.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SignInRewardResp(
    var reward: SignInReward
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            reward.writeToParcel(out, flags)
        }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SignInRewardResp> {
        override fun createFromParcel(parcel: Parcel): SignInRewardResp =
            SignInRewardResp(
                reward = SignInReward.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<SignInRewardResp?> =
            arrayOfNulls(size)
    }
}
