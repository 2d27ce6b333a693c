/*
 * Event payload holding one read-only ChatCall reference and nothing else.
 */
package com.rentalia.app.data.event

import com.rentalia.app.data.ChatCall

class UcomiEventChatCall(val chatCall: ChatCall) {
}
