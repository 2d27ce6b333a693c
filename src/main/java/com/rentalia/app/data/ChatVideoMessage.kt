/*
 * Carries a chat video's file path plus where it goes: a chatbox id, a space and channel pair, or
 * neither, depending on the constructor.
 */
package com.rentalia.app.data

class ChatVideoMessage {
    var chatboxId = 0L
    /**
     * Every constructor sets this, and any id a constructor skips stays 0.
     */
    var videoPath: String
    var spaceId = 0L
    var channelId = 0L

    constructor(chatboxId: Long, videoPath: String) {
        this.chatboxId = chatboxId
        this.videoPath = videoPath
    }

    constructor(videoPath: String) {
        this.videoPath = videoPath
    }

    constructor(spaceId: Long, channelId: Long, videoPath: String) {
        this.spaceId = spaceId
        this.channelId = channelId
        this.videoPath = videoPath
    }
}
