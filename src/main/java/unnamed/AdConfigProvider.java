/*
 * Keeps a map of source id configs. Each refresh from AdCacheUtils replaces the map whole, and
 * lookups go through the single shared instance.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The networks' app ids and keys (AdSourceIDConfig) from the ad config, as AdCacheUtils keeps them, by platform
 * name in upper case; refresh() reads them again after the config has changed.
 */
public class AdConfigProvider {
    private static final AdConfigProvider instance = new AdConfigProvider();
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public static AdConfigProvider getInstance() {
        return instance;
    }

    public static void init() {
        refresh();
    }

    public static void refresh() {
        // The field is swapped rather than merged, so platforms absent from the new map disappear;
        // init does the same as refresh.
        instance.configs = AdCacheUtils.loadAdSourceConfigs();
    }

    public AdSourceIDConfig getConfig(String platform) {
        // The name is upper-cased before lookup, so "foo" and "FOO" find the same entry; a null
        // platform throws.
        return configs.get(platform.toUpperCase());
    }

    public Map<String, AdSourceIDConfig> getSourceIdConfigs() {
        return configs;
    }
}
