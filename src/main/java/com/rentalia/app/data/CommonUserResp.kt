/*
 * Parcelable wrapper around a user that may be null.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CommonUserResp (
    var user:User?
    ):Parcelable
