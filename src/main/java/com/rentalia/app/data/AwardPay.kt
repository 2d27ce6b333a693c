/*
 * Parcels the award settings as two ints followed by the vips list as a run of ints with its
 * length first. createFromParcel reads them back field by field in the same order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AwardPay(
    var lottery_count: Int = 0, //擦到一次24付费钻石的次数
    var max_diamond: Int = 0, //单次最大可擦出的付费钻石数量（用于动画展示）
    var vips: List<Int> = emptyList() //每种付费钻石对应的VIP时长（VIP时长若为0的时候，VIP一项数据则不需要）
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(lottery_count)
            writeInt(max_diamond)
            // The size goes first so the reader knows how many ints follow. After the two counts,
            // vips [3, 7] is written as 2, 3, 7, and an empty list as just 0.
            writeInt(vips.size)
            vips.forEach {
                writeInt(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AwardPay> {
        override fun createFromParcel(parcel: Parcel): AwardPay {
            val l = parcel.readInt()
            val m = parcel.readInt()
            var c = parcel.readInt()
            val v = ArrayList<Int>(c)
            while (c>0){
                v.add(parcel.readInt())
                c--
            }
            return AwardPay(l,m,v)
        }

        override fun newArray(size: Int): Array<AwardPay?> {
            return arrayOfNulls(size)
        }
    }
}
