/*
 * Holds sixteen string constants that are decoded once when the class loads. It also has checks
 * that compare the tag of a freshly created AppBootstrap2 config against decoded strings.
 */
package unnamed;

public class StringConstants {
    public static final String KEY_01 = StringDecoder.decode("");
    public static final String KEY_02 = StringDecoder.decode("");
    public static final String KEY_03 = StringDecoder.decode("");
    public static final String KEY_04 = StringDecoder.decode("");
    public static final String KEY_05 = StringDecoder.decode("");
    public static final String KEY_06 = StringDecoder.decode("");
    public static final String KEY_07 = StringDecoder.decode("");
    public static final String KEY_08 = StringDecoder.decode("");
    public static final String KEY_09 = StringDecoder.decode("");
    public static final String KEY_10 = StringDecoder.decode("");
    public static final String KEY_11 = StringDecoder.decode("");
    public static final String KEY_12 = StringDecoder.decode("");
    public static final String KEY_13 = StringDecoder.decode("");
    public static final String KEY_14 = StringDecoder.decode("");
    public static final String KEY_15 = StringDecoder.decode("");
    public static final String KEY_16 = StringDecoder.decode("");

    /**
     * Each check builds a new config on every call and calls equals on its tag, so a null tag
     * would throw NullPointerException. This check and isScriptEmpty decode their comparison
     * string on every call instead of using a constant.
     */
    public static boolean isLanguageEmpty() {
        return AppBootstrap2.createConfig().getTag().equals(StringDecoder.decode(""));
    }

    public static boolean isScriptEmpty() {
        return AppBootstrap2.createConfig().getTag().equals(StringDecoder.decode(""));
    }

    /**
     * Compares against the cached KEY_09 value; the two checks that follow use KEY_11 and KEY_16
     * in the same way.
     */
    public static boolean isRegionKey() {
        return AppBootstrap2.createConfig().getTag().equals(KEY_09);
    }

    public static boolean isVariantKey() {
        return AppBootstrap2.createConfig().getTag().equals(KEY_11);
    }

    public static boolean isExtensionKey() {
        return AppBootstrap2.createConfig().getTag().equals(KEY_16);
    }
}
