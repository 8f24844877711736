/*
 * A single-method listener, so a lambda can take the config.
 */
package unnamed;

/**
 * Gets the config the SDK loaded (null when it could not be loaded).
 */
public interface ConfigListener {

    void onConfigLoaded(AdConfig4 config);
}
