/*
 * Counts launches in persistent storage only while the current time is within one day of a stored
 * first-use timestamp. reportUsage checks the window, then increments the count and passes it to
 * SdkConfig.log. The count is cached in static fields between calls. Once the window closes, the
 * static flag keeps it closed for the rest of the process.
 */
package unnamed;

/** Counts launches in persistent storage while within one day of the recorded timestamp. */
public class DailyUsageTracker {
    public static final String logTag = StringDecoder.decode("");//日志标签
    public static final String logPrefix = StringDecoder.decode("");//日志前缀
    public static final String storeKey = StringDecoder.decode("");//存储使用次数的key
    public static final String timestampKey = StringDecoder.decode("");//存储使用时间的key
    public static int dormantCounter = 0;//休眠计数器
    public static int launchCount = 0;//使用次数
    public static boolean dailyWindowOpen = true;//是否在指定时间段内(默认是True)


    /**
     * Nothing is counted or logged unless the window is open.
     */
    public static void reportUsage() {
        if (!isDailyWindowOpen()) {
            StringDecoder.decode("");
            return;
        }

        incrementLaunchCount();

        SdkConfig.log(13, String.valueOf(launchCount));

        String log = StringDecoder.decode("") + launchCount;
    }
    //记录最新使用日期
    public static void recordTimestamp() {
        long lastRecorded = CounterStore.getLong(timestampKey); // 从存储中获取记录的时间戳
        // Zero means nothing is stored yet. The first call records the current time and later
        // calls keep it, so the day is measured from first use; refreshTimestamp behaves the same
        // way.
        if (lastRecorded != 0L) {
            return; // 已记录时间戳则直接返回
        }
        // 记录当前时间戳（自 Unix 纪元起的毫秒数）
        CounterStore.putLong(timestampKey, System.currentTimeMillis());
    }
    public static void refreshTimestamp() {
        recordTimestamp();
    }

    //判断是否在指定时间段内
    public static boolean isDailyWindowOpen() {
        // 如果窗口已关闭，直接返回 false
        if (!dailyWindowOpen) {
            // Storage is not reread here, so a closed window cannot reopen in this process.
            return false;
        }

        // 从存储中获取记录的时间戳
        long lastRecorded = CounterStore.getLong(timestampKey);

        // 如果没有记录到时间戳，则允许操作
        if (lastRecorded == 0L) {
            dailyWindowOpen = true;
            return true;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long oneDayMillis = 86400000L; // 24 * 60 * 60 * 1000 毫秒

        // For example, a recorded value of 1,000 with a current time of 86,400,999 gives a
        // difference of 86,399,999, so the window is open; at 86,401,000 the difference equals one
        // day and the window is closed.
        if (currentTimeMillis - lastRecorded < oneDayMillis) {
            dailyWindowOpen = true;
        } else {
            dailyWindowOpen = false;
        }

        return dailyWindowOpen;
    }


    //统计分析使用次数
    public static void incrementLaunchCount() {
        // A count of zero means the value has not been loaded in this process. If storage holds 4,
        // the loaded 4 is pre-incremented and 5 is saved.
        if (launchCount == 0) {
            launchCount = CounterStore.getInt(storeKey, 0); // 从存储中获取初始值（默认0）
        }

        CounterStore.putInt(storeKey, ++launchCount); // 当前启动次数

        String log = StringDecoder.decode("") + launchCount;
    }
}
