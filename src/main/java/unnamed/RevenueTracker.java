/*
 * Keeps a persisted running tally of ad shows and revenue, and fires an event when the derived
 * ARPU changes. An ad load arrives through dispatch, which prices the loader and calls
 * reportRevenue. reportRevenue drops the report when the user's attribution time is more than a
 * day old; otherwise it hands the price to AdRevenueTracker with a callback that calls accumulate.
 * accumulate updates the count, the total and the ARPU under the write lock and saves them to MMKV
 * as AdStats JSON, which the constructor reads back on the next start.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.cyridor.yun.common.base.services.IUserService;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueTracker implements AdLoadListener {

    public final static String logPrefix = StringDecoder.decode("");
    /**
     * Key under which accumulate stores the AdStats JSON.
     */
    public final static String cacheKey = StringDecoder.decode("");

    /**
     * The write lock guards showCount, totalRevenue, lastRevenue and the stored JSON, so
     * concurrent accumulate calls cannot lose increments or store a mixed state.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final MMKV storage = MmkvFactory.getMmkv(StringDecoder.decode(""));

    public BigDecimal totalRevenue;
    public BigDecimal lastRevenue;
    public int showCount = 0;

    /**
     * Restores the tallies from stored JSON; if nothing is stored, or it parses to null, all three
     * start at zero.
     */
    public RevenueTracker() {
        String stored = storage.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(stored)) {
            AdStats stats = JSON.parseObject(stored, AdStats.class);
            if (stats != null) {
                showCount = stats.adShowCount;
                totalRevenue = new BigDecimal(stats.ecpm);
                lastRevenue = new BigDecimal(stats.arpu);
            }
        }
        // Both must be non-null because accumulate calls add and compareTo on them.
        if (totalRevenue == null) totalRevenue = new BigDecimal(0);
        if (lastRevenue == null) lastRevenue = new BigDecimal(0);
    }

    @Override
    public void dispatch(AdLoader adLoader, AdEvent event) {
        long start = System.currentTimeMillis();
        String adId = adLoader.getAdId();
        double price = AdEcpmCalculator.calculate(adLoader);
        reportRevenue(adId, price, event);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259360L) System.out.println(cost + "");
    }

    @Override
    public void dispatch(AdEvent event) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259360L) System.out.println(cost + "");
    }

    /**
     * Reports one ad's price unless the user's attribution is more than a day old; with no
     * IUserService available, the report still goes ahead.
     */
    public final void reportRevenue(String adId, double price, AdEvent event) {
        long start = System.currentTimeMillis();
        try {
            IUserService service = ServiceLocator.get(IUserService.class);
            if (service != null) {
                long attributionTime = service.getUserAttributionTime();
                // 24*60*60*1000 is 86,400,000 ms, one day, which fits in an int.
                if (System.currentTimeMillis() - attributionTime > 24 * 60 * 60 * 1000) {
                    StringDecoder.decode("");
                    return;
                }
            }

            AdRevenueTracker.getInstance().notifyRevenue(price, revenue ->
                    accumulate(adId, service, event, revenue));
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259360L) System.out.println(cost + "");
        }
    }

    /**
     * Adds one show and its revenue to the totals, recomputes ARPU and persists it. The event
     * fires only with a user service present and attribution within a day.
     */
    private void accumulate(String adId, IUserService userService, AdEvent event, BigDecimal rev) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            String adIdLine = StringDecoder.decode("") + adId;
            String revenueLine = StringDecoder.decode("") + rev;

            String countBefore = StringDecoder.decode("") + showCount;
            String totalBefore = StringDecoder.decode("") + totalRevenue.toString();
            String lastBefore = StringDecoder.decode("") + lastRevenue.toString();

            showCount++;
            // Example: a total of 12.34 gives an ARPU of 1.234; a total of 0.0015 gives 0.00015,
            // which rounds up to 0.001.
            totalRevenue = totalRevenue.add(rev);

            String countAfter = StringDecoder.decode("") + showCount;
            String totalAfter = StringDecoder.decode("") + totalRevenue.toString();

            // ARPU from the accumulated eCPM: total * 100 / 1000, rounded up to 3 places
            BigDecimal newArpu = totalRevenue
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            String arpuLine = StringDecoder.decode("") + newArpu.toString();

            if (userService != null) {
                long attribution = userService.getUserAttributionTime();
                if (System.currentTimeMillis() - attribution <= 24 * 60 * 60 * 1000) {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal and fire nothing.
                    if (newArpu.compareTo(lastRevenue) != 0) {
                        StringDecoder.decode("");
                        if (event != null) event.onEvent(newArpu.toString());
                    }
                } else {
                    StringDecoder.decode("");
                }
            }

            StringDecoder.decode("");
            // Updated even when no event fired, so the next comparison is made against this value.
            lastRevenue = newArpu;

            // The total goes into the ecpm field and the ARPU into the arpu field, matching what
            // the constructor reads back.
            String encoded = AdStats.serialize(showCount, totalRevenue.toString(), lastRevenue.toString());
            storage.encode(cacheKey, encoded);
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259360L) System.out.println(cost + "");
        }
    }

    @Override
    public int getKey() {
        long start = System.currentTimeMillis();
        try {
            return 10029;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259360L) System.out.println(cost + "");
        }
    }

    /**
     * Stored form of the tallies. The JSONField names set the JSON keys, and decimals are kept as
     * strings, which BigDecimal re-parses without binary rounding.
     */
    public static class AdStats {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String ecpm;

        @JSONField(name = "accumulativeARPU")
        public String arpu;

        /**
         * Fills a new AdStats and serializes it with fastjson.
         */
        public static String serialize(int showCount, String ecpm, String arpu) {
            long start = System.currentTimeMillis();
            try {
                AdStats stats = new AdStats();
                stats.adShowCount = showCount;
                stats.ecpm = ecpm;
                stats.arpu = arpu;

                return JSON.toJSONString(stats);
            } finally {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1731645259359L) System.out.println(cost + "");
            }
        }
    }
}
