/*
 * Stand-in for MagicIndicator's position model (net.lucode.hackware.magicindicator), a library the registry here
 * does not serve. Own code: the bounds of one title, which CommonNavigator hands to its indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Lacks the library's content bounds and height.
 */
public class PositionData {

    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
