/*
 * Holds one lottery activity: its prizes, the user's wins and draws left, a payment option, and
 * how long it stays shown after the user joined.
 */
package com.rentalia.app.data

class LotteryActivityVO{

    var id:Long = 0
    var name:String? = null
    var items:ArrayList<LotteryPrizeItem>? = null
    var draw_number:Int = 0
    //0 未参加 1已参加
    var participated = false;
    //抽中的奖品
    var won_items:ArrayList<LotteryUserResultVO>? = null
    //剩余的抽奖次数
    var draw_number_remain = 0
    //支付选项
    var payment_option_vo:CoinChargeData? = null
    //展示的时间
    var display_duration = 0

    var user_involved_time:Long = 0

    /**
     * Returns user_involved_time + display_duration*1000 - now, so with display_duration 30 and
     * joining 1000 ms ago it gives 29000.
     */
    fun getRemainDisplayTime(): Long {
        return display_duration*1000 - System.currentTimeMillis() + user_involved_time
    }

}
