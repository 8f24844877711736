/*
 * Tracks a downgrade level that indexes levelConfigs, saving the level and the time it changed in
 * host.preferences under keys that start with keyPrefix. The constructor restores a level saved
 * within the last three hours and otherwise clears both saved keys. downgrade raises the level by
 * one. tryRecover lowers it by one once enough calls have built up or half an hour has passed
 * since the last change. Both do nothing unless host.config reports support.
 */
package unnamed;

public class DowngradeController {

    // 每档: 时长(毫秒), 恢复前需累计的次数, 第三个参数
    public static final long[][] levelConfigs = new long[][]{
            {1000*60L,          0,    10},
            {1000*60*2L,      5,    1},
            {1000*60*4L,     5,    1},
            {1000*60*8L,    4,    1},
            {1000*60*16L,    2,    1},
    };

    public long downgradeStartTime;
    public long lastChangeTime;
    /**
     * Counts tryRecover calls since the last level change; downgrade resets it to 0 and a recovery
     * sets it to 1.
     */
    public int step;
    /**
     * Set to 1 on every level change and never cleared in this class.
     */
    public int downgraded;
    public DeviceConfig host;
    public String keyPrefix;
    public int level;

    public DowngradeController(String keyPrefix, DeviceConfig device) {
        this.host = device;
        this.keyPrefix = keyPrefix;
        level = 0;
        long lastDowngradeTime = device.preferences.getLong(this.keyPrefix + "downgrade_time", 0L);
        // 180*60*1000 ms is three hours; a save two hours old restores its level, while a missing
        // or four-hour-old save clears both keys and leaves level at 0.
        if (System.currentTimeMillis() - lastDowngradeTime < 180*60*1000L) {
            // 3小时内有降级，记录降级档次
            level = host.preferences.getInt(this.keyPrefix + "downgrade_index", 0);
        } else {
            host.preferences.edit()
                    .remove(this.keyPrefix + "downgrade_time")
                    .remove(this.keyPrefix + "downgrade_index")
                    .apply();
        }
    }

    public void downgrade() {
        if (!isEnabled()) {
            return;
        }
        // At the top level, 4, a call only resets step, so tryRecover's count starts over and the
        // level does not rise further.
        if (level < levelConfigs.length - 1) {
            long cur = System.currentTimeMillis();
            // 降级当前配置
            level++;
            downgraded = 1;
            step = 0;
            // Both timestamps restart here, so tryRecover's 30-minute window is measured from this
            // downgrade.
            downgradeStartTime = cur;
            lastChangeTime = cur;

            // 记录下降级的时间和档次
            host.preferences.edit()
                    .putLong(keyPrefix + "downgrade_time", cur)
                    .putInt(keyPrefix + "downgrade_index", level)
                    .apply();
        } else {
            step = 0;
        }
    }
    
    public void tryRecover() {
        if (!isEnabled()) {
            return;
        }
        long cur = System.currentTimeMillis();
        // Recovery happens when step reaches the current row's threshold or more than 1800000 ms
        // (30 minutes) have passed since lastChangeTime. For example, at level 2 the threshold is
        // 5: calls with step 0 to 4 only increment it, and the sixth call steps back to level 1.
        if ((step >= levelConfigs[level][1])
                || (cur - lastChangeTime > 1800000)) {
            // At level 0 the threshold is 0, so every call reaches this check and returns without
            // changing anything.
            if (level > 0) {
                // 恢复到上一档
                cur = System.currentTimeMillis();
                level--;
                downgraded = 1;
                // Starting at 1 rather than 0 means the next recovery needs one call fewer than
                // after a downgrade.
                step = 1;
                downgradeStartTime = cur;
                lastChangeTime = cur;

                // 恢复，记录下
                host.preferences.edit()
                        .putLong(keyPrefix + "downgrade_time", cur)
                        .putInt(keyPrefix + "downgrade_index", level)
                        .apply();
            }
            return;
        }
        step++;
    }

    public final boolean isEnabled() {
        return host.config.isSupported();
    }

}
