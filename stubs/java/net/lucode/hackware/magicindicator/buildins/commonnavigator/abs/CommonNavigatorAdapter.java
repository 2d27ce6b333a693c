/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator), a library the registry
 * here does not serve. Own code written from the app's callers (HomeFragment, DiscoverFragment, GiftPanel): what a
 * CommonNavigator asks for to build its titles and indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * No notifyDataSetChanged here, unlike the library's adapter.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
