/*
 * Blocks ads for codes already recorded today, with a configurable probability. onAdEvent adds an
 * ad code to the in-memory shownKeys set when the event has tag 20001 and the configured
 * packageTag. Any other event for that code removes it again. checkAllowed returns 5 (block) only
 * when the ad package is in allowedIds, the code is in the set, and a random draw falls under
 * showPercent; every other path returns 0. Both methods do nothing until setConfig supplies a
 * non-empty id list, and both clear the set lazily when the day of month changes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按策略限频：当天已记录过同一 key 且随机命中百分比时，阻断本次展示。
 */
public class FrequencyLimiter implements AdEventListener {
    /** 需要记录的事件类型 */
    public final int targetType = 20001;
    /** 仅针对指定包生效的 packageTag  */
    public final String packageTag = StringDecoder.decode("");

    /**
     * -1 means no day has been seen yet, so the first resetIfNewDay call stores the current day
     * instead of clearing the set.
     */
    public int dayOfMonth = -1;

    /** 当日已记录的 key（用 code） */
    public Set<String> shownKeys = new HashSet<>();

    /** 命中概率（0-100） */
    public int showPercent;
    /** 配置中允许启用的 id 列表 */
    public List<String> allowedIds;

    /** 总开关：id 列表非空时才启用 */
    public boolean enabled = false;

    /** 设置频控配置；命中比例与允许启用的 id 列表 */
    public void setConfig(int percent, List<String> ids) {
        long startTime = System.currentTimeMillis();
        this.showPercent = percent;
        this.allowedIds = ids;
        // Both recording and blocking depend on this flag, so an empty or null list switches
        // everything off whatever percent is given. For example, setConfig(30, empty list) sets
        // enabled to false, and checkAllowed then returns 0.
        this.enabled = ids != null && ids.size() > 0;

        String idText = allowedIds != null ? allowedIds.toString() : StringDecoder.decode("");
        TrackLogger.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + showPercent
                + StringDecoder.decode("") + idText
                + StringDecoder.decode("") + StringDecoder.decode(enabled ? "" : "")
                + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259237L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onAdEvent(String title, String code, String requestId, int tag, String packageTag)
    {
        long startTime = System.currentTimeMillis();
        // While disabled, events are ignored and nothing is recorded.
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259237L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The same requestId filter appears in checkAllowed, so only requests matching this
        // constant are ever recorded or blocked.
        if (!StringDecoder.decode("").equals(requestId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259237L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // 每次处理前先检测是否跨天（跨天清空）
        resetIfNewDay();

        String key = toKey(code);
        // Recording needs both tag 20001 and the packageTag field to match. For example, code "A"
        // with tag 20001 is added, and a later event for "A" with another tag removes it again.
        if (targetType == tag && this.packageTag.equals(packageTag))
        {
            // Set.add returns false for a duplicate, so the log line is written only the first
            // time a code is seen each day.
            boolean added = shownKeys.add(key);
            if (added) {
                TrackLogger.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + code + "   " + title);
            }
        }
        else
        {
            boolean removed = shownKeys.remove(key);
            if (removed)
            {
                TrackLogger.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + code + "   " + title +tag+ "  " +packageTag);

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259237L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onAdFailed(String displayTag, String requestId, String errorDetail) {
        // Failures leave shownKeys unchanged.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259237L) {
            System.out.println(elapsed + "");
        }
    }

    public final String toKey(String code) {
        long startTime = System.currentTimeMillis();
        // The key is the code itself. A null code gives a null key, which HashSet stores like any
        // other value.
        String result = code;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259238L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /** 跨天时重置内存集合 */
    public final void resetIfNewDay() {
        long startTime = System.currentTimeMillis();
        int newDayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (dayOfMonth == -1) {
            dayOfMonth = newDayOfMonth;
        } else if (dayOfMonth != newDayOfMonth) {
            shownKeys.clear();
            dayOfMonth = newDayOfMonth;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259237L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 阻断策略：
     * - 未启用、requestId 不匹配或任一标志为 true 时放行(0)
     * - 若 adPackage 在允许列表中、内存中有该 key 且命中随机百分比，则阻断(5)，否则放行(0)
     */
    @Override
    public int checkAllowed(String code, String requestId, String adPackage, boolean isUserVip, boolean isDebug) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259237L) {
                System.out.println(elapsed + "");
            }
            return 0;
        }
        if (!StringDecoder.decode("").equals(requestId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259237L) {
                System.out.println(elapsed + "");
            }
            return 0;
        }
        if (isUserVip || isDebug) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259237L) {
                System.out.println(elapsed + "");
            }
            return 0;
        }
        // Here allowedIds is matched against the ad package. Recording, in contrast, checks the
        // packageTag field.
        if (!TextUtils.isEmpty(adPackage) && allowedIds != null && allowedIds.contains(adPackage))
        {
            // The reset runs before the lookup so that a key left over from an earlier day cannot
            // cause a block.
            resetIfNewDay();

            String key = toKey(code);
            if (shownKeys.contains(key)) {

                Random random = new Random();
                // nextInt(100) yields 0 to 99, so the draw hits in showPercent cases out of 100. A
                // value of 0 or less never blocks, 100 or more always blocks, and 30 blocks about
                // 30 of 100 calls.
                int randomNum = random.nextInt(100);
                boolean flag = randomNum < showPercent;
                if (flag)
                {
                    TrackLogger.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + code);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1731645259237L) {
                        System.out.println(elapsed + "");
                    }

                    return 5;
                }else
                {
                    // On a miss the result is only logged, and the call falls through to return 0.
                    TrackLogger.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + code);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259237L) {
                System.out.println(elapsed + "");
            }
            return 0;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259237L) {
            System.out.println(elapsed + "");
        }
        // Packages that are empty or not in allowedIds are always let through.
        return 0;
    }
}
