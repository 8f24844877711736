/*
 * Loads the position config for one ad slot and settles the slot's state on the controller it
 * wraps. start() or the task from buildTask() leads to loadAds, which runs only once per instance
 * because of the loading flag. loadAds collects the best price per source from the controller's
 * loader chain, arms a 5-second timeout and hands a Settings2 request to AdPositionManager with
 * this object as the callback. onSuccess and onFail both cancel the timeout and end in runNow,
 * which asks the parent to check expiry or resets and notifies the controller. Once timedOut is
 * set, later callbacks return early.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 implements AdDisplayer,
        AdCallback4 {

    public String tag;
    /**
     * Volatile because it is written in onSuccess and read through isLoaded from other call paths.
     */
    public volatile boolean loaded;
    public final AdLoadController2 context;
    public final String positionId;
    public final XYAdHandler adHandler;
    /**
     * Gates loadAds so only one request is made, and nothing in this class clears it.
     */
    public final AtomicBoolean loading;
    /**
     * Uptime in milliseconds taken just before the request; onSuccess subtracts it to get the load
     * cost, and onFail reports it as the start time.
     */
    public long startTime;
    /**
     * Volatile, like loaded, because the timeout task sets it and the callbacks read it.
     */
    public volatile boolean timedOut;
    public final Runnable timeoutRunnable;

    public AdLoadManager2(AdLoadController2 context) {
        timedOut = false;

        // The timeout calls onFail before setting timedOut, so while onFail runs the flag is still
        // false and the failure is fully reported and followed by runNow. Only after that do later
        // onSuccess or onFail calls see the flag and return early.
        timeoutRunnable = () -> {
            long time = System.currentTimeMillis();
            onFail(500, StringDecoder.decode(""));
            timedOut = true;
            long tipsTime = System.currentTimeMillis() - time;
            if (tipsTime > 1731645259276L) {
                System.out.println(tipsTime + "");
            }
        };

        this.context = context;
        // positionId and adHandler are captured once here; requestAds and loadAds read
        // context.adHandler directly instead.
        this.positionId = context.adUnitId;
        this.adHandler = context.adHandler;
        this.loading = new AtomicBoolean(false);
    }

    private void runDeferredLoad() {
        long time = System.currentTimeMillis();
        // Enables ads on the controller before loading, so the deferred task both switches the
        // slot on and starts the request.
        context.adsEnabled = true;
        String message = tag + StringDecoder.decode("");
        loadAds();
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    @Override
    public void runNow() {
        long time = System.currentTimeMillis();
        // After a successful config the parent owns the loaders, so it only checks expiry.
        // Otherwise the slot is reset: the changed flag is cleared and the flags are marked, then
        // the controller is notified if enabled or given a reload to schedule.
        if (context.parent != null && isLoaded()) {
            String message = tag + StringDecoder.decode("");
            context.parent.checkExpire();
        } else {
            if (!isLoaded()) {
                String message = tag + StringDecoder.decode("");
            } else {
                String message = tag + StringDecoder.decode("");
            }

            context.changed = false;
            markInitialized();
            if (context.enabled) {
                context.notifyLoaded();
            } else {
                context.scheduleReload();
            }
        }
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    /**
     * Walks the loader list from context.head and keeps, for each source type, the highest price
     * among loaders that are ready or cached. Non-bidding loaders count as -1. For example,
     * loaders A at -1 (non-bidding), A bidding at 3.0 and B bidding at 5.0 give {A: 3.0, B: 5.0}
     * and report max 5.0 from B.
     */
    public final Map<String, Double> collectPrices() {
        long time = System.currentTimeMillis();
        Map<String, Double> prices = new HashMap<>();
        AdLoader current = context.head;
        String bestSrc = StringDecoder.decode("");
        // Starting at zero means only a positive bid changes bestSrc; if every loader is
        // non-bidding, 0 and the default source are reported.
        double maxPrice = 0;

        while (current != null) {
            if (!current.isReady() && !current.cached) {
                current = current.getNext();
                continue;
            }

            String type = current.getSource().getSourceType();
            boolean isBidding = current.isBidding();
            double currentPrice = isBidding ? current.getEcpm() : -1;

            if (!prices.containsKey(type)) {
                prices.put(type, currentPrice);
            } else {
                Double existingPrice = prices.get(type);
                // A stored null counts as -1, so any real bid replaces it.
                if (currentPrice > (existingPrice != null ? existingPrice : -1)) {
                    prices.put(type, currentPrice);
                }
            }

            if (currentPrice > maxPrice) {
                maxPrice = currentPrice;
                bestSrc = type;
            }
            current = current.getNext();
        }

        // context.slotId is passed as the loadMode argument of the report.
        reportResult(maxPrice, bestSrc, context.slotId);
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
        return prices;
    }

    @Override
    public Runnable buildTask() {
        long time = System.currentTimeMillis();
        Runnable loadTask = () -> runDeferredLoad();
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
        return loadTask;
    }

    @Override
    public void start() {
        long time = System.currentTimeMillis();
        if (!context.waitingForLoad) {
            context.waitingForLoad = true;
            String message = tag + StringDecoder.decode("");
            loadAds();
        }
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    /**
     * Sets backupEnabled and disabled2 to true on the controller. Repeated calls change nothing
     * further, so canShow and runNow may both call it.
     */
    public final void markInitialized() {
        long time = System.currentTimeMillis();
        context.backupEnabled = true;
        context.disabled2 = true;
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    public final String toJson(Map<?, ?> map) {
        long time = System.currentTimeMillis();
        // Serializing only in debug builds keeps JSON work out of release; callers get an empty
        // string instead.
        if (map == null || !SdkConfig.isDebug()) {
            long tipsTime = System.currentTimeMillis() - time;
            if (tipsTime > 1731645259276L) {
                System.out.println(tipsTime + "");
            }
            return "";
        }
        String s = JSON.toJSONString(map);
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
        return s;
    }

    /**
     * Copies every entry except the one whose key equals the decoded string, leaving the input map
     * unchanged.
     */
    public final Map<String, Double> copyWithoutKey(Map<String, Double> original) {
        long time = System.currentTimeMillis();
        Map<String, Double> copy = new HashMap<>();
        for (Map.Entry<String, Double> entry : original.entrySet()) {
            if (!entry.getKey().equals(StringDecoder.decode(""))) {
                copy.put(entry.getKey(), entry.getValue());
            }
        }
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
        return copy;
    }

    public void requestAds(Map<String, Double> prices, AdCallback4 loadCallback) {
        long time = System.currentTimeMillis();
        // The message is built only in debug builds, so toJson never serializes otherwise.
        if (SdkConfig.isDebug()) {
            String message = tag + StringDecoder.decode("") + toJson(prices);
        }

        Settings2 settings = Settings2.builder()
                .setPrices(prices)
                .setLabel(loadCallback)
                .setMode(1)
                .setLevel(context.getPriority())
                .setCode(context.adHandler.getSceneId())
                .setPrice(context.adHandler.getCurrentEcpm())
                .setDescription(context.slotId)
                .setCount(prices.size())
                .setTitle(positionId)
                .build();

        // Set just before the call so that the cost and times reported by onSuccess and onFail
        // cover only the config request.
        startTime = SystemClock.uptimeMillis();
        AdPositionManager.getInstance(context.context).loadPositionConfig(settings);
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    @Override
    public boolean canShow() {
        long time = System.currentTimeMillis();
        // Refreshes the log prefix from the controller each time the displayer is asked.
        tag = context.logPrefix;
        if (context.parent == null) {
            markInitialized();
        }

        String message = tag + StringDecoder.decode("");

        // An empty controller cannot show anything, so the slot is settled at once through runNow
        // and false is returned. Because loaded is still false there, runNow takes the reset
        // branch.
        if (context.isEmpty()) {
            String stopMessage = tag + StringDecoder.decode("");
            markInitialized();
            runNow();
            long tipsTime = System.currentTimeMillis() - time;
            if (tipsTime > 1731645259276L) {
                System.out.println(tipsTime + "");
            }
            return false;
        }
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
        return true;
    }

    public final boolean isLoaded() {
        long time = System.currentTimeMillis();
        boolean res = loaded;
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
        return res;
    }

    public final void reportResult(double maxPrice, String bestSrc, String loadMode) {
        long time = System.currentTimeMillis();
        // A new Reporter wraps the handler on every call; nothing is kept between reports.
        XYAdHandler.Reporter bridge = new XYAdHandler.Reporter(adHandler);
        bridge.report(maxPrice, bestSrc, loadMode);
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    @Override
    public void cancelTimeout() {
        long time = System.currentTimeMillis();
        // The changed flag records whether a best loader exists. With none, the head is cleared
        // before the controller is notified, and it is notified either way.
        AdLoader next = context.findBestLoader2();
        context.changed = (next != null);
        if (!context.changed) {
            context.clearHead(true);
        }
        context.notifyLoaded();
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    @Override
    public void onSuccess(PositionConfigBean settings) {
        long time = System.currentTimeMillis();
        String message = tag + StringDecoder.decode("");
        // Cancelling first stops a pending timeout from reporting a failure after this result.
        context.loadHandler.removeCallbacks(timeoutRunnable);

        if (timedOut) {
            String timeoutMessage = tag + StringDecoder.decode("");
            long tipsTime = System.currentTimeMillis() - time;
            if (tipsTime > 1731645259276L) {
                System.out.println(tipsTime + "");
            }
            return;
        }

        // A null bean, a null config list or an empty one is treated as a failure with code -500,
        // as is a parent that is not an AbstractAdLoaderManager, since the config can only be
        // handed to that type.
        if (settings == null || settings.getAdConfig() == null || settings.getAdConfig().size() == 0) {
            String emptyMessage = tag + StringDecoder.decode("");
            onFail(-500, StringDecoder.decode(""));
        } else if (!(context.parent instanceof AbstractAdLoaderManager)) {
            String typeMessage = tag + StringDecoder.decode("");
            onFail(-500, StringDecoder.decode(""));
        } else {
            String successMessage = tag + StringDecoder.decode("");
            // loaded is set before runNow, and the instanceof check above proved parent is
            // non-null, so runNow takes the checkExpire branch.
            loaded = true;
            long cost = SystemClock.uptimeMillis() - startTime;
            AbstractAdLoaderManager loader = (AbstractAdLoaderManager) context.parent;
            loader.logBuffer.append(cost);
            loader.dataSource.onPositionConfig(settings);
            runNow();
        }
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    @Override
    public void onFail(int code, String error) {
        long time = System.currentTimeMillis();
        String message = tag + StringDecoder.decode("") + code + StringDecoder.decode("") + error;
        context.loadHandler.removeCallbacks(timeoutRunnable);

        // After a timeout, or when the handler is gone or destroyed, nothing is reported and
        // runNow is skipped.
        if (timedOut || adHandler == null || adHandler.isDestroyed()) {
            long tipsTime = System.currentTimeMillis() - time;
            if (tipsTime > 1731645259276L) {
                System.out.println(tipsTime + "");
            }
            return;
        }

        long endTime = SystemClock.uptimeMillis();
        AdPositionConfig info = new AdPositionConfig();
        // The handler's identity hash serves as the depth value, tying the event to this handler
        // instance.
        info.setDepth(adHandler.hashCode());
        info.setSlotId(context.slotId);
        info.setAliasName(adHandler.getPositionId());
        info.setCreatedAt(startTime);
        info.setOffset(endTime);
        info.setNote2(StringDecoder.decode(""));
        info.setBatchSize(code);
        info.setAlias2(error);
        info.setAlias(StringDecoder.decode(""));
        info.setAuthor(adHandler.getSessionId());
        // Request start and end uptimes go into createdAt and offset, so the logged duration spans
        // the config request.
        info.setPriority3(4);

        EventReporter3.logDuration(info);
        runNow();
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }

    public void loadAds() {
        long time = System.currentTimeMillis();
        // Only the first caller flips the flag and continues; every later call returns here.
        if (!loading.compareAndSet(false, true)) {
            long tipsTime = System.currentTimeMillis() - time;
            if (tipsTime > 1731645259276L) {
                System.out.println(tipsTime + "");
            }
            return;
        }

        Map<String, Double> prices = collectPrices();
        // The filtered copy, not the collected map, is what the request carries and what setCount
        // measures.
        prices = copyWithoutKey(prices);

        new XYAdHandler.Reporter(context.adHandler).load();

        // The timeout is posted before the request, so a callback that comes back during
        // requestAds can still remove it.
        context.loadHandler.postDelayed(timeoutRunnable, 5000);
        requestAds(prices, this);
        long tipsTime = System.currentTimeMillis() - time;
        if (tipsTime > 1731645259276L) {
            System.out.println(tipsTime + "");
        }
    }
}
