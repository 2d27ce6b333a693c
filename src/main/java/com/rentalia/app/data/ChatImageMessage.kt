/*
 * Carries image paths for a chat image message with optional space, channel and chatbox ids; each
 * constructor sets only its own fields, and the others stay at 0L.
 */
package com.rentalia.app.data

class ChatImageMessage {

    var spaceId: Long = 0L
    var channelId: Long = 0L
    var imgPaths: ArrayList<String> = ArrayList()

    var chatboxId = 0L

    constructor(chatboxId: Long, imgPaths: ArrayList<String>) {
        this.chatboxId = chatboxId
        this.imgPaths = imgPaths
    }

    constructor(imgPaths: ArrayList<String>) {
        this.imgPaths = imgPaths
    }

    constructor(spaceId: Long, channelId: Long, imgPaths: ArrayList<String>) {
        this.spaceId = spaceId
        this.channelId = channelId
        this.imgPaths = imgPaths
    }
}
