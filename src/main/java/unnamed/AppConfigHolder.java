/*
 * Hands out fresh config objects, one per call to each get method, provided holder is null. Each
 * public getter first checks holder and throws a NullPointerException when it is set. Otherwise it
 * delegates to the matching final create method, which builds a new instance, or reads the current
 * index from AppContext. Nothing is cached, so callers that need one shared object must keep it
 * themselves.
 */
package unnamed;

public class AppConfigHolder {
    /**
     * When non-null, every get method throws instead of delegating; only its presence matters.
     */
    public EmptyHolder holder;

    public static class EmptyHolder {
    }

    public final Config createConfig() {
        Config.ConfigBuilder builder = new Config.ConfigBuilder();
        // Only the enabled flag is set; every other setting is whatever the builder leaves by
        // default.
        return builder.setEnabled(true).build();
    }

    public Config getConfig() {
        if (holder != null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        return createConfig();
    }

    public final ConfigHost.Builder createConfigBuilder() {
        return new ConfigHost.Builder();
    }

    public ConfigHost.Builder getConfigBuilder() {
        if (holder != null) {
            throw null;
        }
        return createConfigBuilder();
    }

    public final int getIndex1() {
        // Read on every call, so later changes to AppContext's index are seen.
        return AppContext.get().index;
    }

    public int getIndex() {
        if (holder != null) {
            throw null;
        }
        return getIndex1();
    }

    public final ConfigHost.PrefsStore createStore() {
        return new ConfigHost.PrefsStore();
    }

    public ConfigHost.PrefsStore getStore() {
        if (holder != null) {
            throw null;
        }
        return createStore();
    }

    public final Clock2 createClock() {
        return new Clock2();
    }

    public Clock2 getClock() {
        if (holder != null) {
            throw null;
        }
        return createClock();
    }

    public final ConfigHost.CacheEntry createCache() {
        return new ConfigHost.CacheEntry();
    }

    public ConfigHost.CacheEntry getCache() {
        if (holder != null) {
            throw null;
        }
        return createCache();
    }

    public final ConfigHost.Holder createEmptyHolder() {
        return new ConfigHost.Holder();
    }

    public ConfigHost.Holder getHolder() {
        if (holder != null) {
            throw null;
        }
        return createEmptyHolder();
    }

}
