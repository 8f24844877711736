/*
 * A request can only be made through Builder.of(key), because both constructors are private. The
 * builder wraps one request and its setters fill the public fields; every flag starts false and
 * every id starts null. A pool reads these fields as filters when it picks loaders.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * What a pool (AdPoolManager) is asked for: the best ready loaders under a key, other than a given loader;
 * for a position, only its own ones unless it bids with the others of its type.
 */
public class AdLoaderRequest {
    /**
     * The only field fixed at construction. It may be null, which AdPoolManager's getLoaderSet
     * treats as having no entries.
     */
    public final String key;
    /** Drop the key's expired entries first */
    public boolean cache;
    /** The position asking (its id and virtual id) */
    public String posId;
    /**
     * Matched against the loader's position as a second id, so a virtual position can claim the
     * same loaders as the real one.
     */
    public String vPosId;
    /** The loader the caller has already */
    public AdLoader loader;
    /** The position may take any loader of the key, not only its own */
    public boolean allowBid;
    /** Expired entries still in the pool may be handed out */
    public boolean includeExpired;
    /** Only loaders whose ad no handler shows */
    public boolean allowLoad;

    private AdLoaderRequest(String key) {
        this.key = key;
    }

    public static class Builder {
        private final AdLoaderRequest request;

        private Builder(String key) {
            request = new AdLoaderRequest(key);
        }

        /**
         * Each call starts a new request, so two builders never share state.
         */
        public static Builder of(String key) {
            return new Builder(key);
        }

        public Builder setCache(boolean cache) {
            request.cache = cache;
            return this;
        }

        public Builder setPosId(String posId) {
            request.posId = posId;
            return this;
        }

        public Builder setVPosId(String vPosId) {
            request.vPosId = vPosId;
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            request.loader = loader;
            return this;
        }

        public Builder setAllowBid(boolean allowBid) {
            request.allowBid = allowBid;
            return this;
        }

        public Builder setIncludeExpired(boolean includeExpired) {
            request.includeExpired = includeExpired;
            return this;
        }

        public Builder setAllowLoad(boolean allowLoad) {
            request.allowLoad = allowLoad;
            return this;
        }

        /**
         * Returns the same object every time, not a copy: setters called after build still change
         * a request that was already handed out.
         */
        public AdLoaderRequest build() {
            return request;
        }
    }
}
