/*
 * Parcelable response holding an optional list of User entries under top_anchors.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TopAnchorsResp (var top_anchors: List<User>?): Parcelable
