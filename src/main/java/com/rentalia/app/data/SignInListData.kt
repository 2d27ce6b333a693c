/*
 * Holds one sign-in list (the paid and reward flags, a charge option, two price strings and an
 * optional item list) and flattens it to and from an Android Parcel. The wrapper responses reuse
 * the same parcel layout. focusIndex and the two total methods only read item_list. The reader
 * must consume values in exactly the order the writer emits them.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class SignInListData(
    var paid: Boolean = false,
    var rewardful: Boolean = false,
    var option: CoinChargeData,
    var oPrice: String? = null,
    var price: String? = null,
    var item_list: List<SignInItem>?
) : Parcelable {

    /**
     * When rewardful is true, returns the first index whose status_free or status_pay is 1;
     * otherwise the first whose either status is 0. It returns 0 if none matches or the list is
     * null, e.g. rewardful false with items (1,1),(1,0) gives 1.
     */
    fun focusIndex(): Int {
        return if (rewardful){
            if (item_list != null) {
                for ((index, item) in item_list!!.withIndex()) {
                    if (item.status_free == 1 || item.status_pay == 1) {
                        return index
                    }
                }
            }

            0
        }else{
            if (item_list != null) {
                for ((index, item) in item_list!!.withIndex()) {
                    if (item.status_free == 0 || item.status_pay == 0) {
                        return index
                    }
                }
            }

            0
        }
    }

    /**
     * Sums coin_pay over all items; a null or empty list gives 0.
     */
    fun totalCoins(): Int {
        var total = 0
        if (item_list != null) {
            for (item in item_list!!) {
                total += item.coin_pay
            }
        }

        return total
    }

    /**
     * Sums vip_pay the same way, giving 0 when the list is null or empty.
     */
    fun totalVips(): Int {
        var total = 0
        if (item_list != null) {
            for (item in item_list!!) {
                total += item.vip_pay
            }
        }

        return total
    }

    /**
     * Booleans go out as 1 or 0, then the option, both prices and the list, in the exact order
     * createFromParcel reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            writeInt(if (paid) 1 else 0)
            writeInt(if (rewardful) 1 else 0)
            option.writeToParcel(out, flags)
            writeString(oPrice)
            writeString(price)

            // The list is a presence flag (0 for null) followed by its size and then each item, so
            // null and empty lists stay distinct after a round trip.
            if (item_list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(item_list!!.size)

                for (item in item_list!!) {
                    item.writeToParcel(out, flags)
                }
            }
        }

    override fun describeContents(): Int = 0

    /**
     * Any nonzero flag int reads back as true.
     */
    companion object CREATOR : Parcelable.Creator<SignInListData> {
        override fun createFromParcel(parcel: Parcel): SignInListData =
            SignInListData(
                paid = parcel.readInt().takeIf { it != 0 } != null,
                rewardful = parcel.readInt().takeIf { it != 0 } != null,
                option = CoinChargeData.CREATOR.createFromParcel(parcel),
                oPrice = parcel.readString(),
                price = parcel.readString(),
                item_list = parcel.readInt().takeIf { it != 0 }?.let {
                    // The size and items are read only when the presence flag is nonzero, matching
                    // the writer.
                    val count = parcel.readInt()
                    ArrayList<SignInItem>(count).apply {
                        repeat(count) {
                            add(parcelableCreator<SignInItem>().createFromParcel(parcel))
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<SignInListData?> =
            arrayOfNulls(size)
    }
}
