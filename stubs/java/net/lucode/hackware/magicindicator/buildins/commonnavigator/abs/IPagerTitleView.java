/*
 * Stand-in for MagicIndicator's title interface (net.lucode.hackware.magicindicator), a library the registry here
 * does not serve. Own code written from the app's callers (HomeFragment, DiscoverFragment, GiftPanel,
 * ScaleTransitionPagerTitleView): a title the navigator tells how far it is entering (becoming selected) or
 * leaving, from 0 to 1.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * No onSelected or onDeselected here, unlike the library's interface.
 */
public interface IPagerTitleView {

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
