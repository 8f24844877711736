/*
 * Keeps one shared registry that maps ad source type keys to AdSlot2 adapters, built from the
 * credentials an AdConfigHolder supplies. The constructor runs setupSources, which tries each
 * listed source through addSource (factory lookup with an EmptyAdSource placeholder) or
 * registerSourceClass (reflective creation), recording each success in upper case in
 * loadedPlatforms. When a context exists and PromoManager has not failed, initializeSources then
 * initializes the initOrder keys once. loadFromConfig later adds sources that AdConfigProvider
 * reports, and callers reach the shared object through obtain, which creates it, or
 * requireInstance, which throws until obtain has run.
 */
package unnamed;

import android.text.TextUtils;

import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {
    /**
     * Written only by obtain; the public constructor alone does not set it.
     */
    public static AdSourceManager instance;
    /**
     * Read by registerSource, which throws for a platform with no entry, and by loadFromConfig to
     * choose between registerSource and addSource; nothing in this class adds entries.
     */
    public static final Map<String, Class<? extends AdSlot2>> adapterClasses = new HashMap<>();

    /**
     * loadSource keys by the requested type, while registerSource and registerSourceClass key by
     * adapter.getSourceType(), so the two keys can differ; adding the same key again replaces the
     * adapter.
     */
    public Map<String, AdSlot2> sources;
    public AdConfigHolder config;
    /**
     * Holds only upper-cased names, so the contains check in loadFromConfig can match only a
     * sourceType that is already upper case.
     */
    public Set<String> loadedPlatforms;
    // Sources that are initialized eagerly once a context is available
    public final String[] initOrder = {
            StringDecoder.decode("")
    };
    /**
     * Set after the first pass of initializeSources, so later calls return at once even after
     * setupSources refills sources.
     */
    public boolean initialized = false;
    /** The ad category the SDK's device config gives */
    public int adType;

    /**
     * Throws rather than creating, so obtain must have run first.
     */
    public static AdSourceManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Double-checked locking on the class; the config argument is used only on first creation and
     * ignored afterwards.
     */
    public static AdSourceManager obtain(AdConfigHolder config) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(config);
                }
            }
        }
        return instance;
    }

    public AdSourceManager(AdConfigHolder config) {
        this.config = config;
        // Must exist before setupSources, because addSource and registerSourceClass write to it.
        this.loadedPlatforms = new HashSet<>();
        this.setupSources();
    }

    /**
     * Only in debug builds, compares the loaded version code with the resolved one: current 3 and
     * latest 5 throws, while equal codes or no current version pass. It never returns false, so in
     * addSource it either lets the platform be recorded or aborts setup.
     */
    public final boolean checkSourceVersion(String type) {
        if (SdkConfig.isDebug()) {
            AdVersionLoader.VersionTarget current = AdVersionLoader.loadVersion(type);
            AdVersionLoader.VersionTarget latest = AdVersionLoader.resolveVersion(type);
            if (current != null && current.getCode() < latest.getCode()) {
                throw new RuntimeException(
                        StringDecoder.decode("")
                                + type
                                + StringDecoder.decode("")
                                + latest.getName()
                );
            }
        }
        return true;
    }

    /**
     * Asks AdLoaderFactory on every call; when it returns null an EmptyAdSource for the type is
     * substituted, so the result is never null.
     */
    public AdSlot2 findOrCreateSource(String type) {
        AdSlot2 adapter = AdLoaderFactory.createSourceAdapter(type);
        if (adapter != null) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + type;
        } else {
            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + type
                    + StringDecoder.decode("")
                    + type
                    + StringDecoder.decode("")
                    + type
                    + StringDecoder.decode("");
            adapter = new EmptyAdSource(type);
        }
        return adapter;
    }

    /**
     * Null or zero arguments count as not empty, so a call with no credentials still loads; ("a",
     * "") gives true.
     */
    public final boolean anyEmpty(String... args) {
        if (args == null || args.length == 0) {
            return false;
        }
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Credentials are only checked for emptiness, never passed to the adapter; the class needs a
     * public no-argument constructor, and a failed instantiation is printed and skipped.
     */
    public final void registerSource(String platform, String... credentials) {
        Class<? extends AdSlot2> adapterClass = adapterClasses.get(platform);
        if (adapterClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (!anyEmpty(credentials)) {
            AdSlot2 adapter = null;
            try {
                adapter = adapterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                String message = adapterClass.getSimpleName()
                        + StringDecoder.decode("");
            }
            if (adapter != null) {
                this.sources.put(adapter.getSourceType(), adapter);
                this.loadedPlatforms.add(platform.toUpperCase());
                String message = StringDecoder.decode("") + adapter.getClass().getSimpleName();
            }
        } else {
            String message = StringDecoder.decode("")
                    + adapterClass.getSimpleName()
                    + StringDecoder.decode("");
        }
    }

    /**
     * Stores even the EmptyAdSource placeholder, so getSource finds every tried type; returns true
     * only for a real adapter.
     */
    public final boolean loadSource(String type) {
        AdSlot2 source = findOrCreateSource(type);
        this.sources.put(type, source);
        return !(source instanceof EmptyAdSource);
    }

    /**
     * Empties sources but not loadedPlatforms, so names from an earlier run stay recorded.
     */
    public final void setupSources() {
        if (this.sources == null) {
            this.sources = new HashMap<>();
        } else {
            this.sources.clear();
        }
        this.addSource(
                StringDecoder.decode(""),
                this.config.getPrimaryAdSourceId()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getNativeAppIdValue()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getFormatted()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getSplashAppId(),
                this.config.getSigmaKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getKappaKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getMuKey(),
                this.config.getSecondaryAppKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getThetaKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getAlphaKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getBannerAdKey(),
                this.config.getBannerSourceKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getDefaultAdSourceName()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getEtaKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getXiKey(),
                this.config.transformKey()
        );
        // Skips both the credential check and the factory, creating the adapter directly.
        this.registerSourceClass(
                StringDecoder.decode(""),
                AdSourceAdapter.class
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getInterstitialAppKey(), this.config.getOmicronKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getUpsilonKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getOmegaKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        this.addSource(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getNativeAppKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getNuKey()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getFallbackName()
        );
        this.addSource(
                StringDecoder.decode(""),
                this.config.getAdKey(), this.config.getPhiKey()
        );
        // When initialization is deferred here, initializeSources must be called later by other
        // code.
        if (this.canInitialize()) {
            this.initializeSources();
        }
    }

    /**
     * Requires both a context from SdkConfig and a PromoManager that has not failed.
     */
    public final boolean canInitialize() {
        if (SdkConfig.getContext() == null) {
            return false;
        }
        if (PromoManager.getInstance().failed) {
            return false;
        }
        return true;
    }

    public final void registerSourceClass(String platform, Class<? extends AdSlot2> adapterClass) {
        AdSlot2 adapter = null;
        try {
            adapter = adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            this.sources.put(adapter.getSourceType(), adapter);
            this.loadedPlatforms.add(platform.toUpperCase());
        }
    }

    /**
     * Only stored; nothing in this class reads it.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public AdSlot2 getSource(String type) {
        return this.sources.get(type);
    }

    /**
     * Keys with no stored source are skipped, and a source already ready is left alone.
     */
    public void initializeSources() {
        if (this.initialized) {
            return;
        }
        for (String key : this.initOrder) {
            AdSlot2 source = this.getSource(key);
            if (source != null && !source.isReady()) {
                // Locks on the key string and rechecks isReady inside, so two threads cannot both
                // init the same source.
                synchronized (key) {
                    // Sources with asynchronous callbacks initialize themselves
                    if (!source.isReady() && !source.isSupportAsynCallback()) {
                        source.init(SdkConfig.getAdConfig().getTimeout(), SdkConfig.getContext());
                    }
                }
            }
        }
        this.initialized = true;
    }

    /**
     * Returns the load result; a failed version check throws instead of returning, so loaded
     * platforms are recorded only when their version passes.
     */
    public final boolean addSource(String type, String... credentials) {
        if (!anyEmpty(credentials)) {
            boolean loaded = this.loadSource(type);
            if (loaded && this.checkSourceVersion(type)) {
                this.loadedPlatforms.add(type.toUpperCase());
            }
            return loaded;
        }
        return false;
    }

    /**
     * Skips types already in loadedPlatforms or with a null config, yet registers under
     * config.platform rather than sourceType.
     */
    public void loadFromConfig() {
        Map<String, AdSourceIDConfig> discoveredSources = AdConfigProvider.getInstance().getSourceIdConfigs();
        for (String sourceType : discoveredSources.keySet()) {
            AdSourceIDConfig config = discoveredSources.get(sourceType);
            if (loadedPlatforms.contains(sourceType) || config == null) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("")
                        + sourceType
                        + StringDecoder.decode("");
                continue;
            }
            // Only non-empty fields are kept, so appId "a1", appKey "" and appSecret "s" give
            // ["a1", "s"]; an all-empty config gives an empty array, which anyEmpty treats as not
            // empty, so the source is still attempted.
            List<String> credentialList = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) credentialList.add(config.appId);
            if (!TextUtils.isEmpty(config.appKey)) credentialList.add(config.appKey);
            if (!TextUtils.isEmpty(config.appSecret)) credentialList.add(config.appSecret);
            String[] credentials = credentialList.toArray(new String[0]);
            if (SdkConfig.isDebug()) {
                StringDecoder.decode("");
                String configMessage = StringDecoder.decode("")
                        + sourceType + " " + config.toString();
                StringDecoder.decode("");
                String credentialMessage = StringDecoder.decode("")
                        + sourceType + " " + Arrays.toString(credentials);
            }
            // Types with a registered adapter class go through reflection; the rest go through the
            // factory path.
            if (adapterClasses.containsKey(sourceType)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                registerSource(config.platform, credentials);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                addSource(config.platform, credentials);
            }
        }
    }
}
