/*
 * Pairs an id and a type code, such as one of the four companion constants, with a single
 * CoinChargeData or a list of them.
 */
package com.rentalia.app.data

class ChargeModel(
    var id: Long = 0, var type: Int, var chargeData: CoinChargeData? = null, var chargeList: List<CoinChargeData>? = null){
    companion object{
        const val PROMPT_VIP_MODEL = 100
        const val PROMPT_COINS_MODEL = 101
        const val FIRST_RECHARGE_MODEL = 102
        const val NORMAL_RECHARGE_MODEL = 103
    }
}
