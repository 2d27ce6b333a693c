/*
 * Links one lottery user record to the prize item they won.
 */
package com.rentalia.app.data

class LotteryUserResultVO{

    var id:Long = 0
    var lottery_user_id:Long = 0
    var won_lottery_item_id:Long = 0


}
