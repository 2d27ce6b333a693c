/*
 * Holds eleven string fields that can be passed between Android components as a Parcelable.
 * writeToParcel writes them in declaration order, and the Creator reads them back in that same
 * order. Adding, removing or reordering a field must change both methods together.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AdjustUploadData(
    var tt: String = "",
    var tn: String = "",
    var net: String = "",
    var cam: String = "",
    var adg: String = "",
    var cre: String = "",
    var cl: String = "",
    var adid: String = "",
    var ct: String = "",
    var ca: String = "",
    var cc: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tt)
        dest.writeString(tn)
        dest.writeString(net)
        dest.writeString(cam)
        dest.writeString(adg)
        dest.writeString(cre)
        dest.writeString(cl)
        dest.writeString(adid)
        dest.writeString(ct)
        dest.writeString(ca)
        dest.writeString(cc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each readString result is forced non-null with !!. This holds because writeToParcel writes
     * only the non-null field values; a null string in the parcel would throw
     * NullPointerException.
     */
    class Creator : Parcelable.Creator<AdjustUploadData> {
        override fun createFromParcel(inParcel: Parcel): AdjustUploadData {
            return AdjustUploadData(
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AdjustUploadData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdjustUploadData> = Creator()
    }
}
