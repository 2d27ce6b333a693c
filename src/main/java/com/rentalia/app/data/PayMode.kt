/*
 * Models one purchasable plan: its price fields, display text and Parcel form. The display getters
 * prefer the explicit name_amount and name_title fields and otherwise split name on spaces, so "3
 * months" gives a head of "3" and a unit of "months". getPayName joins head and unit unless the
 * plan is lifetime. writeToParcel and Creator.createFromParcel must stay in exactly the same field
 * order, because each nullable float and the price list carry a leading 1/0 presence int.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.base.BaseApplication
import java.util.ArrayList
import java.util.Locale

@SuppressLint("ParcelCreator")
data class PayMode (

    var id: Int = 0,
    var pay_mode: Int = 0,
    var value: Float,
    var price: Float?,
    var discount_rate: Float?,

    var original_price: Float?,
    var extra_value:Float?,
    var tip:String?,

    var account_type: Int=0,     // 9 vip

    var currency:String?,
    var give_vip:String?=null,
    var name:String="",
    var orderId:String="",
    var name_title:String="",       // unit  keyword
    var name_amount:String="",      //amount String
    var google_prod_id:String="",


    var pay_mode_prices: List<PayModePrice>?


): Parcelable {

    /**
     * Builds JSON-shaped text by plain concatenation, with every value wrapped in quotes. A null
     * price or currency is appended as the text null inside the quotes. The platform field joins
     * the given mode's name and pay_mode with a hyphen, for example "x-3".
     */
    fun getPurchaseTrackDesc(mode: PayModePrice):String{

        return StringBuilder().append("{")
            .append("\"name\": \"")
            .append("$name")
            .append("\",")
            .append("\"currency\": \"")
            .append(currency)
            .append("\",")
            .append("\"price\": \"")
            .append(price)
            .append("\",")
            .append("\"value\": \"")
            .append(value)
            .append("\",")
            .append("\"type\": \"")
            .append(account_type)
            .append("\",")
            .append("\"orderId\": \"")
            .append(orderId)
            .append("\",")
            .append("\"platform\": \"")
            .append(mode.name)
            .append("-")
            .append(mode.pay_mode)
            .append("\"")
            .append("}").toString()
    }

    /**
     * name_amount wins when it is non-empty. Otherwise the first space-separated token of name is
     * used, so "3 months" gives "3", and a name with no space gives "".
     */
    fun getConvertHead():String{

        if (TextUtils.isEmpty(name_amount)){
            if (TextUtils.isEmpty(name)) {
                return ""
            } else {
                if (name.contains(" ")) {

                    val nowNameArray = name.split(" ")
                    if (nowNameArray.isNotEmpty()){
                        return nowNameArray[0]
                    }
                }
                return ""
            }
        }else{
            return name_amount
        }
    }

    /**
     * A non-empty name_title is mapped to a localized string. Otherwise the second token of name
     * is returned raw and not localized, for example "3 months" gives "months". "3  months" with
     * two spaces gives "", because the second token is empty.
     */
    fun getConvertUnit():String{

       if ( TextUtils.isEmpty(name_title)){
           if (TextUtils.isEmpty(name)) {
               return ""
           } else {
               if (name.contains(" ")) {
                   val nowNameArray = name.split(" ")
                   if (nowNameArray.isNotEmpty() && nowNameArray.size>1){
                       return nowNameArray[1]
                   }
               }
               return ""
           }
       }else{
           // Lowercasing with Locale.ROOT keeps matching independent of the device locale. Titles
           // that are not recognised fall through to else and are returned in their original case.
           return when(name_title.lowercase(Locale.ROOT)){

               "year"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_year)
               }

               "years"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_years)
               }
               "month"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_month)
               }
               "months"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_months)
               }
               "week"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_week)
               }
               "weeks"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_weeks)
               }
               "days"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_days)
               }
               "day"->{
                   UcomiApplication.getInstance().getString(R.string.ucomi_string_day)
               }
               else->{
                   name_title
               }
           }
       }

    }

    /**
     * Needs both currency and price, for example "USD 9.99"; the float's default toString sets the
     * digits shown.
     */
    fun getConvertPrice():String{

        if (currency != null &&price != null){
            return "${currency} $price"
        } else {
            return ""
        }
    }

    /**
     * If head and unit are both empty, the result is a single space rather than "".
     */
    fun getPayName(): String {

        if (isLifeTimeVip()) {
            return BaseApplication.getInstance().getString(R.string.ucomi_string_lifetime)
        } else {
            return getConvertHead()+" "+getConvertUnit()
        }
    }

    /**
     * Exact float equality, so only a value stored as exactly 999999f counts as lifetime.
     */
    fun isLifeTimeVip() = (value == LIFETIME_VIP_TYPE)

    /**
     * The write order must match the read order in createFromParcel. Each nullable float is
     * preceded by 1 when present and 0 when null, and the reader checks that int before reading
     * the float.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(pay_mode)
        parcel.writeFloat(value)
        if (price==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeFloat(price!!)
        }
        if (discount_rate==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeFloat(discount_rate!!)
        }

        if (original_price==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeFloat(original_price!!)
        }

        if (extra_value==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeFloat(extra_value!!)
        }

        // Strings are written without a presence flag, since Parcel.writeString can carry null
        // itself. The reader applies !! to name through google_prod_id, so those must never come
        // back null.
        parcel.writeString(tip)
        parcel.writeInt(account_type)
        parcel.writeString(currency)

        parcel.writeString(give_vip)
        parcel.writeString(name)
        parcel.writeString(orderId)
        parcel.writeString(name_title)
        parcel.writeString(name_amount)
        parcel.writeString(google_prod_id)

        // The list is written as a presence flag, then its size, then each element through its own
        // writeToParcel. The reader rebuilds elements with the parcelize creator for PayModePrice,
        // so that class's format must match what this loop writes.
        if (pay_mode_prices==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(pay_mode_prices!!.size)
            for (i in pay_mode_prices!!){
                i.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {

        // value that marks a lifetime VIP plan
        const val LIFETIME_VIP_TYPE = 999999f

        /**
         * JvmField exposes CREATOR as a static field, which is how the Android framework finds the
         * creator when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayMode> = Creator()
    }

    class Creator : Parcelable.Creator<PayMode> {

        override fun createFromParcel(parcel: Parcel): PayMode {
            // Arguments are positional and are read in constructor order, which is the same order
            // writeToParcel writes them.
            return PayMode(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                if (parcel.readInt()==0) null else parcel.readFloat(),
                if (parcel.readInt()==0) null else parcel.readFloat(),
                if (parcel.readInt()==0) null else parcel.readFloat(),
                if (parcel.readInt()==0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt()==0) null else {
                    // A length of 0 gives an empty but non-null list, because the range 1..0 runs
                    // no iterations.
                    val length:Int = parcel.readInt()
                    ArrayList<PayModePrice>(length).apply {
                        for (i in 1..length) {
                            add(kotlinx.parcelize.parcelableCreator<PayModePrice>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PayMode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Uses 9, the value the account_type field comment marks as vip; this is separate from the
     * lifetime check, which looks at value.
     */
    val isVip: Boolean
        get() {
            return account_type == 9
        }


}
