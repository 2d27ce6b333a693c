/*
 * Maps a raw event-type string to an enum constant, falling back to OTHER for any unrecognised
 * value.
 */
package com.facebook.appevents.cloudbridge

internal enum class CloudBridgeEventType {
  MOBILE_APP_INSTALL,
  CUSTOM,
  OTHER;

  companion object {
    fun fromRawValue(rawValue: String): CloudBridgeEventType =
        when (rawValue) {
          "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
          "CUSTOM_APP_EVENTS" -> CUSTOM
          else -> OTHER
        }
  }
}
