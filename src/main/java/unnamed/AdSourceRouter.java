/*
 * Maps an ad loader's source type to one shared channel, building each channel lazily on first
 * request and reusing it afterwards. resolveSource compares the type against four decoded keys in
 * a fixed order and falls back to the primary strategy when none match. Each strategy builds a
 * ChannelAdLoader named after the channel and caps its size with a weight read from the cached
 * position config, defaulting to 1 when no config is stored. Every method times itself and prints
 * the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class AdSourceRouter {

    /**
     * Channel returned for any source type that matches none of the four keys; like the other
     * cached fields, it stays null until first requested and is then reused for every later call
     * on this router.
     */
    public AdChannel cachedPrimary;
    public AdChannel cachedSecondary;
    public AdChannel cachedTertiary;
    public AdChannel cachedQuaternary;
    public AdChannel cachedQuinary;

    /**
     * Branches are tested top to bottom and the first match returns, so a type equal to several
     * keys gets the earliest branch's channel. Keyed branches name their channel with the loader's
     * own source type, and only the first call per branch builds it.
     */
    public AdChannel resolveSource(AdLoader loader) {
        // The elapsed time measured from here is only printed past the threshold; it is never
        // returned or stored.
        long startTime = System.currentTimeMillis();
        String sourceType = loader.getSource().getSourceType();
        if (StringDecoder.decode("").equals(sourceType)) {
            if (cachedQuinary == null) {
                cachedQuinary = new SourceStrategyQuinary().buildResult(sourceType);
            }
            AdChannel result = cachedQuinary;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259315L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
        if (StringDecoder.decode("").equals(sourceType)) {
            if (cachedQuaternary == null) {
                cachedQuaternary = new SourceStrategyQuaternary().buildResult(sourceType);
            }
            AdChannel result = cachedQuaternary;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259315L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
        if (StringDecoder.decode("").equals(sourceType)) {
            if (cachedSecondary == null) {
                cachedSecondary = new SourceStrategySecondary().buildResult(sourceType);
            }
            AdChannel result = cachedSecondary;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259315L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
        if (StringDecoder.decode("").equals(sourceType)) {
            if (cachedTertiary == null) {
                cachedTertiary = new SourceStrategyTertiary().buildResult(sourceType);
            }
            AdChannel result = cachedTertiary;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259315L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
        // A null source type also lands here, since equals with a null argument is false. The
        // primary channel is named with a decoded constant rather than the loader's type, so every
        // unmatched type shares one channel and one name.
        if (cachedPrimary == null) {
            cachedPrimary = new SourceStrategyPrimary().buildResult(StringDecoder.decode(""));
        }
        AdChannel result2 = cachedPrimary;
        long windowMonitorTime2 = System.currentTimeMillis() - startTime;
        if (windowMonitorTime2 > 1731645259315L) {
            System.out.println(windowMonitorTime2 + "");
        }
        return result2;
    }

    /**
     * Template for building a channel: subclasses supply only the weight, while channel creation
     * and config lookup are shared here.
     */
    public static abstract class AbstractSourceStrategy {

        public AbstractSourceStrategy() {
        }

        /** How many loaders of the network may load at once */
        public abstract int getWeight(String channelName);

        /**
         * Creates a fresh ChannelAdLoader on each call; reuse happens only through the cached
         * fields in resolveSource, so calling this directly bypasses it. The weight becomes the
         * channel's max size, for example a stored quinaryWeight of 3 yields a quinary channel
         * with max size 3.
         */
        public AdChannel buildResult(String channelName) {
            long startTime = System.currentTimeMillis();
            AdChannel result = new ChannelAdLoader(channelName);
            int oneQueueWeight = getWeight(channelName);
            result.setMaxSize(oneQueueWeight);
            StringDecoder.decode("");
            String content = StringDecoder.decode("") + channelName + StringDecoder.decode("") + oneQueueWeight;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259314L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }

        /**
         * Loads the stored config through AdCacheUtils on every call and returns its
         * positionConfig; returns null when either the config or its positionConfig is absent,
         * which getWeight turns into a weight of 1.
         */
        public AdConfig.PositionConfigBean getConfig() {
            long startTime = System.currentTimeMillis();
            AdConfig config = AdCacheUtils.loadSourceCountList();
            if (config != null) {
                AdConfig.PositionConfigBean result = config.positionConfig;
                if (result != null) {
                    long windowMonitorTime = System.currentTimeMillis() - startTime;
                    if (windowMonitorTime > 1731645259314L) {
                        System.out.println(windowMonitorTime + "");
                    }
                    return result;
                }
            }
            long windowMonitorTime2 = System.currentTimeMillis() - startTime;
            if (windowMonitorTime2 > 1731645259314L) {
                System.out.println(windowMonitorTime2 + "");
            }
            return null;
        }
    }

    public static final class SourceStrategyPrimary extends AbstractSourceStrategy {
        public SourceStrategyPrimary() {
            super();
        }

        @Override
        public int getWeight(String channelName) {
            long startTime = System.currentTimeMillis();
            // getConfig runs twice here, so the config is loaded twice per call; with no position
            // config the weight falls back to 1.
            int result = getConfig() != null ? getConfig().primaryWeight : 1;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259314L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
    }

    public static final class SourceStrategySecondary extends AbstractSourceStrategy {
        public SourceStrategySecondary() {
            super();
        }

        @Override
        public int getWeight(String channelName) {
            long startTime = System.currentTimeMillis();
            // Same fallback as the primary strategy: 1 without a position config, otherwise
            // secondaryWeight.
            int result = getConfig() != null ? getConfig().secondaryWeight : 1;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259315L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
    }

    public static final class SourceStrategyTertiary extends AbstractSourceStrategy {
        public SourceStrategyTertiary() {
            super();
        }

        @Override
        public int getWeight(String channelName) {
            long startTime = System.currentTimeMillis();
            // Same fallback rule, reading tertiaryWeight when a position config exists.
            int result = getConfig() != null ? getConfig().tertiaryWeight : 1;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259314L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
    }

    public static final class SourceStrategyQuaternary extends AbstractSourceStrategy {
        public SourceStrategyQuaternary() {
            super();
        }

        @Override
        public int getWeight(String channelName) {
            long startTime = System.currentTimeMillis();
            // Same fallback rule, reading quaternaryWeight when a position config exists.
            int result = getConfig() != null ? getConfig().quaternaryWeight : 1;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259315L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
    }

    public static final class SourceStrategyQuinary extends AbstractSourceStrategy {
        public SourceStrategyQuinary() {
            super();
        }

        @Override
        public int getWeight(String channelName) {
            long startTime = System.currentTimeMillis();
            // Same fallback rule, reading quinaryWeight when a position config exists.
            int result = getConfig() != null ? getConfig().quinaryWeight : 1;
            long windowMonitorTime = System.currentTimeMillis() - startTime;
            if (windowMonitorTime > 1731645259314L) {
                System.out.println(windowMonitorTime + "");
            }
            return result;
        }
    }
}
