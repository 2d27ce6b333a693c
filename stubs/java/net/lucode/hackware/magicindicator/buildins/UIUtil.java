/*
 * Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins), a library the registry here
 * does not serve. Own code written from the app's caller (LineNavigator): dip to pixel conversion.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
