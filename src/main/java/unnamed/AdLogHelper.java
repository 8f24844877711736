/*
 * Static helpers that assemble diagnostic text from ad configuration, slot, loader, error,
 * position and device values, each only when SdkConfig.isLogEnabled() is true. Every method
 * records a start time, returns early when logging is off, and ends with the same elapsed-time
 * check, which prints the difference to standard output only above a fixed threshold. The one
 * piece of shared state is loadedSourceTypes, a lazily created static set that recordSourceType
 * uses to handle each real source type only once. scheduleAdChecks also queues two delayed tasks
 * on TaskExecutor, at 5 and 60 seconds, which read notice and preloader state when they run. No
 * method has to be called before another, because the set creates itself on first use.
 */
package unnamed;

import android.text.TextUtils;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * All members are static, so callers use the class without an instance. Its only state across
 * calls is loadedSourceTypes.
 */
public class AdLogHelper {

    // source types that have already been reported once
    public static HashSet<String> loadedSourceTypes;

    /**
     * Adds msg only when it is neither null nor zero length, since TextUtils.isEmpty treats both
     * alike. It then adds the name, id, type and version of adConfig when adConfig is non-null.
     * With both absent the builder stays empty.
     */
    public static void logAdInfo(AdConfig4 adConfig, String msg) {
        long start = System.currentTimeMillis();
        // With logging off the method still runs the elapsed-time check before returning, so every
        // exit path measures from the same start.
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            // Prints the elapsed milliseconds to standard output only when they exceed this fixed
            // threshold. The same check closes every method in the class.
            if (end - start > 1731645259164L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(msg)) {
            StringDecoder.decode("");
            builder.append(StringDecoder.decode("")).append(msg);
        }
        if (adConfig != null) {
            StringDecoder.decode("");
            builder.append(StringDecoder.decode("")).append(adConfig.name)
                    .append(StringDecoder.decode("")).append(adConfig.id)
                    .append(StringDecoder.decode("")).append(adConfig.type)
                    .append(StringDecoder.decode("")).append(adConfig.version);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645259164L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Gives a label only to event codes 5, 6, 7, 10, 10029 and 10030. For any other code, such as
     * 8, eventName stays the initial literal and only the number and msg carry meaning.
     */
    public static void logTypedEvent(int eventType, String msg, boolean showExposure, boolean showClick) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259164L) {
                System.out.println((end - start) + "");

            }
            return;
        }
        String eventName = "";
        if (5 == eventType) {
            eventName = StringDecoder.decode("");
        }
        else if (6 == eventType) {
            eventName = StringDecoder.decode("");
        }
        else if (7 == eventType) {
            eventName = StringDecoder.decode("");
        }
        else if (10 == eventType) {
            eventName = StringDecoder.decode("");
        }
        else if (10029 == eventType) {
            eventName = StringDecoder.decode("");
        }
        else if (10030 == eventType) {
            eventName = StringDecoder.decode("");
        }
        StringBuilder logmsg = new StringBuilder();
        // showExposure takes precedence. When both flags are true only this branch runs, and
        // showClick is looked at only when showExposure is false.
        if (showExposure) {
            StringDecoder.decode("");
            logmsg.append(StringDecoder.decode("")).append(eventType).append(eventName)
                    .append(StringDecoder.decode("")).append(msg).append(StringDecoder.decode(""));
        }
        else if (showClick) {
            StringDecoder.decode("");
            logmsg.append(StringDecoder.decode("")).append(eventType).append(eventName)
                    .append(StringDecoder.decode("")).append(msg).append(StringDecoder.decode(""));
        }
        else {
            StringDecoder.decode("");
            logmsg.append(StringDecoder.decode("")).append(eventType).append(eventName)
                    .append(StringDecoder.decode("")).append(msg).append(StringDecoder.decode(""));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");

        }
    }

    /**
     * A null slot skips the lookup entirely, but the set is still created by the step before it.
     */
    public static void recordSourceType(AdSlot2 slot) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        // Lazy creation means no setup call is needed before the first record.
        if (loadedSourceTypes == null) {
            loadedSourceTypes = new HashSet<>();
        }
        if (slot != null) {
            // Deduplicates on the real source type, so only the first call for each type goes on
            // to the version lookup.
            if (loadedSourceTypes.contains(slot.getRealSourceType())) {
                long end = System.currentTimeMillis();
                if (end - start > 1731645259165L) {
                    System.out.println((end - start) + "");
                }
                return;
            }
            // The type is stored before loadVersion runs, so if that call throws, the type still
            // counts as seen and later calls for it return early.
            loadedSourceTypes.add(slot.getRealSourceType());
            AdVersionLoader.VersionTarget versionTarget = AdVersionLoader.loadVersion(slot.getRealSourceType());
            StringDecoder.decode("");
            // Takes the name from the version loader, and falls back to the slot's own version
            // name when loadVersion returns null.
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(slot.getRealSourceType())
                    .append(StringDecoder.decode(""))
                    .append(versionTarget != null ? versionTarget.getName() : slot.getVersionName()).toString();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");

        }
    }

    /**
     * Appends the statistics bean description only when the loader and its getStatisticsAdBean()
     * result are both non-null. getStatisticsAdBean() is called once in the check and again for
     * the append.
     */
    public static void logLoaderStatistics(String msg, AdLoader loader) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");

            }
            return;
        }
        StringBuilder logmsg = new StringBuilder();
        logmsg.append(StringDecoder.decode("")).append(msg).append(StringDecoder.decode(""));
        if (loader != null && loader.getStatisticsAdBean() != null) {
            logmsg.append(StringDecoder.decode("")).append(loader.getStatisticsAdBean().describe());
        }
        StringDecoder.decode("");
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * special overrides the switch. AdSwitchHelper.getConfig() is queried only when special is
     * false, so the first branch runs only when special is false and the switch is disabled.
     */
    public static void logSwitchState(boolean special) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259164L) {
                System.out.println((end - start) + "");

            }
            return;
        }
        if (!special && !AdSwitchHelper.getConfig().isEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645259164L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Places text between two fragments. Through Java string concatenation, a null text becomes
     * the word null.
     */
    public static void logMessage(String text) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");

            }
            return;
        }
        StringDecoder.decode("");
        String logmsg = StringDecoder.decode("") + text + StringDecoder.decode("");
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");

        }
    }

    /**
     * When condition is true it reads the title from SdkConfig.getAdConfig(). The false branch
     * reads no configuration.
     */
    public static void logConditionalState(boolean condition) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");

            }
            return;
        }
        if (condition) {
            StringDecoder.decode("");
            String logmsg = StringDecoder.decode("") + SdkConfig.getAdConfig().getTitle();
        }
        else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");

        }
    }

    /**
     * Only codes 183002 and 183004 get an extra name. For 183002 the middle fragment depends on
     * whether the global config type equals 1. Any other code yields just the code, msg and the
     * unchanged initial errorName.
     */
    public static void logErrorCode(int code, String msg) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");

            }
            return;
        }
        String errorName = "";
        if (183002 == code) {
            errorName = new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(SdkConfig.getAdConfig().getConfigType() == 1 ? "" : ""))
                    .append(StringDecoder.decode(""))
                    .toString();
        }
        else if (183004 == code) {
            errorName = StringDecoder.decode("");
        }
        StringDecoder.decode("");
        String logmsg = StringDecoder.decode("") + code + StringDecoder.decode("") + msg + errorName;
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");

        }
    }

    /**
     * Same shape as logMessage: text between two fragments, with no other state read.
     */
    public static void logTrace(String text) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");

            }
            return;
        }
        StringDecoder.decode("");
        String logmsg = StringDecoder.decode("") + text + StringDecoder.decode("");
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");

        }
    }

    /**
     * Returns before any scheduling when logging is off or holder is null. The two delayed checks
     * are therefore queued only for a non-null holder with logging enabled.
     */
    public static void scheduleAdChecks(AdConfigHolder holder) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259164L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (holder == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259164L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringBuilder logmsg = new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(holder.getConfigType() == 1 ? "" : ""))
                .append(StringDecoder.decode(holder.isEnabled() ? "" : ""));
        // Splits on the single case of config type 1 with the holder disabled. Every other
        // combination, such as type 2 disabled or type 1 enabled, appends one more fragment.
        if (holder.getConfigType() == 1 && !holder.isEnabled()) {
            StringDecoder.decode("");
        }
        else {
            StringDecoder.decode("");
            logmsg.append(StringDecoder.decode(""));
        }
        String logSuffix = SdkConfig.getLogSuffix();
        StringDecoder.decode("");
        // Combines the holder's beta key with the global log suffix. The last part adds a trailing
        // fragment only when the suffix differs from the decoded comparison value.
        logmsg = new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(holder.getBetaKey())
                .append(StringDecoder.decode(""))
                .append(logSuffix)
                .append(StringDecoder.decode("").equals(logSuffix) ? "" : StringDecoder.decode(""));
        StringDecoder.decode("");
        // Reports whether the holder is ready, picking one of two fragments from isReady().
        logmsg = new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(holder.isReady() ? "" : ""));
        // Compares the fallback device id with the Android ID read through the SDK context. equals
        // is called on devkey, so devkey must be non-null here, while a null androidId simply
        // compares unequal.
        String devkey = DeviceInfoUtils.getFallbackDeviceId();
        String androidId = DeviceInfoHelper.getAndroidId(SdkConfig.getContext());
        // When the two ids differ, both appear in the text. When they match, only devkey is
        // included.
        if (!devkey.equals(androidId)) {
            StringDecoder.decode("");
            String text = StringDecoder.decode("") + devkey + StringDecoder.decode("") + androidId
                    + StringDecoder.decode("");
        }
        else {
            StringDecoder.decode("");
            String text = StringDecoder.decode("") + devkey;
        }
        // delayed follow-up checks
        TaskExecutor.schedule(() -> {
            // Runs 5000 ms after scheduling, so notice 0 is checked as it stands then, not when
            // scheduleAdChecks was called.
            long start1 = System.currentTimeMillis();
            if (!NoticeManager.isNoticeRead(0)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            long end1 = System.currentTimeMillis();
            if (end1 - start1 > 1731645259165L) {
                System.out.println((end1 - start1) + "");
            }
        }, 5000L);
        // Runs 60000 ms after scheduling and checks whether the AdPreloader2 singleton is still
        // requesting. The two tasks are independent, and their order comes only from their delays.
        TaskExecutor.schedule(() -> {
            long start1 = System.currentTimeMillis();
            if (!AdPreloader2.getInstance().isRequesting()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            long end1 = System.currentTimeMillis();
            if (end1 - start1 > 1731645259165L) {
                System.out.println((end1 - start1) + "");
            }
        }, 60000L);
        long end = System.currentTimeMillis();
        if (end - start > 1731645259164L) {
            System.out.println((end - start) + "");

        }
    }

    /**
     * Takes no input and reads no state beyond the logging flag.
     */
    public static void logEmptyEvent() {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * A null error leaves out the whole message and code part rather than adding null values. A
     * non-null error adds its message followed by its code.
     */
    public static void logDetailedMessage(String msg, AdErrorInfo2 error) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        StringDecoder.decode("");
        new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(msg)
                .append(StringDecoder.decode(""))
                .append(error != null
                        ? StringDecoder.decode("") + error.getMessage() + StringDecoder.decode("") + error.getCode()
                        : "").toString();
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Starts with stgId, adds the stgId of the cached position config when AdCacheUtils returns
     * one, then adds rideId and at most one suffix chosen from its contents.
     */
    public static void buildPositionTag(String stgId, String rideId) {
        long start = System.currentTimeMillis();
        if (!SdkConfig.isLogEnabled()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259165L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("") + stgId + StringDecoder.decode(""));
        // The lookup runs for every call with logging enabled, and a null result only skips the
        // config part.
        PositionConfigBean configBean = AdCacheUtils.getPositionConfig(stgId);
        if (configBean != null) {
            builder.append(StringDecoder.decode("")).append(configBean.getStgId());
        }
        builder.append(StringDecoder.decode("")).append(rideId);
        // The checks run in order and the first substring match wins, so a rideId matching several
        // patterns gets only the earliest branch's suffix, and no match adds nothing. contains is
        // called on rideId, so it must be non-null.
        if (rideId.contains(StringDecoder.decode(""))) {
            builder.append(StringDecoder.decode(""));
        }
        else if (rideId.contains(StringDecoder.decode("")) || rideId.contains(StringDecoder.decode(""))
                || rideId.contains(StringDecoder.decode(""))) {
            builder.append(StringDecoder.decode(""));
        }
        else if (rideId.contains(StringDecoder.decode("")) || rideId.contains(StringDecoder.decode(""))) {
            builder.append(StringDecoder.decode(""));
        }
        else if (rideId.contains(StringDecoder.decode(""))) {
            builder.append(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        long end = System.currentTimeMillis();
        if (end - start > 1731645259165L) {
            System.out.println((end - start) + "");
        }
    }
}
