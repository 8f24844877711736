/*
 * Decides whether an ad slot has a ready ad and shows one, handing off to a chained backup manager
 * in next when the slot's queue is empty. isPrecached and doShowAd both start by taking the head
 * loader with pollHead(true). When that loader cannot be used, they return it to the queue with
 * addLoader, place a substitute with insertLoader and start again through isPrecached or showAd,
 * so the queue order is the state they share. selectBestLoader ranks the loaderList candidates
 * that doShowAd switches to, and showAd simply passes the controller itself to doShowAd. Failures
 * reach the listener as AdErrorInfo2 values, with codes -500, 500 and 509 built here.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

public class ShowAdController extends AbstractAdLoadManager {
    public ShowAdController(AdSlotConfig params) {
        super(params);
        // logPrefix must be built after super(params) because it reads the inherited strategy and
        // sceneTag fields; it joins them with the slot name from params and decoded separators,
        // and the log strings built below start with it.
        logPrefix = StringDecoder.decode("")
                + strategy
                + StringDecoder.decode("")
                + params.getSlotName()
                + StringDecoder.decode("")
                + sceneTag
                + StringDecoder.decode("");
    }

    /**
     * Answers whether the slot can show now: a usable head loader gives true, an unusable one is
     * swapped for a replacement with the same key and ad type and the check repeats, and an empty
     * queue defers to the backup manager.
     */
    @Override
    public boolean isPrecached() {
        // Start time for the slow-call print; the same timing check is repeated before every
        // return in this class.
        long timestamp = System.currentTimeMillis();
        // Only the head loader decides the answer; the rest of the queue is reached only through
        // findLoaderById.
        AdLoader loader = pollHead(true);
        // Because && binds tighter than ||, the loader passes when it is none of cached, preload
        // and standby, or when it is not expired; e.g. a cached loader with isExpired() false
        // passes, while a cached, expired one falls through to the replacement lookup.
        if (loader != null){
            // 找到了一个加载器
            if (!loader.cached && !loader.isPreload() && !loader.isStandby()
                    || !loader.isExpired()){
                long elapsed = System.currentTimeMillis() - timestamp;
                // The elapsed milliseconds are printed only when they exceed this fixed constant;
                // otherwise nothing is output.
                if (elapsed > 1731645259269L){
                    System.out.println(elapsed + "");
                }
                return true;
            }
            // The replacement lookup uses the failed loader's key and ad type; a null result ends
            // the check with false.
            AdLoader target = findLoaderById(loader.getKey(), loader.getAdType());
            if (target != null){
                String info = logPrefix
                        + StringDecoder.decode("")
                        + target.getKey();
                logBuffer.append(StringDecoder.decode(""));
                // The failed loader is returned to the queue with addLoader before target is
                // placed with insertLoader, and the recursive isPrecached call then re-evaluates
                // the queue from its head.
                addLoader(loader);
                // 插入之前找到的广告配置
                insertLoader(target);
                // 递归调用
                boolean ret = isPrecached();
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1731645259269L){
                    System.out.println(elapsed + "");
                }
                return ret;
            }
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1731645259269L){
                System.out.println(elapsed + "");
            }
            // With no replacement, the polled loader is not added back on this path.
            return false;
        } else {
            // 备用广告位存在
            if (next != null){
                // An empty queue delegates the whole answer to the backup manager's own
                // isPrecached.
                boolean ret = next.isPrecached();
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1731645259269L){
                    System.out.println(elapsed + "");
                }
                return ret;
            } else {
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1731645259269L){
                    System.out.println(elapsed + "");
                }
            }
        }
        // Reached only when both the queue and the backup manager are absent.
        return false;
    }

    /**
     * Delegates to the static doShowAd with this controller as the instance, so the same routine
     * can run for any AbstractAdLoadManager.
     */
    @Override
    public void showAd(Activity activity, int position) {
        long timestamp = System.currentTimeMillis();
        doShowAd(this, activity, position);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1731645259269L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Picks the highest priority, then the highest load count, then the largest timestamp; an
     * empty list yields null. The comparisons are strict, so on a full tie the earlier entry
     * stays. Example: priorities 3, 5, 5 with load counts 1, 2, 4 give the third entry, which ties
     * the second on priority and wins on load count 4 > 2.
     */
    public static AdLoader selectBestLoader(List<AdLoader> loaderList){
        long timestamp = System.currentTimeMillis();
        AdLoader result = null;
        for (AdLoader loader : loaderList){
            // The first element seeds the result without any comparison.
            if (result == null){
                // 无有效结果
                result = loader;
                continue;
            }
            if (result.getPriority() == loader.getPriority()){
                // 两个加载器的优先级别相同
                if (result.getLoadCount() == loader.getLoadCount()){
                    // 两个加载器的加载次数相同
                    if (result.getTimestamp() < loader.getTimestamp()){
                        // 新的加载器的时间戳更新
                        result = loader;
                    }
                } else if (result.getLoadCount() < loader.getLoadCount()){
                    // 新的加载器加载次数更多
                    result = loader;
                }
            } else if (result.getPriority() < loader.getPriority()){
                // 新的加载器优先级别更高
                result = loader;
            }
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1731645259269L){
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Shows an ad for instance: a usable head loader is prepared and shown; otherwise a substitute
     * is queued and showing restarts, or the listener gets an error. mode is passed unchanged to
     * every show call.
     */
    public static void doShowAd(AbstractAdLoadManager instance, Activity activity, int mode){
        long timestamp = System.currentTimeMillis();
        String TAG = instance.logTag;
        String prefix = instance.logPrefix + StringDecoder.decode("");
        AdLoader oldLoader = instance.pollHead(true);
        // bestLoader is ranked from loaderList after the head has been polled, and only the switch
        // path below uses it.
        AdLoader bestLoader = selectBestLoader(instance.loaderList);
        // A pending load for adUnitId is cancelled whenever loaderList holds candidates, before
        // the head is examined.
        if (instance.loaderList.size() > 0){
            instance.getHandler().cancelLoad(instance.adUnitId);
        }
        // A head loader exists: it is bound to this queue, then classified as consumed, expired or
        // reusable from cache.
        if (oldLoader != null){
            // 有效的广告位
            oldLoader.setQueue(instance);
            String readyLog = instance.logPrefix + StringDecoder.decode("");
            // isReady starts as the consumed flag, so a consumed loader takes the switch path
            // below.
            boolean isReady = oldLoader.consumed;
            boolean isExpired = LoaderEntry.checkExpired(oldLoader);
            // The cache probe runs only for a loader that is neither consumed nor expired, and its
            // last argument is true only when getLoadCount() is 0.
            boolean hasCache = !isReady && !isExpired && AdPreloader3.hasCachedAd(oldLoader.getSourceType(), oldLoader.getAdType(), oldLoader.getLoadCount() == 0);
            if (hasCache){
                // With a cached ad, tryReuse sets isReady, so a true result also sends the loader
                // down the switch path.
                isReady = instance.tryReuse(oldLoader);
            }
            // Switch path for a consumed, reused or expired head; the error info is built first so
            // it can be reported if no substitute turns up.
            if (isReady || isExpired){
                AdErrorInfo2 info = instance.createRequest(oldLoader, isReady, isExpired);
                String resultLog = instance.logPrefix
                        + info.getCode()
                        + StringDecoder.decode("")
                        + oldLoader.getKey();
                // A ranked candidate from loaderList comes first and is removed from that list so
                // it cannot be ranked again.
                if (bestLoader != null){
                    // 已经存在合适的预解码广告位
                    instance.loaderList.remove(bestLoader);
                    String switchLog = instance.logPrefix
                            + StringDecoder.decode("")
                            + bestLoader.getKey();
                } else {
                    // 没有可用的预解码广告位
                    instance.addLoader(oldLoader);
                    // Without one, the old loader is re-queued and fetchLoader is asked for
                    // another loader of the same standby kind; getting the old loader itself back
                    // counts as no substitute.
                    AdLoader temp = instance.fetchLoader(oldLoader.isStandby(), true);
                    if (temp != oldLoader){
                        bestLoader = temp;
                    }
                    if (bestLoader != null){
                        String switchLog = instance.logPrefix
                                + StringDecoder.decode("")
                                + bestLoader.getKey();
                    }
                }
                if (bestLoader != null){
                    // 找到了可用的广告位
                    String switchLog = instance.logPrefix
                            + StringDecoder.decode("")
                            + bestLoader.getKey();
                    instance.logBuffer.append(StringDecoder.decode(""));
                    // The old loader is removed and the substitute inserted, then showAd runs the
                    // whole routine again on the updated queue.
                    instance.removeLoader(oldLoader, false);
                    instance.insertLoader(bestLoader);
                    instance.showAd(activity, mode);
                } else {
                    // 未找到可用的广告位
                    String failLog = instance.logPrefix + StringDecoder.decode("");
                    // With no substitute, the message and code are logged on the old loader, and
                    // the listener, when set, receives the info from createRequest.
                    String message = info.getMessage() + StringDecoder.decode("") + info.getCode();
                    oldLoader.log(message);
                    if (instance.listener != null){
                        instance.listener.onError(info);
                    }
                }
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1731645259269L){
                    System.out.println(elapsed + "");
                }
                return;
            }
            String fallbackLog = instance.logPrefix
                    + StringDecoder.decode("")
                    + oldLoader.getKey();
            AdLoader bestMatchLoader;
            AdLoader newLoader;
            // From here the head is neither consumed nor expired and was not reused; the cache
            // state is read once and passed to whichever lookup the enabled flag selects.
            boolean hasCacheWhenHandleFetch = AdLoaderCache.hasCache(oldLoader);
            // With the flag off, getPreloadLoader supplies the only substitute; with it on,
            // findLoaders returns a substitute and a second loader.
            if (!instance.enabled){
                bestMatchLoader = instance.getPreloadLoader(oldLoader, hasCacheWhenHandleFetch);
                if (bestMatchLoader != null){
                    // 存在可用缓存
                    instance.logBuffer.append(StringDecoder.decode(""));
                    // The old loader goes back into the queue and the substitute is inserted; an
                    // unconsumed old loader also gets an error report and its pending load is
                    // cancelled. Control then falls through to prepare and show the substitute.
                    instance.addLoader(oldLoader);
                    // 插入新的广告配置
                    instance.insertLoader(bestMatchLoader);
                    if (!oldLoader.consumed){
                        instance.reportError(instance.adUnitId, oldLoader);
                        instance.getHandler().cancelLoad(instance.adUnitId);
                    }
                    String priorityLog = instance.logPrefix
                            + StringDecoder.decode("")
                            + bestMatchLoader.getPriority()
                            + StringDecoder.decode("")
                            + oldLoader.getPriority()
                            + StringDecoder.decode("");
                } else if (AdLoaderCache.isCacheValid(oldLoader)){
                    // No substitute but a valid cache on the old loader: sendIndexedReport is
                    // called with 1, the loader is re-queued with an error report if unconsumed or
                    // destroyed if consumed, changed is cleared and the listener gets code -500;
                    // nothing is shown.
                    StringDecoder.decode("");
                    String cacheLog = instance.logPrefix + StringDecoder.decode("");
                    EventReporter3.sendIndexedReport(oldLoader.getStatisticsAdBean(), 1);
                    if (!oldLoader.consumed){
                        instance.logBuffer.append(StringDecoder.decode(""));
                        instance.addLoader(oldLoader);
                        instance.reportError(instance.adUnitId, oldLoader);
                        instance.getHandler().cancelLoad(instance.adUnitId);
                    } else {
                        String stopLog = instance.logPrefix + StringDecoder.decode("");
                        oldLoader.destroy();
                    }
                    instance.changed = false;
                    if (instance.listener != null){
                        instance.listener.onError(new AdErrorInfo2(-500, StringDecoder.decode("")));
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1731645259269L){
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    // 使用控件自身广告
                    String selfLog = instance.logPrefix + StringDecoder.decode("");
                    // Otherwise the old loader itself is prepared and shown below.
                    bestMatchLoader = oldLoader;
                }
            } else {
                // temp[0] is the substitute and temp[1] is used only for the logAdLoad call at the
                // end of this branch; prepare reassigns newLoader afterwards.
                AdLoader[] temp = instance.findLoaders(oldLoader, hasCacheWhenHandleFetch);
                bestMatchLoader = temp[0];
                newLoader = temp[1];
                // A consumed old loader is destroyed before being re-queued; the other steps match
                // the disabled branch, plus an indexed report when its cache is valid.
                if (bestMatchLoader != null){
                    // 找到了合适的广告位
                    if (oldLoader.consumed){
                        oldLoader.destroy();
                    }
                    instance.logBuffer.append(StringDecoder.decode(""));
                    instance.addLoader(oldLoader);
                    // 插入新的广告配置
                    instance.insertLoader(bestMatchLoader);
                    if (!oldLoader.consumed){
                        instance.reportError(instance.adUnitId, oldLoader);
                        instance.getHandler().cancelLoad(instance.adUnitId);
                    }
                    if (AdLoaderCache.isCacheValid(oldLoader)){
                        EventReporter3.sendIndexedReport(oldLoader.getStatisticsAdBean(), 1);
                    }
                    String priorityLog = instance.logPrefix
                            + StringDecoder.decode("")
                            + bestMatchLoader.getPriority()
                            + StringDecoder.decode("")
                            + oldLoader.getPriority()
                            + StringDecoder.decode("");
                } else if (AdLoaderCache.isCacheValid(oldLoader)){
                    // Same valid-cache outcome as the disabled branch: report, re-queue or
                    // destroy, clear changed, error -500, no show.
                    StringDecoder.decode("");
                    String cacheLog = instance.logPrefix + StringDecoder.decode("");
                    EventReporter3.sendIndexedReport(oldLoader.getStatisticsAdBean(), 1);
                    if (!oldLoader.consumed){
                        instance.logBuffer.append(StringDecoder.decode(""));
                        instance.addLoader(oldLoader);
                        instance.reportError(instance.adUnitId, oldLoader);
                        instance.getHandler().cancelLoad(instance.adUnitId);
                    } else {
                        String stopLog = instance.logPrefix + StringDecoder.decode("");
                        oldLoader.destroy();
                    }
                    instance.changed = false;
                    if (instance.listener != null){
                        instance.listener.onError(new AdErrorInfo2(-500, StringDecoder.decode("")));
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1731645259269L){
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    // 使用控件自身广告
                    String selfLog = instance.logPrefix + StringDecoder.decode("");
                    bestMatchLoader = oldLoader;
                }
                AdLoaderUtils.logAdLoad(bestMatchLoader, oldLoader, newLoader);
            }
            // prepare receives the context, handler, config, slot id and listener and returns the
            // loader that is actually shown, which is bound to this queue as the head was earlier.
            newLoader = bestMatchLoader.prepare(instance.context, instance.getHandler(), instance.config, instance.slotId, instance.listener);
            newLoader.setQueue(instance);
            newLoader.show(activity, mode);
        } else {
            // Empty queue: the backup manager handles the show with the same activity and mode.
            if (instance.next != null){
                // 存在备用广告位
                String nextLog = instance.logPrefix + StringDecoder.decode("");
                instance.next.showAd(activity, mode);
            } else {
                // 不存在备用广告位
                String noneLog = instance.logPrefix + StringDecoder.decode("");
                // With no backup, changed is cleared and the listener, if set, gets 509 while the
                // handler reports it is loading, otherwise 500.
                instance.changed = false;
                int code;
                String message;
                if (instance.getHandler().isLoading()){
                    // 当前广告定位处于加载过程中
                    code = 509;
                    message = StringDecoder.decode("");
                } else {
                    code = 500;
                    message = StringDecoder.decode("");
                }
                if (instance.listener != null){
                    instance.listener.onError(new AdErrorInfo2(code, message));
                }
            }
        }
        // Timing check for the paths that reach the end; the early returns above run their own
        // copies.
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1731645259269L){
            System.out.println(elapsed + "");
        }
    }
}
