/*
 * Holds one color int together with its hex string and RGB array, both computed by ColorConverter
 * in the constructor.
 */
package unnamed;

import androidx.annotation.ColorInt;

public class ColorInfo {
        @ColorInt
        public int color;
        /** 16进制颜色 */
        public String hex;
        /** rgb */
        public int[] rgb;

        /**
         * hex and rgb are derived once here. Later writes to the public color field do not update
         * them.
         */
        public ColorInfo(@ColorInt int color) {
            this.color = color;
            this.hex = ColorConverter.toHex(color);
            this.rgb = ColorConverter.toRgb(color);
        }

        @ColorInt
        public int getColor() {
            return this.color;
        }

    }
