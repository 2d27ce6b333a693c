/*
 * Base for a gift being sent: subclasses supply sender, receiver, ownership and merge checks,
 * while shared helpers derive labels, total value and effect timing from quantity and gift.
 */
package com.rentalia.app.data

import utils.ToastUtils

abstract class SendingGift(
    open var quantity: Int,
    open var gift: Gift,
    open var displayTime: Long = 0,
    open var create_time: Long = 0
) {

    abstract fun fromNickName(): String

    abstract fun toNickName(): String

    abstract fun fromAvatarUrl(): String

    fun getCreateTimeStr(): String = ToastUtils.getHourAndMin(create_time)

    abstract fun isSendByMe(): Boolean

    fun getNameAndQuantity() = "${gift.name} x$quantity"

    fun getValue(): String {
        // Total is quantity times unit price, e.g. 3 of a 100-price gift gives "300".
        return "${quantity * gift.price}"
    }

    abstract fun isFromSamePersonAndSameGift(other: SendingGift?): Boolean

    fun isBigGift() = gift.isBigGift()

    fun isInDisplayEffectTime(): Boolean {
        // A zero displayTime means never shown; otherwise true for under 30 seconds after it.
        return displayTime > 0 && System.currentTimeMillis() - displayTime < 30000
    }
}
