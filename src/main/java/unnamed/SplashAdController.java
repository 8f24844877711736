/*
 * Drives one splash ad slot on top of AbstractAdQueue: a loader is attached when the controller is
 * created, and each reported load result is passed to the listener through TaskExecutor. The
 * inherited changed flag links the steps. performLoad sets it on success and clears it on failure,
 * pollHead and showAd act only while it is set, and the valid-cache exits of showAd clear it
 * again. Before preparing and showing a loader, showAd may swap the head for a redirected,
 * preloaded or backup loader, calling itself again after a redirect. checkExpire reports the
 * attached loader's result again by posting retryLoad, which goes through onLoaded into
 * performLoad.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class SplashAdController extends AbstractAdQueue {
    /** The splash's own loader (attachLoader) */
    public AdLoader pendingLoader;
    /**
     * attachLoader writes the same loader into both fields; pendingLoader is the one that pollHead
     * follows through getNext and that retryLoad hands to onLoaded.
     */
    public AdLoader currentLoader;

    public SplashAdController(AdSlotConfig config) {
        super(config);
        String defaultSlotInfo = StringDecoder.decode("");
        String slotInfo = RemoteSwitches.isEnabled()
                ? StringDecoder.decode("")
                : defaultSlotInfo;
        // logPrefix joins decoded separators with placeId, the config's slot name, strategy and
        // slotInfo, and every log message below starts with it; slotInfo takes one decoded string
        // when RemoteSwitches.isEnabled() is true and the default one otherwise.
        this.logPrefix = StringDecoder.decode("")
                + this.placeId
                + StringDecoder.decode("")
                + config.getSlotName()
                + StringDecoder.decode("")
                + this.strategy
                + StringDecoder.decode("")
                + slotInfo
                + StringDecoder.decode("");
    }

    /**
     * Constructs and attaches in one step, so the returned controller already has pendingLoader
     * set, which pollHead, retryLoad and checkExpire read.
     */
    public static SplashAdController createAndLoad(AdSlotConfig config, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        SplashAdController controller = new SplashAdController(config);
        controller.attachLoader(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
        return controller;
    }


    /**
     * Runs through TaskExecutor from performLoad after a successful load; with no listener set it
     * does nothing.
     */
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        String logMessage = this.logPrefix + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Failure counterpart that performLoad schedules when loadSuccess is false; it passes a
     * decoded message to onAdFailed.
     */
    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Reports the attached loader's result again: onLoaded returns at once for a null
     * pendingLoader, otherwise performLoad notifies the listener according to that loader's
     * loadSuccess.
     */
    private void retryLoad() {
        long startTime = System.currentTimeMillis();
        onLoaded(pendingLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Answers whether the head can be used as is. With no fallback loader the answer is false. A
     * head that is ready and also consumed, a preload or a standby is replaced: getLoader is asked
     * for a substitute of the same standby kind, the old head is re-queued with addLoader, the
     * substitute goes in with insertLoader, and the check repeats on the resulting head. With no
     * substitute the answer is false. Any other head, including one that is not ready yet, gives
     * true.
     */
    @Override
    public boolean isPrecached() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getFallbackLoader();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return false;
        }
        // Example: a standby head whose isReady is true asks getLoader(true) for a replacement,
        // while a preload head that is not ready skips this block and returns true.
        if ((loader.consumed || loader.isPreload() || loader.isStandby()) && loader.isReady()) {
            AdLoader substitute = getLoader(loader.isStandby());
            if (substitute != null) {
                String logMessage = this.logPrefix + StringDecoder.decode("") + substitute.getKey();
                logBuffer.append(StringDecoder.decode(""));
                addLoader(loader);
                insertLoader(substitute);
                boolean result = isPrecached();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1731645259266L) {
                    System.out.println((endTime - startTime) + "");
                }
                return result;
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
        return true;
    }

    /**
     * Does no work here; load results reach this class through onLoaderAdded and onLoaded instead.
     */
    @Override
    public void startLoading() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Turns a finished load into queue state and a listener callback; on an empty queue nothing is
     * recorded or reported. Only the argument's loadSuccess decides the branch. On success,
     * changed becomes true, which lets pollHead and showAd proceed, and notifyAdLoaded goes to
     * TaskExecutor. On failure, changed is cleared and notifyAdFailed goes there instead.
     */
    public final void performLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        if (loader.loadSuccess) {
            this.changed = true;
            // The head from getFallbackLoader can differ from the loader passed in, and it may be
            // null, in which case its part of the log text is empty.
            AdLoader firstLoader = getFallbackLoader();
            String firstLoaderInfo = firstLoader != null
                    ? StringDecoder.decode("")
                    + firstLoader.getSourceName()
                    + StringDecoder.decode("") + firstLoader.getKey() + StringDecoder.decode("") + firstLoader.getKey() + StringDecoder.decode("")
                    : "";
            String logMessage = this.logPrefix + StringDecoder.decode("") + loader.getSourceName()
                    + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getKey();
            logMessage = this.logPrefix + StringDecoder.decode("") + firstLoaderInfo;
            TaskExecutor.execute(() -> notifyAdLoaded());
        } else {
            this.changed = false;
            TaskExecutor.execute(() -> notifyAdFailed());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Takes the same path into performLoad as onLoaded but without the null check, so a null
     * loader fails here on getSourceName.
     */
    @Override
    public void onLoaderAdded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String logMessage = this.logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("");
        performLoad(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Records the loader in both fields. Unless its queue is already a SplashAdController, the
     * loader is also appended with addLoader and its queue is pointed at this controller. A loader
     * whose queue is another SplashAdController is therefore recorded here but left in that other
     * queue.
     */
    public final void attachLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.pendingLoader = loader;
        this.currentLoader = loader;
        // Example: a fresh loader whose getQueue() is null is added and adopted; attaching the
        // same loader a second time finds this queue and skips addLoader, so the loader is not
        // added twice.
        if (loader.getQueue() == null || !(loader.getQueue() instanceof SplashAdController)) {
            logBuffer.append(StringDecoder.decode(""));
            addLoader(loader);
            this.pendingLoader = loader;
            this.currentLoader = loader;
            loader.setQueue(this);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Returns nothing until a successful performLoad has set changed. After that, an attached
     * loader takes priority: its getNext() is returned as is, even when null, and peek is not
     * consulted. Only when there is no pendingLoader and peek is true does the loader from
     * getLoader(false) go in through insertLoader, after which the resulting fallback loader is
     * returned.
     */
    @Override
    public AdLoader pollHead(boolean peek) {
        long startTime = System.currentTimeMillis();
        if (!this.changed) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return null;
        }
        if (this.pendingLoader != null) {
            AdLoader result = this.pendingLoader.getNext();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return result;
        }

        if (peek) {
            AdLoader head = getLoader(false);
            if (head == null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1731645259266L) {
                    System.out.println((endTime - startTime) + "");
                }
                return null;
            }
            String logMessage = this.logPrefix + StringDecoder.decode("") + head.getKey();
            insertLoader(head);
            AdLoader result = getFallbackLoader();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
        return null;
    }

    /**
     * Chooses the splash loader to show in activity, or reports why none can be shown. If changed
     * is false, a -500 is sent through sendRequest. Otherwise the head from getFallbackLoader is
     * inspected. A head that is ready or expired gets a report from createRequest and is
     * re-queued; if fetchLoader offers a different loader, that one replaces it and showAd runs
     * again, otherwise the report is sent. A head that is not loaded is replaced by a substitute,
     * ends the attempt when its cache is valid, or is itself prepared and shown with timeoutMs.
     */
    @Override
    public void showAd(Activity activity, int timeoutMs) {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        AdErrorInfo2 errorReport;
        boolean isExpired = false;
        boolean isLoaded = false;
        String logMessage = this.logPrefix + StringDecoder.decode("");

        if (this.changed) {
            loader = getFallbackLoader();
            if (loader == null) {
                // With no head, a 506 goes straight to the listener only when a handler exists and
                // is not loading and a listener is set. In every other case, for example while the
                // handler is still loading, a 509 goes through sendRequest instead.
                if (this.getHandler() != null && !this.getHandler().isLoading() && listener != null) {
                    listener.onError(new AdErrorInfo2(506, StringDecoder.decode("")));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1731645259266L) {
                        System.out.println((endTime - startTime) + "");
                    }
                    return;
                }
                logMessage = this.logPrefix + StringDecoder.decode("");
                sendRequest(new AdErrorInfo2(509, StringDecoder.decode("")));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1731645259266L) {
                    System.out.println((endTime - startTime) + "");
                }
                return;
            }
            // Binds the head to this queue before it is inspected or re-queued by any branch
            // below.
            loader.setQueue(this);
            logMessage = this.logPrefix + StringDecoder.decode("");
            // 判断是否已经加载
            isLoaded = loader.isReady();
            // 判断缓存是否过期
            isExpired = LoaderEntry.checkExpired(loader);
            // 未加载且未过期时，判断是否存在缓存并尝试复用
            if (!isLoaded && !isExpired
                    && AdPreloader3.hasCachedAd(loader.getSourceType(), loader.getAdType(), loader.getIndex() == 0)
                    && tryReuse(loader)) {
                // A successful tryReuse counts as loaded, so the head then takes the
                // ready-or-expired branch below exactly as a ready loader would.
                isLoaded = true;
            }

            // Example: a standby head that is ready but not expired gives createRequest(loader,
            // true, false), and fetchLoader(true, true) is then asked for another loader.
            if (isLoaded || isExpired) {

                errorReport = createRequest(loader, isLoaded, isExpired);
                logMessage = this.logPrefix + errorReport.getMessage()
                        + StringDecoder.decode("") + loader.getKey();
                addLoader(loader);
                AdLoader redirect = this.fetchLoader(loader.isStandby(), true);
                // fetchLoader can return the very head that addLoader just re-queued; that counts
                // as no alternative, so showAd does not run again on the same loader.
                if (redirect == loader) {
                    redirect = null;
                }
                if (redirect != null) {
                    logMessage = this.logPrefix + StringDecoder.decode("") + redirect.getKey();
                    logBuffer.append(StringDecoder.decode(""));
                    // The head is removed with false and the alternative is inserted; the
                    // recursive showAd then starts again from getFallbackLoader on the changed
                    // queue.
                    removeLoader(loader, false);
                    insertLoader(redirect);
                    showAd(activity, timeoutMs);
                } else {
                    logMessage = this.logPrefix + StringDecoder.decode("");
                    String errorDetail = errorReport.getCode() + StringDecoder.decode("") + errorReport.getMessage();
                    // With no alternative, the report's code and message are logged on the loader
                    // itself before sendRequest delivers the report.
                    loader.log(errorDetail);
                    sendRequest(errorReport);
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1731645259266L) {
                    System.out.println((endTime - startTime) + "");
                }
                return;
            }

            // 广告未加载，判断是否命中缓存
            logMessage = this.logPrefix + StringDecoder.decode("") + loader.getKey();
            // 判断是否存在有效缓存
            isLoaded = AdLoaderCache.hasCache(loader);
            // preloadLoadered ends up as the loader to prepare and show: a substitute when one is
            // found, otherwise the head itself.
            AdLoader preloadLoadered;
            // enabled chooses between the single substitute from getPreloadLoader and the pair
            // from findLoaders. In both branches isLoaded now means that AdLoaderCache has a cache
            // for the head, not that the head is ready.
            if (!this.enabled) {
                preloadLoadered = getPreloadLoader(loader, isLoaded);
                if (preloadLoadered != null) {
                    // 使用预加载广告替换当前广告
                    logBuffer.append(StringDecoder.decode(""));
                    addLoader(loader);
                    insertLoader(preloadLoadered);
                    // A head that is not yet consumed is reported through reportError, and the
                    // handler cancels the adUnitId load; a consumed head skips both steps.
                    if (!loader.consumed) {
                        reportError(adUnitId, loader);
                        getHandler().cancelLoad(adUnitId);
                    }
                    logMessage = this.logPrefix + StringDecoder.decode("") + preloadLoadered.getSourceName() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("");
                } else {
                    // 判断是否满足使用缓存的要求
                    if (AdLoaderCache.isCacheValid(loader)) {
                        // A valid cache with no substitute ends the attempt. A consumed head is
                        // destroyed, the cache use is reported with index 1, and changed is
                        // cleared, so pollHead and showAd yield nothing until the next successful
                        // performLoad. The listener then gets -500.
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        if (loader.consumed) {
                            logMessage = this.logPrefix + StringDecoder.decode("");
                            loader.destroy();
                        }
                        // 统计缓存上报
                        EventReporter3.sendIndexedReport(loader.getStatisticsAdBean(), 1);
                        this.changed = false;
                        if (listener != null) {
                            listener.onError(new AdErrorInfo2(-500, StringDecoder.decode("")));
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1731645259266L) {
                            System.out.println((endTime - startTime) + "");
                        }
                        return;
                    } else {
                        logMessage = this.logPrefix + StringDecoder.decode("");
                    }
                    // With no substitute and no valid cache, the head itself is prepared and
                    // shown.
                    preloadLoadered = loader;
                }

            } else {
                // 多加载器模式
                AdLoader[] loaders = findLoaders(loader, isLoaded);
                // findLoaders returns a pair: entry 0 is the substitute to show and may be null,
                // and entry 1 is used here only for logAdLoad.
                preloadLoadered = loaders[0];
                // 有满足替补条件的广告
                if (preloadLoadered != null) {
                    // Unlike the single-substitute branch, a consumed head is destroyed before it
                    // is re-queued, and a valid cache is still reported even though the substitute
                    // is the one shown.
                    if (loader.consumed) loader.destroy();
                    logBuffer.append(StringDecoder.decode(""));
                    addLoader(loader);
                    insertLoader(preloadLoadered);
                    if (!loader.consumed) {
                        reportError(adUnitId, loader);
                        getHandler().cancelLoad(adUnitId);
                    }
                    if (AdLoaderCache.isCacheValid(loader)) {
                        EventReporter3.sendIndexedReport(loader.getStatisticsAdBean(), 1);
                    }
                    logMessage = this.logPrefix + StringDecoder.decode("") + preloadLoadered.getSourceName() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("");
                } else {
                    // Same valid-cache exit as in the single-substitute branch.
                    if (AdLoaderCache.isCacheValid(loader)) {
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        if (loader.consumed) {
                            logMessage = this.logPrefix + StringDecoder.decode("");
                            loader.destroy();
                        }
                        // 统计缓存上报
                        EventReporter3.sendIndexedReport(loader.getStatisticsAdBean(), 1);
                        this.changed = false;
                        if (listener != null) {
                            listener.onError(new AdErrorInfo2(-500, StringDecoder.decode("")));
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1731645259266L) {
                            System.out.println((endTime - startTime) + "");
                        }
                        return;
                    } else {
                        logMessage = this.logPrefix + StringDecoder.decode("");
                    }
                    preloadLoadered = loader;
                }
                // Logs the chosen loader against the head and the second findLoaders entry; the
                // single-substitute branch makes no such call.
                AdLoaderUtils.logAdLoad(preloadLoadered, loader, loaders[1]);
            }
            // The queue binding and the show call go to the loader that prepare returns, which
            // gets this queue's context, handler, config, slotId and listener.
            AdLoader actualLoader = preloadLoadered.prepare(this.context, this.getHandler(), this.config,
                    this.slotId, this.listener);
            actualLoader.setQueue(this);
            actualLoader.show(activity, timeoutMs);
        } else {
            // Without a prior successful load, the show is refused with -500 through sendRequest
            // rather than through the listener.
            logMessage = this.logPrefix + StringDecoder.decode("");
            sendRequest(new AdErrorInfo2(-500, StringDecoder.decode("")));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Null-tolerant entry into performLoad; retryLoad depends on this check when pendingLoader is
     * null.
     */
    @Override
    public void onLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        String logMessage = this.logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("");
        performLoad(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Does nothing on an empty queue. Otherwise it posts retryLoad through TaskExecutor.post, so
     * the attached loader's result is reported again. pendingLoader must be set whenever the queue
     * is non-empty, because its key is read here before the post.
     */
    @Override
    public void checkExpire() {
        long startTime = System.currentTimeMillis();
        if (this.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        String logMessage = this.logPrefix + StringDecoder.decode("") + this.pendingLoader.getKey();
        TaskExecutor.post(() -> retryLoad());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }
}
