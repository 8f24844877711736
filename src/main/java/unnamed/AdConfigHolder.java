/*
 * A plain bean of network keys and flags, with a getter for each field and no setters; callers
 * write the public fields directly. Nothing here checks a value or gives it a default, so an unset
 * key reads null, the flags read false, and timeout and configType read 0.
 */
package unnamed;

/**
 * The ad networks' app ids and keys the SDK starts with (AdSourceManager registers a network whose keys are all
 * given), and the kind of ad config it runs. The app passes none here: the keys stay blank.
 */
public class AdConfigHolder {
    public String primaryAdSourceId;
    public String nativeAppIdValue;
    public String formatted;
    public String splashAppId;
    public String sigmaKey;
    public String kappaKey;
    public String muKey;
    public String secondaryAppKey;
    public String thetaKey;
    public String alphaKey;
    public String bannerAdKey;
    public String bannerSourceKey;
    public String defaultAdSourceName;
    public String etaKey;
    public String xiKey;
    public String interstitialAppKey;
    public String omicronKey;
    public String upsilonKey;
    public String omegaKey;
    public String nativeAppKey;
    public String nuKey;
    public String fallbackName;
    public String adKey;
    public String phiKey;
    /** The device-id SDK's key (OaidManager asks it for the OAID when given, else the OAID helper) */
    public String defaultSplashId;
    public String betaKey;
    /** The config kind (1: the SDK's own config). */
    public int configType;
    public boolean enabled;
    public boolean ready;
    /** The ad config was loaded, and whether it has expired since */
    public boolean loaded;
    public boolean expired;
    /** Whether the SDK may load in the background */
    public boolean backgroundAllowed;
    /** How long a network's SDK may take to start, in milliseconds */
    public long timeout;
    public String title;
    /** The second key of the network whose first key is xiKey. */
    public String transformKey;

    /**
     * Each getter returns its field as it is, null included, with no copy and no fallback.
     */
    public String getPrimaryAdSourceId() {
        return primaryAdSourceId;
    }

    public String getNativeAppIdValue() {
        return nativeAppIdValue;
    }

    public String getFormatted() {
        return formatted;
    }

    public String getSplashAppId() {
        return splashAppId;
    }

    public String getSigmaKey() {
        return sigmaKey;
    }

    public String getKappaKey() {
        return kappaKey;
    }

    public String getMuKey() {
        return muKey;
    }

    public String getSecondaryAppKey() {
        return secondaryAppKey;
    }

    public String getThetaKey() {
        return thetaKey;
    }

    public String getAlphaKey() {
        return alphaKey;
    }

    public String getBannerAdKey() {
        return bannerAdKey;
    }

    public String getBannerSourceKey() {
        return bannerSourceKey;
    }

    public String getDefaultAdSourceName() {
        return defaultAdSourceName;
    }

    public String getEtaKey() {
        return etaKey;
    }

    public String getXiKey() {
        return xiKey;
    }

    public String getInterstitialAppKey() {
        return interstitialAppKey;
    }

    public String getOmicronKey() {
        return omicronKey;
    }

    public String getUpsilonKey() {
        return upsilonKey;
    }

    public String getOmegaKey() {
        return omegaKey;
    }

    public String getNativeAppKey() {
        return nativeAppKey;
    }

    public String getNuKey() {
        return nuKey;
    }

    public String getFallbackName() {
        return fallbackName;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getPhiKey() {
        return phiKey;
    }

    public String getBetaKey() {
        return betaKey;
    }

    public String getDefaultSplashId() {
        return defaultSplashId;
    }

    /**
     * Returns the second key of the network whose first key is xiKey, unchanged.
     */
    public String transformKey() {
        return transformKey;
    }

    public int getConfigType() {
        return configType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isBackgroundAllowed() {
        return backgroundAllowed;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getTitle() {
        return title;
    }
}
