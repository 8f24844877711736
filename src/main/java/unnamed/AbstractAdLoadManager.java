/*
 * Runs one ad slot's queue of loaders, which can chain to a next queue. checkExpire starts the
 * loaders priced above the best cached one and schedules a delayed check. Loader results arrive
 * through onLoaded, onLoaderAdded and onLoaderTimeout into handleLoaded, which shows a loader that
 * canPreempt allows, keeps the best waiting one as pendingLoader, or sends failures to handleNext.
 * When the delay runs out, runDelayedCheck shows the pending or pooled loader and switches to
 * preload mode, where later successes are cached. dispatchReady then restarts the next queue or,
 * at the end of the chain, startLoad reports success or failure to the listener on TaskExecutor.
 * The methods share the changed, loaded, isPreload and pendingLoader flags and the mainHandler
 * timer, and observers, when present, receive AdEvents in place of much of this work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.Observer;

/**
 * 协调广告加载、缓存和事件分发。
 */
public abstract class AbstractAdLoadManager extends AbstractAdQueue {
    /**
     * updateHolder fills in first and current from the loaders that have started, checkExpire
     * resets current to head, and findHolder returns this object when no later queue has a first
     * set.
     */
    public final LoaderChain chain = new LoaderChain();

    /**
     * A successful loader that could not be shown at once. handleLoaded keeps the one with the
     * smallest getPriority, handleNext shows it once canPreempt allows, and createLoader prefers
     * it when the timer fires.
     */
    public AdLoader pendingLoader;

    /**
     * addObserver creates this on first use, so it stays null until an observer is added. While it
     * has observers, startLoading, startLoad and showLoader only send an AdEvent, and
     * dispatchReady adds a price event before going on.
     */
    public AdObservable observable;

    /**
     * Set true when handleLoaded or handleNext shows a loader, or when dispatchReady reaches the
     * last queue. After that, an empty queue only stores late successes, and the preempt paths
     * (which require it false) show nothing more.
     */
    public boolean loaded;

    /**
     * Carries the delayed check. Each removeCallbacksAndMessages(null) on it also drops that
     * check, which is how a loader shown early stops the timer.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * -1 means no price has been recorded. checkExpire sets it to the price of the last loader it
     * walks, and dispatchReady sends a price event only when the value is zero or more.
     */
    public double lastPrice = -1D;

    public volatile boolean finished2 = false;

    /**
     * 创建加载管理器。
     *
     * @param config 广告位配置
     */
    public AbstractAdLoadManager(AdSlotConfig config) {
        super(config);
    }

