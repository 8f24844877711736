package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告缓存池：按键（广告位或广告位类型）存放加载好的广告，每个键下按 LoaderEntry 的顺序排好。
 * 四个池：广告位类型池（getStatsSink）、竞价池（getTimeSource）、广告位缓存池（getClockSource）、底池（getTraceLog）。
 * 按广告位取缓存广告的规则在 LoaderSelector.collectSortedLoaders。往池里放广告的加载流程还没有接进来，
 * 池里没有广告时，取出的都是空。
 */
public class AdPoolManager implements PositionLoaderCache {
    private static final AdPoolManager statsSink = new AdPoolManager();
    private static final AdPoolManager timeSource = new AdPoolManager();
    private static final AdPoolManager clockSource = new AdPoolManager();
    private static final AdPoolManager traceLog = new AdPoolManager();

    public final Map<String, NavigableSet<LoaderEntry>> pools = new ConcurrentHashMap<>();

    public static AdPoolManager getStatsSink() {
        return statsSink;
    }

    public static AdPoolManager getTimeSource() {
        return timeSource;
    }

    public static AdPoolManager getClockSource() {
        return clockSource;
    }

    public static AdPoolManager getTraceLog() {
        return traceLog;
    }

    public static List<AdConfig3> getCachedAds(String positionId, int adPositionType) {
        return LoaderSelector.collectSortedLoaders(positionId, adPositionType);
    }

    /** 键下的广告（副本）；removeExpired 时先把过期的移出池子 */
    public Set<LoaderEntry> getCachedEntries(String key, boolean removeExpired) {
        NavigableSet<LoaderEntry> pool = key != null ? pools.get(key) : null;
        if (pool == null) {
            return new TreeSet<>();
        }
        if (removeExpired) {
            pool.removeIf(LoaderEntry::isExpired);
        }
        return new TreeSet<>(pool);
    }

    public Collection<? extends SortedSet<LoaderEntry>> getAllSortedSets() {
        return new ArrayList<>(pools.values());
    }

    public int getCount(String key, boolean includeExpired) {
        int count = 0;
        for (LoaderEntry entry : getCachedEntries(key, false)) {
            if (includeExpired || !entry.isExpired()) {
                count++;
            }
        }
        return count;
    }

    /** 键下有没过期的广告 */
    public boolean hasEntry(String key) {
        return getCount(key, false) > 0;
    }

    /** 键下最好的、能展示的广告（不是 current），以及它后面的一个；没有时为 null */
    public AdLoader[] queryLoaders(String key, AdLoader current, boolean ignoreExposeTimes) {
        AdLoader[] result = new AdLoader[2];
        Iterator<LoaderEntry> iterator = getCachedEntries(key, true).iterator();
        int found = 0;
        while (found < 2 && iterator.hasNext()) {
            AdLoader loader = iterator.next().loader;
            if (loader != current && loader.isReady()) {
                result[found++] = loader;
            }
        }
        return result;
    }

    @Override
    public AdLoader[] queryLoaders(PositionConfigBean config, AdLoader current, boolean ignoreExposeTimes) {
        return queryLoaders(config != null ? XYAdHandler.pickLoaderKey(config) : null, current, ignoreExposeTimes);
    }

    /** 键下最好的广告；fresh 时只要没过期的（池里取出前已去掉过期的） */
    public AdLoader queryLoader(String key, AdLoader current, boolean ignoreExposeTimes, boolean fresh) {
        return queryLoaders(key, current, ignoreExposeTimes)[0];
    }

    public AdLoader queryLoader(PositionConfigBean config, AdLoader current, boolean ignoreExposeTimes, boolean fresh) {
        return queryLoaders(config, current, ignoreExposeTimes)[0];
    }
}
