/*
 * Parcelable anchor collection whose id, name, cover URL and banner list default to 0 or empty.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CollectAnchorData(
    var id: Long = 0,

    var name: String = "",

    var cover_url: String = "",


    var bannerList: List<BannerDetailData> = emptyList()
) : Parcelable
