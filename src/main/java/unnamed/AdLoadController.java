/*
 * Drives one ad slot's load cycle through a shared config object. A load request takes a snapshot
 * of the best ecpm per source. Once a cached value exists or the scheduler runs the callback, it
 * works off-thread: it enables the slot's loader, ranks loaders by that snapshot and dispatches
 * through the handler, then posts runNow to finish. The started flag lets only the first request
 * of an instance through, so start, canShow, the task from buildTask and requestLoad all lead to a
 * single load. All other state lives in config, which the display callbacks read and change.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController implements AdDisplayer {

    public final AdLoadController2 config;
    /**
     * Set by the first requestLoad and never reset here, so later requests on this instance do
     * nothing.
     */
    public final AtomicBoolean started;
    public final String slotId;
    public final String logTag;

    /**
     * slotId and logTag are copied once, so later changes to these config fields are not seen
     * here.
     */
    public AdLoadController(AdLoadController2 config) {
        this.config = config;
        this.started = new AtomicBoolean(false);
        this.slotId = config.slotId;
        this.logTag = config.logTag;
    }

    /**
     * The result is ignored: whether or not the callback timed out, dispatch runs on TaskExecutor
     * with the map captured when the request was made.
     */
    private void timedLoad(Map map, Boolean result) {
        long cur = System.currentTimeMillis();
        String s = logTag + StringDecoder.decode("");
        TaskExecutor.execute(() -> dispatchAds(map));
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    /**
     * The loader's enabled state is set before ranking and dispatch, and runNow is posted last so
     * that it runs after the dispatch.
     */
    private void dispatchAds(Map map) {
        long cur = System.currentTimeMillis();
        setLoaderEnabled(RegionIndex.isMatch(config.batchSize, config.sceneTag, config.getPriority()));
        config.rankLoaders(map, config.parent);
        new XYAdHandler.Dispatcher(config.adHandler).dispatch();
        TaskExecutor.post(this::runNow);
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    private void enableAndRefresh() {
        long cur = System.currentTimeMillis();
        config.adsEnabled = true;
        String s = logTag + StringDecoder.decode("");
        requestLoad();
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    @Override
    public void runNow() {
        long cur = System.currentTimeMillis();
        // A config with a parent defers to the parent's expiry check and skips the notify or
        // reload step.
        if (this.config.parent != null) {
            this.config.parent.checkExpire();
            if (System.currentTimeMillis() - cur > 1731645259277L) {
                System.out.println(System.currentTimeMillis() - cur + "");
            }
            return;
        }
        String s = logTag + StringDecoder.decode("");
        this.config.changed = false;
        // changed is cleared first. An enabled config then notifies listeners, and a disabled one
        // schedules a reload.
        if (this.config.enabled) {
            this.config.notifyLoaded();
        } else {
            this.config.scheduleReload();
        }
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    @Override
    public Runnable buildTask() {
        long cur = System.currentTimeMillis();
        // enableAndRefresh sets adsEnabled before requesting, but the request still does nothing
        // once started is set.
        Runnable runnable = () -> enableAndRefresh();
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
        return runnable;
    }

    @Override
    public void start() {
        long cur = System.currentTimeMillis();
        // waitingForLoad stops repeated start calls from requesting again. It is not cleared in
        // this class.
        if (this.config.waitingForLoad) {
            if (System.currentTimeMillis() - cur > 1731645259277L) {
                System.out.println(System.currentTimeMillis() - cur + "");
            }
            return;
        }
        this.config.waitingForLoad = true;
        String s = logTag + StringDecoder.decode("");
        requestLoad();
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    // Runs at most once: loads right away when a cached value exists, else waits on the scheduler with a 60 timeout.
    public void requestLoad() {
        long cur = System.currentTimeMillis();
        // Scores are taken before the once-only check, so they reflect the loaders at call time
        // even if the load fires later.
        Map map = collectSourceScores();
        if (!started.compareAndSet(false, true)) {
            if (System.currentTimeMillis() - cur > 1731645259277L) {
                System.out.println(System.currentTimeMillis() - cur + "");
            }
            return;
        }
        BoolCallback<Boolean> task = result -> timedLoad(map, result);
        TimeoutCallback callback = new TimeoutCallback(task, 60, false);
        if (AdCacheUtils.hasCachedValue()) {
            callback.onResult(true);
        } else {
            // Without a cached value, the callback is scheduled now, and its timeout action passes
            // it to the scheduler's timed run.
            callback.setTimeoutAction(() -> {
                long cur2 = System.currentTimeMillis();
                AdSchedulerHolder.getScheduler().runTimed(callback);
                if (System.currentTimeMillis() - cur2 > 1731645259277L) {
                    System.out.println(System.currentTimeMillis() - cur2 + "");
                }
            });
            AdSchedulerHolder.getScheduler().schedule(callback);
        }
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    public final void setLoaderEnabled(boolean enabled) {
        long cur = System.currentTimeMillis();
        // With no handler the call does nothing.
        if (this.config.getHandler() != null) {
            this.config.getHandler().setEnabled(this.config.slotId, enabled);
        }
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    @Override
    public boolean canShow() {
        long cur = System.currentTimeMillis();
        // A config without a parent has both flags set on every check.
        if (this.config.parent == null) {
            this.config.backupEnabled = true;
            this.config.disabled2 = true;
        } else {
            String s = logTag + StringDecoder.decode("");
        }
        // An empty config cannot show yet, so it starts a load (at most once per instance) and
        // reports false.
        if (this.config.isEmpty()) {
            String s2 = logTag + StringDecoder.decode("");
            requestLoad();
            if (System.currentTimeMillis() - cur > 1731645259277L) {
                System.out.println(System.currentTimeMillis() - cur + "");
            }
            return false;
        }
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
        return true;
    }

    @Override
    public void cancelTimeout() {
        long cur = System.currentTimeMillis();
        AdLoader bestLoader = this.config.findBestLoader2();
        // changed records whether a best loader exists. When none does, the chain head is cleared,
        // and listeners are notified in both cases.
        this.config.changed = bestLoader != null;
        if (bestLoader == null) {
            this.config.clearHead(true);
        }
        this.config.notifyLoaded();
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
    }

    // Highest ecpm per source type over the loaded or cached loaders; -1 where no ecpm is known.
    public final Map<String, Double> collectSourceScores() {
        long cur = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        for (AdLoader next = this.config.head; next != null; next = next.getNext()) {
            if (next.isLoaded() || next.cached) {
                String sourceType = next.getSource().getSourceType();
                double currentScore = -1.0d;
                // Non-bidding loaders count as -1. For example, a bidding loader at 2.5 and a
                // non-bidding loader of the same source give 2.5 in either order, and a source
                // with only non-bidding loaders maps to -1.
                if (next.isBidding()) {
                    currentScore = next.getEcpm();
                }
                if (!hashMap.containsKey(sourceType)) {
                    hashMap.put(sourceType, Double.valueOf(currentScore));
                } else {
                    Double d = (Double) hashMap.get(sourceType);
                    double existingScore = -1.0d;
                    // A null stored value counts as -1, so any bidding ecpm above -1 replaces it.
                    if (d != null) {
                        existingScore = d.doubleValue();
                    }
                    if (currentScore > existingScore) {
                        hashMap.put(sourceType, Double.valueOf(currentScore));
                    }
                }
            }
        }
        if (System.currentTimeMillis() - cur > 1731645259277L) {
            System.out.println(System.currentTimeMillis() - cur + "");
        }
        return hashMap;
    }
}
