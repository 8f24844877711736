/*
 * Holds one shared StringCipher; decrypt forwards each value with the same fixed second argument.
 */
package unnamed;

public final class StringCipherHolder {
    public static final StringCipher CIPHER = new StringCipher();

    public static String decrypt(String value) {
        return CIPHER.decrypt(value, "1480963150");
    }
}
