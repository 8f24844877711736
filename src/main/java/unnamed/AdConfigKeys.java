/*
 * Holds the remote config key, decoded once through StringDecoder when the class is first loaded.
 */
package unnamed;

/**
 * Keys of the remote configs.
 */
public class AdConfigKeys {

    public static final String configKey = StringDecoder.decode("");
}
