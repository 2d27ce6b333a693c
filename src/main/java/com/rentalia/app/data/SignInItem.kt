/*
 * Describes one sign-in reward slot with a free and a paid tier, each holding a status from the
 * companion constants. Helpers test those statuses, and equals and hashCode compare every field.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class SignInItem(
    var conf_id: Long = 0,
    var num: Int = 0,
    var coin_free: Int = 0,
    var coin_pay: Int = 0,
    var vip_pay: Int = 0,
    var status_free: Int = 0,
    var status_pay: Int = 0
) : Parcelable {

    /**
     * Only an exact STATUS_UNLOCK counts, so an achieved tier returns false here.
     */
    fun unlockFree() = status_free == STATUS_UNLOCK

    fun unlockPay() = status_pay == STATUS_UNLOCK

    fun achieved() = status_free == STATUS_ACHIEVED || status_pay == STATUS_ACHIEVED

    /**
     * Active once either tier leaves STATUS_LOCK, e.g. status_free 0 and status_pay 2 is active,
     * while both 0 is not.
     */
    fun active() = status_free != STATUS_LOCK || status_pay != STATUS_LOCK

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInItem) return false

        if (conf_id != other.conf_id) return false
        if (num != other.num) return false
        if (coin_free != other.coin_free) return false
        if (coin_pay != other.coin_pay) return false
        if (vip_pay != other.vip_pay) return false
        if (status_free != other.status_free) return false
        if (status_pay != other.status_pay) return false

        return true
    }

    /**
     * Folds fields with 31 in the same order equals compares them; any field added to equals must
     * be added here too.
     */
    override fun hashCode(): Int {
        var result = conf_id.hashCode()
        result = 31 * result + num
        result = 31 * result + coin_free
        result = 31 * result + coin_pay
        result = 31 * result + vip_pay
        result = 31 * result + status_free
        result = 31 * result + status_pay
        return result
    }

    companion object {
        const val STATUS_LOCK = 0
        const val STATUS_UNLOCK = 1
        const val STATUS_ACHIEVED = 2
    }
}
