/*
 * A single instance is built when the class loads and reached only through getInstance, because
 * the constructor is private.
 */
package unnamed;

/**
 * 内存缓存入口：持有已缓存的主页Tab（没有缓存时为null）
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private TabCache tabCache;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public TabCache getTabCache() {
        return tabCache;
    }
}
