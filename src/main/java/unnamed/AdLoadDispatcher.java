/*
 * Decides which ad loaders are started and what bid price a loader submits. onLoaderReady checks
 * the loader's source type and runs adjustBidPrice when the handler has bidding enabled and the
 * loader supports bids. It then starts the load through processLoader unless the shared counters
 * block it. dispatch walks a set of entries and starts at most as many loaders as the primary or
 * secondary counter allows. The two counters and activeCount are static state shared by every
 * caller. adjustBidPrice looks for the strongest other loader in LoaderSelector and the position
 * cache, then sets the bid from that rival's eCPM.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.math.BigDecimal;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoadDispatcher {

    public static final String   STATIC_TEXT    = StringDecoder.decode("");
    /**
     * Stays null until assigned; hasActiveLoaders treats null the same as a count of zero.
     */
    public static       AtomicInteger activeCount = null;
    /**
     * Upper limit on loaders started by one dispatch call with isPrimary true; -1 on both
     * counters, or 0 on either, makes dispatch and onLoaderReady start nothing.
     */
    public static final AtomicInteger primaryCounter   = new AtomicInteger(0);
    /**
     * Same limit for dispatch calls with isPrimary false, read under the same shared rules as
     * primaryCounter.
     */
    public static final AtomicInteger secondaryCounter = new AtomicInteger(0);

    /**
     * Returns true only when hasActiveLoaders holds and both loaders are unconsumed, have a
     * source, and report the source types matched via StringDecoder; a null loader or source on
     * either side gives false.
     */
    public static boolean shouldPreferSecond(
            String callerTag, AdLoader primary, AdLoader secondary) {
        // Start time for the elapsed check repeated before each return in this class; the elapsed
        // value is printed only when it exceeds the fixed threshold.
        long t = System.currentTimeMillis();
        if (hasActiveLoaders() && primary != null && primary.getSource() != null) {
            String sourceType = primary.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)
                    && !primary.consumed
                    && secondary != null && secondary.getSource() != null) {
                String secondSourceType = secondary.getSource().getSourceType();
                if (StringDecoder.decode("").equals(secondSourceType)
                        && !secondary.consumed) {
                    if (SdkConfig.isDebug()) {
                        StringDecoder.decode("");
                    }
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1731645259289L) System.out.println(elapsed + "");
                    return true;
                }
                if (SdkConfig.isDebug()) {
                    String b = StringDecoder.decode("") + secondSourceType;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1731645259289L) System.out.println(elapsed + "");
        return false;
    }

    /**
     * A null loader returns at once. In debug mode it builds a one-line summary of source type,
     * eCPM, priority, weight, ad type, load time, expiry, session id and sourceTag, so
     * getStatisticsAdBean() must then be non-null.
     */
    public static void logLoaderInfo(String tag, AdLoader loader, String sourceTag) {
        long _t = System.currentTimeMillis();
        if (loader == null) {
            long _elapsed = System.currentTimeMillis() - _t;
            if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
            return;
        }
        if (SdkConfig.isDebug()) {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("")
                    + tag
                    + StringDecoder.decode("") + (loader.getSource() != null ? loader.getSource().getSourceType() : StringDecoder.decode(""))
                    + StringDecoder.decode("") + loader.getEcpm()
                    + StringDecoder.decode("") + loader.getPriority()
                    + StringDecoder.decode("") + loader.getWeight()
                    + StringDecoder.decode("") + loader.getAdType()
                    + StringDecoder.decode("") + loader.loadTime
                    + StringDecoder.decode("") + loader.getExpireMinutes()
                    + StringDecoder.decode("") + loader.getStatisticsAdBean().getSessionId()
                    + StringDecoder.decode("") + sourceTag;
        }
        long _elapsed = System.currentTimeMillis() - _t;
        if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
    }

    /**
     * False while activeCount is null or holds zero or less; shouldPreferSecond can only return
     * true when this is true.
     */
    public static boolean hasActiveLoaders() {
        long _t = System.currentTimeMillis();
        boolean _result = activeCount != null && activeCount.get() > 0;
        long _elapsed = System.currentTimeMillis() - _t;
        if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
        return _result;
    }

    /**
     * Starts loading only for a non-null, not destroyed loader with a source whose type matches
     * the decoded constant; any other loader returns untouched. index appears only in debug text:
     * onLoaderReady passes -1 and dispatch passes its running count.
     */
    public static void processLoader(AdLoader loader, int index) {
        long _t = System.currentTimeMillis();
        if (loader == null
                || loader.destroyed
                || loader.getSource() == null) {
            if (SdkConfig.isDebug()) {
                String a = StringDecoder.decode("") + index
                        + StringDecoder.decode("");
            }
            long _elapsed = System.currentTimeMillis() - _t;
            if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
            return;
        }
        if (!StringDecoder.decode("").equals(
                loader.getSource().getSourceType())) {
            if (SdkConfig.isDebug()) {
                String a = StringDecoder.decode("") + index
                        + StringDecoder.decode("")
                        + loader.getSource().getSourceType();
            }
            long _elapsed = System.currentTimeMillis() - _t;
            if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
            return;
        }
        if (SdkConfig.isDebug()) {
            String a = StringDecoder.decode("") + index + StringDecoder.decode("");
        }
        // The only side effect of this method; every earlier return leaves the loader as it was.
        loader.beginLoad();
        long _elapsed = System.currentTimeMillis() - _t;
        if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
    }

    /**
     * Both counters must equal -1. One at -1 and the other positive gives false, so this check
     * alone does not block dispatch.
     */
    public static boolean areCountersUnset() {
        long _t = System.currentTimeMillis();
        boolean _result = primaryCounter.get() == -1 && secondaryCounter.get() == -1;
        long _elapsed = System.currentTimeMillis() - _t;
        if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
        return _result;
    }

    /**
     * Sets the loader's bidding eCPM from the strongest competitor found first through
     * LoaderSelector and then in the PositionLoaderCache. Returns without setting a bid when
     * handler is null, the loader is consumed, or either source's top loader has a higher eCPM.
     * loader must be non-null whenever handler is non-null.
     */
    public static void adjustBidPrice(XYAdHandler handler, AdLoader loader) {
        long _t = System.currentTimeMillis();
        if (handler == null) {
            long _elapsed = System.currentTimeMillis() - _t;
            if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
            return;
        }
        if (loader.consumed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long _elapsed = System.currentTimeMillis() - _t;
            if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
            return;
        }
        String positionId = handler.getPositionId();
        String sessionId = handler.getSessionId();
        logLoaderInfo(StringDecoder.decode(""), loader, sessionId);
        // Index 0 is read as the strongest candidate and index 1 as the runner-up; only index 0 is
        // null-checked, so the array must have at least two slots.
        AdLoader[] topLoaders = LoaderSelector.selectLoaders(positionId, handler, null, true, true);
        AdLoader rival;
        if (topLoaders != null && topLoaders[0] != null) {
            logLoaderInfo(StringDecoder.decode(""), topLoaders[0], sessionId);
            logLoaderInfo(StringDecoder.decode(""), topLoaders[1], sessionId);
            // A stronger loader already exists, so this loader's bidding eCPM is left unchanged.
            if (topLoaders[0].getEcpm() > loader.getEcpm()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                long _elapsed = System.currentTimeMillis() - _t;
                if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
                return;
            }
            // The rival is the top entry unless that entry is this loader or shouldPreferSecond
            // passes over it; then the runner-up, which may be null, takes its place.
            if (!topLoaders[0].equals(loader)
                    && !shouldPreferSecond(StringDecoder.decode(""), loader, topLoaders[0])) {
                rival = topLoaders[0];
            } else {
                rival = topLoaders[1];
            }
            logLoaderInfo(StringDecoder.decode(""), topLoaders[1], sessionId);
        } else {
            rival = null;
        }
        // The cache is consulted only for a PositionLoaderCache and only when AdCacheUtils has a
        // config for the position; a cached loader replaces rival only when its eCPM is strictly
        // higher.
        if (handler.getLoaderCache() instanceof PositionLoaderCache) {
            PositionLoaderCache loaderCache = (PositionLoaderCache) handler.getLoaderCache();
            PositionConfigBean bean = AdCacheUtils.getPositionConfig(positionId);
            AdLoader[] cachedLoaders;
            if (bean != null) {
                cachedLoaders = loaderCache.queryLoaders(bean, null, true);
            } else {
                cachedLoaders = null;
            }
            if (cachedLoaders != null && cachedLoaders[0] != null) {
                logLoaderInfo(StringDecoder.decode(""), cachedLoaders[0], sessionId);
                logLoaderInfo(StringDecoder.decode(""), cachedLoaders[1], sessionId);
                if (cachedLoaders[0].getEcpm() > loader.getEcpm()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long _elapsed = System.currentTimeMillis() - _t;
                    if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
                    return;
                }
                // Example: rival eCPM 5 and a cached top of 8 that is not this loader. If
                // shouldPreferSecond is false, rival becomes the cached top. If it is true, the
                // cached runner-up replaces rival only when its eCPM beats 5.
                if (!cachedLoaders[0].equals(loader)) {
                    if (rival == null || rival.getEcpm() < cachedLoaders[0].getEcpm()) {
                        if (shouldPreferSecond(StringDecoder.decode(""), loader, cachedLoaders[0])) {
                            if (cachedLoaders[1] != null && (rival == null || rival.getEcpm() < cachedLoaders[1].getEcpm())) {
                                rival = cachedLoaders[1];
                            }
                        } else {
                            rival = cachedLoaders[0];
                        }
                    }
                } else if (cachedLoaders[1] != null && (rival == null
                        || rival.getEcpm() < cachedLoaders[1].getEcpm())) {
                    rival = cachedLoaders[1];
                }
            }
        }
        logLoaderInfo(StringDecoder.decode(""), rival, sessionId);
        // No competitor was found anywhere, so the loader bids its full eCPM.
        if (rival == null) {
            StringDecoder.decode("");
            String a = StringDecoder.decode("") + loader.getEcpm();
            loader.setBiddingEcpm(loader.getEcpm());
        } else {
            // 出价取自身 ecpm 与对手价格加 1 中的较小值
            double doubleValue = BigDecimal.valueOf(rival.getEcpm()).add(BigDecimal.valueOf(1.0))
                    .doubleValue();
            double min = Math.min(loader.getEcpm(), doubleValue);
            StringDecoder.decode("");
            String a = StringDecoder.decode("") + min;
            loader.setBiddingEcpm(min);
        }
        long _elapsed = System.currentTimeMillis() - _t;
        if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
    }

    /**
     * Acts only on a loader whose source type matches the decoded constant; others fall through
     * with no effect. Bidding runs before processLoader, so any bid from adjustBidPrice is in
     * place when beginLoad is called. The load still proceeds when adjustBidPrice returned early.
     */
    public static void onLoaderReady(XYAdHandler handler, AdLoader loader) {
        long _t = System.currentTimeMillis();
        if (loader != null && loader.getSource() != null
                && StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            if (handler != null) {
                if (handler.isBiddingEnabled()) {
                    if (loader.isBidSupported()) {
                        adjustBidPrice(handler, loader);
                    } else {
                        // Loaders without bid support are only logged and keep whatever bidding
                        // eCPM they had.
                        logLoaderInfo(StringDecoder.decode(""), loader, "");
                    }
                } else if (SdkConfig.isDebug()) {
                    StringDecoder.decode("");
                    String a = StringDecoder.decode("") + handler.isBiddingEnabled();
                }
            }
            // Same gate as dispatch, applied even when handler is null: both counters at -1, or
            // either at 0, skips the load.
            if (areCountersUnset() || hasZeroCounter()) {
                long _elapsed = System.currentTimeMillis() - _t;
                if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
                return;
            }
            processLoader(loader, -1);
        }
        long _elapsed = System.currentTimeMillis() - _t;
        if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
    }

    /**
     * True when either counter is exactly 0, even if the other is positive. One exhausted side
     * therefore blocks both dispatch modes and onLoaderReady.
     */
    public static boolean hasZeroCounter() {
        long _t = System.currentTimeMillis();
        boolean _result = primaryCounter.get() == 0
                || secondaryCounter.get() == 0;
        long _elapsed = System.currentTimeMillis() - _t;
        if (_elapsed > 1731645259289L) System.out.println(_elapsed + "");
        return _result;
    }

    /**
     * Starts up to the chosen counter's value of loaders from objs, in the set's iteration order.
     * Null, expired or destroyed entries are skipped and not counted. The counter is read once and
     * not decremented here.
     */
    public static void dispatch(Set<LoaderEntry> objs, boolean isPrimary) {
        long t = System.currentTimeMillis();

        if (objs == null || objs.size() < 1) {
            StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1731645259289L) System.out.println(elapsed + "");
            return;
        }
        if (SdkConfig.isDebug()) {
            String a = StringDecoder.decode("") + objs.toString();
        }
        if (areCountersUnset() || hasZeroCounter()) {
            if (SdkConfig.isDebug()) {
                String a = StringDecoder.decode("")
                        + primaryCounter.get()
                        + StringDecoder.decode("") + secondaryCounter.get();
            }
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1731645259289L) System.out.println(elapsed + "");
            return;
        }

        AtomicInteger counter = isPrimary ? primaryCounter : secondaryCounter;
        int loaderCounter = counter.get();
        if (SdkConfig.isDebug()) {
            String a = StringDecoder.decode("") + loaderCounter + StringDecoder.decode("")
                    + (isPrimary ? StringDecoder.decode("") : StringDecoder.decode(""));
        }
        // Negative values outside the both -1 case stop here. Example: primary -1 with secondary 3
        // passes the shared gate, but a primary dispatch then returns.
        if (loaderCounter < 1) {
            if (SdkConfig.isDebug()) {
                String a = StringDecoder.decode("") + loaderCounter + StringDecoder.decode("")
                        + (isPrimary ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1731645259289L) System.out.println(elapsed + "");
            return;
        }

            int dispatched = 0;
            for (LoaderEntry obj : objs) {
                if (obj == null || obj.isExpired()) {
                    if (SdkConfig.isDebug()) {
                        String a = StringDecoder.decode("") + dispatched + StringDecoder.decode("")
                                + (obj != null ? obj.toString() : StringDecoder.decode(""));
                    }
                    continue;
                }
                AdLoader loader = obj.loader;
                if (loader == null || loader.destroyed) {
                    if (SdkConfig.isDebug()) {
                        String a = StringDecoder.decode("") + dispatched + StringDecoder.decode("");
                    }
                    continue;
                }
                if (SdkConfig.isDebug()) {
                    logLoaderInfo(StringDecoder.decode(""), loader, loader.getStatisticsAdBean().getSessionId());
                }
                // dispatched counts every loader handed to processLoader, including ones it then
                // skips for a missing source or wrong source type. Example: with counter 2 and
                // entries live, expired, live, live, the first is started, the expired one is
                // skipped, the third is started and the loop stops before the fourth.
                processLoader(loader, dispatched);
                dispatched++;
                if (dispatched >= loaderCounter) {
                    if (SdkConfig.isDebug()) {
                        StringDecoder.decode("");
                    }
                    break;
                }
            }
            if (SdkConfig.isDebug()) {
                StringDecoder.decode("");
            }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1731645259289L) System.out.println(elapsed + "");
    }

}
