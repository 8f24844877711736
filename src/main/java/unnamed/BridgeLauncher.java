/*
 * Wraps an SdkBridge behind a static factory, and launch only forwards to it. A null bridge fails
 * only when launch is called.
 */
package unnamed;

/** Starts the host app through the SDK's bridge. */
public class BridgeLauncher {
    private final SdkBridge bridge;

    private BridgeLauncher(SdkBridge bridge) {
        this.bridge = bridge;
    }

    public static BridgeLauncher of(SdkBridge bridge) {
        return new BridgeLauncher(bridge);
    }

    public void launch() {
        bridge.launch();
    }
}
