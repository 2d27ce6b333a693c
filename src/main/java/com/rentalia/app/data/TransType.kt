/*
 * Parcelable pairing of a numeric transaction type id with its description text.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TransType(
        var id: Long,
        var type_desc: String
): Parcelable
