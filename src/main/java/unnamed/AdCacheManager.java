/*
 * Picks at most one cached ad entry per ad type from two pools and hands the resulting map to a
 * listener. Entries are judged by a chain of filters. Each filter first asks its next filter and
 * applies its own check only if that one accepted, so the cache-age check runs first, then the
 * revenue check, then the loader-expiry check, and the first rejection ends the evaluation. A
 * composite fetcher runs the stats-sink pool and then the time-source pool through that chain,
 * merges their per-type picks by eCPM, and, when candidates are included, drops entries flagged
 * disabled. The age and revenue checks read their thresholds from AdCacheUtils.loadSourceCountList
 * each time they run.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class AdCacheManager {
    public static final String TAG = StringDecoder.decode("");
    /**
     * Head of the filter chain; fetchers call accept on it for every entry they scan.
     */
    public final EntryFilter policy;
    /**
     * Composite of the two pool fetchers; StatsSinkFetcher's results enter the merge before
     * TimeSourceFetcher's, so on ties this order decides which entry counts as the existing one.
     */
    public final AdFetcher fetchers;
    /**
     * May be null; loadAds then still runs the fetch but discards the result.
     */
    public final ResultCallback<HashMap<Integer, LoaderEntry>> listener;

    public AdCacheManager(ResultCallback<HashMap<Integer, LoaderEntry>> listener) {
        // The chain is built from its tail outward. The age filter has no next filter, the revenue
        // filter wraps it, and the loader-state filter wraps that. The outermost filter, stored in
        // policy, therefore triggers the other two before its own check.
        CacheAgeFilter noNext = null;
        this.listener = listener;
        CacheAgeFilter ageFilter = new CacheAgeFilter(noNext);
        RevenueFilter revenueFilter = new RevenueFilter(ageFilter);
        this.policy = new LoaderStateFilter(revenueFilter);
        // The order passed here is the merge order used by CompositeFetcher.fetch.
        StatsSinkFetcher statsSinkFetcher = new StatsSinkFetcher();
        TimeSourceFetcher timeSourceFetcher = new TimeSourceFetcher();
        this.fetchers = new CompositeFetcher(statsSinkFetcher, timeSourceFetcher);
    }

    /**
     * Walks the map and builds a line per entry labelled preload, standby or neither, in that
     * priority. Entries whose value or loader is null are skipped, and an empty map takes the else
     * branch.
     */
    public static void logEntries(HashMap<Integer, LoaderEntry> entries) {
        long start = System.currentTimeMillis();
        if (entries.size() > 0) {
            for (Integer key : entries.keySet()) {
                LoaderEntry entry = entries.get(key);
                AdLoader loader = entry == null ? null : entry.loader;
                if (loader != null) {
                    String name = loader.isPreload()
                            ? StringDecoder.decode("")
                            : loader.isStandby()
                            ? StringDecoder.decode("")
                            : StringDecoder.decode("");
                    String logLine = StringDecoder.decode("")
                            + name + StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm();
                }
            }
        } else {
            StringDecoder.decode("");
        }
        long end = System.currentTimeMillis();
        long durationMs = end - start;
        if (durationMs > 1731645259196L) {
            System.out.println(durationMs + "");
        }
    }

    /**
     * Raw-typed wrapper around logEntries that adds its own timing; the map is passed through
     * unchecked, so its values must be LoaderEntry instances.
     */
    public static void logEntriesTimed(HashMap entries) {
        long start = System.currentTimeMillis();
        logEntries(entries);
        long durationMs = System.currentTimeMillis() - start;
        if (durationMs > 1731645259196L) {
            System.out.println(durationMs + "");
        }
    }

    /**
     * Runs the full filter-and-merge pass with includeCandidates set to true, so types whose
     * chosen entry is disabled are removed before delivery. The WorkerThread annotation marks it
     * for a background thread; each call scans both pools through the filter chain.
     */
    @WorkerThread
    public void loadAds() {
        long start = System.currentTimeMillis();
        HashMap<Integer, LoaderEntry> results = this.fetchers.fetch(this.policy, true);
        if (this.listener != null) {
            // A fetcher may return null; the listener is given an empty map instead, so it never
            // receives null.
            if (results == null) {
                results = new HashMap<>();
            }
            this.listener.onResult(results);
        }
        long durationMs = System.currentTimeMillis() - start;
        if (durationMs > 1731645259196L) {
            System.out.println(durationMs + "");
        }
    }

    public abstract static class BaseFilter implements EntryFilter {
        /**
         * Next filter in the chain, or null at its end; subclasses call it before their own check
         * and reject when it rejects.
         */
        public EntryFilter next;

        public BaseFilter(EntryFilter next) {
            this.next = next;
        }

        /**
         * Returns the RuleSet from AdCacheUtils.loadSourceCountList, or null when that returns
         * null. The list is loaded twice per call, once for the null test and once for the read.
         */
        public AdSettings.RuleSet getRule() {
            long start = System.currentTimeMillis();
            AdSettings.RuleSet ruleSet = AdCacheUtils.loadSourceCountList() != null
                    ? AdCacheUtils.loadSourceCountList().ruleSet : null;
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259194L) {
                System.out.println(durationMs + "");
            }
            return ruleSet;
        }
    }

    public interface EntryFilter {
        /**
         * Returns true to keep the entry; the implementations here dereference entry.loader, so
         * entry and its loader must be non-null.
         */
        boolean accept(LoaderEntry entry);
    }

    public interface AdFetcher {
        /**
         * Returns a map from ad type to the chosen entry; includeCandidates controls whether
         * entries marked disabled take part in replacement and are later removed.
         */
        HashMap<Integer, LoaderEntry> fetch(EntryFilter filter, boolean includeCandidates);
    }

    /**
     * Rejects entries that are expired and keeps the rest only once they have been loaded for at
     * least the configured number of minutes.
     */
    public static final class CacheAgeFilter extends BaseFilter {
        public CacheAgeFilter(EntryFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long start = System.currentTimeMillis();
            boolean accepted = true;
            // Next is null in the chain built by AdCacheManager, so this filter's check is the
            // first one applied.
            if (this.next != null && !this.next.accept(entry)) {
                accepted = false;
            }
            if (accepted) {
                // Limit in minutes, 10 when no rule is configured
                int threshold = getRule() != null ? getRule().showLimit : 10;
                long loadTime = entry.getLoadTime();
                // Elapsed time is measured against SystemClock.elapsedRealtime, so the entry's
                // load time must come from that same clock; a wall-clock timestamp would give a
                // meaningless difference.
                long elapsed = SystemClock.elapsedRealtime() - loadTime;
                int adType = entry.loader.getAdType();
                String type = entry.loader.getSourceName();
                // Expiry here is the entry's own flag, separate from the loader expiry tested by
                // LoaderStateFilter.
                if (entry.isExpired()) {
                    String sb = StringDecoder.decode("");
                    sb = StringDecoder.decode("")
                            + adType + StringDecoder.decode("") + type + StringDecoder.decode("") + (elapsed / 1000) + StringDecoder.decode("");
                    accepted = false;
                } else {
                    // Example with no rule: threshold 10 gives 600000 ms. An entry loaded 540000
                    // ms ago is rejected, and one loaded 660000 ms ago is accepted. The multiply
                    // uses a long literal so large minute values do not overflow int.
                    accepted = elapsed >= threshold * 60000L;
                    String logLine = StringDecoder.decode("");
                    logLine = StringDecoder.decode("")
                            + adType + StringDecoder.decode("") + type + StringDecoder.decode("") + (elapsed / 1000) + StringDecoder.decode("") + threshold + StringDecoder.decode("") + (accepted ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
            }
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259196L) {
                System.out.println(durationMs + "");
            }
            return accepted;
        }
    }

    /**
     * Compares the loader's eCPM against the threshold of the rule item whose id equals the ad
     * type.
     */
    public static final class RevenueFilter extends BaseFilter {
        public RevenueFilter(EntryFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long start = System.currentTimeMillis();
            boolean accepted = true;
            if (this.next != null && !this.next.accept(entry)) {
                accepted = false;
            }
            if (accepted) {
                int adType = entry.loader.getAdType();
                double revenue = entry.loader.getEcpm();
                // When no RuleSet or no item list is available, no item can match, so every entry
                // reaching this filter is rejected.
                List<AdSettings.RuleItem> items = getRule() != null ? getRule().items : null;
                boolean matched = false;
                if (items != null) {
                    for (AdSettings.RuleItem item : items) {
                        // Only the first item with a matching id is used; because of the break,
                        // later items with the same id are never consulted.
                        if (adType == item.id) {
                            matched = true;
                            // Example: item id 2 with threshold 1.5 rejects an ad type 2 entry at
                            // eCPM 1.2 and accepts one at 1.5, since the comparison is inclusive.
                            boolean ok = revenue >= item.threshold;
                            String sb = StringDecoder.decode("");
                            sb = StringDecoder.decode("")
                                    + adType + StringDecoder.decode("") + entry.loader.getSourceName() + StringDecoder.decode("") + revenue + StringDecoder.decode("") + item.threshold + StringDecoder.decode("") + (ok ? StringDecoder.decode("") : StringDecoder.decode(""));
                            accepted = ok;
                            break;
                        }
                    }
                }
                // Ad types without a configured rule are rejected
                if (!matched) {
                    String logLine = StringDecoder.decode("");
                    logLine = StringDecoder.decode("")
                            + adType + StringDecoder.decode("") + entry.loader.getSourceName() + StringDecoder.decode("") + revenue + StringDecoder.decode("");
                    accepted = false;
                }
            }
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259194L) {
                System.out.println(durationMs + "");
            }
            return accepted;
        }
    }

    /**
     * Outermost filter: its own check, the loader's expiry, runs only after the revenue and age
     * filters have both accepted.
     */
    public static final class LoaderStateFilter extends BaseFilter {
        public LoaderStateFilter(EntryFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long start = System.currentTimeMillis();
            boolean accepted = true;
            if (this.next != null && !this.next.accept(entry)) {
                accepted = false;
            }
            if (accepted) {
                // Tests the loader's expiry rather than the entry's own flag checked in
                // CacheAgeFilter.
                accepted = !entry.loader.isExpired();
                String sb = StringDecoder.decode("");
                sb = StringDecoder.decode("")
                        + entry.loader.getAdType() + StringDecoder.decode("") + entry.loader.getSourceName() + StringDecoder.decode("") + entry.loader.isExpired() + StringDecoder.decode("") + (accepted ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259195L) {
                System.out.println(durationMs + "");
            }
            return accepted;
        }
    }

    /**
     * Scans the time-source pool's sorted sets and keeps one accepted entry per ad type;
     * StatsSinkFetcher repeats the same walk for the stats-sink pool.
     */
    public static final class TimeSourceFetcher implements AdFetcher {
        public TimeSourceFetcher() {
        }

        @Override
        public HashMap<Integer, LoaderEntry> fetch(EntryFilter filter, boolean includeCandidates) {
            long start = System.currentTimeMillis();
            // getAllSortedSets must not return null, as its size is read next; an empty collection
            // yields an empty map.
            Collection<? extends SortedSet<LoaderEntry>> buckets = AdPoolManager.getTimeSource().getAllSortedSets();
            if (buckets.size() == 0) {
                String logLine = StringDecoder.decode("");
                logLine = StringDecoder.decode("");
            }
            HashMap<Integer, LoaderEntry> result = new HashMap<>();
            // Only the first accepted entry of each bucket is considered
            for (SortedSet<LoaderEntry> bucket : buckets) {
                // Sets are visited in their sort order, so the first entry the filter accepts is
                // the one kept for that set; rejected entries before it are skipped.
                for (LoaderEntry entry : bucket) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int adType = loader.getAdType();
                        // With candidates included, a disabled entry replaces whatever an earlier
                        // set stored for the type. Example: set A stores an enabled type 3 entry,
                        // then set B's first accepted type 3 entry is disabled, so B's entry
                        // overwrites A's.
                        if (includeCandidates && entry.getDisabled()) {
                            String logLine = StringDecoder.decode("");
                            logLine = StringDecoder.decode("")
                                    + loader.getAdType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("");
                            result.put(adType, entry);
                            break;
                        }
                        // Otherwise the first set to supply a type wins; a later set's accepted
                        // entry of an already stored type is dropped by the break below.
                        if (result.get(adType) == null) {
                            String logLine = StringDecoder.decode("");
                            logLine = StringDecoder.decode("")
                                    + loader.getAdType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm();
                            result.put(adType, entry);
                            break;
                        }
                        break;
                    }
                }
            }
            // The stored values are the entries taken straight from the pool's sets, so later
            // changes such as setDisabled in mergeEntry act on the pooled entries themselves.
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    LoaderEntry entry = result.get(key);
                    AdLoader loader = entry == null ? null : entry.loader;
                    if (loader != null) {
                        String logLine = StringDecoder.decode("");
                        logLine = StringDecoder.decode("")
                                + key + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm();
                    }
                }
            } else {
                String logLine = StringDecoder.decode("");
                logLine = StringDecoder.decode("");
            }
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259196L) {
                System.out.println(durationMs + "");
            }
            return result;
        }
    }

    /**
     * Same selection as TimeSourceFetcher, applied to the stats-sink pool.
     */
    public static final class StatsSinkFetcher implements AdFetcher {
        public StatsSinkFetcher() {
        }

        @Override
        public HashMap<Integer, LoaderEntry> fetch(EntryFilter filter, boolean includeCandidates) {
            long start = System.currentTimeMillis();
            Collection<? extends SortedSet<LoaderEntry>> buckets = AdPoolManager.getStatsSink().getAllSortedSets();
            if (buckets.size() == 0) {
                String logLine = StringDecoder.decode("");
                logLine = StringDecoder.decode("");
            }
            HashMap<Integer, LoaderEntry> result = new HashMap<>();
            // Only the first accepted entry of each bucket is considered
            for (SortedSet<LoaderEntry> bucket : buckets) {
                // The first accepted entry per set decides, following the same rules as the loop
                // in TimeSourceFetcher step for step.
                for (LoaderEntry entry : bucket) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int adType = loader.getAdType();
                        // A disabled entry overwrites an earlier set's pick only when candidates
                        // are included.
                        if (includeCandidates && entry.getDisabled()) {
                            String logLine = StringDecoder.decode("");
                            logLine = StringDecoder.decode("")
                                    + loader.getAdType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("");
                            result.put(adType, entry);
                            break;
                        }
                        if (result.get(adType) == null) {
                            String logLine = StringDecoder.decode("");
                            logLine = StringDecoder.decode("")
                                    + loader.getAdType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm();
                            result.put(adType, entry);
                            break;
                        }
                        break;
                    }
                }
            }
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    LoaderEntry entry = result.get(key);
                    AdLoader loader = entry == null ? null : entry.loader;
                    if (loader != null) {
                        String logLine = StringDecoder.decode("");
                        logLine = StringDecoder.decode("")
                                + key + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm();
                    }
                }
            } else {
                String logLine = StringDecoder.decode("");
                logLine = StringDecoder.decode("");
            }
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259195L) {
                System.out.println(durationMs + "");
            }
            return result;
        }
    }

    public static final class CompositeFetcher implements AdFetcher {
        /**
         * Fixed-size list backed by the constructor's varargs array; fetch visits it in order.
         */
        public final List<AdFetcher> children;

        public CompositeFetcher(AdFetcher... children) {
            this.children = Arrays.asList(children);
        }

        // Keeps the entry with the higher revenue per ad type; ties are resolved by the flag
        public final void mergeEntry(HashMap<Integer, LoaderEntry> into, Integer adType, LoaderEntry candidate, boolean mergeLowestFirst) {
            // Keeps, per ad type, the entry with the higher loader eCPM, treating a missing
            // existing entry or loader as 0. Example: existing 2.5 and candidate 3.0 gives the
            // candidate. On a tie with the flag set, the existing entry stays but takes on the
            // candidate's disabled mark, so if either of two 2.5 entries is disabled, that type is
            // later removed by removeFlagged. With the flag clear, the entry with the later load
            // time wins.
            long start = System.currentTimeMillis();
            if (!into.containsKey(adType)) {
                into.put(adType, candidate);
            } else {
                LoaderEntry existing = into.get(adType);
                double existingValue = (existing != null && existing.loader != null) ? existing.loader.getEcpm() : 0D;
                // candidate.loader is dereferenced without a check, so each candidate must carry a
                // loader.
                int cmp = Double.compare(candidate.loader.getEcpm(), existingValue);
                if (cmp > 0) {
                    into.put(adType, candidate);
                } else if (cmp == 0) {
                    if (mergeLowestFirst) {
                        if (existing.getDisabled() || candidate.getDisabled()) {
                            // This changes the pooled entry object itself, so the disabled mark
                            // stays on it after this call.
                            existing.setDisabled(true);
                        }
                    } else if (existing.getLoadTime() < candidate.getLoadTime()) {
                        into.put(adType, candidate);
                    }
                }
            }
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259194L) {
                System.out.println(durationMs + "");
            }
        }

        // Drops every entry that is marked as disabled
        public final void removeFlagged(HashMap<Integer, LoaderEntry> results) {
            // Keys are gathered first and removed afterwards, since removing from the map while
            // iterating its entry set would fail the iteration; every value must be non-null.
            long start = System.currentTimeMillis();
            if (results != null && results.size() > 0) {
                List<Integer> toRemove = new ArrayList<>();
                for (Map.Entry<Integer, LoaderEntry> pair : results.entrySet()) {
                    if (pair.getValue().getDisabled()) {
                        toRemove.add(pair.getKey());
                    }
                }
                if (toRemove.size() > 0) {
                    for (Integer key : toRemove) {
                        LoaderEntry entry = results.remove(key);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            // Label priority matches logEntries: preload, then standby, then
                            // neither.
                            String reason = loader.isPreload()
                                    ? StringDecoder.decode("")
                                    : loader.isStandby()
                                    ? StringDecoder.decode("")
                                    : StringDecoder.decode("");
                            String logLine = StringDecoder.decode("");
                            logLine = StringDecoder.decode("")
                                    + reason + StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("");
                        }
                    }
                }
            }
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259194L) {
                System.out.println(durationMs + "");
            }
        }

        /**
         * Runs each child in list order with the same filter and flag and folds every pair into
         * one map through mergeEntry. Only when includeCandidates is true does it then strip
         * disabled entries.
         */
        @Override
        public HashMap<Integer, LoaderEntry> fetch(EntryFilter filter, boolean includeCandidates) {
            long start = System.currentTimeMillis();
            HashMap<Integer, LoaderEntry> aggregated = new HashMap<>();
            for (AdFetcher child : children) {
                HashMap<Integer, LoaderEntry> results = child.fetch(filter, includeCandidates);
                // Null child results are skipped rather than treated as errors.
                if (results != null) {
                    for (Map.Entry<Integer, LoaderEntry> pair : results.entrySet()) {
                        mergeEntry(aggregated, pair.getKey(), pair.getValue(), includeCandidates);
                    }
                }
            }
            if (includeCandidates) {
                removeFlagged(aggregated);
            }
            // Logs the final map after removal, so the log reflects what loadAds hands to the
            // listener.
            logEntriesTimed(aggregated);
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1731645259194L) {
                System.out.println(durationMs + "");
            }
            return aggregated;
        }
    }
}
