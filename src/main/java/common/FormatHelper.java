/*
 * Both methods pin Locale.ENGLISH, so a device set to a comma-decimal language still shows 4.5,
 * not 4,5. formatNumber builds a new DecimalFormat on each call, so no instance is shared between
 * threads.
 */
package common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats for prices and coin amounts, always with '.' as the decimal point.
 */
public final class FormatHelper {
    private FormatHelper() {
    }

    /** At most two decimals and no trailing zeros: 10.0 gives "10", 4.5 gives "4.5", 9.999 gives "10". */
    public static String formatNumber(float value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
    }

    /** Exactly two decimals: 4.99 gives "4.99", 5 gives "5.00". */
    public static String formatFloat(float value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
