/*
 * Carries one lottery prize and hand-writes its Parcelable form. The Parcel constructor reads the
 * eight fields back in the same order that writeToParcel writes them.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class LotteryPrizeItem(
    var id:Long = 0,
    var lottery_id:Long = 0,
    var rank:Int = 0,
    var quantity:Int = 0,
    var title:String = "",
    var desc:String = "",
    var img_url:String = "",
    var type:Int = 0
) :Parcelable{


    companion object {

        //奖品类型（1=VIP；2=语音时长；3=金币）
        var TYPE_PRIZE_VIP= 1
        var TYPE_PRIZE_FREE_CALL= 2
        var TYPE_PRIZE_COINS = 3

        /**
         * The two negative values lie outside the 1–3 prize types listed above.
         */
        var TYPE_LOCAL_START = -1
        var TYPE_LOCAL_EMPTY = -2

        @JvmField val CREATOR = object : Parcelable.Creator<LotteryPrizeItem> {
            override fun createFromParcel(parcel: Parcel) = LotteryPrizeItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<LotteryPrizeItem>(size)
        }
    }

    /**
     * Reads long, long, int, int, three strings, int. The `!!` throws if a string was written as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * Any field added or reordered here must change the Parcel constructor the same way, or every
     * later read shifts.
     */
    override fun writeToParcel(out: Parcel,flags:Int) {
        out.writeLong(this.id)
        out.writeLong(this.lottery_id)
        out.writeInt(this.rank)
        out.writeInt(this.quantity)
        out.writeString(this.title)
        out.writeString(this.desc)
        out.writeString(this.img_url)
        out.writeInt(this.type)
    }

    override fun describeContents(): Int {
        return 0
    }



}
