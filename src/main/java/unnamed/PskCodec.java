/*
 * derive adds the quotes without escaping any quotes inside the value; a null value becomes the
 * quoted text null.
 */
package unnamed;

/** Puts a name or passphrase in the double quotes that WifiConfiguration's SSID and key fields take. */
public final class PskCodec {
    private PskCodec() {
    }

    public static String derive(String value) {
        return "\"" + value + "\"";
    }
}