    /**
     * 广告加载成功后的额外处理。
     */
    private void notifyLoaded() {
        long start = System.currentTimeMillis();
        // Stats are written only when both the handler and a fallback loader exist. The loader is
        // looked up again below, so checkAndShow and the listener still run without a handler, and
        // checkAndShow receives null when no fallback loader exists.
        if (adHandler != null) {
            AdLoader loader = getFallbackLoader();
            if (loader != null) {
                adHandler.addStatInfo(StringDecoder.decode("") + loader.getSource().getSourceType());
                adHandler.addStatInfo(StringDecoder.decode("") + strategy);
                adHandler.addStatInfo(StringDecoder.decode("") + loader.getPriority());
                adHandler.addStatInfo(StringDecoder.decode("") + adHandler.getTimeout());
                adHandler.addStatInfo(StringDecoder.decode("") + loader.getKey());
            }
        }
        AdLoader loader = getFallbackLoader();
        String key = loader != null ? loader.getKey() : "";
        String message = logPrefix + StringDecoder.decode("") + key + StringDecoder.decode("");
        checkAndShow(loader);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * startLoad runs this on TaskExecutor for the fallback loader. Unlike notifyLoaded, it writes
     * no stats and does not call checkAndShow.
     */
    private void reportLoadedFor(AdLoader loader) {
        long start = System.currentTimeMillis();
        String message = logPrefix + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("");
        // The field is read once into a local, so the null check and the call use the same
        // reference even if the field changes on another thread.
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 广告加载失败后的额外处理。
     */
    private void notifyFailed() {
        // startLoad runs this on TaskExecutor when it finds no fallback loader: it writes one stat
        // entry, then calls the listener's onAdFailed.
        long start = System.currentTimeMillis();
        XYAdHandler handler = adHandler;
        if (handler != null) {
            handler.addStatInfo(StringDecoder.decode(""));
        }
        String message = logPrefix + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 子类可重写的扩展点。
     */
    public void resetState() {
        // handleNext calls this before clearHead when isAllLoaded holds and nothing is pending.
        // The body here does no work.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    public void endTrace() {
        // Called at the end of startLoad and showLoader. The body here does no work.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 根据当前状态决定是否请求广告位加载。
     */
    @Override
    public void startLoading() {
        long start = System.currentTimeMillis();
        // With observers attached, an event is the only output and the handler is not told.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(event);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (isAllLoaded()) {
            // Only a queue without a next queue calls onLoadFinished on this branch.
            if (next == null) {
                getHandler().onLoadFinished(slotId);
            }
        } else {
            // Example: not all loaded, isValid true, changed false and next null gives
            // onLoadFinished. With changed true, control moves on to the preload and isValid
            // checks, and the check below finishes even when a next queue exists.
            if (isValid() && !changed) {
                if (next == null) {
                    getHandler().onLoadFinished(slotId);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259247L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // In preload mode, a fallback loader is enough to finish. Without one, only the last
            // queue finishes here.
            if (isPreload) {
                if (getFallbackLoader() != null) {
                    getHandler().onLoadFinished(slotId);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1731645259247L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                } else if (next == null) {
                    getHandler().onLoadFinished(slotId);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1731645259247L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            }
            if (isValid()) {
                getHandler().onLoadFinished(slotId);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259247L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }
        // A queue that is neither all loaded nor valid reports nothing and waits for more loader
        // callbacks.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 延迟 lastTime 毫秒后执行 runDelayedCheck。
     */
    public void scheduleDelayedLoad() {
        long start = System.currentTimeMillis();
        // lastTime is the delay in milliseconds. Any removeCallbacksAndMessages(null) on
        // mainHandler before then drops the posted check.
        mainHandler.postDelayed(this::runDelayedCheck, lastTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 延时到期后尝试取出可展示的加载器并展示。
     */
    private void runDelayedCheck() {
        long start = System.currentTimeMillis();
        // Preload mode is set first so that later successes in handleLoaded go to enqueueLoader2
        // instead of the preempt path, and later failures skip handleNext.
        isPreload = true;
        changed = false;

        AdLoader loader = createLoader(adUnitId, 0);
        if (loader == null) {
            String msg = logPrefix + StringDecoder.decode("");
            // Only the last queue searches further. It walks the handler's queue and its parents
            // and takes getBestFrom's pick from the first non-empty loaderList that yields one.
            if (next == null) {
                AbstractAdQueue queue = getHandler().getAdQueue();
                while (queue != null) {
                    if (queue.loaderList.size() > 0) {
                        AdLoader l = getBestFrom(queue.loaderList);
                        if (l != null) {
                            String msg1 = logPrefix + StringDecoder.decode("") + l.getKey();
                            insertLoader(l);
                            changed = true;
                            // This queue's own list is emptied once a loader from another queue is
                            // taken.
                            loaderList.clear();
                            showLoader(l);
                            break;
                        }
                    }
                    queue = queue.getParent();
                }
                String msg2 = logPrefix + StringDecoder.decode("");
                // startLoading runs after the search whether or not a loader was found.
                startLoading();
            }
            if (!changed) { // a loader taken from a parent queue was shown and reported above
                // When a next queue exists, or the search found nothing, dispatchReady hands off
                // to the next queue or ends the slot through startLoad.
                dispatchReady();
            }
        } else {
            String msg = logPrefix + StringDecoder.decode("") + loader.getKey();
            // The loader becomes this queue's shown one: it is inserted, changed is set so that
            // find returns head, and then it is shown.
            insertLoader(loader);
            changed = true;
            showLoader(loader);
            String msgLoading = logPrefix + StringDecoder.decode("");
            startLoading();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259248L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 广告加载器加载成功时的处理流程。
     *
     * @param loader 表示加载成功的广告源实现。
     */
    public void handleLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A queue that is already loaded and empty only stores late results. A successful,
        // unexpired loader goes to addLoader, and if hasCacheFor holds, the handler is told the
        // unit finished.
        if (isEmpty() && loaded) {
            String msg = logPrefix + StringDecoder.decode("");
            if (loader.loadSuccess) {
                if (!loader.isExpired()) {
                    addLoader(loader);
                    reportError(adUnitId, loader);
                    if (hasCacheFor()) {
                        adHandler.onLoadFinished(adUnitId);
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // chain is refreshed before the result is judged, so the holder reflects this callback.
        updateHolder();
        logBuffer.append(StringDecoder.decode("")).append(loader.getKey()).append(StringDecoder.decode(""))
                .append(loader.getPriority()).append(StringDecoder.decode(""));
        if (loader.loadSuccess) {
            // Past the early return above, each success is marked, whether it is shown now, kept
            // pending or cached.
            markShown(loader);
            // In preload mode the timer has already fired, so a success goes to the pools instead
            // of competing to be shown.
            if (isPreload) {
                enqueueLoader2(loader);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259247L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            boolean preempt = canPreempt(loader);
            // The first success that canPreempt allows while nothing is shown is shown at once.
            // The delayed check is cancelled, the loader is stored, inserted, kept as
            // pendingLoader and shown, and loaded blocks a second show.
            if (!loaded && preempt) {
                mainHandler.removeCallbacksAndMessages(null);
                changed = true;

                logBuffer.append(StringDecoder.decode(""));
                addLoader(loader);
                reportError(adUnitId, loader);
                insertLoader(loader);
                String msg2 = logPrefix + StringDecoder.decode("") + loader.getSourceType()
                        + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("")
                        + loader.getKey();
                pendingLoader = loader;
                showLoader(loader);
                loaded = true;
            } else {
                // isHigherPriced(pending, new) is true when the pending value is greater, so the
                // smaller getPriority wins. Example: pending 3 and new 1 gives 3 > 1, so the new
                // loader takes its place; equal values keep the earlier one.
                if (pendingLoader == null || isHigherPriced(pendingLoader, loader)) {
                    pendingLoader = loader;
                }
                String msg = logPrefix + StringDecoder.decode("") + loader.getSourceType()
                        + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("")
                        + loader.getKey();
                logBuffer.append(StringDecoder.decode(""));
                // A success that is not shown is still stored and reported.
                addLoader(loader);
                reportError(adUnitId, loader);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return;
        } else {
            String msg = logPrefix + StringDecoder.decode("") + loader.getSourceType()
                    + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("")
                    + loader.getKey();
        }
        // Only failures reach this point, because each success branch returns above. Outside
        // preload mode, handleNext decides whether a pending loader can now be shown or the queue
        // is done.
        if (!isPreload) {
            handleNext(loader);
        } else {
            String msg = logPrefix + StringDecoder.decode("");
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Stores a success during preload. The loader passes through addLoader and enqueueLoader,
     * isLocked is set, the loader is appended to loaderList, and the handler is told when
     * hasCacheFor holds. init runs even for null.
     */
    public void enqueueLoader2(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader != null) {
            String msg2 = logPrefix + StringDecoder.decode("") + loader.getSourceType()
                    + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("")
                    + loader.getKey();
            logBuffer.append(StringDecoder.decode(""));
            addLoader(loader);
            reportError(adUnitId, loader);
            logBuffer.append(StringDecoder.decode(""));
            enqueueLoader(loader);
            isLocked = true;
            loaderList.add(loader);
            if (hasCacheFor()) {
                adHandler.onLoadFinished(adUnitId);
            }
        } else {
            String msgLog = logPrefix + StringDecoder.decode("");
        }
        init();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    public void handleNext(AdLoader loader) {
        long start = System.currentTimeMillis();
        // After a failure, a waiting pendingLoader is shown once canPreempt lets it. This cancels
        // the timer and uses the same insert, show and loaded steps as the direct show in
        // handleLoaded.
        if (pendingLoader != null && !loaded && canPreempt(pendingLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            changed = true;
            String msg = logPrefix + StringDecoder.decode("") + pendingLoader.getSourceType()
                    + StringDecoder.decode("") + pendingLoader.getKey() + StringDecoder.decode("")
                    + pendingLoader.getKey();
            insertLoader(pendingLoader);
            showLoader(pendingLoader);
            loaded = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // With isAllLoaded true and nothing pending, the timer is cancelled, state is reset and
        // the head is cleared. Outside preload mode, dispatchReady then moves on to the next queue
        // or ends the slot.
        if (isAllLoaded() && pendingLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            changed = false;
            resetState();
            clearHead(true);
            if (!isPreload) {
                String msg = logPrefix
                        + StringDecoder.decode("");
                dispatchReady();
            }
        }
        // init runs on this path, but not after a pending loader is shown above.
        init();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isHigherPriced(AdLoader one, AdLoader two) {
        long start = System.currentTimeMillis();
        // The comparison is strict, so equal priorities return false.
        boolean z = one.getPriority() > two.getPriority();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
        return z;
    }

    /**
     * 更新广告持有者。
     */
    public void updateHolder() {
        long start = System.currentTimeMillis();
        // The walk starts at head and stops at the first loader whose load has not started.
        AdLoader loader = head;
        while (loader != null) {
            if (!loader.loadStarted) {
                break;
            }
            // first takes the first started loader. A later one replaces it only while the held
            // loader has not succeeded and the later one is not loading.
            if (chain.first != null) {
                if (!chain.first.loadSuccess && !loader.isLoading()) {
                    chain.first = loader;
                }
            } else {
                chain.first = loader;
            }
            loader = loader.getNext();
        }
        // current becomes pendingLoader if one is set, else first's successor, else the next
        // queue's head; if first is null, current is left unchanged. Example: head A succeeded, B
        // loading, C not started gives first A, and current B when nothing is pending.
        if (chain.first != null) {
            if (pendingLoader != null) {
                chain.current = pendingLoader;
            } else {
                loader = chain.first.getNext();
                if (loader != null) {
                    chain.current = loader;
                } else if (next != null && next.head != null) {
                    chain.current = next.head;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        String msgLoaded = logPrefix + StringDecoder.decode("") + loader.getSourceType()
                + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getPrice();
        logBuffer.append(StringDecoder.decode("")).append(loader.getSourceType()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(loader.getKey()).append(StringDecoder.decode(""))
                .append(loader.getPriority()).append(StringDecoder.decode(""));
        // handleLoaded runs before startLoading, so the changed, loaded and pendingLoader values
        // it sets are seen when deciding whether to report.
        handleLoaded(loader);
        startLoading();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        long start = System.currentTimeMillis();
        String msgLog = logPrefix + StringDecoder.decode("") + loader.getSourceType() + StringDecoder.decode("") + loader.getKey()
                + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getSourceType()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(loader.getKey()).append(StringDecoder.decode(""))
                .append(loader.getPriority()).append(StringDecoder.decode(""));
        // Same flow as onLoaded: judge the loader, then decide whether to report.
        handleLoaded(loader);
        startLoading();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        // The delayed check and any other posts are cancelled before observers are dropped and the
        // base queue is released.
        mainHandler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }
        super.release();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean hasObservers() {
        long start = System.currentTimeMillis();
        // observable is created only by addObserver, so null means no observer was ever added.
        boolean z = observable != null && observable.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
        return z;
    }

    @Override
    public AdLoader pollHead(boolean needLoad) {
        long start = System.currentTimeMillis();
        // This queue is searched first, then the next queue recursively; the last queue returns
        // null when none has a loader.
        AdLoader loader = find(needLoad);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return loader;
        }
        AbstractAdQueue queue = next;
        if (queue != null) {
            AdLoader nextLoader = queue.pollHead(needLoad);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return nextLoader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public AdLoader find(boolean needLoad) {
        long start = System.currentTimeMillis();
        // Returns null while changed is false, even if head holds a loader.
        if (changed) {
            AdLoader first = head;
            if (first != null) {
                AdLoader available = first;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259247L) {
                    System.out.println(elapsed + "");
                }
                return available;
            }
            // When head is empty, a pooled loader is pulled only if needLoad is set; it is
            // inserted and the lookup is repeated.
            if (!needLoad) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259247L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            AdLoader cached = pollCachedLoader(false);
            if (cached != null) {
                String msg = logPrefix + StringDecoder.decode("") + cached.getKey();
                changed = true;
                insertLoader(cached);
                AdLoader result = find(needLoad);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259247L) {
                    System.out.println(elapsed + "");
                }
                return result;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    @Override
    public void checkExpire() {
        long start = System.currentTimeMillis();
        // loaderList is emptied each time the queue is started through this method.
        loaderList.clear();
        if (isEmpty()) {
            dispatchReady();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLoader mLoader = head;
        double pricex = -1;
        while (mLoader != null) {
            String msg2 = logPrefix + StringDecoder.decode("") + mLoader.getSourceType() + StringDecoder.decode("") + mLoader.getKey()
                    + StringDecoder.decode("")
                    + mLoader.getSource().getSourceType() + StringDecoder.decode("");
            logBuffer.append(StringDecoder.decode("")).append(batchSize).append(StringDecoder.decode(""));
            pricex = mLoader.getPrice();
            // The condition also holds when either price is NaN. Example: best cached price 5.0. A
            // loader at 3.0 gives !(5.0 < 3.0), which is true, so it is set aside through
            // addLoader; one at 8.0 begins loading and the slot price is cleared.
            if (bestLoader != null && !(bestLoader.getPrice() < pricex)) {
                StringDecoder.decode("");
                String msg = logPrefix + StringDecoder.decode("") + mLoader.getKey() + StringDecoder.decode("") + pricex
                        + StringDecoder.decode("") + bestLoader.getPrice() + StringDecoder.decode("");
                // The successor is read before addLoader, so the walk continues from the loader's
                // old place.
                AdLoader l = mLoader.getNext();
                addLoader(mLoader);
                mLoader = l;
            } else {
                mLoader.beginLoad();
                getHandler().clearPrice(slotId);
                mLoader = mLoader.getNext();
            }
            // lastPrice ends as the price of the last loader walked, whether that loader was
            // started or set aside.
            if (mLoader == null) {
                lastPrice = pricex;
            }
        }
        // If every loader was set aside, the queue is empty and moves on at once. Otherwise the
        // timer starts and chain.current points to head.
        if (isEmpty()) {
            dispatchReady();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259247L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        scheduleDelayedLoad();
        chain.current = head;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    public void dispatchReady() {
        long start = System.currentTimeMillis();
        // The price event needs both observers and a recorded price.
        if (hasObservers() && lastPrice >= 0) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.price = lastPrice;
            observable.notifyObservers(event);
        }
        // A next queue is restarted through its checkExpire after the log buffer is cleared. The
        // last queue calls startLoad and sets loaded.
        if (next != null) {
            String msg = logPrefix + StringDecoder.decode("");
            logBuffer.setLength(0);
            next.checkExpire();
        } else {
            String msg = logPrefix + StringDecoder.decode("");
            startLoad();
            loaded = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    public void startLoad() {
        long start = System.currentTimeMillis();
        // Observers receive an event only; the listener and the handler are not called on this
        // path.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(event);
        } else {
            // isRequesting(null) reads the queue's own isRequesting field.
            if (isRequesting(null)) {
                changed = true;
            }
            AdLoader fb = getFallbackLoader();
            // With a fallback loader, the listener hears success through reportLoadedFor; without
            // one, it hears failure through notifyFailed. Both run on TaskExecutor, while the
            // handler is told right away.
            if (fb != null) {
                finished = true;
                changed = true;
                String msg = logPrefix + StringDecoder.decode("");
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        reportLoadedFor(fb);
                    }
                });
            } else {
                String msg = logPrefix + StringDecoder.decode("");
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        notifyFailed();
                    }
                });
            }
            if (adHandler != null) {
                adHandler.onLoadFinished(adUnitId);
            }
        }
        endTrace();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public LoaderChain getCacheInfo() {
        long start = System.currentTimeMillis();
        LoaderChain holder1 = findHolder();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
        return holder1;
    }

    public StringBuffer getLogBuffer() {
        long start = System.currentTimeMillis();
        // The shared buffer itself is returned, so appends by the caller land in this queue's log.
        StringBuffer l = logBuffer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
        return l;
    }

    public LoaderChain findHolder() {
        long start = System.currentTimeMillis();
        // The search recurses to the end of the chain of load managers, and the deepest chain with
        // first set wins. Example: A, B, C where C has no first but B does gives B's chain; if
        // none has one, A gets its own.
        if (next != null && next instanceof AbstractAdLoadManager) {
            LoaderChain holder1 = ((AbstractAdLoadManager) next).findHolder();
            if (holder1.first != null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259247L) {
                    System.out.println(elapsed + "");
                }
                return holder1;
            }
        }
        LoaderChain holder = this.chain;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
        return holder;
    }

    public void showLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Observers get an event whose source is this queue. Otherwise the fallback loader is
        // activated, notifyLoaded runs on TaskExecutor and the handler is told at once.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.source = this;
            observable.notifyObservers(event);
        } else {
            // The work below reads getFallbackLoader, not the parameter; each caller in this class
            // calls insertLoader on that loader just before.
            final AdLoader fb = getFallbackLoader();
            if (fb != null) {
                fb.activate();
            }
            isRequesting(fb);
            String msg = logPrefix + StringDecoder.decode("");
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    notifyLoaded();
                }
            });
            if (adHandler != null) {
                adHandler.onLoadFinished(adUnitId);
            }
        }
        endTrace();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void addObserver(Observer observer) {
        long start = System.currentTimeMillis();
        // The observable is created on the first call and reused after.
        if (observable == null) {
            observable = new AdObservable();
        }
        observable.addObserver(observer);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259247L) {
            System.out.println(elapsed + "");
        }
    }

    // ---- members the queue's own flow and its load scheduler call ----

    /** The loaded loader to show once the queue's time is up: the one that waits for those before it, else one from the pools */
    public AdLoader createLoader(String positionId, int type) {
        // runDelayedCheck calls this when the delay runs out; the pools are asked without forcing
        // the cache.
        return pendingLoader != null ? pendingLoader : pollCachedLoader(false);
    }

    /** A loaded loader for this position from the pools */
    public AdLoader pollCachedLoader(boolean forceUseCache) {
        // Passes null as the first argument and forwards the flag unchanged.
        return getPreloadLoader(null, forceUseCache);
    }

    /** Whether the loader (or, without one, the queue) is still loading */
    public boolean isRequesting(AdLoader loader) {
        // startLoad calls this with null, which reads the queue's isRequesting field.
        return loader != null ? loader.isLoading() : isRequesting;
    }

    /** The scheduler gave up waiting for the loader: the queue goes on as if its load had ended */
    public void onLoaderTimeout(AdLoader loader) {
        // The timed-out loader takes the same path as a reported one, so its loadSuccess flag
        // picks the branch: a success competes to be shown or is cached, and a failure goes to
        // handleNext.
        handleLoaded(loader);
        startLoading();
    }
}
