/*
 * Keeps daily and running counts of ad loads, split by ad type, by ad source and by position
 * string, in a shared instance whose three records AdCacheUtils loads on first use and saves after
 * updates. Each counter update follows one pattern: read the stored value, treat a missing key or
 * null value as zero, add one and put the result back. The record getters load their record
 * lazily, and whenever TimeExpiryChecker.isExpired returns false for its creationTime they restamp
 * it with the current time and swap in empty daily maps. The read and record methods reach the
 * records through these getters, so loading and resetting happen before any count is read or
 * changed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

public class StatsCache {

    /**
     * Filled lazily by getIntStats; holds today's per-type counts, a second daily map that skips
     * one source type, and the all-time per-type totals.
     */
    public AdCacheUtils.TypeShowCountRecord intStats; // 用于广告类型统计数据的持久化缓存
    /**
     * Filled lazily by getStringStats; its daily map is keyed by source type, plus one extra key
     * that holds the sum across all sources.
     */
    public AdCacheUtils.SourceShowCountRecord stringStats; // 用于源统计数据的持久化缓存

    /**
     * Filled lazily by getStringCounts; its position map is keyed by the strings passed to
     * recordString.
     */
    public AdCacheUtils.PositionShowCountRecord stringStore = null; // 字符串广告位置点击数据的持久化缓存

    /**
     * 获取单例
     */
    public static StatsCache getInstance() {
        // Delegates to the holder class, whose static field is created during class
        // initialization, so the JVM creates the shared instance once without explicit locking.
        long startTime = System.currentTimeMillis();
        StatsCache instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold; every
        // method below except the constructor ends with the same check.
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
        return instance;
    }

    /**
     * 获取指定广告类型的加载次数（当天）
     */
    public int getCount(int type) {
        long startTime = System.currentTimeMillis();
        // Going through getIntStats means any reset of the daily maps takes effect before this
        // read.
        ConcurrentHashMap<Integer, Integer> countMap = getIntStats().todayTypeShowCountMap;
        // A missing key and a null value both fall through to return 0, so a type not recorded
        // today yields 0 rather than null.
        if(!countMap.isEmpty() && countMap.containsKey(type)){
            Integer countB = countMap.get(type);
            if(countB!=null){
                int countBIn = countB;
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259273L) {
                    System.out.println(elapsed+"");
                }
                return countBIn;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
        return 0;
    }

    /**
     * 获取指定广告类型的累计加载次数
     */
    public int getLoadCount(int type) {
        long startTime = System.currentTimeMillis();
        // Reads the all-time totals, which getIntStats never clears, so this count keeps growing
        // across resets as recordLoad adds to it.
        ConcurrentHashMap<Integer, Integer> countMap = getIntStats().totalTypeShowCountMap;
        if(!countMap.isEmpty() && countMap.containsKey(type)){
            Integer countB = countMap.get(type);
            if(countB!=null){
                int countBIn = countB;
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259273L) {
                    System.out.println(elapsed+"");
                }
                return countBIn;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
        return 0;
    }

    /**
     * 获取 字符串统计信息
     */
    public final AdCacheUtils.SourceShowCountRecord getStringStats() {
        long startTime = System.currentTimeMillis();
        // Loads from storage only while the field is null; later calls reuse the cached record.
        if (stringStats == null) {
            stringStats = AdCacheUtils.loadSourceShowCount();
        }
        long creationTime = stringStats.creationTime;
        boolean isExpired = TimeExpiryChecker.isExpired(System.currentTimeMillis(), creationTime);
        // When isExpired returns false, the record is restamped with the current time and its
        // daily source map is replaced by an empty one.
        if (!isExpired) {
            stringStats.creationTime = System.currentTimeMillis();
            stringStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();

            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdCacheUtils.SourceShowCountRecord stringStats1 = stringStats;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
        return stringStats1;
    }

    /**
     * 记录位置点击
     */
    public void recordString(String loadInfo) {
        long startTime = System.currentTimeMillis();
        // A null loadInfo returns before anything is counted or saved, which also keeps it out of
        // ConcurrentHashMap, since that map rejects null keys.
        if (loadInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259273L) {
                System.out.println(elapsed+"");
            }
            return;
        }
        // getStringCounts loads stringStore if needed, so the field is non-null by the time it is
        // saved below.
        ConcurrentHashMap<String, Integer> concurrentHashMap = getStringCounts();
        // Starts at 1 and adds any stored value, so a position already recorded twice is stored as
        // 3.
        int incrementAndValue = 1;
        if (!concurrentHashMap.isEmpty() && concurrentHashMap.containsKey(loadInfo)) {
            Integer countB = concurrentHashMap.get(loadInfo);
            if(countB!=null){
                incrementAndValue += countB;
            }
        }
            concurrentHashMap.put(loadInfo, incrementAndValue);

            StringDecoder.decode("");
            String t7  = loadInfo +
                    StringDecoder.decode("") +
                    incrementAndValue;

        // Passes the whole record that owns the updated map to AdCacheUtils for saving.
        AdCacheUtils.saveAdPositionCountAsync(stringStore); // 持久化保存
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
    }

    /**
     * 获取指定字符串的记录次数
     */
    public int getStringCount(String loadInfo) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> concurrentHashMap = getStringCounts();
        // loadInfo must be non-null whenever the map has entries, because
        // ConcurrentHashMap.containsKey throws NullPointerException for a null key; an empty map
        // short-circuits to 0.
        if(!concurrentHashMap.isEmpty() && concurrentHashMap.containsKey(loadInfo)){
            Integer countB = concurrentHashMap.get(loadInfo);
            if(countB!=null){
                int countBIn = countB;
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259273L) {
                    System.out.println(elapsed+"");
                }
                return countBIn;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
        return 0;
    }

    /**
     * 获取 广告类型 统计信息
     */
    public final AdCacheUtils.TypeShowCountRecord getIntStats() {
        long startTime = System.currentTimeMillis();
        if (intStats == null) {
            intStats = AdCacheUtils.loadTypeShowCountRecord();
        }
        long creationTime = intStats.creationTime;
        boolean isExpired = TimeExpiryChecker.isExpired(System.currentTimeMillis(), creationTime);
        // Both daily maps are reset together while totalTypeShowCountMap is left intact, so daily
        // counts restart from zero and the totals carry on.
        if (!isExpired) {
            intStats.creationTime = System.currentTimeMillis();
            intStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            intStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();

            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdCacheUtils.TypeShowCountRecord intStats1 = intStats;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
        return intStats1;
    }

    /**
     * 记录广告加载
     */
    public void recordLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // loader must be non-null; its ad type is the key for all three per-type maps.
        int adType = loader.getAdType();

        // 获取信息
        AdCacheUtils.TypeShowCountRecord intStats1 = getIntStats();
        ConcurrentHashMap<Integer, Integer> map2 = intStats1.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> map3 = intStats1.todayTypeShowCountMapExcludeBingomobi;

        // 计算当前加载数据
        int map2Value = 1;
        // Example: if today's map holds 3 for this type, map2Value becomes 4 and replaces the 3.
        if (!map2.isEmpty() && map2.containsKey(adType)) {
            Integer countB = map2.get(adType);
            if(countB!=null){
                map2Value += countB;
            }
        }
        map2.put(adType, map2Value);
        // The second daily map skips loads whose source type equals one decoded value; a load with
        // no source is always counted in it.
        boolean isSpecialSource = loader.getSource() != null && StringDecoder.decode("").equals(loader.getSource().getSourceType());
        if(!isSpecialSource){
            int map3Value = 1;
            if (!map3.isEmpty() && map3.containsKey(adType)) {
                Integer countB = map3.get(adType);
                if(countB!=null){
                    map3Value += countB;
                }
            }
            map3.put(adType, map3Value);
        }

        // 累计加载次数
        ConcurrentHashMap<Integer, Integer> map = intStats1.totalTypeShowCountMap;
        // The all-time total is updated the same way in the same call, so it moves in step with
        // today's count.
        int incrementAndValue = 1;
        if (!map.isEmpty() && map.containsKey(adType)) {
            Integer countB = map.get(adType);
            if(countB!=null){
                incrementAndValue += countB;
            }
        }
        map.put(adType, incrementAndValue);

        StringDecoder.decode("");
        String t5 = StringDecoder.decode("") +
                adType +
                StringDecoder.decode("") +
                map2Value; // 今日加载 之后 对应的数值

        StringDecoder.decode("");
        String t6 = StringDecoder.decode("") +
                adType +
                StringDecoder.decode("") +
                incrementAndValue;// 总加载 之后 对应的数值


        // Saving the type record before the source block persists the type counts even when the
        // loader has no source.
        AdCacheUtils.saveTypeShowCount(intStats1); // 持久化保存

        // 广告源统计
        AdSlot2 ad = loader.getSource();
        // Source counts are kept only when the loader reports a source.
        if (ad != null) {
            // 记录广告源数据
            String sourceType = ad.getSourceType();

            // 获取信息
            AdCacheUtils.SourceShowCountRecord stringStats1 = getStringStats();
            ConcurrentHashMap<String, Integer> map1 = stringStats1.todaySourcesShowCountMap;

            // 计算当前加载数据
            int map1TotalValue = 1;
            // map1TotalValue counts every sourced load under one shared key, while map1Value
            // counts only this source type; with 5 total and 2 for this type stored, the puts
            // write 6 and 3.
            int map1Value = 1;
            // An empty map skips both lookups, so the first sourced load after a reset stores 1
            // under both keys.
            if (!map1.isEmpty()) {
                if (map1.containsKey(sourceType)) {
                    Integer countB = map1.get(sourceType);
                    if(countB!=null){
                        map1Value += countB;
                    }
                }
                if (map1.containsKey(StringDecoder.decode(""))) {
                    Integer countB = map1.get(StringDecoder.decode(""));
                    if(countB!=null){
                        map1TotalValue += countB;
                    }
                }
            }
            map1.put(StringDecoder.decode(""), map1TotalValue);
            map1.put(sourceType, map1Value);

            StringDecoder.decode("");
            String t = StringDecoder.decode("") +
                    map1TotalValue;

            StringDecoder.decode("");
            String t1 = StringDecoder.decode("") +
                    sourceType +
                    StringDecoder.decode("") +
                    map1Value;

            // Persists the source record once both of its entries are written.
            AdCacheUtils.saveSourceShowCount(stringStats1); // 持久化保存
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
    }

    /**
     * 获取 返回字符串统计信息
     */
    @NonNull
    public final ConcurrentHashMap<String, Integer> getStringCounts() {
        long startTime = System.currentTimeMillis();
        // Loads the position record only while the field is null; afterwards the cached record is
        // reused.
        if (stringStore == null) {
            stringStore = AdCacheUtils.loadAdPositionCount();
        }
        long creationTime = stringStore.creationTime;
        boolean isExpired = TimeExpiryChecker.isExpired(System.currentTimeMillis(), creationTime);
        // When isExpired returns false, the position map is replaced with an empty one and
        // creationTime is restamped.
        if (!isExpired) {
            // 重置数据
            stringStore.creationTime = System.currentTimeMillis();
            stringStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();

            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Covers a loaded record whose map is null, so recordString and getStringCount receive a
        // usable map that matches the NonNull annotation.
        if (stringStore.adPositionCurrentShowCountMap == null) {
            stringStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String, Integer> stringIntegerConcurrentHashMap = stringStore.adPositionCurrentShowCountMap;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259273L) {
            System.out.println(elapsed+"");
        }
        return stringIntegerConcurrentHashMap;
    }

    /**
     * Public, so instances besides the shared one can be created; their record fields start null
     * and are loaded on first use.
     */
    public StatsCache() {
    }

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is initialized, which happens on first access to it, such as
         * through getInstance.
         */
        public final static StatsCache INSTANCE = new StatsCache();

        public static StatsCache getInstance() {
            long startTime = System.currentTimeMillis();
            StatsCache instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259273L) {
                System.out.println(elapsed+"");
            }
            return instance;
        }

    }

}
