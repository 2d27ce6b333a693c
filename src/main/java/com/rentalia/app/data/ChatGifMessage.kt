/*
 * Plain holder for a GIF chat message: the space, channel and chatbox ids it targets, the GIF id
 * and URL, and its width and height, all required by the single constructor.
 */
package com.rentalia.app.data

class ChatGifMessage {

    var spaceId: Long
    var channelId: Long
    var chatboxId: Long
    var gifId: Long
    var gifUrl: String
    var width: Int
    var height: Int

    constructor(
            spaceId: Long,
            channelId: Long,
            chatboxId: Long,
            gifId: Long,
            gifUrl: String,
            width: Int,
            height: Int
    ) {
        this.spaceId = spaceId
        this.channelId = channelId
        this.chatboxId = chatboxId
        this.gifId = gifId
        this.gifUrl = gifUrl
        this.width = width
        this.height = height
    }
}
