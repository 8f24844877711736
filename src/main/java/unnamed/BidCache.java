/*
 * Keeps one bid record per integer position in a sorted concurrent map, backed by an MMKV store
 * that holds the whole map as a JSON string under kvKey. The constructor loads the saved map, so
 * the shared instance returned by getInstance starts with what was stored earlier. saveBid
 * replaces a position's record when there is none, it is over a day old, the session differs or
 * the new ecpm is higher. markShowed flags a record whose source session matches, and
 * buildReportMap turns a fresh record into report parameters or drops it if expired. Each change
 * calls persistAsync, which writes the whole map back on TaskExecutor.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.cyridor.yun.component.beans.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

public class BidCache {
    public static final String logTag = StringDecoder.decode("");
    public static final String tagPrefix = StringDecoder.decode("");
    public static final String kvKey = StringDecoder.decode("");
    /**
     * Keyed by position and kept in ascending key order; the concurrent map lets the background
     * persist serialize it while other threads change entries.
     */
    public final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    public final MMKV store = MmkvFactory.getMmkv(StringDecoder.decode(""));

    /**
     * INSTANCE is built when the holder class is first initialized, so the constructor and its
     * load from MMKV run once for the shared instance.
     */
    public static final class SingletonHolder {
        public static final BidCache INSTANCE = new BidCache();

        public static BidCache getInstance() {
            final long start = System.currentTimeMillis();
            {
                final BidCache bidCache = INSTANCE;
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259368L) {
                    System.out.println(elapsed + "");
                }
                return bidCache;
            }
        }
    }

    /**
     * Delegates to SingletonHolder, so every caller of this method gets the same instance and the
     * same in-memory map.
     */
    public static BidCache getInstance() {
        final long start = System.currentTimeMillis();
        {
            final BidCache bidCache = BidCache.SingletonHolder.getInstance();
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259369L) {
                System.out.println(elapsed + "");
            }
            return bidCache;
        }
    }

    /**
     * Field initializers run before this body, so store already exists when load reads from it.
     */
    public BidCache() {
        this.load();
    }

    // 记录竞价：无记录、记录过期、会话不同或出价更高时覆盖
    public void saveBid(boolean isStrictLogic, String producerId, String mx, String sourceType, String pk, int position, double ecpm, String userInfo, boolean fromFallback, long creationTimeStamp) {
        final long start = System.currentTimeMillis();
        {
            final String logMessage = StringDecoder.decode("") + mx + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + position + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + pk + StringDecoder.decode("") + userInfo + StringDecoder.decode("") + isStrictLogic + StringDecoder.decode("") + producerId + StringDecoder.decode("") + fromFallback + StringDecoder.decode("") + creationTimeStamp;
            // A null mx or pk returns before any lookup, so nothing is stored or persisted.
            if (mx == null || pk == null) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259369L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            final BidRecordBean bidRecordBean = this.bidRecords.get(position);
            {
                {
                    if (bidRecordBean != null) {
                        if (SdkConfig.isDebug()) {
                            final String recordJson = StringDecoder.decode("") + JSON.toJSONString(bidRecordBean);
                        }
                    }
                    // Example on a fresh record in the same session with stored ecpm 3.5: a new
                    // ecpm of 4.0 replaces it, while 3.5 or 2.0 keeps the old record, because an
                    // equal bid does not win.
                    if (bidRecordBean == null || this.isExpired(bidRecordBean) || (!producerId.equals(bidRecordBean.sessionId)) || (bidRecordBean.ecpm < ecpm)) {
                        // Stored under the same position key that markShowed and buildReportMap
                        // look up later.
                        this.bidRecords.put(position, new BidRecordBean(producerId, mx, sourceType, pk, position, ecpm, userInfo, fromFallback, creationTimeStamp));
                        this.persistAsync();
                    }
                    final long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1731645259369L) {
                        System.out.println(elapsed + "");
                    }
                }
                return;
            }
        }
    }

    // 标记记录已展示（会话一致时）
    public void markShowed(String producerId, String sdk_input, int type_input) {
        final long start = System.currentTimeMillis();
        {
            final String logMessage = StringDecoder.decode("") + sdk_input + StringDecoder.decode("") + type_input + StringDecoder.decode("") + producerId;
            // type_input is used as the position key; a missing record, a null sdk_input or a
            // sourceSessionId mismatch leaves everything unchanged.
            final BidRecordBean bidRecordBean = this.bidRecords.get(type_input);
            {
                if (bidRecordBean != null && sdk_input != null && sdk_input.equals(bidRecordBean.sourceSessionId)) {
                    // The bean is changed in place inside the map, so the following persist
                    // captures the flag.
                    bidRecordBean.isShowed = true;
                    this.persistAsync();
                }
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259369L) {
                    System.out.println(elapsed + "");
                }
            }
            return;
        }
    }

    // 构建上报参数，过期记录会被移除并返回 null
    public ArrayMap<String, String> buildReportMap(int position, boolean reverseCondition) {
        final long start = System.currentTimeMillis();
        {
            final BidRecordBean bidRecordBean = this.bidRecords.get(position);
            // Stays null when there is no record or the record has expired, so callers must handle
            // a null result.
            ArrayMap<String, String> queryParams = null;
            {
                {
                    if (bidRecordBean != null) {
                        // An expired record is removed instead of reported, and the removal is
                        // written back to storage.
                        if (this.isExpired(bidRecordBean)) {
                            this.bidRecords.remove(position);
                            this.persistAsync();
                        } else {
                            queryParams = new ArrayMap<>();
                            // Compares the constant against sourceType, so a null sourceType
                            // matches none of the four cases and falls through to the default
                            // value.
                            if ((StringDecoder.decode("")).equals(bidRecordBean.sourceType)) {
                                queryParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } else if ((StringDecoder.decode("")).equals(bidRecordBean.sourceType)) {
                                queryParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } else if ((StringDecoder.decode("")).equals(bidRecordBean.sourceType)) {
                                queryParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } else if ((StringDecoder.decode("")).equals(bidRecordBean.sourceType)) {
                                queryParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } else {
                                queryParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                            // The price is sent in integer hundredths as ecpm plus the configured
                            // offset, times 100, truncated by the int cast; for example, ecpm
                            // 1.234 with offset 0.1 gives 133.4, which is sent as 133.
                            queryParams.put(StringDecoder.decode(""), "" + (int) ((bidRecordBean.ecpm + PriceAdjustConfig.getInstance().getEcpmOffset().doubleValue()) * 100.0));
                            queryParams.put(StringDecoder.decode(""), (reverseCondition ? StringDecoder.decode("") : StringDecoder.decode("")));
                            // Reflects whether markShowed has flagged this record since it was
                            // last saved.
                            queryParams.put(StringDecoder.decode(""), (bidRecordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode("")));
                        }
                        final long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1731645259369L) {
                            System.out.println(elapsed + "");
                        }
                        return queryParams;
                    }
                }
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259369L) {
                    System.out.println(elapsed + "");
                }
                return queryParams;
            }
        }
    }

    public final boolean isExpired(BidRecordBean bidRecordBean) {
        final long start = System.currentTimeMillis();
        {
            // A record expires once more than 86,400,000 ms have passed since requestTime; an age
            // of exactly one day still counts as fresh.
            final boolean expired = System.currentTimeMillis() - bidRecordBean.requestTime > TimeUnit.DAYS.toMillis(1); // 1 day
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259369L) {
                System.out.println(elapsed + "");
            }
            return expired;
        }
    }

    public final void load() {
        final long start = System.currentTimeMillis();
        {
            // A missing or empty stored value leaves the map empty and skips parsing.
            final String string = store.decodeString(kvKey, "");
            if (TextUtils.isEmpty(string)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259369L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            final String logMessage = StringDecoder.decode("") + string;
            // The TypeReference turns JSON object keys, which are strings, back into Integer
            // positions.
            Map<Integer, BidRecordBean> map = JSON.parseObject(string, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (map != null && !map.isEmpty()) {
                // Merges into the map; a null or empty parse result adds nothing.
                this.bidRecords.putAll(map);
            }
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259369L) {
                System.out.println(elapsed + "");
            }
        }
    }

    public final void persistAsync() {
        final long start = System.currentTimeMillis();
        {
            // Each call queues its own write, and each queued write serializes the map as it
            // stands when that write runs.
            TaskExecutor.execute(() -> persist());
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259369L) {
                System.out.println(elapsed + "");
            }
        }
    }

    private void persist() {
        final long start = System.currentTimeMillis();
        {
            // Serializes the whole map rather than the changed entry and overwrites kvKey, the
            // value that load reads at construction.
            final String jsonString = JSON.toJSONString(bidRecords);
            final String logMessage = StringDecoder.decode("") + jsonString;
            store.encode(kvKey, jsonString);
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259369L) {
                System.out.println(elapsed + "");
            }
        }
    }
}
