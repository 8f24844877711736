/*
 * Callback interface that receives true on foreground and false on background.
 */
package unnamed;

/** Told when the app comes to the foreground (visible) or goes to the background (ProcessLifecycleObserver). */
public interface StatisticsListener {
    void onVisibilityChanged(boolean visible);
}
