/*
 * Contract only: showSplash takes a device config and a callback, and the callback interface
 * declares no methods of its own.
 */
package unnamed;

/** The host's activity in front, as the SDK's bridge hands it: it shows the SDK's splash for a device config. */
public interface AdSecretProvider {

    void showSplash(AdConfig4 config, Callback callback);

    /** Told when the splash that showSplash opened is done. */
    interface Callback {
    }
}
