/*
 * Event payload wrapping one Gift reference that can be replaced after construction.
 */
package com.rentalia.app.data.event

import com.rentalia.app.data.Gift

class UcomiEventSendGift(var gift: Gift) {

}
