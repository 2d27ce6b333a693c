/*
 * Models a gift sent during a chat call, plugging sender and receiver details from two User
 * objects into the SendingGift display methods. It can be written to and rebuilt from an Android
 * Parcel, so writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.rentalia.app.UcomiApplication

@SuppressLint("ParcelCreator")
class ChatCallGift(
    var quantity_: Int,
    var chat_id: Long,
    var from: User,
    var to: User,
    var gift_: Gift,
    var displayTime_: Long = 0,
    var create_time_: Long = 0
) : SendingGift(quantity_, gift_, displayTime_, create_time_), Parcelable {

    override fun fromAvatarUrl(): String {
        return from.avatar_url
    }

    /**
     * A null nick name becomes an empty string here and in fromNickName, so callers always get a
     * non-null String.
     */
    override fun toNickName(): String {
        return to.nick_name ?: ""
    }

    override fun fromNickName(): String {
        return from.nick_name ?: ""
    }

    /**
     * Checks the sender's uid against the current user known to the application object.
     */
    override fun isSendByMe(): Boolean {
        return UcomiApplication.getApplication().isCurrentUser(from.uid)
    }

    /**
     * Only another ChatCallGift with equal from, to and gift properties matches. Quantity, chat id
     * and times are not compared, and a null argument or another SendingGift subtype gives false.
     */
    override fun isFromSamePersonAndSameGift(gift: SendingGift?): Boolean {
        return gift is ChatCallGift && from == gift.from && this.gift == gift.gift && to == gift.to
    }

    /**
     * Write order is quantity, chat id, sender, receiver, gift fields, display time, create time.
     * The gift is written inline without a class name, so it must be read back through
     * Gift.CREATOR at that same point.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(quantity_)
        out.writeLong(chat_id)
        out.writeParcelable(from, flags)
        out.writeParcelable(to, flags)
        gift_.writeToParcel(out, flags)
        out.writeLong(displayTime_)
        out.writeLong(create_time_)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatCallGift> {
        /**
         * The !! on each User read throws if that parcel slot held null.
         */
        override fun createFromParcel(parcel: Parcel): ChatCallGift {
            return ChatCallGift(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readParcelable<User>(ChatCallGift::class.java.classLoader)!!,
                parcel.readParcelable<User>(ChatCallGift::class.java.classLoader)!!,
                Gift.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ChatCallGift?> {
            return arrayOfNulls(size)
        }
    }
}
