/*
 * Stores a long timestamp and a string state in one MMKV store, which MmkvFactory supplies for
 * mmkvId. Each reader and writer gets the store through 获取Mmkv first, then reads or writes its own
 * key: longKey for the timestamp and stringKey for the state. Every method, including 获取Mmkv,
 * times its own work and prints the elapsed milliseconds only when they pass the same fixed
 * threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class KvStore {
    public static final String mmkvId = StringDecoder.decode("");
    public static final String altId = StringDecoder.decode("");
    public static final String backupKey = StringDecoder.decode("");
    public static final String longKey = StringDecoder.decode("");
    public static final String reserveKey = StringDecoder.decode("");
    public static final String extraKey = StringDecoder.decode("");
    public static final String stringKey = StringDecoder.decode("");
    public static final String spareKey = StringDecoder.decode("");

    public static long 获取最后一次重置时间() {
        long t0 = System.currentTimeMillis();
        // Gives 0 when nothing has been stored under longKey yet.
        long r = 获取Mmkv().getLong(longKey, 0L);
        long usedMs = System.currentTimeMillis() - t0;
        // Prints the elapsed time only above a very large threshold
        if (usedMs > 1731645259182L) {
            System.out.println(usedMs + "");
        }
        return r;
    }

    public static void 写最后一次重置时间(final long timeMillis) {
        long t0 = System.currentTimeMillis();
        final MMKV mmkvInstance = 获取Mmkv();
        // Writes under longKey, the same key that 获取最后一次重置时间 reads.
        mmkvInstance.encode(longKey, timeMillis);
        long usedMs = System.currentTimeMillis() - t0;
        if (usedMs > 1731645259182L) {
            System.out.println(usedMs + "");
        }
    }

    public static MMKV 获取Mmkv() {
        long t0 = System.currentTimeMillis();
        // The store is requested from MmkvFactory on every call, because this class keeps no
        // instance of its own.
        MMKV r = MmkvFactory.getMmkv(mmkvId);
        long usedMs = System.currentTimeMillis() - t0;
        if (usedMs > 1731645259182L) {
            System.out.println(usedMs + "");
        }
        return r;
    }

    public static void 写历史响应态选择状态(final String state) {
        long t0 = System.currentTimeMillis();
        final MMKV mmkvInstance = 获取Mmkv();
        // Writes under stringKey, the same key that 获取历史响应态选择状态 reads.
        mmkvInstance.encode(stringKey, state);
        long usedMs = System.currentTimeMillis() - t0;
        if (usedMs > 1731645259182L) {
            System.out.println(usedMs + "");
        }
    }

    public static String 获取历史响应态选择状态() {
        long t0 = System.currentTimeMillis();
        // Gives an empty string when nothing has been stored under stringKey.
        String r = 获取Mmkv().getString(stringKey, "");
        long usedMs = System.currentTimeMillis() - t0;
        if (usedMs > 1731645259182L) {
            System.out.println(usedMs + "");
        }
        return r;
    }
}
