/*
 * Persists ad show counters, source-count lists, per-position configs and a few config blobs in
 * MMKV as fastjson strings, and reads them back. The type, source and position show counters are
 * written on TaskExecutor runnables; the other saves run on the caller's thread and swallow their
 * errors. Most loaders report a failed parse through EventReporter3 with the raw stored string.
 * The counter loaders replace a missing record or null map with empty ConcurrentHashMaps, so
 * callers can update counts without null checks. Position configs are looked up in POSITION_STORE
 * first, then in the process-local positionConfigCache.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.cyridor.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdCacheUtils {
    /**
     * Name of the MMKV instance holding counters, source lists, pending counters, the high-eCPM
     * config and the config bundle; position configs live in POSITION_STORE, and the platform map
     * uses AD_SOURCE_MAP_KEY as its store name.
     */
    public static final String MMKV_STORE = StringDecoder.decode("");;

    public static final transient String POSITION_STORE = StringDecoder.decode("");;

    public static final String TYPE_COUNT_KEY = StringDecoder.decode("");;

    public static final String SOURCE_COUNT_KEY = StringDecoder.decode("");;

    public static final String AD_POSITION_COUNT_KEY = StringDecoder.decode("");;

    public static final String SOURCE_SHOW_COUNT_KEY = StringDecoder.decode("");;

    /**
     * Kept in memory only; nothing here persists it, so it is empty again after a process restart.
     * A plain HashSet has no synchronization of its own.
     */
    public static final Set<String> shownPositionIds = new HashSet<>();

    /**
     * Process-local fallback for getPositionConfig, filled only through cachePositionConfig.
     */
    public static final Map<String, PositionConfigBean> positionConfigCache = new HashMap<>();;

    /**
     * Reads nothing itself: it hands back the MmkvRecordCache instance as a Report.
     */
    public static Report loadConfigBundle() {
        return MmkvRecordCache.getInstance();
    }

    public static final String PENDING_COUNTERS_KEY = StringDecoder.decode("");;
    public static final String CONFIG_BUNDLE_KEY = StringDecoder.decode("");;

    public static boolean isShownPositionId(String mappedId) {
        return shownPositionIds.contains(mappedId);
    }

    /**
     * A null wrapper, a null list or an empty list writes nothing, so any earlier pending value
     * stays in place. Otherwise the records are wrapped in SourceCountWrapper and written
     * synchronously under PENDING_COUNTERS_KEY, where loadPendingCounters reads them.
     */
    public static void saveSourceCountWrapper(AdConfig sourceShowCountRecords) {
        if (sourceShowCountRecords == null || sourceShowCountRecords.records == null || sourceShowCountRecords.records.isEmpty()) {
            return;
        }
        SourceCountWrapper sourceCountWrapper = new SourceCountWrapper(sourceShowCountRecords);
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            String oldValue = JSON.toJSONString(sourceCountWrapper);
            mmkv.encode(PENDING_COUNTERS_KEY, oldValue);
        } catch (Exception e) {
        }
    }

    /**
     * The JSONField names fix the stored JSON keys, so renaming the Java fields does not orphan
     * data already on disk. Each map goes from an integer key to a show count.
     */
    public static class TypeShowCountRecord {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
    }

    /**
     * The record is serialized later on the executor thread, not at call time, so changes to its
     * maps made before the task runs end up in the stored JSON, and a load right after this call
     * can still see the previous value.
     */
    public static void saveTypeShowCount(final TypeShowCountRecord flagCache) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
                    String oldValue = JSON.toJSONString(flagCache);
                    mmkv.encode(TYPE_COUNT_KEY, oldValue);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * A missing key gives a null string, which parses to null and falls through to a fresh record.
     * Each map is then checked on its own, so stored JSON holding only creationTime still yields
     * three non-null maps.
     */
    public static TypeShowCountRecord loadTypeShowCountRecord() {
        TypeShowCountRecord pushTemplate = null;
        String oldValue = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            oldValue = mmkv.decodeString(TYPE_COUNT_KEY);
            pushTemplate = JSON.parseObject(oldValue, TypeShowCountRecord.class);
        } catch (Exception e) {
            // oldValue stays null here if the MMKV read itself threw, so the report may carry no
            // data.
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.data = oldValue;
            errorInfo.tag = StringDecoder.decode("");;
            EventReporter3.reportObject(errorInfo);
        }

        // Only a newly built record gets the current time; a parsed record keeps its stored
        // creationTime even when its maps are filled in below.
        if (pushTemplate == null) {
            pushTemplate = new TypeShowCountRecord();
            pushTemplate.creationTime = System.currentTimeMillis();
            pushTemplate.todayTypeShowCountMap = new ConcurrentHashMap<>();
            pushTemplate.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            pushTemplate.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (pushTemplate.todayTypeShowCountMap == null) {
            pushTemplate.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (pushTemplate.totalTypeShowCountMap == null) {
            pushTemplate.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (pushTemplate.todayTypeShowCountMapExcludeBingomobi == null) {
            pushTemplate.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return pushTemplate;
    }




    public static class SourceShowCountRecord {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;

    }

    public static class PositionShowCountRecord {

        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Null or empty input is skipped. The value is run through StringCodec.encode before being
     * stored under CONFIG_BUNDLE_KEY, the key loadAdSourceConfigs reads.
     */
    public static void saveCachedValue(String cachedValue) {
        if (!TextUtils.isEmpty(cachedValue)) {
            try {
                MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
                String encode = StringCodec.encode(cachedValue);
                mmkv.encode(CONFIG_BUNDLE_KEY, encode);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null until initCachedValue runs; getCachedValue returns it as is.
     */
    public static String cachedValue;

    /**
     * Asks MmkvRecordCache and does not look at the cachedValue field.
     */
    public static boolean hasCachedValue() {
        return MmkvRecordCache.hasCache();
    }

    /**
     * The fetch happens only while cachedValue is null or empty; an empty string counts as unset
     * and triggers another fetch on the next call.
     */
    public static void initCachedValue() {
        if (TextUtils.isEmpty(cachedValue)) {
            cachedValue = EventReporter3.fetchDeviceToken();
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + cachedValue;
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Same delegation as updateAdPositionCount: both merge the section through
     * MmkvRecordCache.mergeEntry.
     */
    public static void persistAdPositionCount(final Report.Section positionShowCountRecord) {
        MmkvRecordCache.mergeEntry(positionShowCountRecord);
    }

    /**
     * Unlike the two merge methods, this one hands the section to saveEntryAsync.
     */
    public static void reportAdPositionCount(final Report.Section positionShowCountRecord) {
        MmkvRecordCache.saveEntryAsync(positionShowCountRecord);
    }

    public static void updateAdPositionCount(final Report.Section positionShowCountRecord) {
        MmkvRecordCache.mergeEntry(positionShowCountRecord);
    }

    /**
     * Writes under AD_POSITION_COUNT_KEY on the executor, which loadAdPositionCount reads; the
     * record is serialized when the task runs.
     */
    public static void saveAdPositionCountAsync(final PositionShowCountRecord positionShowCountRecord) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
                    String oldValue = JSON.toJSONString(positionShowCountRecord);
                    mmkv.encode(AD_POSITION_COUNT_KEY, oldValue);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * The mapped id itself is the key in POSITION_STORE, one entry per position. The in-memory
     * positionConfigCache is left untouched.
     */
    public static void savePositionConfig(String mappedId, PositionConfigBean positionConfigBean) {
        try {
            MMKV mmkv = MmkvFactory.getMmkv(POSITION_STORE);
            String oldValue = JSON.toJSONString(positionConfigBean);
            mmkv.encode(mappedId, oldValue);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public static PositionConfigBean loadPositionConfig(String mappedId) {
        PositionConfigBean positionConfigBean = null;
        String oldValue = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(POSITION_STORE);
            oldValue = mmkv.decodeString(mappedId, null);
            if (oldValue == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(oldValue, PositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.key = mappedId;
            errorInfo.data = oldValue;
            errorInfo.tag = StringDecoder.decode("");;
            EventReporter3.reportObject(errorInfo);
        }
        if (positionConfigBean != null) {
            positionConfigBean.setConfigFromCache(true);
            positionConfigBean.setAdPosId(mappedId);
        }
        return positionConfigBean;
    }

    /**
     * The same records are stored twice: the whole AdConfig under SOURCE_COUNT_KEY, then wrapped
     * under PENDING_COUNTERS_KEY by saveSourceCountWrapper. The empty-list guard matches that
     * method's guard.
     */
    public static void saveSourceCountList(AdConfig sourceShowCountRecord) {
        if (sourceShowCountRecord != null && sourceShowCountRecord.records != null && !sourceShowCountRecord.records.isEmpty()) {
            try {
                MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
                String oldValue = JSON.toJSONString(sourceShowCountRecord);
                mmkv.encode(SOURCE_COUNT_KEY, oldValue);
            } catch (Exception e) {
            }
            saveSourceCountWrapper(sourceShowCountRecord);
        }
    }

    /**
     * Returns null when nothing is stored; no default is built. It differs from
     * readSourceCountList only on failure: here the stack trace is printed in debug builds and
     * nothing is reported.
     */
    public static AdConfig loadSourceCountList() {
        AdConfig pushTemplate = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            String oldValue = mmkv.decodeString(SOURCE_COUNT_KEY, null);
            pushTemplate = JSON.parseObject(oldValue, AdConfig.class);
        } catch (Exception e) {

            if (SdkConfig.isDebug()) {
                e.printStackTrace();
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + e.getMessage();
            }

        }

        return pushTemplate;
    }

    /**
     * Reads the same key as loadSourceCountList, but a failure is sent out as an ErrorInfo report.
     */
    public static AdConfig readSourceCountList() {
        AdConfig pushTemplate = null;
        String oldValue = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            oldValue = mmkv.decodeString(SOURCE_COUNT_KEY, null);
            pushTemplate = JSON.parseObject(oldValue, AdConfig.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.data = oldValue;
            errorInfo.tag = StringDecoder.decode("");;
            EventReporter3.reportObject(errorInfo);
        }
        return pushTemplate;
    }

    /**
     * Null when nothing is stored or the JSON does not parse; errors are dropped without a report.
     */
    public static SourceCountWrapper loadPendingCounters() {
        SourceCountWrapper countWrapper = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            String oldValue = mmkv.decodeString(PENDING_COUNTERS_KEY);
            countWrapper = JSON.parseObject(oldValue, SourceCountWrapper.class);
        } catch (Exception e) {
        }

        return countWrapper;
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    /**
     * Never returns null: on any failure the map comes back empty, or with whatever was added
     * before the exception. Keys are upper-cased platforms, so entries "abc" and "ABC" both land
     * on "ABC" and the later one in the list wins; entries with a null platform are dropped.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = new HashMap<String, AdSourceIDConfig>();
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            String oldValue = StringDecoder.decode(mmkv.decodeString(CONFIG_BUNDLE_KEY)); // saved encoded (saveCachedValue)
            List<AdSourceIDConfig> adSourceIDConfigList = JSON.parseArray(oldValue, AdSourceIDConfig.class);
            if (adSourceIDConfigList != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigList) {
                    if (adSourceIDConfig.platform != null) {
                        adSourceIDConfigMap.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception e) {
        }

        return adSourceIDConfigMap;
    }


    /**
     * AD_SOURCE_MAP_KEY serves as both the MMKV instance name and the entry key, keeping this map
     * apart from MMKV_STORE.
     */
    public static void savePlatformIdMap(Map<String, String> configMap) {
        try {
            MMKV mmkv = MmkvFactory.getMmkv(AD_SOURCE_MAP_KEY);
            mmkv.encode(AD_SOURCE_MAP_KEY, JSON.toJSONString(configMap));
        } catch (Exception e) {
        }

    }

    /**
     * Synchronous, and it replaces whatever config was stored before.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean positionConfigBean) {
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            String oldValue = JSON.toJSONString(positionConfigBean);
            mmkv.encode(HIGH_ECPM_CONFIG_KEY, oldValue);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when nothing is stored; no default is built here.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean positionConfigBean = null;
        String oldValue = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            oldValue = mmkv.decodeString(HIGH_ECPM_CONFIG_KEY, null);
            positionConfigBean = JSON.parseObject(oldValue, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.data = oldValue;
            errorInfo.tag = StringDecoder.decode("");;
            EventReporter3.reportObject(errorInfo);
        }
        return positionConfigBean;
    }

    /**
     * Like the other keys, this is assigned during class initialization, before any static method
     * can run, so its position below its first use does not matter.
     */
    public static final String HIGH_ECPM_CONFIG_KEY = StringDecoder.decode("");;

    /**
     * The TypeReference keeps the String-to-String generic types that a plain Class argument would
     * lose. Returns null when nothing is stored.
     */
    public static Map<String, String> loadPlatformIdMap() {
        Map<String, String> pushTemplate = null;
        String oldValue = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(AD_SOURCE_MAP_KEY);
            oldValue = mmkv.decodeString(AD_SOURCE_MAP_KEY, null);
            pushTemplate = JSON.parseObject(oldValue, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.data = oldValue;
            errorInfo.tag = StringDecoder.decode("");;
            EventReporter3.reportObject(errorInfo);
        }
        return pushTemplate;
    }

    /**
     * The record is serialized when the task runs on the executor, not at the time of this call.
     */
    public static void saveSourceShowCount(SourceShowCountRecord sourceShowCountRecord) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
                    String oldValue = JSON.toJSONString(sourceShowCountRecord);
                    mmkv.encode(SOURCE_SHOW_COUNT_KEY, oldValue);
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Follows the same fallback as loadTypeShowCountRecord: a fresh record stamped with the
     * current time when nothing parses, and an empty map if only the map is missing.
     */
    public static SourceShowCountRecord loadSourceShowCount() {
        SourceShowCountRecord pushTemplate = null;
        String oldValue = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            oldValue = mmkv.decodeString(SOURCE_SHOW_COUNT_KEY);
            pushTemplate = JSON.parseObject(oldValue, SourceShowCountRecord.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.data = oldValue;
            errorInfo.tag = StringDecoder.decode("");;
            EventReporter3.reportObject(errorInfo);
        }

        if (pushTemplate == null) {
            pushTemplate = new SourceShowCountRecord();
            pushTemplate.creationTime = System.currentTimeMillis();
            pushTemplate.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (pushTemplate.todaySourcesShowCountMap == null) {
            pushTemplate.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return pushTemplate;
    }

    /**
     * Both null checks below back the NonNull promise. An empty stored string skips parsing, so it
     * falls to the default without an error report.
     */
    @NonNull
    public static PositionShowCountRecord loadAdPositionCount() {
        PositionShowCountRecord pushTemplate = null;
        String oldValue = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(MMKV_STORE);
            oldValue = mmkv.decodeString(AD_POSITION_COUNT_KEY);
            if (!TextUtils.isEmpty(oldValue)) {
                pushTemplate = JSON.parseObject(oldValue, PositionShowCountRecord.class);
            }
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.data = oldValue;
            errorInfo.tag = StringDecoder.decode("");;
            EventReporter3.reportObject(errorInfo);
        }

        if (pushTemplate == null) {
            pushTemplate = new PositionShowCountRecord();
            pushTemplate.creationTime = System.currentTimeMillis();
            pushTemplate.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (pushTemplate.adPositionCurrentShowCountMap == null) {
            pushTemplate.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return pushTemplate;
    }

    /**
     * Stored config wins; the in-memory copy is used only when storage has no entry or parsing
     * failed. That copy is not flagged as coming from the cache, unlike a stored one.
     */
    public static PositionConfigBean getPositionConfig(String mappedId) {
        PositionConfigBean positionConfigBean = loadPositionConfig(mappedId);
        if (positionConfigBean != null) {
            return positionConfigBean;
        }
        // Fall back to the in-memory config cache
        PositionConfigBean positionShowCountRecord = positionConfigCache.get(mappedId);
        if (positionShowCountRecord != null) {
            String message = StringDecoder.decode("") + mappedId;
        }
        return positionShowCountRecord;
    }

    /**
     * Memory only; a later call for the same id replaces the earlier bean.
     */
    public static void cachePositionConfig(String mappedId, PositionConfigBean positionConfigBean) {
        positionConfigCache.put(mappedId, positionConfigBean);
    }

    /**
     * Checks storage only, never the in-memory cache. For example, a stored limitStg of "" with
     * stgId "s1" returns "s1", while any non-empty limitStg returns null.
     */
    public static String getStgId(String mappedId) {
        PositionConfigBean positionConfigBean = loadPositionConfig(mappedId);
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            return positionConfigBean.getStgId();
        }
        return null;
    }

    public static void addShownPositionId(String mappedId) {
        shownPositionIds.add(mappedId);
    }

    /**
     * True when nothing is stored, when the stored JSON fails to parse, or when the wrapper
     * reports itself empty.
     */
    public static boolean isPendingCountersEmpty() {
        SourceCountWrapper wrapper = loadPendingCounters();
        if (wrapper == null || wrapper.isEmpty()) {
            return true;
        }
        return false;
    }

    public static final String AD_SOURCE_MAP_KEY = StringDecoder.decode("");;
    public static final String EMPTY_TAG = StringDecoder.decode("");;
    public static final String SHOWN_POSITION_KEY = StringDecoder.decode("");;

    /**
     * Start-up only primes cachedValue; it reads none of the stored counters.
     */
    public static void initCacheOnStart() {
        initCachedValue();
    }
}
