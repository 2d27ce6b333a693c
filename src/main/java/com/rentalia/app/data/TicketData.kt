/*
 * Parcelable set of login options and app ids, keys and a domain, with Google, Facebook and user
 * login enabled and quick login disabled by default, and every id, key and domain string
 * defaulting to empty.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TicketData (
        var login_google: Boolean = true,
        var login_facebook: Boolean = true,
        var login_user: Boolean = true,
        var login_quick: Boolean = false,
        var agora_app_id: String = "",
        var top_on_app_id: String = "",
        var top_on_app_key: String = "",
        var ai_help_app_id: String = "",
        var ai_help_app_key: String = "",
        var ai_help_domain: String = ""
): Parcelable
