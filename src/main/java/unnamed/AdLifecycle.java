/*
 * Asks the launcher's manager to start the SDK with the stored application.
 */
package unnamed;

/**
 * The ad side of the app, started once the server has answered that the app is enabled.
 */
public class AdLifecycle {

    public static void start() {
        AppLauncher.getManager().initSdk(SdkConfig.getApplication());
    }
}
