/*
 * Wraps a single mutable ChatBox reference as an event payload.
 */
package com.rentalia.app.data.event

import com.rentalia.app.data.ChatBox

class ChatBoxRemoveEvent(var chatBox: ChatBox) {

}
