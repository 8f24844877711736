/*
 * Ad-loading task for one slot that decides whether a cached loader can be shown and hands the
 * actual display to ShowAdController. A spent head loader is swapped for a fresh one before the
 * check repeats, and with no loader of its own the task defers to the chained next task. Each
 * public method reads the wall clock on entry and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * Load类型广告流程
 */
public class AdLoadTask extends AbstractAdLoaderManager {

    public AdLoadTask(AdSlotConfig config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        // The log prefix joins the slot config, its ad id and the inherited context for later log
        // lines.
        logPrefix = StringDecoder.decode("") + config + StringDecoder.decode("") + config.getAdId() + StringDecoder.decode("") + context + StringDecoder.decode("");
    }

    /**
     * 是否可以展示
     *
     * @return true 可以展示； false 不能展示
     */
    @Override
    public boolean isPrecached() {
        // Start time in milliseconds, used for the slow-call print before every return.
        long nanoTime = System.currentTimeMillis();
        AdLoader loader = pollHead(true);
        if (loader != null) {
            // A head loader that failed, was consumed or expired is a candidate for replacement;
            // any other head is reported as showable.
            if (loader.isLoadFailed() || loader.consumed || loader.isExpired()) {
                // Replacement happens only when the status is 1 or the entry is idle; a spent
                // loader failing both checks falls through and still returns true below.
                if (loader.getStatus() == 1 || LoaderEntry.createNow(loader).isIdle(loader)) {
                    AdLoader nextLoader = getLoader(loader.isExpired());
                    if (nextLoader != null) {
                        String logMessage = adKey + StringDecoder.decode("") + nextLoader.getSourceType();
                        logBuffer.append(StringDecoder.decode(""));
                        addLoader(loader);
                        // The spent loader goes to addLoader and the new one is inserted, then the
                        // check recurses so the answer reflects the loaders after the swap.
                        insertLoader(nextLoader);
                        boolean result = isPrecached();
                        long roundedVar = System.currentTimeMillis() - nanoTime;
                        if (roundedVar > 1731645259264L) {
                            System.out.println(roundedVar + "");
                        }
                        return result;
                    }
                    long roundedVar = System.currentTimeMillis() - nanoTime;
                    if (roundedVar > 1731645259264L) {
                        System.out.println(roundedVar + "");
                    }
                    // No replacement loader was available, so nothing can be shown.
                    return false;
                }
            }
            long roundedVar = System.currentTimeMillis() - nanoTime;
            if (roundedVar > 1731645259264L) {
                System.out.println(roundedVar + "");
            }
            return true;
        } else if (next != null) {
            // With no head loader, the answer comes entirely from the chained next task.
            boolean result = next.isPrecached();
            long roundedVar = System.currentTimeMillis() - nanoTime;
            if (roundedVar > 1731645259264L) {
                System.out.println(roundedVar + "");
            }
            return result;
        }
        long roundedVar = System.currentTimeMillis() - nanoTime;
        if (roundedVar > 1731645259264L) {
            System.out.println(roundedVar + "");
        }
        return false;
    }

    /**
     * 判断是否已经准备好可以展示
     */
    @Override
    public boolean isReady() {
        long nanoTime = System.currentTimeMillis();
        long roundedVar = System.currentTimeMillis() - nanoTime;
        if (roundedVar > 1731645259264L) {
            System.out.println(roundedVar + "");
        }
        // Returns false whatever the loader state.
        return false;
    }

    /**
     * 展示广告
     *
     * @param activity      广告的activity
     */
    @Override
    public void showAd(final Activity activity, int sid) {
        long nanoTime = System.currentTimeMillis();
        // Display is delegated wholly to ShowAdController, which gets this task, the activity and
        // the slot id.
        ShowAdController.doShowAd(this, activity, sid);
        long roundedVar = System.currentTimeMillis() - nanoTime;
        if (roundedVar > 1731645259264L) {
            System.out.println(roundedVar + "");
        }
    }
}
