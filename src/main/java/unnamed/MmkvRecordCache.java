/*
 * Keeps one report cached in memory behind a soft reference and stores it in MMKV as separate
 * entries: each section is a JSON string stored under its own title, plus an index string listing
 * all titles. putInstance caches the report and hands persistIndex to TaskExecutor, which writes
 * the index and deletes entries whose titles dropped out of it. saveEntryAsync and mergeEntry
 * write single sections. getInstance returns the cached report, or rebuilds it from the index
 * through loadFromDisk when the soft reference has been cleared.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**使用 MMKV 分条存储报表数据的缓存类
 * 写入策略: 更新某一条数据的时候, 只更新该条数据;
 * */
public class MmkvRecordCache {

    public static final String mmkvName = StringDecoder.decode("");
    public static final String legacyKey = StringDecoder.decode("");
    public static final String cacheKey = StringDecoder.decode("");
    public static final String timestampKey = StringDecoder.decode("");
    public static final String indexKey = StringDecoder.decode("");

    /**
     * Holds the report under cacheKey, the only key this class uses. The soft reference lets the
     * garbage collector drop the report, so readers must go through getInstance, which reloads
     * from disk on a miss.
     */
    public static final Map<String, SoftReference<Object>> instanceCache = new ConcurrentHashMap<>();



    /**
     * Must run off the main thread. It writes only this section's value and leaves the index
     * untouched.
     */
    @WorkerThread
    public static void saveEntry(MMKV mmkv, Report.Section section) {
        long __st = System.currentTimeMillis();
        // 直接将整个 Entry 对象转为 JSON 字符串存储
        String json = JSON.toJSONString(section);
        // The title is the storage key, so two sections with the same title overwrite each other.
        mmkv.encode(section.getTitle(), json);

        StringDecoder.decode("");
        new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(section.getTitle())
                .append(StringDecoder.decode(""))
                .append(section.getBatches() != null ? section.getBatches().size() : 0)
                .toString();
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1731645259302L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 从 MMKV 加载数据
     */
    public static Report loadFromDisk() {
        // Returns null when the index is missing or empty. Otherwise it returns a report whose
        // sections follow the index order.
        long __st = System.currentTimeMillis();
        MMKV mmkv = MmkvFactory.getMmkv(mmkvName);
        long __t = System.currentTimeMillis();
        Report reportRecord = null;
        try {
            String lastIndex = mmkv.decodeString(indexKey);
            String[] sectionKeyArray = TextUtils.isEmpty(lastIndex)?null:lastIndex.split(StringDecoder.decode(""));
            // A missing index means nothing was persisted, so no empty Report is built.
            if (sectionKeyArray == null || sectionKeyArray.length == 0) return null;
            StringDecoder.decode("");
            String readMessage = StringDecoder.decode("") + lastIndex;
            reportRecord = new Report();
            ArrayList<Report.Section> sectionList = new ArrayList<>();
            // Every section goes into getSections, including those saved from extra sections, so
            // the split between the two lists is not restored.
            reportRecord.setSections(sectionList);
            for (String title : sectionKeyArray) {
                String originJson = mmkv.decodeString(title);
                StringDecoder.decode("");
                String loadMessage = StringDecoder.decode("") + title;
                // A title listed in the index but without a stored value is skipped rather than
                // failing the whole load.
                if (!TextUtils.isEmpty(originJson)) {
                    Report.Section section = JSON.parseObject(originJson, Report.Section.class);
                    sectionList.add(section);
                    StringDecoder.decode("");
                    new StringBuilder()
                            .append(StringDecoder.decode(""))
                            .append(title)
                            .append(StringDecoder.decode(""))
                            .append(section == null || section.getBatches() == null ? 0 : section.getBatches().size())
                            .toString();
                }
            }
        }catch (Exception e) {
            // Errors are reported, not rethrown. If the failure comes after the Report is created,
            // the caller gets the sections loaded before the error.
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.message = e.getMessage();
            errorInfo.tag = StringDecoder.decode("");
            EventReporter3.reportObject(errorInfo);
        }finally {
            StringDecoder.decode("");
            String readCostMessage = StringDecoder.decode("") + (System.currentTimeMillis() - __t);
            long cost = System.currentTimeMillis() - __st;
            if (cost > 1731645259302L) {
                System.out.println(cost + "");
            }
        }
        return reportRecord;
    }

    /**
     * Updates, in the cached report, each section whose title equals entry's title, and persists
     * each one. If no report is cached or on disk, or no title matches, nothing is written.
     */
    public static void mergeEntry(Report.Section entry) {
        long __st = System.currentTimeMillis();
        Report cached = getInstance();
        // The set merges extra and regular sections. Entries that Section's equals and hashCode
        // treat as equal are visited once.
        Set<Report.Section> sections = new HashSet<>();
        if (cached != null) {
            if (cached.getExtraSections() != null) {
                sections.addAll(cached.getExtraSections());
            }
            if (cached.getSections() != null) {
                sections.addAll(cached.getSections());
            }
        }
        if (sections.size() > 0) {
            for (Report.Section section : sections) {
                if (entry.getTitle().equals(section.getTitle())) {
                    // This changes the cached object in place, so callers holding the same report
                    // see the new batches before the disk write finishes.
                    section.setBatches(entry.getBatches());
                    // 执行IO操作异步执行
                    TaskExecutor.execute(() -> {
                        long ___st = System.currentTimeMillis();
                        MMKV mmkvOrigin = MmkvFactory.getMmkv(mmkvName);
                        // 持久化最新数据
                        saveEntry(mmkvOrigin, section);
                        long ___cost = System.currentTimeMillis() - ___st;
                        if (___cost > 1731645259302L) {
                            System.out.println(___cost + "");
                        }
                    });
                    StringDecoder.decode("");
                    String updateMessage = StringDecoder.decode("") + section.getTitle() + StringDecoder.decode("") + (entry.getBatches() != null ? entry.getBatches().size() : 0);
                }
            }
        }
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1731645259302L) {
            System.out.println(cost + "");
        }
    }

