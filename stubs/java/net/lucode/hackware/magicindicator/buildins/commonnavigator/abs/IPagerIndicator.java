/*
 * Stand-in for MagicIndicator's indicator interface (net.lucode.hackware.magicindicator), a library the registry
 * here does not serve. Own code written from the app's callers (HomeFragment, DiscoverFragment, GiftPanel): the
 * mark drawn under the titles; the navigator hands it the titles' positions and every pager event.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds, in this indicator's coordinates, one per page, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
