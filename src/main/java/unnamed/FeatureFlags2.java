/*
 * isEnabled and isSandboxEnabled both read SdkConfig.isDebug, so the local overrides and the test
 * server are always on or off together. The log switch follows SdkConfig.isLogEnabled on its own.
 */
package unnamed;

/**
 * Switches of the debug build: the local overrides of channel and hosts ({@link ChannelProvider}), the
 * analytics log and its test server.
 */
public class FeatureFlags2 {

    public static boolean isEnabled() {
        return SdkConfig.isDebug();
    }

    public static boolean isLogEnabled() {
        return SdkConfig.isLogEnabled();
    }

    public static boolean isSandboxEnabled() {
        return SdkConfig.isDebug();
    }
}
