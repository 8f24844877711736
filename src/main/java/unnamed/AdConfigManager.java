/*
 * Exposes one shared config state. isEnabled reads the ready flag and the key set, while
 * isCustomExpireEnabled reads the cached ad config from AdCacheUtils instead.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 已载入的广告配置里的开关与 SDK key；配置载入前（ready 为 false）开关都关着。
 */
public class AdConfigManager {
    private static final AdConfigManager LOADING = new AdConfigManager();

    public volatile boolean ready;
    public final Set<String> enabledKeys = new HashSet<>();
    public String sdkKey;

    /** 当前载入的配置 */
    public static AdConfigManager getLoading() {
        return LOADING;
    }

    public boolean isReady() {
        return ready;
    }

    /** 配置里 key 这个开关是否打开 */
    public boolean isEnabled(String key) {
        // ready is checked first, so keys placed in enabledKeys before loading finishes still read
        // as off.
        return ready && enabledKeys.contains(key);
    }

    public String getSdkKey() {
        return sdkKey;
    }

    /** 广告配置给了未展示广告的自定缓存时长（AdConfig.cachedValue，分钟） */
    public boolean isCustomExpireEnabled() {
        AdConfig config = AdCacheUtils.loadSourceCountList();
        // A missing cached config and a cachedValue of zero or below both mean there is no custom
        // expiry.
        return config != null && config.cachedValue > 0;
    }
}
