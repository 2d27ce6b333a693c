/*
 * Models one call session as a Parcelable data class with ids, billing figures, media kind,
 * channel key, status, induce video, source type, an optional rating card and an optional user.
 * Instances come from the protocol object (directly or through the null-tolerant fromProtoObj) or
 * from a Parcel, whose read order mirrors writeToParcel field for field. The status constants feed
 * isEnd, and the source-type constants decide whether the price is shown and whether the call is
 * an AIV or AICF call.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.auvchat.proto.club9.Club9Object
import com.rentalia.app.UcomiApplication

@SuppressLint("ParcelCreator")
data class ChatCall(
    var id: Long = 0,
    var chat_id: Long = 0,
    var subscriber_id: Long = 0,
    var from: Long = 0,
    var deduction_time: Long = 0,
    var duration: Int = 0,
    var cost: Int = 0,
    var income: Int = 0,
    var balance: Long = 0,
    var chat_price: Int = 60,
    var media:  Int = 0,
    var channel_key: String = "",
    var status: Int = 0,
    var is_induce: Boolean = false,
    var induce_video: String? = "",
    var bye_reason: Int = 0,
    var source_type: Int = 0,
    var ratingCard: ChatCallRating? = ChatCallRating(),
    var user: User? = null
): Parcelable {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString and is not
     * parcelled; an unparcelled copy starts again at 0.
     */
    var retryTimes = 0


    companion object {

        /**
         * Status numbering skips 4 and 8; 4 is taken by REQUEST_TIMEOUT further down.
         */
        const val STATUS_TRYING: Int = 0
        const val STATUS_RINGING: Int = 1
        const val STATUS_PICK_UP: Int = 2
        const val STATUS_CONFIRMED: Int = 3
        const val STATUS_BUSY_HERE: Int = 5
        const val STATUS_REJECTED: Int = 6
        const val STATUS_CANCELED: Int = 7
        const val STATUS_BYE: Int = 9
        const val UNKNOWN = -404

        const val OPT_INVITE = 0
        const val OPT_RING = 1
        const val OPT_BUSY = 2
        const val OPT_PICK_UP = 3
        const val OPT_CONFIRMED = 4
        const val OPT_CANCEL = 5
        const val OPT_UPDATE = 6
        const val OPT_REJECT = 7
        const val OPT_BYE = 8
        const val OPT_SYNC = 9
        const val OPT_OPTIONS = 10

        const val SOURCE_TYPE_NORMAL = 0
        const val SOURCE_TYPE_MATCH = 1
        const val SOURCE_TYPE_AICS = 2
        const val SOURCE_TYPE_AIV = 3
        const val SOURCE_TYPE_AICF = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatCall> {
            override fun createFromParcel(input: Parcel): ChatCall {
                return ChatCall(input)
            }

            override fun newArray(size: Int): Array<ChatCall?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Shares the numeric space of the STATUS_ values and counts as an ending status in isEnd.
         */
        const val REQUEST_TIMEOUT = 4

        /**
         * Example: status 7 (canceled) returns true, while status 3 (confirmed) or any unlisted
         * value returns false.
         */
        fun isEnd(status: Int): Boolean {
            return status == REQUEST_TIMEOUT
                    || status == STATUS_BUSY_HERE
                    || status == STATUS_REJECTED
                    || status == STATUS_CANCELED
                    || status == STATUS_BYE
        }

        /**
         * Returns null for a null message instead of constructing anything.
         */
        fun fromProtoObj(protoObj: Club9Object.ChatCall?): ChatCall? =
            protoObj?.let { ChatCall(it) }
    }

    /**
     * channel_key is asserted non-null because the field is non-nullable. For the rating card, a
     * leading int of 0 means null; any other value means the card's data follows.
     */
    constructor(input: Parcel) : this(
        input.readLong(),
        input.readLong(),
        input.readLong(),
        input.readLong(),
        input.readLong(),
        input.readInt(),
        input.readInt(),
        input.readInt(),
        input.readLong(),
        input.readInt(),
        input.readInt(),
        input.readString()!!,
        input.readInt(),
        input.readInt() != 0,
        input.readString(),
        input.readInt(),
        input.readInt(),
        if (input.readInt() == 0) null else ChatCallRating.CREATOR.createFromParcel(input),
        input.readParcelable(ChatCall::class.java.classLoader)
    )

    /**
     * The message supplies no subscriber or user here, so subscriber_id is fixed at 0 and user at
     * null; status takes the raw statusValue int.
     */
    constructor(
        protoObj: Club9Object.ChatCall,
    ) : this(
        protoObj.id,
        protoObj.chatId,
        0,
        protoObj.from,
        protoObj.deductionTime,
        protoObj.duration,
        protoObj.cost,
        protoObj.income,
        protoObj.balance,
        protoObj.chatPrice,
        protoObj.media,
        protoObj.channelKey,
        protoObj.statusValue,
        protoObj.isInduce,
        protoObj.induceVideo,
        protoObj.byeReason,
        protoObj.sourceType,
        ChatCallRating.fromProtoObj(protoObj.ratingCard),
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    fun isEnd(): Boolean = Companion.isEnd(status)

    /**
     * Only media 0 counts as voice; every other value is treated as not voice.
     */
    fun isVoiceCall(): Boolean = this.media == 0

    val isMeCalling: Boolean get() = UcomiApplication.getApplication().getCurrentUid() == from

    fun hasVideo(): Boolean {
        return !TextUtils.isEmpty(induce_video)
    }

    /**
     * The price applies only to NORMAL and AICS sources; MATCH, AIV, AICF and unknown sources hide
     * it.
     */
    fun showChatPrice(): Boolean {
        return source_type == SOURCE_TYPE_NORMAL || source_type == SOURCE_TYPE_AICS
    }

    /**
     * Both this and aicfCall need a non-empty induce_video, so a source of AIV with an empty video
     * still returns false.
     */
    fun aivCall(): Boolean {
        return hasVideo() && source_type == SOURCE_TYPE_AIV
    }

    fun aicfCall(): Boolean {
        return hasVideo() && source_type == SOURCE_TYPE_AICF
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(chat_id)
        dest.writeLong(subscriber_id)
        dest.writeLong(from)
        dest.writeLong(deduction_time)
        dest.writeInt(duration)
        dest.writeInt(cost)
        dest.writeInt(income)
        dest.writeLong(balance)
        dest.writeInt(chat_price)
        dest.writeInt(media)
        dest.writeString(channel_key)
        dest.writeInt(status)
        // Stored as 1 or 0 because the reader rebuilds the flag with != 0.
        dest.writeInt(if (is_induce) 1 else 0)
        dest.writeString(induce_video)
        dest.writeInt(bye_reason)
        dest.writeInt(source_type)
        // The presence flag is written before the card so the reader knows whether card data
        // follows.
        if (ratingCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ratingCard!!.writeToParcel(dest, flags)
        }
        // Written last, matching the final readParcelable in the Parcel constructor.
        dest.writeParcelable(user, flags)
    }
}
