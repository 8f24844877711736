package unnamed;

/**
 * What the splash flow asks of the screen it runs for.
 */
public interface SplashContract {

    /** Whether the screen is still there to go on with. */
    boolean isActive();

    /** Loads the splash ad while the app's ads are not enabled yet. */
    void loadAd();

    /** The first-start request failed. */
    void handleError(AdErrorInfo2 error);
}
