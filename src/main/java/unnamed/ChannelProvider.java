/*
 * Each getter is one static read from PreferenceStore under its own key, so a new stored value
 * shows on the next call. The method names do not follow the keys: getPrefix reads the channel
 * key.
 */
package unnamed;

/**
 * Local overrides a debug build can store: the channel and the request hosts. Empty when none is set.
 */
public class ChannelProvider {

    private static final String CHANNEL_KEY = "debug_channel";
    private static final String HOST_PREFIX_KEY = "debug_host_prefix";
    private static final String HOST_KEY = "debug_host";

    /** The stored channel. */
    public static String getPrefix() {
        return PreferenceStore.getString(CHANNEL_KEY, "");
    }

    /** The stored host put before the business paths. */
    public static String getChannelPrefix() {
        return PreferenceStore.getString(HOST_PREFIX_KEY, "");
    }

    /** The stored host of the switched requests. */
    public static String getChannelValue() {
        return PreferenceStore.getString(HOST_KEY, "");
    }
}
