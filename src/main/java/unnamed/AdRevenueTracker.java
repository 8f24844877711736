/*
 * Tracks same-day third-party ad revenue and persists it. Each call to dispatch(loader, event)
 * computes an eCPM from the loader and passes it through trackRevenue and notifyRevenue to
 * recordRevenue. Under the write lock, recordRevenue adds the eCPM to a running total and count,
 * which are reset when the last stored date is not today. It derives ARPU from the total and saves
 * a JSON snapshot to MMKV. The single shared instance restores its count, totals and date from a
 * stored snapshot when it is constructed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * <h2>广告第三方收益</h2>
 *  1、统计广告第三方收益信息
 *  2、对收益进行统计落盘
 */
public class AdRevenueTracker implements AdLoadListener {
    /**
     * Guards adShowCount, totalEcpm, arpu and cacheDate, which recordRevenue reads and rewrites as
     * one unit.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Produces the day string compared by isToday and isFirstToday and stored as cacheDate.
     * SimpleDateFormat is not thread-safe, so only format under the write lock.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

    public BigDecimal totalEcpm; // 累计ECPM
    public BigDecimal arpu; // 累计ARPU
    public int adShowCount=0; // 广告显示计数
    public String cacheDate; // 最近一次统计的日期

    public final MMKV storage = MmkvFactory.getMmkv(StringDecoder.decode(""));
    public static final String CACHE_KEY       = StringDecoder.decode("") ;
    public static final String PLACEHOLDER_KEY = StringDecoder.decode("") ;
    public static final String DATE_KEY        = StringDecoder.decode("") ;

    /**
     * 保存收益快照的KEY值
     */
    public static final String SNAPSHOT_KEY = StringDecoder.decode("") ;

    /**
     * 缓存收益指标
     */
    public static class RevenueSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount; // 当前广告显示计数

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm; // 累计ECPM

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu; // 累计ARPU

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu; // 缓存日期

        public static String serialize(int adShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.currentAdShowCount = adShowCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            snapshot.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(snapshot);
        }
    }

    public static class InstanceHolder {
        public static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

        public static AdRevenueTracker getInstance() {
            return INSTANCE;
        }
    }

    public static AdRevenueTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * If the stored snapshot is absent or parses to null, the fields keep their defaults. Missing
     * or malformed numeric strings in a snapshot make the BigDecimal constructor throw.
     */
    public AdRevenueTracker() {
        // 从MMKV中读取历史数据并初始化实例变量
        final String snapshotJson = storage.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(snapshotJson)) {
            RevenueSnapshot snapshot = JSON.parseObject(snapshotJson, RevenueSnapshot.class);
            if (snapshot != null) {
                adShowCount = snapshot.currentAdShowCount;
                totalEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                arpu = new BigDecimal(snapshot.accumulativeArpu);
                cacheDate = snapshot.cacheDayArpu;
            }
        }

        // 如果totalEcpm为null或者arpu为null，则初始化为0
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }


    @Override
    public int getKey() {
        return 10;
    }

    /**
     * The count and total only cover the current day. ARPU is total × 100 / 1000, rounded up to
     * three decimals. For example, a total of 12.3456 gives 1234.56, then 1.23456, then 1.235.
     */
    private void recordRevenue(String tag, AdEvent adEvent, BigDecimal ecpm) {

        String tagText = StringDecoder.decode("") + tag;

        String ecpmText = StringDecoder.decode("") + ecpm;

        lock.writeLock().lock();
        try {

            // 不是当天的缓存数据则重新计数
            if (!isToday(cacheDate)) {
                adShowCount = 0;
                totalEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }

            String countBeforeText = StringDecoder.decode("") + adShowCount;
            String totalEcpmBeforeText = StringDecoder.decode("") + totalEcpm.toString();
            String arpuBeforeText = StringDecoder.decode("") + arpu.toString();

            adShowCount++;
            totalEcpm = totalEcpm.add(ecpm);

            String countAfterText = StringDecoder.decode("") + adShowCount;
            String totalEcpmAfterText = StringDecoder.decode("") + totalEcpm.toString();

            // 计算arpu，保留三位小数，向上取整
            final BigDecimal calcArpu = totalEcpm
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String arpuText = StringDecoder.decode("") + calcArpu.toString();

            // 当天首次时，arpu有变化则回调
            if (isFirstToday()) {
                StringDecoder.decode("");
                if(calcArpu.compareTo(arpu) != 0) {
                    StringDecoder.decode("");
                    if (adEvent != null) {
                        adEvent.onEvent(calcArpu.toString());
                    }
                }

            } else {
                StringDecoder.decode("");
            }
            StringDecoder.decode("");

            // The new values are written and persisted while the write lock is still held, so a
            // concurrent record cannot interleave between the update and the save.
            arpu = calcArpu;
            cacheDate = dateFormat.format(System.currentTimeMillis());
            final String serializeJson = RevenueSnapshot.serialize(adShowCount, totalEcpm.toString(), arpu.toString(), cacheDate);

            storage.putString(SNAPSHOT_KEY, serializeJson);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 是否是第一个当天的启动
     * @return
     */
    public final boolean isFirstToday() {
        // When no day is stored yet, this records today and reports true. Otherwise it is true
        // only while the stored day matches today's formatted date.
        final String cache = storage.getString(DATE_KEY, null);

        if (TextUtils.isEmpty(cache)) {
            storage.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            return true;
        }

        return cache.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * 是否是当天
     * @param date
     * @return
     */
    public final boolean isToday(String date) {

        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    public interface DecimalCallback {
        void accept(BigDecimal val);
    }

    public void notifyRevenue(double ecpm, DecimalCallback callback) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 becomes exactly 0.1
        // rather than its binary expansion.
        callback.accept(BigDecimal.valueOf(ecpm));
    }

    @Override
    public void dispatch(AdEvent adEvent) {

    }

    @Override
    public void dispatch(AdLoader loader, AdEvent adEvent) {
        // 参数验证
        if (loader == null) {
            return;
        }

        String tag = loader.getSourceName();
        // 计算收益
        double ecpm = AdEcpmCalculator.calculate(loader);

        // 跟踪收益
        trackRevenue(tag, ecpm, adEvent);
    }

    public final void trackRevenue(String tag, double ecpm, AdEvent adEvent) {
        notifyRevenue(ecpm, val -> recordRevenue(tag, adEvent, val));
    }
}
