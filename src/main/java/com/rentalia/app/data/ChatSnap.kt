package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 聊天的图片消息，包括ephemeral和普通图片
 */

@SuppressLint("ParcelCreator")
@Parcelize
data class ChatSnap(
    var type: Int,          // 消息内容 ChatBoxType 
    var status: Int,        // 消息状态 ChatSnapStatus
    var category: Int = 6,       // 消息分类
    var count: Int,         // 有效期
    var user_id: Long,
    var self: Int = 0)


    : Parcelable
