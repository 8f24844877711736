/*
 * decode returns the string it is given, null included, without any change.
 */
package unnamed;

/** Hidden-string accessor: the project's strings are kept hidden, so this decodes nothing and returns its argument. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
