package unnamed;

/**
 * What the app hands to the SDK at start (its init hook), passed on to the providers it prepares.
 */
public interface ProviderCallback {
}
