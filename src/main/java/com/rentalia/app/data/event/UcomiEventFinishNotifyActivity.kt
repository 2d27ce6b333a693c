/*
 * Event payload carrying only a reason string, fixed at construction.
 */
package com.rentalia.app.data.event

class UcomiEventFinishNotifyActivity(val reason: String) {
}
