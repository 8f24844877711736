/*
 * decrypt ignores the key and returns StringDecoder.decode of the value, which hands it back
 * unchanged.
 */
package unnamed;

/**
 * The cipher of the app's hidden strings: StringCipherHolder hands it each value with the app's key. The strings
 * stay hidden, so it decodes nothing and hands the value to StringDecoder.decode.
 */
public final class StringCipher {

    public String decrypt(String value, String key) {
        return StringDecoder.decode(value);
    }
}