    /**
     * A report with no regular sections is ignored, even if it has extra sections, so the previous
     * cache and index stay in place.
     */
    public static void putInstance(Report report) {
        long __st = System.currentTimeMillis();
        if (report == null || report.getSections() == null || report.getSections().isEmpty()) {
            long cost = System.currentTimeMillis() - __st;
            if (cost > 1731645259302L) {
                System.out.println(cost + "");
            }
            return;
        }
        instanceCache.put(cacheKey, new SoftReference<Object>(report));
        // 执行IO操作异步执行
        TaskExecutor.execute(() -> {
            long ___st = System.currentTimeMillis();
            // 持久化最新数据
            persistIndex(report);
            long ___cost = System.currentTimeMillis() - ___st;
            if (___cost > 1731645259302L) {
                System.out.println(___cost + "");
            }
        });
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1731645259302L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Writes one section without updating the cached report or the index, so the title must
     * already be in the index to be reloaded later.
     */
    public static void saveEntryAsync(Report.Section entry) {
        long __st = System.currentTimeMillis();
        // 执行IO操作异步执行
        TaskExecutor.execute(() -> {
            long ___st = System.currentTimeMillis();
            MMKV mmkv = MmkvFactory.getMmkv(mmkvName);
            // 持久化最新数据
            saveEntry(mmkv, entry);
            long ___cost = System.currentTimeMillis() - ___st;
            if (___cost > 1731645259302L) {
                System.out.println(___cost + "");
            }
        });
        StringDecoder.decode("");
        String saveMessage = StringDecoder.decode("") + entry.getTitle() + StringDecoder.decode("") + (entry.getBatches() != null ? entry.getBatches().size() : 0);
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1731645259302L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 持久化当前的索引集合, 需在后台线程执行
     */
    @WorkerThread
    public static void persistIndex(Report report) {
        long __st = System.currentTimeMillis();
        if (report == null) {
            long cost = System.currentTimeMillis() - __st;
            if (cost > 1731645259302L) {
                System.out.println(cost + "");
            }
            return;
        }

        // The legacy single-value entry is removed before the index is written, outside the try,
        // so a failure there escapes this method.
        MMKV mmkv = MmkvFactory.getMmkv(mmkvName);
        mmkv.remove(legacyKey);

        StringBuilder keysBuilder = new StringBuilder();
        List<Report.Section> sectionList = new ArrayList<>();
        // Extra sections come first, then regular ones. Extras A and regular B and C give the
        // index A, B, C, with the separator placed between titles but not after the last.
        if (report.getExtraSections() != null) {
            sectionList.addAll(report.getExtraSections());
        }
        if (report.getSections() != null) {
            sectionList.addAll(report.getSections());
        }
        try {
            for (int i = 0; i < sectionList.size(); i++) {
                Report.Section section = sectionList.get(i);
                keysBuilder.append(section.getTitle());
                if (i != sectionList.size() - 1) {
                    keysBuilder.append(StringDecoder.decode(""));
                }
            }
            String totalIndex = keysBuilder.toString();
            // The old index is read before it is overwritten so removeStaleKeys can compare the
            // two lists.
            String legacyIndex = mmkv.decodeString(indexKey);
            mmkv.encode(indexKey, totalIndex);
            mmkv.encode(timestampKey, System.currentTimeMillis());

            // 删除新索引中已不存在的旧条目
            removeStaleKeys(mmkv, legacyIndex, totalIndex);
            StringDecoder.decode("");
            String writeMessage = StringDecoder.decode("") + totalIndex;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            String errorMessage = StringDecoder.decode("") + e;
        }
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1731645259302L) {
            System.out.println(cost + "");
        }
    }

    /**获取缓存的报表, 缓存失效时从 MMKV 重新加载*/
    public static Report getInstance(){
        long __st = System.currentTimeMillis();
        SoftReference<Object> reference = instanceCache.get(cacheKey);
        Object obj = reference != null ? reference.get() : null;

        // The instanceof check also covers a cleared reference, where get returns null.
        if (obj instanceof Report) {
            Report cast = (Report) obj;
            long cost = System.currentTimeMillis() - __st;
            if (cost > 1731645259302L) {
                System.out.println(cost + "");
            }
            return cast;
        }

        Report build = loadFromDisk();
        if (build != null) {
            // A null load is not cached, so each later call tries the disk again.
            instanceCache.put(cacheKey, new SoftReference<>(build));
        }
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1731645259302L) {
            System.out.println(cost + "");
        }
        return build;
    }

