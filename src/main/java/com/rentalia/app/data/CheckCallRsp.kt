/*
 * Parcelable copy of a call-check response, built from the protobuf message, holding balance,
 * price and flag fields plus an experience-card check.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Call
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CheckCallRsp(
    var code: Int,
    var msg: String,
    var balance: Long,
    var hasExpCard: Int,  //体验卡
    var chatPrice: Long,  // 视频首付价格
    var firstPay:Int,      // 1表示进入视频首付
    var disturb: Int,
) : Parcelable {

    /**
     * True only when hasExpCard is exactly 1, and any other value counts as no card.
     */
    fun hasChatCallExperienceCard(): Boolean{
        return hasExpCard == 1
    }

    /**
     * Copies the proto fields in declaration order, and the proto's noDisturb becomes disturb.
     */
    constructor(protoObj: Club9Call.CheckCallRsp): this(protoObj.code, protoObj.msg, protoObj.balance,
        protoObj.hasExpCard, protoObj.chatPrice, protoObj.firstPay,protoObj.noDisturb)

    companion object {
        // A null response gives null instead of throwing.
        fun fromProtoObj(rsp : Club9Call.CheckCallRsp?) :CheckCallRsp?{
            return rsp?.let {
                CheckCallRsp(it)
            }
        }
    }
}
