package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import java.util.Observer;

public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {

    public AdLoader activeLoader;
    public boolean busy;
    public boolean adsEnabled;
    public boolean disabled;
    public AdLoader currentLoader;
    public boolean hasLoader;
    public AdLoader fallbackLoader;
    public AdDisplayer adDisplayer;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Handles a loader that has finished loading, depending on which role it plays
     * (active loader, fallback loader or a regular loader of the queue).
     */
    public void onLoadResult(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (isEmpty()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259244L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (activeLoader != null && loader == activeLoader) {
            if (busy) {
                String logText = logPrefix+ StringDecoder.decode("");
                if (loader.isLoadFinished() && loader.isLoadSucceeded() && loader.eligible) {
                    loaderList.add(loader);
                }
                long end = System.currentTimeMillis();
                if (end - start > 1731645259244L) {
                    System.out.println((end - start) + "");
                }
                return;
            }
            if (loader.isLoadFinished() && loader.isLoadSucceeded()) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.clearDisplay();
                if (loader.eligible) {
                    markShown(loader);
                    compareLoaders2(loader, currentLoader);
                    AdLoader fallback = getFallbackLoader();
                    String toStr = "";
                    if (fallback != null) {
                        toStr = StringDecoder.decode("")+ fallback.getLoaderName() +StringDecoder.decode("")+ fallback.getPositionId() +StringDecoder.decode("")+ fallback.getPriority() +StringDecoder.decode("");
                    }
                    String logText = logPrefix+ StringDecoder.decode("")+toStr;
                    String logText2 = logPrefix+ StringDecoder.decode("");
                    tryLoad(fallback);
                    AdLoader fallback2 = getFallbackLoader();
                    String toStr2 = "";
                    if (fallback2 != null) {
                        toStr2 = StringDecoder.decode("")+ fallback2.getLoaderName() +StringDecoder.decode("")+ fallback2.getPositionId() +StringDecoder.decode("")+ fallback2.getPriority() +StringDecoder.decode("");
                    }
                    String logText3 = logPrefix+ StringDecoder.decode("")+toStr2;
                    TaskExecutor.execute(this::reloadAfterDelay);
                    disabled = true;
                    XYAdHandler handler = adHandler;
                    if (handler != null) {
                        handler.onAdLoaded(adUnitId);
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1731645259244L) {
                        System.out.println((end - start) + "");
                    }
                    return;
                }
                String logText = logPrefix+ StringDecoder.decode("")+ activeLoader.getPositionId();
                String logText2 = logPrefix+ StringDecoder.decode("")+ activeLoader.getPositionId();
                resetLoader(activeLoader);
            }
        }
        if (fallbackLoader != null && loader == fallbackLoader) {
            if (loader.eligible) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.clearDisplay();
                reportError(adUnitId, loader);
                fallbackLoader = null;
                String logText = logPrefix+ StringDecoder.decode("");
            } else {
                String logText = logPrefix+ StringDecoder.decode("");
            }
            long end = System.currentTimeMillis();
            if (end - start > 1731645259244L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (adsEnabled) {
            if (loader.isLoadSucceeded() && loader.isReportable() && !loader.cached) {
                long now = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishTime(now);
                if (loader.isLoadSucceeded()) {
                    loader.getStatisticsAdBean().setSuccessTime(now);
                }
                String logText = logPrefix+ StringDecoder.decode("");
                AdTracker.reportEvent(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                String logText = logPrefix+ StringDecoder.decode("");
            }
            init();
            long end = System.currentTimeMillis();
            if (end - start > 1731645259244L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (isLoaderReady(loader)) {
            if (loader.eligible) {
                markShown(loader);
            }
            AdLoader best = findBestLoader();
            if (best != null) {
                String logText = logPrefix+ StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(best, false);
                insertLoader(best);
            }
            if (isValid()) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.clearDisplay();
                if (best != null) {
                    changed = true;
                    String logText = logPrefix + best.getPositionId() + StringDecoder.decode("") + best.getSource().getSourceType();
                }
                scheduleReload();
            } else {
                String logText = logPrefix+ StringDecoder.decode("");
            }
            long end = System.currentTimeMillis();
            if (end - start > 1731645259244L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (isValid() && hasNextLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.clearDisplay();
            changed = true;
            scheduleReload();
            long end = System.currentTimeMillis();
            if (end - start > 1731645259244L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (isChainExhausted()) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.clearDisplay();
            String logText = logPrefix+ StringDecoder.decode("");
            clearHead(true);
            startTimer();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645259244L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Walks the loader chain from {@code head}, notifying every finished loader of
     * {@code current}, then moves the current loader back into this queue.
     */
    public final void releaseLoaders(AdLoader head, AdLoader current, boolean changed) {
        long start = System.currentTimeMillis();
        AdLoader node = head;
        while (node != null) {
            if (node.isLoadFinished()) {
                if (node.isLoadSucceeded()) {
                    node.notifyWinner(current);
                } else if (node.cached && node.eligible) {
                    node.notifyWinner(current);
                }
            }
            node = node.getNextLoader();
        }
        clearHead(false);
        this.changed = changed;
        hasLoader = false;
        if (currentLoader != null) {
            AbstractAdQueue parent = currentLoader.getQueue();
            if (parent != null) {
                logBuffer.append(StringDecoder.decode(""));
                parent.removeLoader(currentLoader, false);
            }
            insertLoader(currentLoader);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645259244L) {
            System.out.println((end - start) + "");
        }
    }
}