    /**
     * Reports whether MMKV holds a non-empty string under cacheKey. It does not look at the
     * in-memory map.
     */
    public static boolean hasCache() {
        long __st = System.currentTimeMillis();
        String oldCache = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(mmkvName);
            oldCache = mmkv.decodeString(cacheKey, null);
            return !TextUtils.isEmpty(oldCache);
        }catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.message = oldCache;
            errorInfo.tag = StringDecoder.decode("");
            EventReporter3.reportObject(errorInfo);
        }finally {
            long cost = System.currentTimeMillis() - __st;
            if (cost > 1731645259302L) {
                System.out.println(cost + "");
            }
        }
        return false;
    }

    /**
     * 清理废弃的无用条目
     */
    public static void removeStaleKeys(MMKV mmkv, String oldEntity, String newEntity) throws Exception{
        long __st = System.currentTimeMillis();
        // With no previous index there is nothing to compare, so nothing is deleted.
        if (TextUtils.isEmpty(oldEntity))
        {
            long cost = System.currentTimeMillis() - __st;
            if (cost > 1731645259302L) {
                System.out.println(cost + "");
            }
            return;
        }
        // String.split treats the separator as a regular expression. An empty newEntity splits
        // into one empty string, so every non-empty old title is then deleted.
        String[] oldIndexArray = oldEntity.split(StringDecoder.decode(""));
        String[] newIndexArray = newEntity.split(StringDecoder.decode(""));

        // The nested scan costs old count times new count comparisons, which stays small for short
        // index lists.
        for (String oldKey : oldIndexArray) {// 遍历所有旧 Key
            boolean stillInNewIndex = false;
            for (String newKey : newIndexArray) {
                if (oldKey.equals(newKey)) {
                    stillInNewIndex = true;
                    break;
                }
            }
            if (!stillInNewIndex) {
                mmkv.remove(oldKey);
                StrategyCache strategyCache = StrategyCache.getInstance();
                // Besides the MMKV value, the file that StrategyCache finds for the same key is
                // deleted.
                boolean deletedFile = strategyCache.deleteFile(strategyCache.getExistingFile(oldKey));
                StringDecoder.decode("");
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(oldKey)
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(deletedFile ? "" : ""))
                        .toString();
            }
        }
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1731645259302L) {
            System.out.println(cost + "");
        }
    }


}
