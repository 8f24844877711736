/*
 * Serializable config for one ad position: its identity, limits and on/off switches, plus lists of
 * sources. adConfig and bidConfigs hold PositionConfigItem entries, and multiBidPositionConfigList
 * nests whole PositionConfigBean objects, each with lists of its own. Apart from isEmpty and
 * hasHelperBiddingGroup, every member is a plain getter or setter that stores and returns fields
 * as given, with no copying or checks. Each item repeats the bean's fields from vAdPosId onward
 * under the same names, so the two field lists are kept in step. Numbers the config leaves out
 * read 0 and switches read false.
 */
package com.cyridor.yun.major.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告位配置：由自家广告服务器下发（或取自缓存、预置策略），列出瀑布流各广告源（adConfig）、
 * 竞价组（bidConfigs）与辅助竞价的广告位（multiBidPositionConfigList），以及广告位的策略与限制。
 */
public class PositionConfigBean implements Serializable {
    /**
     * AdLoader.applyConfig reads this as the position id in a loader's statistics.
     */
    private String adPosId;
    private String adPoolId;
    private String adPoolName;
    /**
     * Reads 0 when the config leaves it out; this class gives 0 no special meaning and does not
     * check the value.
     */
    private int showLimit;
    private String limitStg;
    /**
     * These switches are false unless set; nothing in this class reads them.
     */
    private boolean bidStrategy;
    private boolean autoStrategy;
    private boolean algStrategy;
    private boolean usePreStg;
    private boolean enableCache;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean configFromCache;
    private boolean localCacheConfig;
    /** The waterfall's and the bid group's sources (none unless the config gives them: AdLoaderDispatcher reads both) */
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    /**
     * Starts empty like adConfig, so a bean built with no lists is isEmpty. setBidConfigs may
     * replace the list with null, which isEmpty also treats as empty.
     */
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    /**
     * Has no default, so it stays null until set, and hasHelperBiddingGroup is then false. Its
     * entries are full beans, and isEmpty ignores them.
     */
    private ArrayList<PositionConfigBean> multiBidPositionConfigList;
    private String vAdPosId;
    private String vadPosName;
    /**
     * AdLoader.applyConfig passes this value into a loader's statistics, along with adPosId and
     * adPositionType.
     */
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String cpAdPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * An int, so it holds whole values only, unlike an item's Double thirdEcpm.
     */
    private int ecpmLimit;
    private int muted;
    private String autoStrategyId;
    private int autoStrategyType;
    private String ip;
    private int bidStrategyType;
    private boolean usePresetCache;
    private String useLocalStgReason;

    /** 既没有瀑布流广告源也没有竞价广告源 */
    public boolean isEmpty() {
        // A null list and an empty list count the same. A bean with adConfig null and one bid item
        // is not empty, while a bean with only multiBidPositionConfigList entries is.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** 有辅助竞价的广告位 */
    public boolean hasHelperBiddingGroup() {
        // Null and an empty list both give false.
        return multiBidPositionConfigList != null && !multiBidPositionConfigList.isEmpty();
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        // Returns the live list, so adding to it changes this config for everyone holding the
        // bean.
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        // Stores the reference as is, null included, so later changes to the caller's list show up
        // here.
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public ArrayList<PositionConfigBean> getMultiBidPositionConfigList() {
        // May return null, unlike getAdConfig on a fresh bean; check for null or call
        // hasHelperBiddingGroup first.
        return multiBidPositionConfigList;
    }

    public void setMultiBidPositionConfigList(ArrayList<PositionConfigBean> multiBidPositionConfigList) {
        this.multiBidPositionConfigList = multiBidPositionConfigList;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        // AdLoader.applyConfig reads this from the bean. AdLoader.getAdType reads the item's own
        // copy instead.
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    /**
     * 广告位里的一个广告源：平台、广告源 id、优先级、展示次数与 eCPM 限制；其余字段由 AdPositionManager 从广告位抄来
     */
    public static class PositionConfigItem implements Serializable {
        /**
         * AdLoader.getAdId and getPlacementId return this value.
         */
        private String adId;
        private String adPlatform;
        /**
         * AdLoader.getPriority returns this. An unset value is 0, the same result a loader gives
         * when it has no item at all.
         */
        private int priorityS;
        /**
         * Boxed so an item can have no price: getThirdEcpm then returns null and getEcpmPrice
         * returns 0. AdLoader's constructor copies it into price only when it is non-null.
         */
        private Double thirdEcpm;
        private int maxShowCount;
        private String recordShowCountKey;
        /**
         * Copied into AdLoader.bidStatus when a loader is built with this item.
         */
        private int biddingTypeByDefault;
        private boolean useIcon;
        private String adProductID;
        /**
         * AdLoader.getPositionId and getLoaderPositionId return this, and getExtraInfo places it
         * before the request id.
         */
        private String adPositionID;
        /**
         * AdLoader.getOriginPositionId returns this item's copy, not the bean's.
         */
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        /**
         * AdLoader.getAdType reads this item's copy, so it reads 0 unless it was set on the item
         * itself.
         */
        private int adPositionType;
        private String adPositionTypeName;
        private int ecpmLimit;
        private int muted;
        private String autoStrategyId;
        private int autoStrategyType;
        private String ip;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public Double getThirdEcpm() {
            // May be null; use getEcpmPrice where a number is needed.
            return thirdEcpm;
        }

        /** The third-party eCPM that orders the items (PositionAdLoader), 0 when the config gives none */
        public double getEcpmPrice() {
            // Unboxes only when non-null: a thirdEcpm of 12.5 gives 12.5, and null gives 0.0.
            return thirdEcpm != null ? thirdEcpm : 0;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public int getBiddingTypeByDefault() {
            return biddingTypeByDefault;
        }

        public void setBiddingTypeByDefault(int biddingTypeByDefault) {
            this.biddingTypeByDefault = biddingTypeByDefault;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public boolean isUsePresetCache() {
            return usePresetCache;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public String getUseLocalStgReason() {
            return useLocalStgReason;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }
    }
}
