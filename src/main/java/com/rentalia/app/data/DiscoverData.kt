/*
 * Describes one entry on the discover screen, tagged by type as a user, a feature or a banner,
 * with the matching payload in user or feature. The secondary constructors set the type for a user
 * and wrap a banner list in a CollectAnchorData. Parcelling writes the type, then the user, then a
 * flag followed by the feature, and the Parcel constructor reads them in that same order.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/*
 * Class for "discover" UI
 *  What will be displayed for discover (feature, user or banner)
 * */
@SuppressLint("ParcelCreator")
data class DiscoverData(var type: Int = 0,
                        var user: User? = null,
                        var feature: CollectAnchorData? = null): Parcelable {

    // Factory
    constructor(user: User) : this(DISCOVER_USER, user, null)

    /**
     * A banner entry stores its list inside feature, so callers reach it through
     * getDiscoverFeature.
     */
    constructor(type: Int = DISCOVER_BANNER, list: List<BannerDetailData>) : this(type, null, CollectAnchorData(bannerList = list))

    constructor(parcel: Parcel) : this(parcel.readInt(),
            parcel.readParcelable<User>(DiscoverData::class.java.classLoader),
            if(parcel.readInt() == 0) null else parcelableCreator<CollectAnchorData>().createFromParcel(parcel)
            ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(user, flags)
        if(feature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feature!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isDiscoverUser(): Boolean {
        return type == DISCOVER_USER
    }

    fun isDiscoverBanner(): Boolean {
        return type == DISCOVER_BANNER
    }

    /**
     * Returns feature for every type except DISCOVER_USER, including the default type 0, so a
     * banner list also comes back from here.
     */
    fun getDiscoverFeature(): CollectAnchorData? {
        if(isDiscoverUser()) return null
        return feature
    }

    fun getDiscoverUser(): User? {
        if(isDiscoverUser())
            return user

        return null
    }

    companion object CREATOR : Parcelable.Creator<DiscoverData> {
        const val DISCOVER_USER = 1 // Display user
        const val DISCOVER_FEATURE = 2 // Display feature
        const val DISCOVER_BANNER = 3 // Display banner

        override fun createFromParcel(parcel: Parcel): DiscoverData {
            return DiscoverData(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverData?> {
            return arrayOfNulls(size)
        }
    }
}
