/*
 * Parcels the result of a batch payment check: an int result code and an optional PayOrderInfo.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BatchPayCheckInfo(
    var result:Int = 0,//订单状态：0：订单创建成功，1：清空付费数据再下单，2：降低金额再下单
    var order:PayOrderInfo? = null
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(result)
            // Inside run the receiver is the nullable order. A missing order writes only 0, while
            // a present one writes 1 before writeToParcel is called.
            order.run {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BatchPayCheckInfo> {
        override fun createFromParcel(parcel: Parcel): BatchPayCheckInfo {
            val r = parcel.readInt()
            // The flag is read after the result code, matching the write order. Only a nonzero
            // flag makes the parcelize-generated creator for PayOrderInfo read an order from the
            // parcel.
            val o: PayOrderInfo? = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<PayOrderInfo>().createFromParcel(parcel)
            return BatchPayCheckInfo(r,o)
        }

        override fun newArray(size: Int): Array<BatchPayCheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}
