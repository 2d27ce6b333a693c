/*
 * Parcelable tip notification holding an icon URL and message text, built by copying them from the
 * protobuf TipNotify.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.auvchat.proto.club9.Club9Common

@SuppressLint("ParcelCreator")
@Parcelize
data class TipNotify(
        var icon_url: String,
        var msg: String
) : Parcelable {
    constructor(protoObj: Club9Common.TipNotify) : this(protoObj.iconUrl, protoObj.msg)

    companion object {
        // Returns null for a null proto; otherwise copies iconUrl and msg through the secondary
        // constructor.
        fun fromProtoObj(notify: Club9Common.TipNotify?): TipNotify? {
            if (notify == null) return null

            return TipNotify(notify)
        }
    }
}
