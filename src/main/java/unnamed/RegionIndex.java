/*
 * Resolves which configured region an ad request falls into. It loads the report from
 * AdCacheUtils, picks one section either by a normalized region-type index or by the ads title,
 * and passes sections with no batches to a lazily created AdSchedulerHolder. It then scans that
 * section's batches for one whose tags contain the label and whose priority/weight span holds the
 * ECPM value, using fallback-tagged batches only when no batch carried the label. findMatch later
 * reuses the region's stored ECPM as an offset to choose a metrics entry. Each method measures its
 * own elapsed time.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RegionIndex {
    /**
     * Shared holder created on first use by getInstance; register passes section data to it.
     */
    public static AdSchedulerHolder instance;
    /**
     * Tag that lookupRegion checks when no batch's tags contain the requested label.
     */
    public static final String FALLBACK_TAG = StringDecoder.decode("");

    @NonNull
    public static Region findOrCreateRegion(
        int amsPlcType,
        @Nullable String ads,
        int regionType,
        double regionEcpmValue,
        String label
    ) {
        // Start of the timing pattern repeated in every method: the elapsed milliseconds are
        // printed only when they exceed the constant below, and the result is unaffected.
        long currentTimeMillis = System.currentTimeMillis();
       
        Region region = lookupRegion(amsPlcType, ads,
            regionType, regionEcpmValue, label
        );



        // A null lookup result becomes a region whose code is the ads string and whose parent
        // batch is null, so the method never returns null; findMatch returns null for such a
        // region.
        if (region == null) {
            // 所有查找方式都失败了，创建一个默认区域
            region = createRegion(ads, label, null, regionEcpmValue);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }
        return region;
    }

    public static Region lookupRegion(int amsPlcType, @Nullable String ads
        , int regionType, double regionEcpmValue, String label)
    {
        long currentTimeMillis = System.currentTimeMillis();
        
        // The report is reloaded on every call rather than cached in this class.
        Report report = AdCacheUtils.loadConfigBundle();
        // Find section based on amsPlcType, ads and regionType
        Report.Section section = findNode(
            amsPlcType, report, ads, regionType
        );

        // Registration happens before any batch scan and even when no region is found, so a lookup
        // has this side effect on the holder.
        if(section != null){
            register(section);
        }

        // A label equal to the decoded sentinel is matched as FALLBACK_TAG, but createRegion still
        // receives the original label.
        String matchLabel = StringDecoder.decode("").equals(label)?FALLBACK_TAG:label;
        // If section is valid, find a matching region
        Region region = null;
        if (hasItems(section)) {
            // Set as soon as any batch carries the label, even if its ECPM span misses; in that
            // case the fallback scan is skipped and the result stays null.
            boolean labelMatched = false;
            for (Report.Batch reg : section.getBatches()) {
                if (reg.getTags() != null
                    && reg.getTags().size() > 0
                    && reg.getTags().contains(matchLabel)) {
                    // The first batch, in list order, whose tags and span both match wins.
                    labelMatched = true;
                    if (inRange(regionEcpmValue, reg.getPriority(),
                        reg.getWeight()
                    )) {
                        region = createRegion(section.getTitle(),
                            label, reg, regionEcpmValue
                        );
                        break;
                    }

                }
            }
            
            // If no labeled match found, look for a fallback-tagged region with matching ECPM
            if (!labelMatched) {
                // Reached only when no batch in the section listed the label.
                for (Report.Batch reg : section.getBatches()) {
                    if (reg.getTags() != null && reg.getTags().size() > 0
                        && reg.getTags().contains(FALLBACK_TAG) ) {
                        if (inRange(regionEcpmValue, reg.getPriority(),
                            reg.getWeight()
                        )) {
                            region = createRegion(
                                section.getTitle(), label, reg, regionEcpmValue);
                            break;
                        }
                    }
                }
            }
   
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return region;
    }



    /**
     * Bounds may come in either order and the span is half-open. For example, inRange(5, 10, 2)
     * checks 2 <= 5 < 10 and is true, while inRange(10, 10, 2) is false; equal bounds never match.
     */
    public static boolean inRange(
        double value, double boundA, double boundB
    ) {
        long currentTimeMillis = System.currentTimeMillis();
        double minBound = Math.min(boundA, boundB);
        double maxBound = Math.max(boundA, boundB);
        boolean b = value >= minBound && value < maxBound;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return b;
    }

    @Nullable
    public static Report.Section findNode(
        int amsPlcType, Report report, @Nullable String ads, int regionType
    ) {
        long currentTimeMillis = System.currentTimeMillis();
        Report.Section section = null;

        // Type codes outside 1 to 6 and 8 become -1, so amsPlcType 5 with type 7 matches only a
        // section whose index is -1.
        regionType = normalizeType(regionType);
        // Placement type 5 selects by section index, and any other type selects by title, so ads
        // is ignored for type 5.
        if (amsPlcType == 5) {
            // amsPlcType 为 5 时使用 regionType 进行匹配
	        if (report != null && report.getSections() != null 
                && report.getSections().size() > 0) {
                StringDecoder.decode("");
                StringDecoder.decode(""); 
                // The first section with an equal index is used; later duplicates are never seen.
                for (Report.Section sec : report.getSections()) {
                    if (regionType == sec.getIndex()) {
                        section = sec;
                        break;
                    }
                }
            }
        } else {
            // 其他情况使用 ads 匹配
            if (!TextUtils.isEmpty(ads) && report != null
                && report.getSections() != null) {
                // Titles are compared exactly, and an empty or null ads or a null report leaves
                // the result null.
                for (Report.Section sec : report.getSections()) {
                    if (ads.equals(sec.getTitle())) {
                        section = sec;
                        break;
                    }
                }
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }
       
        return section;
    }
    
    @Nullable
    public static Report.Metrics findMatch(double ecpm, Region region) {
        long currentTimeMillis = System.currentTimeMillis();      
        Report.Metrics result = null;
        // Negative ECPM, a region without a parent batch, or a batch without entries all yield
        // null.
        if (region != null && region.parent != null
            && region.parent.getEntries() != null && ecpm >= 0) {
            // The region's stored ECPM shifts each entry's count/level span. For example, with
            // weight 3, count 1 and level 4 the span is [4, 7), so an ecpm of 5 selects that
            // entry.
            double offset = region.weight;
            for (Report.Metrics metric : region.parent.getEntries()) {
                if (inRange(ecpm, offset + metric.getCount(),
                    offset + metric.getLevel()
                )) {
                    result = metric;
                    break;
                }
            }
        }    
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return result;
    }

    /**
     * Fills only code, kind, parent and weight; label, tag and both bounds keep their defaults.
     */
    public static Region createRegion(
        String title, String label, Report.Batch region, double ecpmValue
    ) {
        long currentTimeMillis = System.currentTimeMillis();
        RegionIndex.Region result = new RegionIndex.Region();
        result.code = title;
        // A label equal to the sentinel is replaced by a freshly decoded value; any other label is
        // kept as given.
        result.kind = StringDecoder.decode("").equals(label)?StringDecoder.decode(""):label;
        result.parent = region;
        result.weight = ecpmValue;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return result;
    }

    /**
     * Mutable result record. Fields are public and unsynchronized, and which ones are set depends
     * on the factory used.
     */
    public static final class Region {
        public String code;
        public String label;
        public double minBound;
        public double maxBound;
        public double weight;
        public String tag;
        public String kind;
        public Report.Batch parent;

        /**
         * Unlike createRegion, this factory fills the bounds, copies one label into label, tag and
         * kind, seeds weight with minValue and leaves parent null.
         */
        public static Region of(String regionCode, double minValue, double maxValue, String regionLabel) {
            long currentTimeMillis = System.currentTimeMillis();
            RegionIndex.Region region = new RegionIndex.
                Region();
            region.code = regionCode;
            region.minBound = minValue;
            region.maxBound = maxValue;
            region.label = regionLabel;
            region.tag = regionLabel;
            region.kind = regionLabel;
            region.weight = minValue;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259311L) {
                System.out.println(l + "");
            }

            return region;
        }

        /**
         * Reads the priority and weight of the parent batch, so it expects a region built with a
         * batch, as lookupRegion produces.
         */
        public String describe() {
            long currentTimeMillis = System.currentTimeMillis();
           
            String s = StringDecoder.decode("")
                + weight
                + StringDecoder.decode("") 
                + parent.getPriority()
                + StringDecoder.decode("") 
                + parent.getWeight()
                + StringDecoder.decode("") 
                + parent;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259311L) {
                System.out.println(l + "");
            }

            return s;
        }
    }

    /**
     * Only the listed codes pass through unchanged, and every other value collapses to -1.
     */
    public static int normalizeType(int regionType) {
        long currentTimeMillis = System.currentTimeMillis();
       
        if (regionType == 1 || regionType == 2 || regionType == 3 || regionType == 4
            || regionType == 5 || regionType == 6 || regionType == 8) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259311L) {
                System.out.println(l + "");
            }

            return regionType;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return  -1;
    }

    /**
     * True only for a non-null section with at least one batch.
     */
    public static boolean hasItems(Report.Section info) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean b = info != null && info.getBatches() != null
            && info.getBatches().size() > 0;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return b;
    }

    /**
     * Runs the same section lookup and registration as lookupRegion, without the ECPM matching,
     * and reports whether the chosen section has batches.
     */
    public static boolean isMatch(int amsPlcType, String ads, int regionType) {
        long currentTimeMillis = System.currentTimeMillis();
        // 查找匹配的报告信息
        Report report = AdCacheUtils.loadConfigBundle();
        Report.Section section = findNode(amsPlcType, report,
            ads, regionType
        );

        if(section != null){
            register(section);
        }
        boolean b = hasItems(section);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return b;
    }

    public static void register(Report.Section section) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only a section that exists but has a null or empty batch list is recorded; sections with
        // batches are left alone.
        if(section != null && (section.getBatches() == null || section.getBatches().size() == 0)) {
            StringDecoder.decode("");
            String key = StringDecoder.decode("") 
                + section.getTitle() 
                + StringDecoder.decode("");
            getInstance().record(section.getTitle(), section.getLabel());
            
        } 
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

    }
    /**
     * Synchronized so concurrent first calls create one holder; code that assigns the public field
     * directly bypasses this lock.
     */
    public static synchronized AdSchedulerHolder getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
       
        if (instance == null) {
            instance = AdSchedulerHolder.create();
        }
        AdSchedulerHolder adSchedulerHolder = instance;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259311L) {
            System.out.println(l + "");
        }

        return adSchedulerHolder;
    }

}
