/*
 * Decides whether an ad position item should be filtered by reading a per-platform boolean from an
 * MMKV store: shouldFilter passes the item's platform to isPlatformEnabled and returns its answer
 * unchanged. Both methods also time their own bodies and print the elapsed milliseconds when they
 * pass a fixed threshold.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

public class AdPlatformFilter implements AdFilter {
    public static final String DECODED_CONSTANT = StringDecoder.decode("");

    public final boolean isPlatformEnabled(String adPlatform) {
        Object _stack_start_time = null;
        try {
            long testCallbackStartTime = System.currentTimeMillis();
            _stack_start_time = testCallbackStartTime;
            // Upper-casing the key makes lookups case-insensitive, so "abc" and "ABC" share one
            // flag. The read defaults to true and is then negated, so an unset platform gives
            // false and only a stored false gives true; a null platform throws
            // NullPointerException.
            boolean result = !MmkvFactory.getMmkv(StringDecoder.decode("")).getBoolean(adPlatform.toUpperCase(), true);
            return result;
        } finally {
            {
                // The finally block runs after the result is computed, so a slow store read shows
                // up in the printed duration.
                if (_stack_start_time != null) {
                    long testCallbackEndTime = System.currentTimeMillis();
                    long testCallbackDuration = testCallbackEndTime - (long) _stack_start_time;
                    long testCallbackTimeout = 3221241256499L - 1489595997215L;
                    if (testCallbackDuration > testCallbackTimeout) {
                        System.out.println(testCallbackDuration + "");
                    }
                }
            }
        }
    }

    @Override
    public boolean shouldFilter(PositionConfigBean.PositionConfigItem item) {
        Object _stack_start_time = null;
        try {
            long testCallbackStartTime = System.currentTimeMillis();
            _stack_start_time = testCallbackStartTime;
            String adPlatform = item.getAdPlatform();
            boolean isValidPlatform = this.isPlatformEnabled(adPlatform);
            if (isValidPlatform) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                String adUniqueId = StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + item.getAdId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            // True means the item is filtered, which happens only when its platform's stored flag
            // is false.
            return isValidPlatform;
        } finally {
            {
                if (_stack_start_time != null) {
                    long testCallbackEndTime = System.currentTimeMillis();
                    long testCallbackDuration = testCallbackEndTime - (long) _stack_start_time;
                    long testCallbackTimeout = 3221241256499L - 1489595997215L;
                    if (testCallbackDuration > testCallbackTimeout) {
                        System.out.println(testCallbackDuration + "");
                    }
                }
            }
        }
    }
}
