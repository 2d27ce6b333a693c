/*
 * Bundles an ack code with token, denial and error strings, and the companion defines three ack
 * values: 0, 1 and 2.
 */
package com.rentalia.app.data.event

class UcomiEventYandexLoginInfo(var ack: Int = 0,
                                var access_token: String = "",
                                var access_denied: String = "",
                                var error: String = "") {
    companion object {
        const val YANDEX_LOGIN_SUCCESS = 0
        const val YANDEX_LOGIN_ERROR = 1
        const val YANDEX_LOGIN_DENIED = 2
    }
}
