/*
 * Models one coin or VIP recharge package and turns its raw fields into display strings for a pay
 * screen. Computed properties build price, original-price, unit, head and discount texts from
 * price, currency, discount_rate, name, name_title and name_amount, and read localized strings
 * from the application. The getGoogleProduct calls ask GooglePayManager for the store product
 * matching google_prod_id and fall back to the local prices when the query returns null. Group and
 * account-type predicates classify the package, and writeToParcel and CREATOR pass it between
 * components field by field in one fixed order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.ui.pay.GooglePayManager
import com.rentalia.base.BaseApplication
import common.FormatHelper
import utils.JsonUtils
import utils.ToastUtils

/**
 * The lint check is suppressed because CREATOR is declared by hand in the companion object rather
 * than generated.
 */
@SuppressLint("ParcelCreator")
data class CoinChargeData(

    var id: Long = 0,
    val name: String? = null,
    var value: Float = 0f,
    var price: Float = 0f,
    var discount_rate: Float = 0f,
    var original_price: Float = 0f,
    var extra_value: Float = 0f,
    var tip: String? = null,
    var account_type: Int = 0,
    var currency: String? = null,
    var give_vip: Int,
    var group_id: Int,
    var google_prod_id: String = "",
    var orderId: String? = null,
    var name_title: String? = null,
    var info: String? = null,
    var pay_mode: Int = 0,
    var name_amount: String? = null,
    var pay_mode_prices: List<PayModePrice>?

    ) : Parcelable {


    val convertPrice: String
        get() {
            // A missing currency or a zero price yields an empty string, so callers can hide the
            // label; otherwise the result is the currency, a space, then the formatted price.
            return if (TextUtils.isEmpty(currency) || price == 0f) {
                ""
            } else "$currency " + ToastUtils.formatPrice(price).toString()
        }

    val convertOriginalPrice: String
        get() {
            // The result is empty when there is no currency; otherwise it prefixes the currency to
            // originalPrice.
            return if (TextUtils.isEmpty(currency) || TextUtils.isEmpty(originalPrice)) {
                ""
            } else "$currency $originalPrice"
        }

    val originalPrice: String
        get() {
            // A zero rate means no discount, so the raw price is used and the division below is
            // skipped; for example, price 4.0 with rate 0.5 formats 8.0.
            return if (discount_rate == 0f) {
                price.toString()
            } else {
                FormatHelper.formatNumber(price / discount_rate)
            }
        }

    /**
     * The store's formatted price is preferred; a null product falls back to convertPrice built
     * from local fields.
     */
    fun getGoogleProduct(onResult: (String) -> Unit) {
        GooglePayManager.queryGoogleProduct(google_prod_id) {
            if (it == null) {
                onResult(convertPrice)
            } else {
                onResult(it.formattedPrice)
            }
        }
    }

    /**
     * Calls back with (original price text, current price text), rebuilding the original price in
     * the same currency layout as the store string.
     */
    fun getGoogleProduct2(onResult: (String, String) -> Unit) {
        GooglePayManager.queryGoogleProduct(google_prod_id) {
            if (it == null) {
                onResult(convertOriginalPrice, convertPrice)
            } else {
                var s2: String
                // The store reports prices in micros, so 4_990_000 becomes 4.99.
                val v = it.priceAmountMicros / 1_000_000.0f
                if (v > 0) {
                    val s = it.formattedPrice
                    // Commas and spaces are stripped so the store text can be matched against the
                    // plain number from formatFloat.
                    s2 = s.replace(",", "").replace(" ", "")
                    val v2 = FormatHelper.formatFloat(v)
                    // p is where the amount starts in the store text, so p > 0 means the symbol
                    // came first; for example, "$4.99" gives p = 1.
                    s2.indexOf(v2).let { p ->
                        if (p >= 0) {
                            // what is left after removing the amount is the currency symbol
                            val symbol = s2.replace(v2, "")
                            val v3 = FormatHelper.formatFloat(v/discount_rate)
                            // The last two characters are replaced with "99"; for example, with
                            // rate 0.5, 4.99 / 0.5 = 9.98 gives "9.99" if formatFloat renders it
                            // as "9.98".
                            s2 = v3.substring(0, v3.length - 2) + "99"
                            // keep the symbol on the side where the store price shows it
                            val last = if (p > 0) {
                                "$symbol$s2"
                            } else {
                                "$s2$symbol"
                            }
                            onResult(last, it.formattedPrice)
                            // Returns early so that only this branch's result is delivered.
                            return@queryGoogleProduct
                        }
                    }
                }
            }
        }
    }

    val convertUnit: String
        get() {
            // Without name_title, the unit is the second space-separated word of name; for
            // example, "12 months" gives "months" and "Gold" gives "".
            if (TextUtils.isEmpty(name_title)) {
                return if (TextUtils.isEmpty(name)) {
                    ""
                } else {
                    val split = if (name?.contains(" ") == true) {
                        name?.split(" ".toRegex())?.toTypedArray()
                    } else {
                        null
                    }
                    if (split != null && split.isNotEmpty() && split.size > 1) {
                        split[1]
                    } else {
                        ""
                    }
                }
            } else {
                // Matching ignores case, so "Months" maps to the localized months string; any
                // other title is returned unchanged.
                if (name_title?.lowercase() == "year") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_year)
                } else if (name_title?.lowercase() == "years") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_years)
                } else if (name_title?.lowercase() == "month") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_month)
                } else if (name_title?.lowercase() == "months") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_months)
                } else if (name_title?.lowercase() == "week") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_week)
                } else if (name_title?.lowercase() == "weeks") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_weeks)
                } else if (name_title?.lowercase() == "day") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_day)
                } else if (name_title?.lowercase() == "days") {
                    return UcomiApplication.app.getString(R.string.ucomi_string_days)
                } else {
                    return name_title ?: ""
                }
            }
        }

    val convertHead: String
        get() {
            // Without name_amount, the head is the first word of name; for example, "12 months"
            // gives "12", while a name with no space gives "".
            return if (TextUtils.isEmpty(name_amount)) {
                if (TextUtils.isEmpty(name)) {
                    ""
                } else {
                    val split = if (name?.contains(" ") == true) {
                        name?.split(" ".toRegex())
                    } else {
                        null
                    }
                    split?.get(0) ?: ""
                }
            } else {
                name_amount ?: ""
            }
        }

    /**
     * A lifetime package shows the lifetime label; any other package joins head and unit, so "12
     * months" displays as "12 months".
     */
    val payName: String
        get() = if (isLifeTimeVip) {
            BaseApplication.getInstance().getString(R.string.ucomi_string_lifetime)
        } else convertHead + " " + convertUnit

    /**
     * The same value is kept as LIFETIME_VIP_TYPE in the companion object.
     */
    val isLifeTimeVip: Boolean
        get() = value == 999999f

    /**
     * The rate is shown as a whole percentage over a second line; 0.3 yields "30%\nOFF".
     */
    val discountRateFormat: String
        get() = (discount_rate * 100).toInt().toString() + "%\nOFF"

    val discountStr: String
        get() {
            // The complement of the rate is shown, so 0.75 yields "25%".
            if (showDiscount()) {
                return ((1 - discount_rate) * 100).toInt().toString() + "%"
            }
            return ""
        }

    fun showDiscount(): Boolean {
        // Any nonzero rate below 1 counts as a discount; 1 and above do not.
        return discount_rate != 0f && discount_rate < 1
    }

    val isBestOffer: Boolean
        get() {
            if (TextUtils.isEmpty(info)) {
                return false
            }
            // info is parsed as ChargeInfo JSON on every access, so repeated reads re-parse it.
            return JsonUtils.fromJson(info, ChargeInfo::class.java).best_discount
        }


    val tips: String
        get() {
            // A bonus of zero or less produces no tip.
            if (extra_value <= 0) {
                return ""
            }

            return FormatHelper.formatNumber(extra_value).run {
                UcomiApplication.app.getString(R.string.ucomi_string_plus_count2, this)
            }
        }

    val chargeValue: String
        get() = FormatHelper.formatNumber(value)

    val convertUnitString: String
        get() {
            // Only account_type 9 (the isVip case) uses the period unit; every other type shows
            // the coins label.
            return if (account_type == 9) convertUnit else UcomiApplication.app.getString(R.string.ucomi_string_coins)
        }

    fun isFirstRecharge(): Boolean {
        return group_id == 1
    }

    fun isPromptVipRecharge(): Boolean {
        return group_id == 2 && account_type == 9
    }

    fun isVip(): Boolean {
        return account_type == 9
    }

    fun isPromptCoinRecharge(): Boolean {
        return group_id == 2 && account_type == 1
    }
    fun isCheckInType(): Boolean {
        return group_id == 4
    }

    fun isNormalRecharge(): Boolean {
        return group_id == 0
    }

    val priceString: String
        get() = "$currency " + FormatHelper.formatNumber(price)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order read in createFromParcel exactly, because the
     * Parcel stores values positionally without names.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeFloat(value)
        parcel.writeFloat(price)
        parcel.writeFloat(discount_rate)
        parcel.writeFloat(original_price)
        parcel.writeFloat(extra_value)
        parcel.writeString(tip)
        parcel.writeInt(account_type)
        parcel.writeString(currency)
        parcel.writeInt(give_vip)
        parcel.writeInt(group_id)
        parcel.writeString(google_prod_id)
        parcel.writeString(orderId)
        parcel.writeString(name_title)
        parcel.writeString(info)
        parcel.writeInt(pay_mode)
        parcel.writeString(name_amount)
        // A 0/1 flag distinguishes a null list from an empty one, and the element count precedes
        // the elements so the reader knows how many to read.
        pay_mode_prices.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, p1)
                }
            }
        }
    }

    companion object {
        const val LIFETIME_VIP_TYPE = 999999f
        const val GROUP_FIRST = "1"

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CoinChargeData> =
            object : Parcelable.Creator<CoinChargeData> {
                override fun createFromParcel(parcel: Parcel): CoinChargeData {
                    // The reads follow the constructor's parameter order, which equals the order
                    // in writeToParcel; google_prod_id is non-null when written, so the !! holds
                    // for parcels written by this class.
                    return CoinChargeData(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            val arrayList =
                                ArrayList<PayModePrice>(size)
                            var index = 0
                            while (index < size) {
                                // Each element is read with the parcelize-generated creator for
                                // PayModePrice, consuming exactly what its writeToParcel wrote.
                                arrayList.add((kotlinx.parcelize.parcelableCreator<PayModePrice>().createFromParcel(parcel)))
                                ++index
                            }
                            arrayList
                        }
                    )
                }

                // Required by Parcelable.Creator; the array starts filled with nulls.
                override fun newArray(size: Int): Array<CoinChargeData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
