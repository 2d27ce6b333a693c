/*
 * Holds an optional app_id. It parcels the value behind a presence flag so that null survives the
 * round trip.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class StartupResp(
    var app_id: Long?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            // Null writes only the flag 0; otherwise the flag 1 is followed by the long.
            if (app_id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(app_id!!)
            }
        }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StartupResp> {
        override fun createFromParcel(parcel: Parcel): StartupResp =
            StartupResp(
                app_id = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() }
            )

        override fun newArray(size: Int): Array<StartupResp?> =
            arrayOfNulls(size)
    }
}
