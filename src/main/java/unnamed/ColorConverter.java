/*
 * The hex text always has eight digits with alpha first, so 0xFF00FF00 gives #FF00FF00. The array
 * holds red, green and blue in that order.
 */
package unnamed;

import android.graphics.Color;

/** A colour as hex text (#AARRGGBB) and as its red, green and blue parts (ColorInfo). */
public final class ColorConverter {
    public static String toHex(int color) {
        return String.format("#%08X", color);
    }

    public static int[] toRgb(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }
}
