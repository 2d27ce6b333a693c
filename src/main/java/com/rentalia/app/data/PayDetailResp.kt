/*
 * Wraps one optional charge option for Parcel transfer, using a leading int flag to mark whether
 * it is present.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayDetailResp(
    var option: CoinChargeData?
) :Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayDetailResp> {
            override fun createFromParcel(parcel: Parcel) = PayDetailResp(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PayDetailResp>(size)
        }
    }

    /**
     * Reads a flag: 0 gives null. Anything else lets CoinChargeData.CREATOR read the option that
     * follows.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0)
            null
        else
            CoinChargeData.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes 1 then the option's fields, or a lone 0 when option is null. This matches what the
     * constructor expects.
     */
    override fun writeToParcel(out: Parcel,flags: Int) {
        this.option?.let{
            out.writeInt(1)
            it.writeToParcel(out, flags)
        }?:let{
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
