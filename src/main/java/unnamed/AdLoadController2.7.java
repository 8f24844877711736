package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean busy;

    public final Map<AdLoader, Boolean> loadedLoaders = new HashMap<>();
    public AdDisplayer adDisplayer;
    public AbstractAdQueue parent;
    public AbstractAdLoadManager reporter;

    public boolean adsEnabled;
    public boolean disabled;
    public boolean disabled2;

    public void dispatchLoader(AdLoader loader) {
        long s1=System.currentTimeMillis();
        if (isEmpty()) {
            long l = System.currentTimeMillis() - s1;
            if (l>1731645259244L){
                System.out.println(l+"");
            }
            return;
        }
        boolean ended = Boolean.TRUE.equals(loadedLoaders.get(loader));
        if (loader.loadSuccess) {
            boolean removed;
            if (loader.supportsDelay() && ended) {
                loadedLoaders.remove(loader);
                removed = true;
            } else {
                removed = (loader.isBidding() || loader.isHighPriority()) && adsEnabled;
            }
            if (removed) {
                String s = logPrefix + StringDecryptor.decrypt("") + loader.getPositionId();
                logBuffer.append(StringDecryptor.decrypt(""));
                addLoader(loader);
                reportError(adUnitId, loader);
                if (disabled && adHandler != null) {
                    adHandler.notifyLoadEnd(adUnitId);
                }
                long l = System.currentTimeMillis() - s1;
                if (l>1731645259244L){
                    System.out.println(l+"");
                }
                return;
            }
        }

        if (adsEnabled) {
            if (!loader.supportsDelay() || !loader.isReportEnabled() || loadedLoaders.containsKey(loader)) {
                String s = logTag + StringDecryptor.decrypt("");
            } else {
                long elapsedRealtime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setWaitStartTime(elapsedRealtime);

                if (loader.supportsDelay()) {
                    loader.getStatisticsAdBean().setDelayStartTime(elapsedRealtime);
                }

                String s = logTag + StringDecryptor.decrypt("");
                AdTracker.reportEvent(loader.getStatisticsAdBean(), 511, StringDecryptor.decrypt(""));
            }
            init();
            long l = System.currentTimeMillis() - s1;
            if (l>1731645259244L){
                System.out.println(l+"");
            }
            return;
        }

        if (adHandler.scheduleReload() && loader.isBidding()) {
            Double minBidPref = adHandler.getMinBidPrice();
            if (loader.getEcpm() < minBidPref) {
                loader.bidFailed = true;
                loader.loadSuccess = false;

                loader.priceRejected = true;
                String s = logTag
                        + StringDecryptor.decrypt("")
                        + loader.sourcePrice
                        + StringDecryptor.decrypt("")
                        + minBidPref
                        + StringDecryptor.decrypt("");

                if (loader.isReportEnabled()) {
                    loader.reportFailure(515, StringDecryptor.decrypt(""));
                }

            }
        }


        if (isValid()) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.cancelTimeout();
        }

        if (!loadedLoaders.containsKey(loader) && loader instanceof AbstractRewardAd) {
            if (loader.isBidding() && loader.supportsDelay() && !loader.loadSuccess && !loader.priceRejected) {
                loadedLoaders.put(loader, false);
                postLoaderDelayed(loader);
                String s = logTag + StringDecryptor.decrypt("") + loader.getTag()
                        + StringDecryptor.decrypt("") + loader.getPositionId()
                        + StringDecryptor.decrypt("");

                ((AbstractRewardAd) loader).onDelayStart();

                loader.timeRecord.setStartTime(SystemClock.uptimeMillis());
                long l = System.currentTimeMillis() - s1;
                if (l>1731645259244L){
                    System.out.println(l+"");
                }
                return;
            }
        }
        String s = logTag + StringDecryptor.decrypt("") + loader.getTag()
                + StringDecryptor.decrypt("") + loader.getPositionId()
                + StringDecryptor.decrypt("");
        loadHandler.removeMessages(1, loader);
        loadedLoaders.remove(loader);
        if (isLoaderReady(loader)) {

            if (loader.loadSuccess) {
                markShown(loader);
                logBuffer.append(StringDecryptor.decrypt(""));

                removeLoader(loader, false);
                reportError(adUnitId, loader);
                logBuffer.append(StringDecryptor.decrypt(""));
                enqueueLoader(loader);
            }

            AdLoader bestLoader = findBestLoader2();
            if (bestLoader != null) {

                bestLoader.bindQueue(this);

                String s1Log = logTag + StringDecryptor.decrypt("") + bestLoader.getPositionId()
                        + StringDecryptor.decrypt("") + bestLoader.getEcpm();

                if (!disabled) {
                    logBuffer.append(StringDecryptor.decrypt(""));
                    removeLoader(bestLoader, false);
                    insertLoader(bestLoader);
                }
            }
            if (isAllReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.cancelTimeout();

                if (bestLoader != null) {
                    changed = true;
                    String s1Log = logTag + bestLoader.getPositionId()
                            + StringDecryptor.decrypt("") + bestLoader.getSource().getSourceType()
                            + StringDecryptor.decrypt("") + bestLoader.getAdId();
                }

                notifyLoaded();
            } else {
                String s1Log = logTag + StringDecryptor.decrypt("");
            }
        }
        else if (isAllReady() && findBestLoader2() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.cancelTimeout();
            changed = true;
            notifyLoaded();
        }
        else {
            if (isChainReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.cancelTimeout();

                String s1Log = logTag + StringDecryptor.decrypt("");
                adDisplayer.runNow();
            }
        }
        long l = System.currentTimeMillis() - s1;
        if (l>1731645259244L){
            System.out.println(l+"");
        }

    }

    public AbstractAdQueue getParent2() {
        long s1=System.currentTimeMillis();
        AbstractAdQueue parent2 = parent;
        long l = System.currentTimeMillis() - s1;
        if (l>1731645259245L){
            System.out.println(l+"");
        }
        return parent2;
    }

    public final void logState() {
        long s1=System.currentTimeMillis();
        String s = logTag + StringDecryptor.decrypt("");

        boolean finished = (adsEnabled || isAllReady());
        boolean ready = parent == null
                || (disabled2 && reporter == null)
                || (reporter != null && (reporter.isValid() || reporter.isPreload));

        String sLog = logTag + StringDecryptor.decrypt("") + finished + StringDecryptor.decrypt("") + ready;

        if (finished && ready) {
            getHandler().onLoadFinished(slotId);

            String s2 = logTag + StringDecryptor.decrypt("");
        }
        long l = System.currentTimeMillis() - s1;
        if (l>1731645259245L){
            System.out.println(l+"");
        }
    }

    public final void appendReport(AbstractAdLoadManager reporter) {
        long s1=System.currentTimeMillis();
        StringBuffer buffer = reporter != null ? reporter.getLogBuffer() : null;
        if (buffer != null) {
            logBuffer.append(StringDecryptor.decrypt(""));
            logBuffer.append(buffer);
            logBuffer.append(StringDecryptor.decrypt(""));
        }
        long l = System.currentTimeMillis() - s1;
        if (l>1731645259245L){
            System.out.println(l+"");
        }
    }

    // Returns the ready loader with the highest bid-loss price, or null
    public final AdLoader findBestLoader() {
        long s1=System.currentTimeMillis();
        AdLoader maxBidLossPriceLoader = null;
        if (head == null) {
            long l = System.currentTimeMillis() - s1;
            if (l>1731645259245L){
                System.out.println(l+"");
            }
            return null;
        }
        AdLoader adLoader = head;
        do {
            if (!isLoaderReady(adLoader)) {
                continue;
            }
            Double newBidLossPrice = adLoader.bidLossPrice;
            if (maxBidLossPriceLoader == null && newBidLossPrice != null
                    || newBidLossPrice != null
                    && newBidLossPrice > maxBidLossPriceLoader.bidLossPrice) {
                maxBidLossPriceLoader = adLoader;
            }
        }
        while ((adLoader = adLoader.getNext()) != null);
        long l = System.currentTimeMillis() - s1;
        if (l>1731645259245L){
            System.out.println(l+"");
        }
        return maxBidLossPriceLoader;
    }

}
