/*
 * Carries a voice message's local path plus where it goes: a chatbox id, a space and channel pair,
 * or neither, depending on the constructor.
 */
package com.rentalia.app.data

class ChatVoiceMessage {
    var chatboxId = 0L
    /**
     * No constructor sets duration, voiceId or snap, so they stay 0 or null until assigned.
     */
    var duration = 0
    var voiceId = 0L
    var voicePath: String? = null
    var snap: Snap? = null
    var spaceId = 0L
    var channelId = 0L

    constructor(chatboxId: Long, voicePath: String) {
        this.chatboxId = chatboxId
        this.voicePath = voicePath
    }

    constructor(voicePath: String) {
        this.voicePath = voicePath
    }

    constructor(spaceId: Long, channelId: Long, voicePath: String) {
        this.spaceId = spaceId
        this.channelId = channelId
        this.voicePath = voicePath
    }
}
