/*
 * Holds one gift entry that can be built from a Club9Object.Gift protobuf message or restored from
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same eleven-field
 * order, because a parcel stores values only by position. Equality and hashing use only id, so two
 * gifts with the same id but different prices or selection count as the same gift in sets, maps
 * and list lookups.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Object

@SuppressLint("ParcelCreator")
data class Gift(
    var id: Long,
    var min_duration: Int = 500,
    var max_duration: Int = 2000,
    var name: String?,
    var icon: String?,
    var type: String?,
    var animation_type: Int,
    var animation_url: String?,
    var price: Int,
    var value: Int,
    var selected: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Gift> {
            // Reads the fields in exactly the order writeToParcel writes them; selected comes back
            // true for any nonzero int, matching the 1 or 0 that is written.
            override fun createFromParcel(parcel: Parcel) = Gift(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Gift?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null input list gives null rather than an empty list, and each message becomes a Gift
         * through the secondary constructor.
         */
        fun fromProtoList(list: List<Club9Object.Gift>?): List<Gift>? {
            return list?.map { Gift(it) }
        }
    }

    /**
     * type is fixed to "1" and selected starts false for every gift built from a message.
     */
    constructor(protoObj: Club9Object.Gift): this(
        id = protoObj.id,
        min_duration = protoObj.minDuration,
        max_duration = protoObj.maxDuration,
        name = protoObj.name,
        icon = protoObj.icon,
        type = "1",
        animation_type = protoObj.animationType,
        animation_url = protoObj.animationUrl,
        price = protoObj.price,
        value = protoObj.value,
        selected = false
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(min_duration)
        out.writeInt(max_duration)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(type)
        out.writeInt(animation_type)
        out.writeString(animation_url)
        out.writeInt(price)
        out.writeInt(value)
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Only id is compared, consistent with hashCode.
        return (other != null && other is Gift && (other === this || id == other.id))
    }

    fun isBigGift(): Boolean {
        // Any positive animation_type counts as big; zero or negative does not.
        return animation_type > 0
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
