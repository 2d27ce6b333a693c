/*
 * Holds one operational activity, whose type picks which payload to read: lottery or first_charge.
 */
package com.rentalia.app.data

class OperationalActivityVo{

    companion object {
        const val TYPE_LOTTERY = 1
        const val TYPE_FIRST_CHARGE = 2
    }

    /**
     * Defaults to lottery, so isLottery() is true until type is set.
     */
    var type = TYPE_LOTTERY

    var lottery:LotteryActivityVO? = null
    var first_charge:FirstChargeActivityVO? = null

    fun isLottery():Boolean{
        return type == TYPE_LOTTERY
    }

    fun isFirstCharge():Boolean{
        return type == TYPE_FIRST_CHARGE
    }
}
