/*
 * Manages a chain of ad loaders that starts at `head` and runs price rounds over it. Each round
 * picks a winning loader, moves it into this queue, links its successor, and reports the outcome
 * to the handler and the listener. Loader callbacks (onLoaded, onLoaderAdded, processLoader) go to
 * dispatchLoader when `enabled` is true and to onLoadResult otherwise. Those paths start a round
 * through notifyLoaded (loadAdInternal) or scheduleReload (tryLoadAndShow), both run on
 * TaskExecutor. A round ends in reloadAndNotify or the same closing steps, which set `disabled`;
 * later rounds then return early until resetLoader clears it. The shared state is the chain, the
 * `changed` and `hasLoader` flags, the `loadedAds` delay map and the delayed tasks on both
 * main-looper handlers, which every settled result cancels.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {

    /**
     * The `what` code used by postLoaderDelayed when it posts a loader to loadHandler, and by
     * dispatchLoader when it removes that message again; loadHandler acts only on this code.
     */
    private static final int SEND_MESSAGE = 1;
    /**
     * Set by loadAdInternal when the loader picked for this round is an AbstractRewardAd that is
     * already loaded and ready.
     */
    public AdLoader readyRewardLoader;
    /**
     * Set to true only by resetLoader. While it is true, tryLoadAndShow leaves its candidate null,
     * and startLoading may go past its hasLoader check.
     */
    public boolean isReset;
    /**
     * The queue whose cache info tryLoadAndShow compares against when disabled2 is false;
     * release() releases it as well, and logState treats a null parent as ready. startLoad clears
     * it.
     */
    public AbstractAdQueue parent;
    /**
     * When true, dispatchLoader and onLoadResult only record statistics and call init(). The round
     * methods also continue when the queue is not valid.
     */
    public boolean adsEnabled;
    /**
     * Set to true when a round finishes and when a reward loader starts playing; only resetLoader
     * sets it back to false. While it is true, loadAdInternal returns at once, checkPrice only
     * stores the price and processLoader zeroes each new loader's price.
     */
    public boolean disabled;
    /**
     * Taken from the config's fallback loader in setAdConfig. New candidates are priced against
     * it, and it is put back into this queue whenever they lose.
     */
    public AdLoader currentLoader;
    /**
     * Set when the loader chosen in a round is already loaded and ready or available. It makes the
     * round hand over the next loader and possibly start reward playback; releaseLoaders clears
     * it.
     */
    public boolean hasLoader;
    /**
     * The reward loader that tryLoadAndShow started playing after it was detached. When its result
     * arrives, onLoadResult reports it and clears this field, unless the price was rejected.
     */
    public AdLoader fallbackLoader;
    /**
     * True when there is no config or the config has no fallback loader. In that mode tryShow
     * finishes through startLoad instead of reinserting currentLoader.
     */
    public boolean backupEnabled;
    /**
     * When false, a round needs an external price (loadAdInternal) or must beat the parent's
     * cached loaders (tryLoadAndShow), and startLoading with a reporter stops early.
     */
    public boolean disabled2;
    public boolean requestPending;
    /**
     * Queue state that startLoading and logState consult through isValid() and isPreload.
     */
    public AbstractAdLoadManager reporter;
    /**
     * Created lazily by getStatRecorder.
     */
    public AdLoadRecorder recorder;

    /**
     * Makes prepareLoader run its trimming once; nothing in this class sets it back to false.
     */
    public boolean initialized = false;

    /**
     * Holds the reward playback delays (loadAdTimed, loadPendingAd) and the displayer's timeout
     * task. removeCallbacksAndMessages(null) drops all of them once a result settles the round.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper and ends a loader's delay wait by marking it true in loadedAds when
     * the message posted by postLoaderDelayed arrives.
     */
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every method here times itself with System.currentTimeMillis and prints the elapsed
            // milliseconds only when they exceed the constant it is compared with.
            long start = System.currentTimeMillis();
            switch (msg.what) {
                case SEND_MESSAGE:

                    // The delayed loader's wait is over. A later dispatchLoader call reads the
                    // true entry as `ended`, and isAllReady counts the loader as settled once it
                    // is ready.
                    final AdLoader loader = (AdLoader) msg.obj;
                    getLoadedLoaders(AdLoadController2.this).put(loader, true);

                    String tag = AdLoadController2.this.logTag;
                    String log = AdLoadController2.this.logPrefix + StringDecoder.decode("")
                            + loader.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + loader.getPositionId()
                            + StringDecoder.decode("");
                    boolean requesting = AdLoadController2.this.isRequesting;

                    break;
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259243L) {
                System.out.println(cost + "");
            }
        }
    };
    /**
     * Maps a loader to whether its delay wait has ended. dispatchLoader puts false when a wait
     * starts, loadHandler puts true when it ends, and the entry is removed once the loader is
     * dispatched past the wait.
     */
    public final Map<AdLoader, Boolean> loadedAds = new HashMap<>();
    /**
     * Price floor delivered by checkPrice from a price event; -1.0 means none has arrived. With
     * disabled2 false, loadAdInternal refuses to load until it is at least 0.
     */
    public double minPrice = -1.0;
    public boolean waitingForLoad = false;
    /**
     * The reward loader started in the hasLoader branch of tryLoadAndShow. loadPendingAd resets
     * with it after the delay, and onLoadResult treats its result specially.
     */
    public AdLoader activeLoader;
    /**
     * Set when a delayed reset runs. After that, results of activeLoader are only collected in
     * loaderList, and tryLoadAndShow continues even if the queue is not valid.
     */
    public boolean busy;
    /**
     * Set by setState. Its timeout is cancelled whenever a result settles the round, and it also
     * supplies canShow, start, runNow and the delayed task.
     */
    public AdDisplayer adDisplayer;
    public boolean reloadEnable;
    /**
     * The last config applied by setAdConfig; configApplied records that one was applied.
     */
    public AbstractAdLoadManager config;
    public boolean configApplied;
    /**
     * Set to true by startLoad.
     */
    public boolean started;

    /**
     * Hands the slot configuration to the base queue; the loader chain itself starts empty.
     */
    public AdLoadController2(AdSlotConfig adSlot) {
        super(adSlot);
    }

    /**
     * Chooses between the online candidate, the offline candidate and the current loader,
     * inserts the chosen one and then reloads.
     */
    private void loadAdInternal() {
        long start = System.currentTimeMillis();
        // A round already finished. The handler is told loading finished again, and nothing is
        // reselected until resetLoader clears `disabled`.
        if (disabled) {
            String log = logPrefix + StringDecoder.decode("");
            if (getHandler() != null) {
                getHandler().onLoadFinished(adUnitId);
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259245L) {
                System.out.println(cost + "");
            }
            return;
        }
        // An invalid queue stops the round without any callback, unless adsEnabled forces it on.
        if (!adsEnabled && !isValid()) {
            String log = logPrefix + StringDecoder.decode("");
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259245L) {
                System.out.println(cost + "");
            }
            return;
        }

        String log = logPrefix + StringDecoder.decode("");
        // best1 is the ready loader with the highest bid-loss price. best2 is the finished,
        // successful loader with the highest `price` among the first 25 in the chain.
        AdLoader best1 = findBestLoader();
        AdLoader best2 = findBestLoader2();

        if (best2 == null) {
            String detail = logPrefix + StringDecoder.decode("");
        } else {
            String detail = logPrefix + StringDecoder.decode("")
                    + best2.getPositionId() + StringDecoder.decode("") + best2.getEcpm();
        }

        boolean shouldReplace = false, triggerLoad = false;
        // Price-gated mode: best2 is loaded only if an external floor exists and best2's ecpm
        // reaches it. With minPrice 2.0 and ecpm 3.5 triggerLoad is set; with minPrice -1.0 or
        // ecpm 1.5 the round returns without loading.
        if (!disabled2) {
            String detail = logPrefix + StringDecoder.decode("");

            boolean can2 = false;
            if (minPrice >= 0.0 && best2 != null) {
                double bp2 = best2.getEcpm();
                if (bp2 >= minPrice) {
                    can2 = true;
                    String reason = logPrefix + StringDecoder.decode("")
                            + bp2 + StringDecoder.decode("")
                            + minPrice + StringDecoder.decode("");
                }
            }
            if (!can2) {
                String reason = logPrefix + StringDecoder.decode("");
                long cost = System.currentTimeMillis() - start;
                if (cost > 1731645259245L) {
                    System.out.println(cost + "");
                }
                return;
            }
            triggerLoad = true;
        } else {
            // Without the gate, and only when backupEnabled is false, currentLoader competes with
            // best1. A bidding ecpm of 5.0 against best1's ecpm of 4.0 sets shouldReplace, which
            // keeps currentLoader.
            boolean matchFilterLoader = best1 != null;

            if (matchFilterLoader && !backupEnabled) {
                shouldReplace = currentLoader.getBiddingEcpm() > best1.getEcpm();
                if (shouldReplace) {
                    String detail = logPrefix + StringDecoder.decode("")
                            + currentLoader.getBiddingEcpm() + StringDecoder.decode("")
                            + best1.getEcpm() + StringDecoder.decode("");
                }
            } else if (!matchFilterLoader) {
                String detail = logPrefix + StringDecoder.decode("");
            }
        }

        // currentLoader is detached from whichever queue holds it and inserted here, and `changed`
        // is set so getNextLoader will return the head.
        if (shouldReplace) {
            String detail = logPrefix + StringDecoder.decode("")
                    + currentLoader.getBiddingEcpm() + StringDecoder.decode("")
                    + best1.getEcpm() + StringDecoder.decode("");

            changed = true;
            AbstractAdQueue parent = currentLoader.getQueue();
            if (parent != null) {
                logBuffer.append(StringDecoder.decode(""));
                parent.removeLoader(currentLoader, false);
            }
            insertLoader(currentLoader);
        } else if (triggerLoad) {
            if (best2.isLoaded() && best2.isReady()) {
                hasLoader = true;
            }
            insertLoader(best2);
        } else {
            // With no decision yet, the round goes on only when every loader has settled
            // (isAllReady) or adsEnabled is set; otherwise it waits for further results.
            if (isAllReady() || adsEnabled) {
                if (best2 != null) {
                    String detail = logPrefix + StringDecoder.decode("");

                    // In backup mode best2 is taken without comparing it to currentLoader.
                    if (disabled2 && backupEnabled) {
                        String reason = logPrefix + StringDecoder.decode("");
                        if (best2.isLoaded() && best2.isReady()) {
                            hasLoader = true;
                        }
                        insertLoader(best2);
                    } else {
                        String reason = logPrefix + StringDecoder.decode("")
                                + best2.getEcpm() + StringDecoder.decode("")
                                + currentLoader.getEcpm();
                        // A tie goes to best2; currentLoader is kept only when its ecpm is
                        // strictly higher.
                        if (best2.getEcpm() >= currentLoader.getEcpm()) {
                            String note = logPrefix + StringDecoder.decode("");
                            if (best2.isLoaded() && best2.isReady()) {
                                hasLoader = true;
                            }
                            insertLoader(best2);
                        } else {
                            String note = logPrefix + StringDecoder.decode("");

                            changed = true;

                            // currentLoader wins. It is detached from its current queue before
                            // being inserted here, and `changed` is set.
                            AdLoader current = currentLoader;
                            if (current != null) {
                                AbstractAdQueue parent = current.getQueue();
                                if (parent != null) {
                                    logBuffer.append(StringDecoder.decode(""));
                                    parent.removeLoader(currentLoader, false);
                                }
                            }
                            insertLoader(currentLoader);
                        }
                    }
                } else {
                    // With no successful loader, tryShow returns true only in backup mode, after
                    // startLoad has already finished the round. Otherwise it has inserted
                    // currentLoader, and the round goes on to finish.
                    if (tryShow()) {
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1731645259245L) {
                            System.out.println(cost + "");
                        }
                        return;
                    }
                }
            } else {
                String detail = logPrefix + StringDecoder.decode("");
                long cost = System.currentTimeMillis() - start;
                if (cost > 1731645259245L) {
                    System.out.println(cost + "");
                }
                return;
            }
        }

        // `changed` becomes whether any successful loader remains, and getNextLoader returns the
        // head only when `changed` is true.
        if (hasLoader) {
            changed = findBestLoader2() != null;

            AdLoader loader = getNextLoader();
            if ((loader instanceof AbstractRewardAd) && loader.isLoaded()
                    && loader.isReady()) {
                readyRewardLoader = loader;
            }
        }

        // Closes the round: activates the fallback loader, reports, and sets `disabled`.
        reloadAndNotify();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Tells the listener a loader is loaded, without touching the queue.
     */
    private void notifyAdLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        String log = logPrefix + StringDecoder.decode("")
                + loader.getPositionId()
                + StringDecoder.decode("");
        AdCallback listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Runs after the delay posted in tryLoadAndShow. `busy` first makes onLoadResult only collect
     * activeLoader's later results, then activeLoader is put back and a new round starts.
     */
    private void loadPendingAd() {
        long startTime = System.currentTimeMillis();
        busy = true;
        String logMessage = logPrefix + StringDecoder.decode("");
        resetLoader(activeLoader);
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1731645259245L) {
            System.out.println(diff + "");
        }
    }

    /**
     * Delayed counterpart for the loader detached and started in tryLoadAndShow's price-floor
     * branch; it is re-added to the queue and a new round starts.
     */
    private void loadAdTimed(AdLoader nextAd) {
        long startTime = System.currentTimeMillis();
        busy = true;
        String logMessage = logPrefix + StringDecoder.decode("");
        resetLoader(nextAd);
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1731645259245L) {
            System.out.println(diff + "");
        }
    }

    /**
     * Runs on TaskExecutor after a round closes. It adds stat info about the fallback loader,
     * passes that loader to checkAndShow (which may get null) and then notifies the listener.
     */
    private void reportAdLoaded() {
        long startTime = System.currentTimeMillis();
        final AdLoader adLoader = getFallbackLoader();
        if (adHandler != null && adLoader != null) {
            adHandler.addStatInfo(StringDecoder.decode("") + adLoader.getSourceType());
            adHandler.addStatInfo(StringDecoder.decode("") + adLoader.getPositionId());
            adHandler.addStatInfo(StringDecoder.decode("") + adLoader.getSourceType());
            adHandler.addStatInfo(StringDecoder.decode("") + adHandler.getStatInfo());
            adHandler.addStatInfo(StringDecoder.decode("") + adLoader.getSourceType());
        }
        String nextAdName = adLoader != null ? adLoader.getSourceType() : "";
        String logMessage = logPrefix + StringDecoder.decode("") + nextAdName + StringDecoder.decode("");
        checkAndShow(adLoader);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1731645259245L) {
            System.out.println(diff + "");
        }
    }

    /**
     * Round run by scheduleReload. It picks the ready loader with the highest bid-loss price and,
     * when disabled2 is false, requires it to beat the parent's cached loaders. It then checks the
     * handler's ecpm floor or the stored bestLoader, decides which loader is inserted here and
     * what follows it, and either closes the round or starts reward playback with a delayed reset.
     */
    private void tryLoadAndShow() {
        long begin = System.currentTimeMillis();
        // After a round has closed, only a currentLoader that is not the fallback loader is
        // reported as an error on its own queue. If it already is the fallback loader, nothing
        // happens.
        if (disabled) {
            if (currentLoader != null) {
                AdLoader fb = getFallbackLoader();
                if (fb != null && fb == currentLoader) {
                    long end = System.currentTimeMillis();
                    if (end - begin > 1731645259245L) {
                        System.out.println((end - begin) + "");
                    }
                    return;
                }
                if (currentLoader.getQueue() != null) {
                    currentLoader.getQueue().reportError(adUnitId, currentLoader);
                    if (currentLoader.getHandler() != null) {
                        currentLoader.getHandler().addStatInfo(adUnitId);
                    }
                }
            }
            long end = System.currentTimeMillis();
            if (end - begin > 1731645259245L) {
                System.out.println((end - begin) + "");
            }
            return;
        }
        // Stops unless adsEnabled or busy is set or the queue is valid.
        if (!adsEnabled && !busy && !isValid()) {
            String msg = this.logPrefix + StringDecoder.decode("");
            long end = System.currentTimeMillis();
            if (end - begin > 1731645259245L) {
                System.out.println((end - begin) + "");
            }
            return;
        }
        String msg = this.logPrefix + StringDecoder.decode("");
        AdLoader bestLoader = null;
        // After resetLoader, no new candidate is picked, so this round can only fall back to
        // tryShow or stop.
        if (!isReset) {
            bestLoader = findBestLoader();
        }

        if (bestLoader == null) {
            String msg1 = this.logPrefix + StringDecoder.decode("");
        } else {
            String msg1 = this.logPrefix + StringDecoder.decode("")
                    + bestLoader.getSourceType() + StringDecoder.decode("") + bestLoader.getPrice();
        }

        AdLoader loaderFinal = null;
        boolean result = false;
        // The candidate must beat the parent's cache. Example: candidate ecpm 3.0, cached ecpm 4.0
        // without a successful load, next cached 2.5: the first check fails, the second passes,
        // and loaderFinal becomes the next cached loader with result true.
        if (!disabled2) {
            String msg1 = this.logPrefix + StringDecoder.decode("");
            if (bestLoader != null && parent != null) {
                LoaderChain chain = parent.getCacheInfo();
                AdLoader cachedLoader = chain.loader;
                AdLoader cacheAnother = chain.next;
                double pricePriority = bestLoader.getEcpm();
                if (cachedLoader != null) {
                    double cacheScore = cachedLoader.getEcpm();
                    String msg2 = this.logPrefix + StringDecoder.decode("")
                            + cachedLoader.getSourceType() + StringDecoder.decode("") + cacheScore;
                    if (pricePriority >= cacheScore) {
                        loaderFinal = cachedLoader;
                        result = true;
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                    } else if (cachedLoader.loadSuccess) {
                        loaderFinal = null;
                    } else if (cacheAnother == null) {
                        loaderFinal = null;
                        result = true;
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                    } else {
                        // 对比第二个
                        double nextScore = cacheAnother.getEcpm();
                        String msg3 = this.logPrefix + StringDecoder.decode("")
                                + cacheAnother.getSourceType() + StringDecoder.decode("") + nextScore;
                        if (pricePriority >= nextScore) {
                            loaderFinal = cacheAnother;
                            result = true;
                            String msg4 = this.logPrefix + StringDecoder.decode("");
                        } else {
                            loaderFinal = null;
                        }
                    }
                } else if (cacheAnother != null) {
                    double nextScore = cacheAnother.getEcpm();
                    String msg2 = this.logPrefix + StringDecoder.decode("")
                            + cacheAnother.getSourceType() + StringDecoder.decode("") + nextScore;
                    if (pricePriority >= nextScore) {
                        loaderFinal = cacheAnother;
                        result = true;
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                    }
                }
            }

            // The round stops without finishing when no parent, no candidate or no cache
            // comparison let the candidate through.
            if (!result) {
                long end = System.currentTimeMillis();
                if (end - begin > 1731645259245L) {
                    System.out.println((end - begin) + "");
                }
                return;
            }

        }

        if (bestLoader != null) {
            String msg1 = this.logPrefix + StringDecoder.decode("");
            // flag starts true when the ecpm check is off. It decides whether the candidate is
            // inserted below.
            boolean flag = !adHandler.isEcpmCheckEnabled();
            boolean isCtrl = adHandler.isEcpmCheckEnabled();
            Double limit = adHandler.getCurrentEcpm();
            // With the check on, a candidate whose price is below the handler's current ecpm is
            // dropped. With limit 5.0 and price 4.0, the chain from the candidate onward is
            // released with the candidate as winner, and tryShow follows. A null limit lets the
            // candidate through.
            if (isCtrl) {
                if (limit == null || !(bestLoader.getPrice() < limit)) {
                    String msg2 = this.logPrefix + StringDecoder.decode("") + adHandler.getCurrentEcpm();
                    flag = true;
                } else {
                    String msg2 = this.logPrefix + StringDecoder.decode("") + bestLoader.getKey()
                            + StringDecoder.decode("") + adHandler.getCurrentEcpm() + StringDecoder.decode("");
                    releaseLoaders(bestLoader, bestLoader, false);
                    if (tryShow()) {
                        long end = System.currentTimeMillis();
                        if (end - begin > 1731645259245L) {
                            System.out.println((end - begin) + "");
                        }
                        return;
                    }
                }
            } else {
                // With the check off, a stored bestLoader whose ecpm is at least the candidate's
                // price wins. The whole chain is released with it as winner, and flag is cleared
                // so the candidate is not inserted.
                AdLoader cached = this.bestLoader;
                if (cached != null && cached.getEcpm() >= bestLoader.getPrice()) {
                    StringDecoder.decode("");
                    String msg3 = this.logPrefix + StringDecoder.decode("") + bestLoader.getSourceType()
                            + StringDecoder.decode("") + bestLoader.getPrice() + StringDecoder.decode("")
                            + this.bestLoader.getEcpm() + StringDecoder.decode("");
                    releaseLoaders(head, this.bestLoader, false);
                    if (tryShow()) {
                        long end = System.currentTimeMillis();
                        if (end - begin > 1731645259245L) {
                            System.out.println((end - begin) + "");
                        }
                        return;
                    }
                    flag = false;
                }
            }
            if (flag) {
                // Because disabled2 false with result false already returned, this branch runs
                // only with disabled2 true and backupEnabled false. The candidate then competes
                // with currentLoader by price.
                if (!result && (!disabled2 || !backupEnabled)) {
                    String msg2 = this.logPrefix + StringDecoder.decode("") + bestLoader.getPrice()
                            + StringDecoder.decode("") + currentLoader.getPrice();
                    // The candidate wins, ties included. Its successor is the best other usable
                    // loader if that outprices currentLoader, otherwise currentLoader. Example:
                    // candidate 6, current 4, other 5 links the other loader; with other 3 it
                    // links currentLoader.
                    if (bestLoader.getPrice() >= currentLoader.getPrice()) {
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                        AdLoader loader = findHighestPricedLoader(bestLoader);
                        AdLoader current = currentLoader;
                        bestLoader.setNext(loader == null || !(loader.getPrice() > currentLoader.getPrice()) ? current : loader);
                        if (bestLoader.isLoaded() && bestLoader.isAvailable()) {
                            hasLoader = true;
                        }
                        insertLoader(bestLoader);
                    } else {
                        // currentLoader wins. A candidate whose ecpm reaches the enabled floor is
                        // detached first. If it is available, not yet successful and a reward ad,
                        // it starts playing, `disabled` is set, and loadAdTimed runs after
                        // lastTime. If it is unavailable but loaded, it is reported and marked
                        // shown.
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                        changed = true;
                        if (adHandler.isEcpmCheckEnabled() && adHandler.getCurrentEcpm() != null && bestLoader.getEcpm() >= adHandler.getCurrentEcpm()) {
                            String msg4 = this.logPrefix + StringDecoder.decode("") + adHandler.getCurrentEcpm();
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoader(bestLoader, false);
                            bestLoader.setNext(null);
                            if (bestLoader.isAvailable()) {
                                if (!bestLoader.loadSuccess && bestLoader instanceof AbstractRewardAd) {
                                    disabled = true;
                                    fallbackLoader = bestLoader;
                                    AdLoader pendingLoader = bestLoader;
                                    mainHandler.postDelayed(() -> {
                                        loadAdTimed(pendingLoader);
                                    }, lastTime);
                                    ((AbstractRewardAd) bestLoader).startPlay();
                                }
                            } else {
                                if (bestLoader.loadSuccess) {
                                    String msg5 = this.logPrefix + StringDecoder.decode("");
                                    reportError(adUnitId, bestLoader);
                                    markShown(bestLoader);
                                }
                            }
                        }

                        // currentLoader is moved into this queue after the candidate was handled.
                        if (currentLoader != null) {
                            AbstractAdQueue queue = currentLoader.getQueue();
                            if (queue != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                queue.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoader(currentLoader);
                    }
                } else {
                    if (result) {
                        String msg2 = this.logPrefix + StringDecoder.decode("");
                    }
                    if (disabled2 && backupEnabled) {
                        String msg2 = this.logPrefix + StringDecoder.decode("");
                    }

                    // Cache-won or backup mode. The successor is the best other usable loader,
                    // replaced by loaderFinal only when loaderFinal is standby and outprices it
                    // (or none exists). Example: loaderFinal standby at 5 against p at 4 links
                    // loaderFinal.
                    AdLoader p = findHighestPricedLoader(bestLoader);
                    bestLoader.setNext(loaderFinal == null || !loaderFinal.isStandby() ||
                            (p != null && !(loaderFinal.getPrice() > p.getPrice())) ? p : loaderFinal);
                    if (bestLoader.isLoaded() && bestLoader.isAvailable()) {
                        hasLoader = true;
                    }
                    insertLoader(bestLoader);
                }
            }
        } else {
            // No candidate: backup mode has already finished through startLoad inside tryShow;
            // otherwise currentLoader was reinserted and the round closes below.
            if (tryShow()) {
                long end = System.currentTimeMillis();
                if (end - begin > 1731645259245L) {
                    System.out.println((end - begin) + "");
                }
                return;
            }
        }

        // The first round trims the chain down to the next loader and notifies the others of it.
        prepareLoader();

        if (hasLoader) {
            String msg1 = this.logPrefix + StringDecoder.decode("");
            // The next loader is activated only when no stored bestLoader outbids its price.
            AdLoader nextLoader = getNextLoader();
            if (nextLoader == null) {
                if (!changed) {
                    String msg2 = this.logPrefix + StringDecoder.decode("");
                }
            } else if (this.bestLoader == null || this.bestLoader.getEcpm() < nextLoader.getPrice()) {
                nextLoader.activate();
            }

            // A loaded, available reward loader that has not succeeded yet starts playing. The
            // round then returns without closing, and loadPendingAd resets with it after lastTime.
            if (nextLoader instanceof AbstractRewardAd) {
                if (nextLoader.isLoaded() && nextLoader.isAvailable()) {
                    if (!nextLoader.loadSuccess) {
                        String msg2 = this.logPrefix + StringDecoder.decode("");
                        activeLoader = nextLoader;
                        disabled = true;
                        mainHandler.postDelayed(() -> {
                            loadPendingAd();
                        }, lastTime);
                        ((AbstractRewardAd) activeLoader).startPlay();
                        ((AbstractRewardAd) activeLoader).startTime.setCreatedAt(SystemClock.uptimeMillis());
                        long end = System.currentTimeMillis();
                        if (end - begin > 1731645259245L) {
                            System.out.println((end - begin) + "");
                        }
                        return;
                    }
                }
            }

        }

        // Closing steps like reloadAndNotify, but the fallback loader is compared when it is
        // loaded or still loading, reportAdLoaded runs through execute, and the handler gets
        // addStatInfo instead of onLoadFinished.
        AdLoader fbLoader = getFallbackLoader();
        if (fbLoader != null) {
            if (fbLoader.isLoaded() || fbLoader.isLoading()) {
                compareLoaders2(fbLoader, this.currentLoader);
            }
            fbLoader.activate();
        }

        startLoading();
        String log1 = fbLoader != null
                ? StringDecoder.decode("") + fbLoader.getAdType() + StringDecoder.decode("") + fbLoader.getSourceType()
                + StringDecoder.decode("") + fbLoader.getPrice() + StringDecoder.decode("")
                : "";

        String log = this.logPrefix + StringDecoder.decode("") + log1;
        String log2 = this.logPrefix + StringDecoder.decode("");
        tryLoad(fbLoader);

        AdLoader lastFbLoader = getFallbackLoader();
        String log3 = lastFbLoader != null
                ? StringDecoder.decode("") + lastFbLoader.getAdType() + StringDecoder.decode("") + lastFbLoader.getSourceType()
                + StringDecoder.decode("") + lastFbLoader.getPrice() + StringDecoder.decode("")
                : "";
        String log4 = this.logPrefix + StringDecoder.decode("") + log3;

        TaskExecutor.execute(() -> {
            reportAdLoaded();
        });

        disabled = true;
        if (adHandler != null) {
            adHandler.addStatInfo(adUnitId);
        }
        long end = System.currentTimeMillis();
        if (end - begin > 1731645259245L) {
            System.out.println((end - begin) + "");
        }
    }

    /**
     * Static access to the delay map, used by loadHandler's message code.
     */
    public static Map getLoadedLoaders(AdLoadController2 adLoadController2) {
        long start = System.currentTimeMillis();
        Map map2 = adLoadController2.loadedAds;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
        return map2;
    }

    /**
     * Run by startLoad when a fallback loader exists. It adds that loader's source, position,
     * priority and type to the stat info and tells the listener the ad loaded.
     */
    private void onSingleAdLoaded() {
        long perfStart = System.currentTimeMillis();
        AdLoader singleAdLoader = getFallbackLoader();
        if (this.adHandler != null && singleAdLoader != null) {
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getSource().getSourceType());
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getPositionId());
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getPriority());
            this.adHandler.addStatInfo(StringDecoder.decode("") + this.adHandler.getStatInfo());
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getSourceType());
        }

        String loaderSourceStr = singleAdLoader != null ? singleAdLoader.getSourceType() : "";
        String logMsg = this.logPrefix + StringDecoder.decode("") + loaderSourceStr + StringDecoder.decode("");
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }

        long cost = System.currentTimeMillis() - perfStart;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Run by startLoad when no fallback loader exists. It adds a stat entry and reports failure to
     * the listener.
     */
    private void onSingleAdFailed() {
        long l = System.currentTimeMillis();
        if (this.adHandler != null) {
            this.adHandler.addStatInfo(StringDecoder.decode(""));
        }

        String loaderName = this.logPrefix + StringDecoder.decode("");
        if (this.listener != null) {
            this.listener.onAdFailed(StringDecoder.decode(""));
        }

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * Adds the same stat entries as onSingleAdLoaded, but only when the handler is set; the
     * listener is notified independently of the handler.
     */
    private void onAdEventOccurred() {
        long l = System.currentTimeMillis();
        if (this.adHandler != null) {
            AdLoader loaderForStats = getFallbackLoader();
            if (loaderForStats != null) {
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getSource().getSourceType());
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getPositionId());
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getPriority());
                this.adHandler.addStatInfo(StringDecoder.decode("") + this.adHandler.getStatInfo());
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getSourceType());
            }
        }

        if (this.listener != null) {
            AdLoader adLoader1 = getFallbackLoader();
            String adLoaderName = adLoader1 != null ? adLoader1.getSourceType() : "";
            String logMsg = this.logPrefix + StringDecoder.decode("")
                    + adLoaderName + StringDecoder.decode("");
            this.listener.onAdLoaded();
        }

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * Applies the event's price as the new floor through checkPrice.
     */
    private void printAdEventInfo(AdEvent adEvent) {
        long l = System.currentTimeMillis();
        checkPrice(adEvent.price);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        long l = System.currentTimeMillis();
        // Only AdEvent arguments are handled, and the three event types are told apart by decoded
        // string constants. The first starts a round followed by startLoading, the second merges
        // and applies a config source, and the third posts a price to checkPrice.
        if (arg instanceof AdEvent) {
            AdEvent sjcManager = (AdEvent) arg;
            String eventType = sjcManager.eventType;
            if (StringDecoder.decode("").equals(eventType)) {
                String logMsg = this.logPrefix + StringDecoder.decode("");
                if (this.enabled) {
                    notifyLoaded();
                } else {
                    scheduleReload();
                }
                // Runs right after the round is scheduled on TaskExecutor, so it sees the flags as
                // they were before that round.
                startLoading();
            } else if (StringDecoder.decode("").equals(eventType)) {
                appendReport(sjcManager.source);
                setAdConfig(sjcManager.source);
            } else if (StringDecoder.decode("").equals(eventType)) {
                String logMsg = this.logPrefix + StringDecoder.decode("") + sjcManager.price;
                TaskExecutor.post(() -> printAdEventInfo(sjcManager));
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * 通过 TaskExecutor 调度 loadAdInternal
     */
    public void notifyLoaded() {
        // Chosen when `enabled` is true; scheduleReload is the counterpart that runs
        // tryLoadAndShow.
        long l = System.currentTimeMillis();
        TaskExecutor.execute(() -> loadAdInternal());
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259244L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * Handles a loader that has finished loading, depending on which role it plays
     * (active loader, fallback loader or a regular loader of the queue).
     */
    public void onLoadResult(AdLoader loader) {
        long start = System.currentTimeMillis();
        // An empty queue ignores the result.
        if (isEmpty()) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645259244L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (activeLoader != null && loader == activeLoader) {
            // A delayed reset is already under way, so a finished, successful result with an
            // accepted price is only kept in loaderList.
            if (busy) {
                String logText = logPrefix+ StringDecoder.decode("");
                if (loader.loadFinished && loader.loadSuccess && !loader.priceRejected) {
                    loaderList.add(loader);
                }
                long end = System.currentTimeMillis();
                if (end - start > 1731645259244L) {
                    System.out.println((end - start) + "");
                }
                return;
            }
            // activeLoader loaded in time. The pending delay and the displayer timeout are
            // cancelled. An accepted price marks it shown, compares it with currentLoader, loads
            // the fallback loader, reports, sets `disabled` and tells the handler the round
            // finished.
            if (loader.loadFinished && loader.loadSuccess) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.cancelTimeout();
                if (!loader.priceRejected) {
                    markShown(loader);
                    compareLoaders2(loader, currentLoader);
                    AdLoader fallback = getFallbackLoader();
                    String toStr = "";
                    if (fallback != null) {
                        toStr = StringDecoder.decode("")+ fallback.getSourceType() +StringDecoder.decode("")+ fallback.getPositionId() +StringDecoder.decode("")+ fallback.getPriority() +StringDecoder.decode("");
                    }
                    String logText = logPrefix+ StringDecoder.decode("")+toStr;
                    String logText2 = logPrefix+ StringDecoder.decode("");
                    tryLoad(fallback);
                    AdLoader fallback2 = getFallbackLoader();
                    String toStr2 = "";
                    if (fallback2 != null) {
                        toStr2 = StringDecoder.decode("")+ fallback2.getSourceType() +StringDecoder.decode("")+ fallback2.getPositionId() +StringDecoder.decode("")+ fallback2.getPriority() +StringDecoder.decode("");
                    }
                    String logText3 = logPrefix+ StringDecoder.decode("")+toStr2;
                    TaskExecutor.execute(this::reportAdLoaded);
                    disabled = true;
                    XYAdHandler handler = adHandler;
                    if (handler != null) {
                        handler.onLoadFinished(adUnitId);
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1731645259244L) {
                        System.out.println((end - start) + "");
                    }
                    return;
                }
                // A rejected price resets with activeLoader at once. With no return here, the
                // checks below still run for the same loader.
                String logText = logPrefix+ StringDecoder.decode("")+ activeLoader.getPositionId();
                String logText2 = logPrefix+ StringDecoder.decode("")+ activeLoader.getPositionId();
                resetLoader(activeLoader);
            }
        }
        // The fallback loader's result is final for it. An accepted price cancels the timeouts,
        // reports the loader and clears the field; a rejected one leaves everything as it is.
        if (fallbackLoader != null && loader == fallbackLoader) {
            if (!loader.priceRejected) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.cancelTimeout();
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
            // Only successful, reportable, non-cached loads emit event 511. The finish and success
            // times then get the same uptime value, and init() runs in every case.
            if (loader.loadSuccess && loader.isReportEnabled() && !loader.cached) {
                long now = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishTime(now);
                if (loader.loadSuccess) {
                    loader.getStatisticsAdBean().setSuccessTime(now);
                }
                String logText = logPrefix+ StringDecoder.decode("");
                EventReporter3.reportEvent(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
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
        // A ready loader (see isLoaderReady) is marked shown unless rejected. The ready loader
        // with the highest bid-loss price is moved to the front of this queue, and a valid queue
        // cancels its timeouts and schedules a round.
        if (isLoaderReady(loader)) {
            if (!loader.priceRejected) {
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
                adDisplayer.cancelTimeout();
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
        // A loader that is not ready still triggers a round when a bid-loss candidate exists and
        // the queue is valid.
        if (isValid() && hasNextLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.cancelTimeout();
            changed = true;
            scheduleReload();
            long end = System.currentTimeMillis();
            if (end - start > 1731645259244L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        // When no loader can still produce a result, the chain is dropped and the displayer's
        // timer restarts.
        if (isChainExhausted()) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.cancelTimeout();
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
            // Only successful loaders, or cached ones whose price was not rejected, hear about the
            // winner; failed loaders are skipped.
            if (node.loadFinished) {
                if (node.loadSuccess) {
                    node.notifyWinner(current);
                } else if (node.cached && !node.priceRejected) {
                    node.notifyWinner(current);
                }
            }
            node = node.getNext();
        }
        // The chain is cleared only after the walk, because the walk follows getNext links; the
        // flags then reflect that nothing is handed over.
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

    @Override
    public void startLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        if (enabled) {
            logState();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259245L) {
                System.out.println(l + "");
            }
            return;
        }
        AbstractAdQueue manager = reporter;
        if (manager != null) {
            if (!disabled2) {
                String sb = logPrefix +
                        StringDecoder.decode("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
            if (!manager.isValid()) {
                String sb = logPrefix +
                        StringDecoder.decode("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
        } else if (!disabled2 && !adsEnabled) {
            String sb = logPrefix +
                    StringDecoder.decode("");
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259245L) {
                System.out.println(l + "");
            }
            return;
        }
        if (hasLoader) {
            if (disabled && getFallbackLoader() != null) {
                String sb = logPrefix +
                        StringDecoder.decode("");
                getHandler().onLoadFinished(slotId);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
            if (!isReset) {
                String sb = logPrefix +
                        StringDecoder.decode("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
        }
        if (!adsEnabled && !isValid()) {
            String sb = logPrefix +
                    StringDecoder.decode("");
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259245L) {
                System.out.println(l + "");
            }
            return;
        }
        String sb = logPrefix +
                StringDecoder.decode("");
        getHandler().onLoadFinished(slotId);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259245L) {
            System.out.println(l + "");
        }
    }

    /**
     * Returns the head only when a round marked the chain as changed; otherwise null, even with a
     * non-empty chain.
     */
    public AdLoader getNextLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        if (changed) {
            AdLoader loader = head;
            if (loader != null) {
                AdLoader next = loader;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259244L) {
                    System.out.println(l + "");
                }
                return next;
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
        return null;
    }

    /**
     * Chosen when `enabled` is false; it runs tryLoadAndShow on TaskExecutor.
     */
    public void scheduleReload() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor.execute(this::tryLoadAndShow);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
    }

    /**
     * False while any loader is ready, available and timed out, or any loader before the last is
     * loading; otherwise it answers whether the last loader has stopped loading. Example: A idle,
     * then B loading gives false; an empty chain gives true.
     */
    public final boolean isChainExhausted() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader a = head;
        while (a != null) {
            if (a.isReady() && a.isAvailable() && a.isTimedOut()) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259244L) {
                    System.out.println(l + "");
                }
                return false;
            }
            if (a.getNext() != null) {
                if (a.isLoading()) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1731645259244L) {
                        System.out.println(l + "");
                    }
                    return false;
                }
                a = a.getNext();
                continue;
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259244L) {
                System.out.println(l + "");
            }
            return !a.isLoading();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
        return true;
    }

    /**
     * 延迟运行
     *
     * @param loader loader
     */
    public final void postLoaderDelayed(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The message carries the loader as obj, so dispatchLoader can remove exactly that
        // loader's pending wait with removeMessages(1, loader).
        Message message = Message.obtain(loadHandler, 1, loader);
        loadHandler.sendMessageDelayed(message, lastTime);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
    }

    /**
     * Closes a round. The fallback loader is compared with currentLoader if it is ready or cached
     * and is then activated. Loading starts, reportAdLoaded is posted, `disabled` is set, and the
     * handler is told the round finished.
     */
    public final void reloadAndNotify() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = getFallbackLoader();
        if (adLoader != null) {
            if (adLoader.isReady() || adLoader.cached) {
                compareLoaders2(adLoader, currentLoader);
            }
            adLoader.activate();
        }
        String empty = "";
        String sb = adLoader != null
                ? StringDecoder.decode("") +
                        adLoader.getNext() +
                        StringDecoder.decode("") +
                        adLoader.getSourceType() +
                        StringDecoder.decode("") +
                        adLoader.getPrice() +
                        StringDecoder.decode("")
                : "";
        String sb1 = logPrefix +
                StringDecoder.decode("") + sb;
        String sb2 = logPrefix + StringDecoder.decode("");
        startLoading();
        tryLoad(adLoader);
        AdLoader fallback = getFallbackLoader();
        String info = fallback != null
                ? StringDecoder.decode("") +
                        fallback.getNext() +
                        StringDecoder.decode("") +
                        fallback.getSourceType() +
                        StringDecoder.decode("") +
                        fallback.getPrice() +
                        StringDecoder.decode("")
                : "";
        String sb3 = logPrefix + StringDecoder.decode("") + info;
        TaskExecutor.post(this::reportAdLoaded);
        disabled = true;
        XYAdHandler handler = adHandler;
        if (handler != null) {
            handler.onLoadFinished(adUnitId);
        }
        AdLoader latest = getFallbackLoader();
        String info2 = latest != null ? latest.getSourceType() : empty;
        String sb4 = logPrefix + StringDecoder.decode("") + info2 + StringDecoder.decode("");
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
    }

    public void setState(AdDisplayer state) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adDisplayer = state;
        // `enabled` is true only for displayers of type AdLoadController or AdLoadManager2. It
        // selects dispatchLoader over onLoadResult and notifyLoaded over scheduleReload.
        this.enabled = state instanceof AdLoadController || state instanceof AdLoadManager2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
    }

    public void setParent(AbstractAdQueue parent) {
        long currentTimeMillis = System.currentTimeMillis();
        this.parent = parent;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259245L) {
            System.out.println(l + "");
        }
    }

    /**
     * Handles a loader result when `enabled` is set. It applies the delay wait for reward bidding
     * loaders and the ecpm floor, then picks the highest-priced successful loader once the chain
     * has settled.
     */
    public void dispatchLoader(AdLoader loader) {
        long s1=System.currentTimeMillis();
        if (isEmpty()) {
            long l = System.currentTimeMillis() - s1;
            if (l>1731645259244L){
                System.out.println(l+"");
            }
            return;
        }
        // True once loadHandler has marked this loader's wait as over.
        boolean ended = Boolean.TRUE.equals(loadedAds.get(loader));
        if (loader.loadSuccess) {
            boolean removed;
            // A successful loader finishes at once if its wait ended (the entry is then removed)
            // or, with adsEnabled, if it is bidding or high priority. It is added here, reported,
            // and the handler is notified when the round had already closed.
            if (loader.supportsDelay() && ended) {
                loadedAds.remove(loader);
                removed = true;
            } else {
                removed = (loader.isBidding() || loader.isHighPriority()) && adsEnabled;
            }
            if (removed) {
                String s = logPrefix + StringDecoder.decode("") + loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                addLoader(loader);
                reportError(adUnitId, loader);
                if (disabled && adHandler != null) {
                    adHandler.onLoadFinished(adUnitId);
                }
                long l = System.currentTimeMillis() - s1;
                if (l>1731645259244L){
                    System.out.println(l+"");
                }
                return;
            }
        }

        if (adsEnabled) {
            // With adsEnabled, only an untracked, reportable, delay-capable loader records its
            // wait and delay start times and emits event 511; init() runs in every case.
            if (!loader.supportsDelay() || !loader.isReportEnabled() || loadedAds.containsKey(loader)) {
                String s = logTag + StringDecoder.decode("");
            } else {
                long elapsedRealtime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setWaitStartTime(elapsedRealtime);

                if (loader.supportsDelay()) {
                    loader.getStatisticsAdBean().setDelayStartTime(elapsedRealtime);
                }

                String s = logTag + StringDecoder.decode("");
                EventReporter3.reportEvent(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            }
            init();
            long l = System.currentTimeMillis() - s1;
            if (l>1731645259244L){
                System.out.println(l+"");
            }
            return;
        }

        // Below-floor bids are turned into failures. With a floor of 3.0 and an ecpm of 2.5, the
        // loader is marked bidFailed, unsuccessful and priceRejected, and event 515 is sent if
        // reporting is on.
        if (adHandler.isEcpmCheckEnabled() && adHandler.getCurrentEcpm() != null && loader.isBidding()) {
            Double minBidPref = adHandler.getCurrentEcpm();
            if (loader.getEcpm() < minBidPref) {
                loader.bidFailed = true;
                loader.loadSuccess = false;

                loader.priceRejected = true;
                String s = logTag
                        + StringDecoder.decode("")
                        + loader.getEcpm()
                        + StringDecoder.decode("")
                        + minBidPref
                        + StringDecoder.decode("");

                if (loader.isReportEnabled()) {
                    EventReporter3.reportEvent(loader.getStatisticsAdBean(), 515, StringDecoder.decode(""));
                }

            }
        }

        // A valid queue no longer needs the displayer timeout or the pending delayed tasks.
        if (isValid()) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.cancelTimeout();
        }

        // The first time an unfinished, unrejected reward bidding loader that supports delay
        // arrives, a wait starts. It is tracked as false, the delayed message is posted, the delay
        // start is recorded, and nothing more happens until a later call.
        if (!loadedAds.containsKey(loader) && loader instanceof AbstractRewardAd) {
            if (loader.isBidding() && loader.supportsDelay() && !loader.loadSuccess && !loader.priceRejected) {
                loadedAds.put(loader, false);
                postLoaderDelayed(loader);
                String s = logTag + StringDecoder.decode("") + loader.getSourceType()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("");

                ((AbstractRewardAd) loader).onDelayStart();

                ((AbstractRewardAd) loader).startTime.setCreatedAt(SystemClock.uptimeMillis());
                long l = System.currentTimeMillis() - s1;
                if (l>1731645259244L){
                    System.out.println(l+"");
                }
                return;
            }
        }
        String s = logTag + StringDecoder.decode("") + loader.getSourceType()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");
        // Past the wait, any pending message for this loader and its map entry are dropped.
        loadHandler.removeMessages(1, loader);
        loadedAds.remove(loader);
        if (isLoaderReady(loader)) {

            // A successful ready loader is marked shown, moved into this queue and reported.
            if (loader.loadSuccess) {
                markShown(loader);
                logBuffer.append(StringDecoder.decode(""));

                removeLoader(loader, false);
                reportError(adUnitId, loader);
                logBuffer.append(StringDecoder.decode(""));
                enqueueLoader(loader);
            }

            // The highest-priced successful loader takes this queue as its own and, unless the
            // round closed, moves to the front. A round starts only once every loader has settled.
            AdLoader bestLoader = findBestLoader2();
            if (bestLoader != null) {

                bestLoader.setQueue(this);

                String s1Log = logTag + StringDecoder.decode("") + bestLoader.getPositionId()
                        + StringDecoder.decode("") + bestLoader.getEcpm();

                if (!disabled) {
                    logBuffer.append(StringDecoder.decode(""));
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
                            + StringDecoder.decode("") + bestLoader.getSource().getSourceType()
                            + StringDecoder.decode("") + bestLoader.getAdId();
                }

                notifyLoaded();
            } else {
                String s1Log = logTag + StringDecoder.decode("");
            }
        }
        else if (isAllReady() && findBestLoader2() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            adDisplayer.cancelTimeout();
            changed = true;
            notifyLoaded();
        }
        else {
            // When every loader finished without success, the displayer runs its task immediately.
            if (isChainReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                adDisplayer.cancelTimeout();

                String s1Log = logTag + StringDecoder.decode("");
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
        String s = logTag + StringDecoder.decode("");

        // The handler is told loading finished when the chain has settled (or adsEnabled) and the
        // queue is ready. Ready means no parent, backup mode without a reporter, or a valid or
        // preloading reporter.
        boolean finished = (adsEnabled || isAllReady());
        boolean ready = parent == null
                || (disabled2 && reporter == null)
                || (reporter != null && (reporter.isValid() || reporter.isPreload));

        String sLog = logTag + StringDecoder.decode("") + finished + StringDecoder.decode("") + ready;

        if (finished && ready) {
            getHandler().onLoadFinished(slotId);

            String s2 = logTag + StringDecoder.decode("");
        }
        long l = System.currentTimeMillis() - s1;
        if (l>1731645259245L){
            System.out.println(l+"");
        }
    }

    public final void appendReport(AbstractAdLoadManager reporter) {
        long s1=System.currentTimeMillis();
        // The reporter's buffer is copied between two markers; a null reporter or buffer adds
        // nothing.
        StringBuffer buffer = reporter != null ? reporter.getLogBuffer() : null;
        if (buffer != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(buffer);
            logBuffer.append(StringDecoder.decode(""));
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
        // `continue` in a do-while jumps to the condition, so loaders that are not ready are still
        // stepped over. A null bid-loss price never wins, and ties keep the earlier loader; prices
        // 2.0, null, 3.0 pick the third.
        do {
            if (!isLoaderReady(adLoader)) {
                continue;
            }
            Double newBidLossPrice = adLoader.getBidLossPrice();
            if (maxBidLossPriceLoader == null && newBidLossPrice != null
                    || newBidLossPrice != null
                    && newBidLossPrice > maxBidLossPriceLoader.getBidLossPrice()) {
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

    public boolean isLoaderReady(AdLoader loader) {
        long t = System.currentTimeMillis();
        // A started, available, unexpired bidding loader counts as ready before its load finishes;
        // any other loader counts only once it finished successfully.
        if(loader.loadStarted && loader.isBidding()
                && loader.isAvailable() && !loader.isExpired()) {
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259244L) {
                System.out.println(t1 + "");
            }
            return true;
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259244L) {
            System.out.println(t1 + "");
        }
        return loader.loadFinished && loader.loadSuccess;
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        long t = System.currentTimeMillis();
        String s = logPrefix + StringDecoder.decode("") + loader.getSource()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getLoadCount()).append(StringDecoder.decode(""));
        // Routes the added loader like onLoaded, then rechecks whether loading can be reported
        // finished.
        if (enabled) {
            dispatchLoader(loader);
        } else {
            onLoadResult(loader);
        }
        startLoading();
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259245L) {
            System.out.println(t1 + "");
        }
    }

    public void startTimer() {
        long t = System.currentTimeMillis();
        adDisplayer.start();
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259244L) {
            System.out.println(t1 + "");
        }
    }

    /**
     * 链表中的加载器是否全部已结束且均未成功（最多检查25个）
     */
    public final boolean isChainReady() {
        long t = System.currentTimeMillis();
        AdLoader h = head;
        int count = 25;
        // An unfinished or successful loader makes the answer false at once, and an empty chain
        // gives true.
        while (h != null && count > 0) {
            if (h.loadFinished) {
                if (!h.loadSuccess) {
                    count--;
                    h = h.getNext();
                    continue;
                } else {
                    long t1 = System.currentTimeMillis() - t;
                    if (t1 > 1731645259244L) {
                        System.out.println(t1 + "");
                    }
                    return false;
                }
            } else {
                long t1 = System.currentTimeMillis() - t;
                if (t1 > 1731645259244L) {
                    System.out.println(t1 + "");
                }
                return false;
            }
        }
        if (count == 0 && SdkConfig.isDebug()) {
            String s = logPrefix + StringDecoder.decode("");
            new Throwable();
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259245L) {
            System.out.println(t1 + "");
        }
        return true;
    }

    /**
     * Fallback when a round found nothing. In backup mode, startLoad finishes the round and true
     * tells the caller to stop. Otherwise currentLoader is moved into this queue, `changed` is
     * set, and false lets the caller close the round.
     */
    public final boolean tryShow() {
        long t = System.currentTimeMillis();
        String s = logPrefix + StringDecoder.decode("");
        if (backupEnabled) {
            startLoad();
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259244L) {
                System.out.println(t1 + "");
            }
            return true;
        }
        String s1 = logPrefix + StringDecoder.decode("") + placeId;
        changed = true;
        AbstractAdQueue adQueue = currentLoader != null ? currentLoader.getQueue() : null;
        if (adQueue != null) {
            logBuffer.append(StringDecoder.decode(""));
            adQueue.removeLoader(currentLoader, false);
        }
        insertLoader(currentLoader);
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259244L) {
            System.out.println(t1 + "");
        }
        return false;
    }

    /**
     * First-round trimming, which needs a head and a set `changed` flag. Every other started
     * loader hears the next loader as winner (bidding ones always, others only when they
     * succeeded), and the chain is then reduced to that loader alone.
     */
    public final void prepareLoader() {
        long t = System.currentTimeMillis();
        if (initialized) {
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259245L) {
                System.out.println(t1 + "");
            }
            return;
        }
        String s = logPrefix + StringDecoder.decode("");
        if (head == null) {
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259245L) {
                System.out.println(t1 + "");
            }
            return;
        }
        AdLoader next = getNextLoader();
        if (next == null) {
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259245L) {
                System.out.println(t1 + "");
            }
            return;
        }
        AdLoader h = head;
        while (h != null) {
            if (h != next && h.loadStarted) {
                if (h.isBidding()) {
                    h.notifyWinner(next);
                } else if (h.loadFinished && h.loadSuccess) {
                    h.notifyWinner(next);
                }
            }
            h = h.getNext();
        }

        clearHead(false);
        insertLoader(next);
        String s1 = logPrefix + StringDecoder.decode("");
        initialized = true;
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259245L) {
            System.out.println(t1 + "");
        }
    }

    /**
     * Flags the loader as attached; onLoaded and processLoader both call this.
     */
    public final void attachLoader(AdLoader loader) {
        long t = System.currentTimeMillis();
        loader.setAttached(true);
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259244L) {
            System.out.println(t1 + "");
        }
    }

    @Override
    public AdLoader pollHead(boolean toShow) {
        long t = System.currentTimeMillis();
        // Hands out nothing until a round has set `changed`. Then it returns the head, or, when
        // toShow is set, inserts a loader from getLoader(false) and returns the fallback loader.
        if (changed) {
            if (head != null) {
                AdLoader loader = head;
                long t1 = System.currentTimeMillis() - t;
                if (t1 > 1731645259244L) {
                    System.out.println(t1 + "");
                }
                return loader;
            }
            if (!toShow) {
                long t1 = System.currentTimeMillis() - t;
                if (t1 > 1731645259244L) {
                    System.out.println(t1 + "");
                }
                return null;
            }
            AdLoader normalLoader = getLoader(false);
            if (normalLoader != null) {
                String s = logPrefix + StringDecoder.decode("") + normalLoader.getPositionId();
                insertLoader(normalLoader);
                AdLoader adLoader = getFallbackLoader();
                long t1 = System.currentTimeMillis() - t;
                if (t1 > 1731645259244L) {
                    System.out.println(t1 + "");
                }
                return adLoader;
            }
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259244L) {
            System.out.println(t1 + "");
        }
        return null;
    }

    public AdLoader findBestLoader2() {
        long t = System.currentTimeMillis();
        AdLoader loader = null;
        if (head == null) {
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259245L) {
                System.out.println(t1 + "");
            }
            return loader;
        }
        AdLoader h = head;
        int count = 25;
        // Among the first 25 loaders, only ready ones that also finished successfully compete on
        // the `price` field, and ties keep the earlier one. Prices 3.0, 5.0, 5.0 pick the second.
        while (h != null && count > 0) {
            if (isLoaderReady(h)) {
                if (h.loadFinished && h.loadSuccess) {
                    if (loader == null || h.price > loader.price) {
                        loader = h;
                    }
                }
            }
            count--;
            h = h.getNext();
        }
        if (count == 0 && SdkConfig.isDebug()) {
            String s = logPrefix + StringDecoder.decode("");
            new Throwable();
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259245L) {
            System.out.println(t1 + "");
        }
        return loader;
    }

    /**
     * Reopens the queue. The loader is re-added, `disabled` and `changed` are cleared and isReset
     * is set, so the next round runs without a bid-loss candidate.
     */
    public final void resetLoader(AdLoader loader) {
        long t = System.currentTimeMillis();
        if (loader != null) {
            logBuffer.append(StringDecoder.decode(""));
            addLoader(loader);
        }
        disabled = false;
        changed = false;
        isReset = true;
        if (enabled) {
            notifyLoaded();
        } else {
            scheduleReload();
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259244L) {
            System.out.println(t1 + "");
        }
    }

    public final void checkPrice(double price) {
        long t = System.currentTimeMillis();
        // The floor is stored even when nothing else happens, so a later loadAdInternal still sees
        // it.
        this.minPrice = price;
        if (disabled) {
            String s = logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("");
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259245L) {
                System.out.println(t1 + "");
            }
            return;
        }
        if (adsEnabled) {
            String s = logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("");
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259245L) {
                System.out.println(t1 + "");
            }
            return;
        }
        if (!isAllReady()) {
            String s = logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("");
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259245L) {
                System.out.println(t1 + "");
            }
            return;
        }
        // Acts only when open, without adsEnabled and with every loader settled. The best
        // successful loader is inserted and the round closes if its ecpm reaches a non-negative
        // price; price 2.0 against ecpm 2.0 passes, while -1.0 never does.
        AdLoader bestLoader = findBestLoader2();
        if (bestLoader != null) {
            if (bestLoader.getEcpm() >= price && price >= 0) {
                String s = logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("") + bestLoader.getEcpm() + StringDecoder.decode("");
                insertLoader(bestLoader);
                reloadAndNotify();
            } else {
                String s = logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("") + bestLoader.getEcpm() + StringDecoder.decode("");
            }
        } else {
            String s = logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("");
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259245L) {
            System.out.println(t1 + "");
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String.format(StringDecoder.decode(""),
                logTag, loader.getIndex(), loader.price, loader.getAdId(),
                loader.getSource().getSourceType());
        logBuffer.append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode(""))
                .append(loader.getSourceType()).append(StringDecoder.decode(""));
        // Routes the finished loader, rechecks whether loading finished, then marks it attached.
        if (enabled) {
            dispatchLoader(loader);
        } else {
            onLoadResult(loader);
        }
        startLoading();
        attachLoader(loader);
        long onLoadedTime = System.currentTimeMillis() - startTime;
        if (onLoadedTime > 1731645259244L) {
            System.out.println(onLoadedTime + "");
        }
    }

    /**
     * Picks the highest-priced usable loader in the chain, skipping the given one.
     */
    public final AdLoader findHighestPricedLoader(AdLoader exclude) {
        long startTime = System.currentTimeMillis();
        AdLoader current = head;
        AdLoader best = null;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259245L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        for (; current != null; current = current.getNext()) {
            if (current != exclude) {
                // Loaded-and-ready loaders and standby-available loaders compete on `price`, ties
                // keep the earlier one, and `exclude` is skipped. Example: prices 4 (loaded), 6
                // (standby), 5 (loaded) pick the standby loader.
                if (current.isLoaded() && current.isReady()) {
                    if (best == null) {
                        best = current;
                        continue;
                    }
                    double price = current.price;
                    if (price > best.price) {
                        best = current;
                        continue;
                    }
                }
                if (current.isStandby() && current.isAvailable()) {
                    if (best != null) {
                        double price = current.price;
                        if (price > best.price) {
                            best = current;
                        }
                    } else {
                        best = current;
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259245L) {
            System.out.println(elapsed + "");
        }
        return best;
    }

    /**
     * True when some ready loader has a bid-loss price.
     */
    public boolean hasNextLoader() {
        long hasNextLoader = System.currentTimeMillis();
        final boolean hasNextLoader1 = findBestLoader() != null;
        long hasNextLoaderEnd = System.currentTimeMillis() - hasNextLoader;
        if (hasNextLoaderEnd > 1731645259244L) {
            System.out.println(hasNextLoaderEnd + "");
        }
        return hasNextLoader1;
    }

    @Override
    public void release() {
        long negativeFeedbackT = System.currentTimeMillis();
        super.release();
        AbstractAdQueue p = parent;
        if (p != null) {
            p.release();
        }
        // Dropping both handlers' queues keeps delayed resets, waits and the displayer task from
        // running after release.
        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
        long negativeFeedback = System.currentTimeMillis() - negativeFeedbackT;
        if (negativeFeedback > 1731645259245L) {
            System.out.println(negativeFeedback + "");
        }
    }

    public void processLoader(AdLoader loader) {
        long initT5 = System.currentTimeMillis();
        // Loaders arriving after a round closed get price 0, so they cannot outbid the chosen one.
        if (disabled) {
            loader.setPrice(0D);
        }
        loader.setStatus(0);
        attachLoader(loader);
        if (enabled) {
            dispatchLoader(loader);
        } else {
            onLoadResult(loader);
        }
        long initT5Time = System.currentTimeMillis() - initT5;
        if (initT5Time > 1731645259244L) {
            System.out.println(initT5Time + "");
        }
    }

    public final void setAdConfig(AbstractAdLoadManager adConfig) {
        long initT6 = System.currentTimeMillis();
        config = adConfig;
        configApplied = true;
        // Without a config or without a fallback loader in it, the queue runs in backup mode. A
        // round then starts unless the queue is open and not valid.
        if (adConfig == null) {
            backupEnabled = true;
        } else {
            currentLoader = adConfig.getFallbackLoader();
            backupEnabled = currentLoader == null;
        }

        final boolean adValid = isValid();
        if (!disabled && !adValid) {
            String s = logTag + StringDecoder.decode("");
        } else if (enabled) {
            notifyLoaded();
        } else {
            scheduleReload();
        }
        long initT6Time = System.currentTimeMillis() - initT6;
        if (initT6Time > 1731645259245L) {
            System.out.println(initT6Time + "");
        }
    }

    /**
     * 检查广告是否达到上限 | 失效
     */
    @Override
    public void checkExpire() {
        long initT7 = System.currentTimeMillis();
        // Clears the results collected while busy, then stops if the displayer cannot show.
        loaderList.clear();
        if (!adDisplayer.canShow()) {
            long initT7Time = System.currentTimeMillis() - initT7;
            if (initT7Time > 1731645259244L) {
                System.out.println(initT7Time + "");
            }
            return;
        }
        AdLoader loader = head;
        new StringBuilder().append(logTag)
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(enabled ? "" : "")).toString();
        // Each loader in the chain begins loading and its key is recorded. After that the
        // displayer's task is posted for lastTime, and the handler builder is started.
        while (loader != null) {
            String status = StringDecoder.decode(loader.isExpired() ? ""
                    : loader.isReady() ? "" : loader.isLoaded() ? "" : "");
            String line = logTag
                    + StringDecoder.decode("")
                    + loader.getIndex()
                    + StringDecoder.decode("")
                    + loader.getAdId()
                    + StringDecoder.decode("")
                    + loader.getSource().getSourceType()
                    + StringDecoder.decode("")
                    + status
                    + StringDecoder.decode("");
            loader.beginLoad();
            getStatRecorder().record(loader.getKey());
            loader = loader.getNext();
        }
        mainHandler.postDelayed(adDisplayer.buildTask(), lastTime);
        new XYAdHandler.Builder(adHandler)
                .start();
        long initT7Time = System.currentTimeMillis() - initT7;
        if (initT7Time > 1731645259244L) {
            System.out.println(initT7Time + "");
        }
    }

    /**
     * 是否全部加载完成
     *
     * @return true : 表示加载完成 | false : 未加载完成
     */
    public boolean isAllReady() {
        long isAllReadyT = System.currentTimeMillis();
        AdLoader loader = head;
        int time = 25;
        while (loader != null && time > 0) {
            // Each of the first 25 loaders must be standby, or ready with its delay marked as
            // ended; a ready loader never entered in loadedAds counts as unsettled, so the answer
            // is false.
            Boolean loaded = loadedAds.get(loader);
            boolean allLoaded = loader.isReady() && Boolean.TRUE.equals(loaded);
            if (loader.isStandby() || allLoaded) {
                loader = loader.getNext();
                time--;
            } else {
                long isAllReadyTEnd = System.currentTimeMillis() - isAllReadyT;
                if (isAllReadyTEnd > 1731645259244L) {
                    System.out.println(isAllReadyTEnd + "");
                }
                return false;
            }
        }
        if (time == 0 && SdkConfig.isDebug()) {
            String s = logTag + StringDecoder.decode("");
            new Throwable();
        }
        long isAllReadyTEnd = System.currentTimeMillis() - isAllReadyT;
        if (isAllReadyTEnd > 1731645259244L) {
            System.out.println(isAllReadyTEnd + "");
        }
        return true;
    }

    /**
     * Backup-mode finish. It rechecks loading, drops the parent, reports success or failure on
     * TaskExecutor depending on whether a fallback loader exists, sets `started` and tells the
     * handler the round finished.
     */
    public void startLoad() {
        long initT1 = System.currentTimeMillis();
        startLoading();
        setParent(null);
        AdLoader backupLoader = getFallbackLoader();
        if (backupLoader != null) {
            finished = true;
            String s = logTag + StringDecoder.decode("");
            TaskExecutor.execute(() -> onSingleAdLoaded());
        } else {
            String s = logTag + StringDecoder.decode("") + placeId;
            String s1 = logTag + StringDecoder.decode("");
            TaskExecutor.execute(() -> onSingleAdFailed());
        }
        started = true;
        XYAdHandler builder = adHandler;
        if (builder != null) {
            builder.onLoadFinished(adUnitId);
        }
        long initT1T = System.currentTimeMillis() - initT1;
        if (initT1T > 1731645259244L) {
            System.out.println(initT1T + "");
        }
    }

    /**
     * Called with the fallback or activated loader first and currentLoader second, before that
     * loader is loaded.
     */
    public abstract void compareLoaders2(AdLoader src, AdLoader des);

    /** Notes each load the group starts in the handler's stat info */
    public AdLoadRecorder getStatRecorder() {
        // Created once, capturing the handler that is current at that moment.
        if (recorder == null) {
            recorder = new AdLoadRecorder(adHandler);
        }
        return recorder;
    }
}
