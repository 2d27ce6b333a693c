/*
 * Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator), a library the registry
 * here does not serve. Own code written from the app's callers (LineNavigator, CommonNavigator): the view a
 * MagicIndicator hosts, told of attach/detach and of every pager event.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * No notifyDataSetChanged here, unlike the library's navigator interface.
 */
public interface IPagerNavigator {

    void onAttach();

    void onDetach();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
