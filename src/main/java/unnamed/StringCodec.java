/*
 * encode returns its argument unchanged, matching StringDecoder.decode, which also changes
 * nothing.
 */
package unnamed;

/**
 * The encoding side of the hidden-string codec (StringDecoder decodes): like StringDecoder, it leaves the
 * text as it is.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String value) {
        return value;
    }
}
