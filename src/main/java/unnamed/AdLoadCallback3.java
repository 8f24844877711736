/*
 * Has a single abstract method, so a lambda can implement it.
 */
package unnamed;

/** Told of a pooled ad that LifecycleAdMonitor picked: its ad position type, its price, how long it stays usable. */
public interface AdLoadCallback3 {
    void onNotify(int sdkType, double costTime, long intervalTime);
}
