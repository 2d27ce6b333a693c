/*
 * Parcelable response wrapping an optional TicketData under the login_entries field.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TicketResp (var login_entries: TicketData?): Parcelable
