/*
 * Holds one process-wide map from placement id to AdPositionConfig, created lazily on first
 * access.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

public class SettingsCache {

    public LinkedTreeMap<String, AdPositionConfig> entries = new LinkedTreeMap<>();
    public static volatile SettingsCache instance;

    /**
     * Double-checked locking on a volatile field builds at most one instance, and the local copy
     * avoids a second volatile read.
     */
    public static SettingsCache getInstance() {
        SettingsCache settingsCache = instance;
        if (settingsCache == null) {
            synchronized (SettingsCache.class) {
                settingsCache = instance;
                if (settingsCache == null) {
                    settingsCache = new SettingsCache();
                    instance = settingsCache;
                }
            }
        }
        return settingsCache;
    }

    public void put(String placementId, AdPositionConfig config) {
        // A repeated placementId replaces the earlier config, and iteration follows insertion
        // order.
        entries.put(placementId, config);
    }
}
