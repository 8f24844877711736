/*
 * Builds the loading structure for one ad position request from its PositionConfigBean. Each bid
 * config item becomes a loader that is gathered into one controller: a CustomAdLoader in bid mode,
 * otherwise an AdWaterfall. Normal config items are screened by loadPosition and grouped by
 * consecutive equal priority into linked AbstractAdQueue instances. createLoader builds each
 * platform loader through createLoaderWithFallback and counts an AdEventLogger result as a
 * failure. loadAds returns the controller, with the head queue set as its parent, when one was
 * created; otherwise it returns the head queue.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;

public class AdLoaderDispatcher {

    /**
     * Runs two passes over the config. The first puts bid items into a controller that is created
     * lazily. The second groups normal items into a chain of queues. A non-null controller wins as
     * the return value, so callers get either a controller with the chain as its parent, the bare
     * chain head, or null when there was no controller and no normal item produced a queue.
     */
    public static AbstractAdQueue loadAds(AdRequestParams params) {
        long t0 = System.currentTimeMillis();

        String position = params.position;
        boolean isBidStrategy = params.bidMode;
        Context context = params.context;
        PositionConfigBean positionConfigBean = params.positionConfig;
        XYAdHandler xyAdHandler = params.handler;
        XYAdRequest xyAdRequest = params.adRequest;
        long timestamp = params.requestTimeout;
        // The handler's request id is used as the cache key for every slot config and loader, and
        // as the key of the AdSourceKey below.
        String requestId = xyAdHandler.getRequestId();

        String key2 = params.sceneId;
        AdCallback adMaterial = xyAdHandler.getCallback();
        AdContainer adSource = xyAdHandler.adContainer;

        int autoIsTrigger = positionConfigBean.getAutoStrategyType();
        boolean autoIsLoaded = positionConfigBean.isAutoStrategy();
        boolean bidIsEnabled = positionConfigBean.isBidStrategy();
        // This is true only when bid strategy is enabled, the bid list is non-empty and the config
        // was not read from cache. For example, a cached config with three bid items gives false,
        // so normal items are still loaded one by one.
        boolean hasNewBidConfs =
            bidIsEnabled && positionConfigBean.getBidConfigs() != null
                && positionConfigBean.getBidConfigs().size() > 0
                && !positionConfigBean.isConfigFromCache();
        if (SdkConfig.isDebug() && bidIsEnabled && !hasNewBidConfs) {
            if (positionConfigBean.isConfigFromCache()) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + requestId + StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + requestId + StringDecoder.decode("");
            }
        }
        String autoCode = positionConfigBean.getAutoStrategyId();
        // Collects the loaders accepted in the normal pass through bindLoader. It hands them to
        // the controller at the end unless auto strategy is on.
        AdSourceKey adSourceStack = new AdSourceKey(requestId);

        AdWaterfall adLoadController2 = null;
        CustomAdLoader listParallelQueue = null;

        int adPositionType = positionConfigBean.getAdPositionType();
        // posIndex becomes the priority of every queue and controller built here, and posType is
        // passed to createLoader as the loader type.
        AdConfig.PosItem posItem = AdBidManager.getInstance().getItem(adPositionType);
        int posIndex = posItem.posIndex;
        int posType = posItem.posType;

        // A null bid list is swapped for an empty one so the bid loop simply does nothing.
        ArrayList<PositionConfigBean.PositionConfigItem> listBid = positionConfigBean.getBidConfigs() != null
                ? positionConfigBean.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> listNormal = positionConfigBean.getAdConfig();

        // With fresh bid configs, the normal list becomes one placeholder item. Because
        // isHeaderBidding is then true, no loader is built for it, and it only makes the second
        // pass create exactly one queue, with priority 1.
        if (hasNewBidConfs) {
            listNormal = new ArrayList<>();
            listNormal.add(new PositionConfigBean.PositionConfigItem());
        }

        // 创建平台过滤器
        AdFilter filter = null;
        // The platform filter exists only in debug builds. In other builds it stays null, nothing
        // is filtered, isSkip stays false and no toast appears.
        if (SdkConfig.isDebug()) {
            filter = new AdPlatformFilter();
        }
        // This is set when any item in either pass is filtered, and it triggers the toast after
        // both passes.
        boolean isSkip = false;

        // One params instance is shared by every slot config built in both passes, so they all see
        // the same request and timeout.
        AdSlotConfig.AdRequestParams adRequestParams = new AdSlotConfig.AdRequestParams();
        adRequestParams.setRequest(xyAdRequest);
        adRequestParams.setTimestamp(timestamp);
        for (PositionConfigBean.PositionConfigItem item2 : listBid) {
            // A filtered item is dropped before any loader exists, so no statistics event is sent
            // for it.
            if (filter != null && filter.shouldFilter(item2)) {
                isSkip = true;
                continue; // 跳过当前广告加载
            }
            // 根据广告配置创建对应平台的加载器
            AdLoader loader = createLoader(
                position,
                context,
                item2,
                adMaterial,
                adSource,
                xyAdRequest,
                timestamp,
                requestId,
                xyAdHandler,
                posType);
            // createLoader has already sent its own 501 or 502 event before returning null, so the
            // item is only skipped here.
            if (loader == null) {
                String platform = item2.getAdPlatform();
                String msg = StringDecoder.decode("") + platform;
                String platformMsg = platform + StringDecoder.decode("");
                continue; // 如果加载器创建失败，跳过当前循环
            }

            // The config is applied before the platform checks so that the statistics bean used by
            // their reports is already set up.
            loader.applyConfig(positionConfigBean);
            // 每次加载广告前都要过滤一遍配置
            String posid = StringDecoder.decode("");
            String adPlatform = StringDecoder.decode("");
            String skip = StringDecoder.decode("");
            String msg0 = StringDecoder.decode("");
            StringDecoder.decode("");
            String posAdName = item2.getAdId();

            // The checks run in the order excluded, fallback, throttled, and the first that holds
            // sends report index 1, 2 or 3 and drops the item.
            AdPlatformChecker adPlatformChecker = new AdPlatformChecker();
            if (adPlatformChecker.isExcluded(item2)) {

                EventReporter3.sendIndexedReport(
                    loader.getStatisticsAdBean(),
                    1);
                posid = StringDecoder.decode("");
                adPlatform = StringDecoder.decode("");
                skip = StringDecoder.decode("");
                msg0 = StringDecoder.decode("");
                continue;
            }
            if (adPlatformChecker.isFallback(item2)) {

                EventReporter3.sendIndexedReport(
                    loader.getStatisticsAdBean(),
                    2);
                posid = StringDecoder.decode("");
                adPlatform = StringDecoder.decode("");
                skip = StringDecoder.decode("");
                msg0 = StringDecoder.decode("");
                continue;
            }
            if (adPlatformChecker.isThrottled(item2)) {

                EventReporter3.sendIndexedReport(loader.getStatisticsAdBean(), 3);
                posid = StringDecoder.decode("");
                adPlatform = StringDecoder.decode("");
                skip = StringDecoder.decode("");
                msg0 = StringDecoder.decode("");
                continue;
            }
            posid = StringDecoder.decode("");
            adPlatform = StringDecoder.decode("");
            skip = StringDecoder.decode("");
            msg0 = StringDecoder.decode("");
            // Only loaders that report bid support join a controller. Any other loader falls
            // through and is not added anywhere in this pass.
            if (loader.isBidSupported()) {

                // Bid slot configs use priority 0, while normal queues use the item priority. Only
                // the slot config of the first accepted loader is kept, because the controller is
                // created once.
                AdSlotConfig slotConfig = new AdSlotConfig();
                slotConfig.setHandler(xyAdHandler);
                slotConfig.setPriority(0);
                slotConfig.setCacheKey(requestId);
                slotConfig.setRequestKey(key2);
                slotConfig.setAdMaterial(adMaterial);
                slotConfig.setContext(context);
                slotConfig.setAdSource(adSource);
                slotConfig.setAdId(positionConfigBean.getStgId());
                slotConfig.setPageIndex(adPositionType);
                slotConfig.setSlotName(position);
                slotConfig.setParams(adRequestParams);
                slotConfig.setLoaded(autoIsLoaded);
                slotConfig.setSortOrder(autoIsTrigger);
                slotConfig.setTag(autoCode);
                slotConfig.setEnabled(bidIsEnabled);

                // In bid mode only server-bidding loaders are accepted. The others are unblocked,
                // reported with event 508 and skipped, which is the same rule loadPosition applies
                // to normal items.
                if (isBidStrategy) {
                    if (loader.isServerBidding()) {
                        // The controller is created on the first accepted loader, and
                        // createDisplayer chooses its display strategy from the auto and fresh-bid
                        // flags.
                        if (listParallelQueue == null) {
                            listParallelQueue = new CustomAdLoader(slotConfig);
                            listParallelQueue.setPriority(posIndex);
                            listParallelQueue.setState(AdLoaderDispatcher.createDisplayer(listParallelQueue, autoIsLoaded, hasNewBidConfs));
                        }
                        listParallelQueue.addLoader(loader);
                        // The loader's statistics record the controller's load state so events can
                        // be tied to the container that owns the loader.
                        loader.getStatisticsAdBean().setLoadState(listParallelQueue.getLoadState());
                    } else {
                        loader.setBlocked(false);
                        EventReporter3.reportEvent(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                        String msg = StringDecoder.decode("") + item2.getAdPlatform();
                        continue;
                    }
                } else {
                    // In non-bid mode every bid-capable loader goes into one AdWaterfall, created
                    // on first use in the same way.
                    if (adLoadController2 == null) {
                        adLoadController2 = new AdWaterfall(slotConfig);
                        adLoadController2.setPriority(posIndex);
                        adLoadController2.setState(AdLoaderDispatcher.createDisplayer(adLoadController2, autoIsLoaded, hasNewBidConfs));
                    }
                    adLoadController2.addLoader(loader);
                    loader.getStatisticsAdBean().setLoadState(adLoadController2.getLoadState());
                }
            }
        }

        // headQueue is the start of the chain, lastQueue is its tail, and lastTime is the priority
        // of the tail. The starting value -1 is what the first item's priority is compared
        // against.
        AbstractAdQueue headQueue = null;
        AbstractAdQueue lastQueue = null;
        int lastTime = -1;
        for (PositionConfigBean.PositionConfigItem item : listNormal) {
            // 根据广告配置创建对应平台的加载器
            AdLoader loader = null;
            // With auto strategy or fresh bid configs, no loaders are created for normal items.
            // Queues are still built and linked, but they stay empty here.
            boolean isHeaderBidding = autoIsLoaded || hasNewBidConfs;
            if (!isHeaderBidding) {
                AdLoadResult adLoadResult = loadPosition(params, item, posItem, filter);
                // The OR keeps any skip already recorded in the bid pass.
                isSkip |= adLoadResult.skipped;
                loader = adLoadResult.loader;
                if (loader == null) {
                    TextUtils.isEmpty(adLoadResult.message);
                    continue; // 如果加载器创建失败，跳过当前循环
                }
                // This happens only for accepted loaders, so propagate later sees just the loaders
                // that passed loadPosition.
                adSourceStack.bindLoader(loader);
            }

            // Only consecutive items with equal priority share a queue. For example, priorities 1,
            // 1, 2, 1 give three queues holding two, one and one loaders. With header bidding
            // every item is forced to 1, so all of them share a single queue.
            int newLastTime = item.getPriorityS();
            if (isHeaderBidding) {
                newLastTime = 1;
            }
            AbstractAdQueue queue;
            if (lastTime != newLastTime) {
                // 前面一条广告和当前广告不相等，表示需要新声明一条广告链条
                AdSlotConfig slotConfig = new AdSlotConfig();
                slotConfig.setHandler(xyAdHandler);
                slotConfig.setPriority(newLastTime);
                slotConfig.setCacheKey(requestId);
                slotConfig.setRequestKey(key2);
                slotConfig.setAdMaterial(adMaterial);
                slotConfig.setContext(context);
                slotConfig.setAdSource(adSource);
                slotConfig.setAdId(positionConfigBean.getStgId());
                slotConfig.setSlotName(position);
                slotConfig.setParams(adRequestParams);
                slotConfig.setPageIndex(adPositionType);
                slotConfig.setLoaded(autoIsLoaded);
                slotConfig.setSortOrder(autoIsTrigger);
                slotConfig.setTag(autoCode);
                slotConfig.setEnabled(bidIsEnabled);

                // The queue class depends on three flags. Auto strategy gives AutoStrategyQueue or
                // AdLoadTask. Fresh bid configs give BidStrategyQueue or PositionAdLoader2.
                // Otherwise the result is BidOnlyQueue or ShowAdController. Within each pair, bid
                // mode picks the first class.
                if (autoIsLoaded) {
                    if (isBidStrategy) {
                        queue = new AutoStrategyQueue(
                            slotConfig,
                            positionConfigBean);
                    } else {
                        queue = new AdLoadTask(
                            slotConfig,
                            positionConfigBean);
                    }

                } else {
                    if (hasNewBidConfs) {
                        if (isBidStrategy) {
                            queue = new BidStrategyQueue(
                                slotConfig,
                                positionConfigBean);
                        } else {
                            queue = new PositionAdLoader2(
                                slotConfig,
                                positionConfigBean);
                        }
                    } else {
                        if (isBidStrategy) {
                            queue = new BidOnlyQueue(slotConfig);
                        } else {
                            queue = new ShowAdController(slotConfig);
                        }
                    }
                }

                // This is the same choice of controller as at the end of the method. The
                // controller observes each new queue, so it is notified by every queue in the
                // chain.
                AdLoadController2 controller = null;
                if (isBidStrategy) {
                    controller = listParallelQueue;
                } else {
                    controller = adLoadController2;
                }
                if (controller != null) {
                    queue.addObserver(controller);
                }
                // The queue's priority is posIndex, while its slot config carries the item
                // priority used for grouping.
                queue.setPriority(posIndex);
                // 不同优先级的队列依次链接在第一条队列之后
                if (headQueue == null) {
                    headQueue = queue;
                } else {
                    // lastQueue is non-null here because headQueue was set on an earlier
                    // iteration, and lastQueue is assigned at the end of every iteration.
                    lastQueue.setNext(queue);
                }
                lastTime = newLastTime;
            } else {
                // An equal priority reuses the tail queue, so the loader joins the queue of the
                // previous item.
                queue = lastQueue;
            }

            if (!isHeaderBidding) {
                if (loader != null) {
                    queue.addLoader(loader);
                }
            }
            lastQueue = queue;
        }
        // The toast uses the SDK's stored context rather than the request context.
        if (isSkip) {
            Toast.makeText(SdkConfig.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }

        AdLoadController2 controller = null;
        if (isBidStrategy) {
            controller = listParallelQueue;
        } else {
            controller = adLoadController2;
        }

        // Propagation runs even when the controller is null. It is skipped under auto strategy,
        // where the normal pass bound no loaders anyway.
        if (!autoIsLoaded) {
            adSourceStack.propagate(controller, requestId);
        }

        if (controller != null) {

            if (headQueue != null) {
                // The controller returned to the caller gets the whole normal chain through its
                // head queue.
                controller.setParent(headQueue);
            }

            long t1 = System.currentTimeMillis();//结束
            // The elapsed milliseconds are printed only when they exceed this constant. The same
            // check follows every method in this class.
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }

            return controller;
        }

        long t1 = System.currentTimeMillis();//结束
        if (t1 - t0 > 1731645259268L) {
            System.out.println((t1 - t0));
        }

        return headQueue;
    }

    public static AdDisplayer createDisplayer(
        AdLoadController2 controller,
        boolean autoIsLoaded,
        boolean hasBidConf) {
        // Auto strategy takes precedence over fresh bid configs. For example, when both flags are
        // true the result is AdLoadController, and only when both are false is it
        // AdLoadManagerDefault.
        long t0 = System.currentTimeMillis();
        AdDisplayer result = null;
        if (autoIsLoaded) {
            result = new AdLoadController(controller);
        } else if (hasBidConf) {
            result = new AdLoadManager2(controller);
        } else {
            result = new AdLoadManagerDefault(controller);
        }

        long t1 = System.currentTimeMillis();//结束
        if (t1 - t0 > 1731645259268L) {
            System.out.println((t1 - t0));
        }

        return result;
    }

    public static AdLoadResult loadPosition(
        AdRequestParams adLoadParams,
        PositionConfigBean.PositionConfigItem item,
        AdConfig.PosItem posItem,
        @Nullable AdFilter filter) {

        // The result's loader is non-null only when the item passes every check. skipped is set
        // only by the debug filter, and the other rejections fill only message.
        long t0 = System.currentTimeMillis();
        AdLoadResult result = new AdLoadResult();

        String position = adLoadParams.position;
        boolean isBidStrategy = adLoadParams.bidMode;
        Context context = adLoadParams.context;
        PositionConfigBean positionConfigBean = adLoadParams.positionConfig;
        XYAdHandler xyAdHandler = adLoadParams.handler;
        XYAdRequest xyAdRequest = adLoadParams.adRequest;
        long timestamp = adLoadParams.requestTimeout;
        String requestId = xyAdHandler.getRequestId();
        AdCallback adMaterial = xyAdHandler.getCallback();
        AdContainer adSource = xyAdHandler.adContainer;
        int posType = posItem.posType;
        int posIndex = posItem.posIndex;

        if (filter != null && filter.shouldFilter(item)) {
            result.skipped = true;
            result.message = StringDecoder.decode("");
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return result;
        }
        Double ecpm_third = item.getThirdEcpm();
        // The check needs the feature enabled and both values non-null, and it rejects the item
        // when the handler's current eCPM is at least the item's eCPM. For example, a current
        // value of 12.0 rejects an item at 10.0 or 12.0, while an item at 15.0 goes on.
        if (xyAdHandler.isEcpmCheckEnabled() && xyAdHandler.getCurrentEcpm() != null && ecpm_third != null && xyAdHandler.getCurrentEcpm() >= ecpm_third) {
            result.message = StringDecoder.decode("") + item.getAdId()
                + StringDecoder.decode("") + ecpm_third + StringDecoder.decode("") + xyAdHandler.getCurrentEcpm() + StringDecoder.decode("");
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return result;
        }

        // 根据广告配置创建对应平台的加载器
        AdLoader loader = createLoader(
            position,
            context,
            item,
            adMaterial,
            adSource,
            xyAdRequest,
            timestamp,
            requestId,
            xyAdHandler,
            posType);
        // A null result means createLoader already sent event 501 or 502, so only the message is
        // set here.
        if (loader == null) {
            result.message = StringDecoder.decode("") + item.getAdPlatform();
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return result;
        }

        // Applying the config before the bid test means the 508 report below uses a configured
        // statistics bean.
        loader.applyConfig(positionConfigBean);

        // This matches the server-bidding rule in loadAds' bid loop, so in bid mode no normal item
        // can produce a loader that lacks server bidding.
        if (isBidStrategy && !loader.isServerBidding()) {
            loader.setBlocked(false);
            EventReporter3.reportEvent(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
            result.message = StringDecoder.decode("") + item.getAdPlatform();
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return result;
        }

        // 每次加载广告前都要过滤一遍配置
        String posid = StringDecoder.decode("");
        String adPlatform = StringDecoder.decode("");
        String skip = StringDecoder.decode("");
        String msg0 = StringDecoder.decode("");
        StringDecoder.decode("");
        String posAdName = item.getAdId();
        AdPlatformChecker adPlatformChecker = new AdPlatformChecker();
        // These checks run in the same order and send the same report indexes as in the bid loop,
        // but they return a message instead of continuing a loop.
        if (adPlatformChecker.isExcluded(item)) {
            EventReporter3.sendIndexedReport(
                loader.getStatisticsAdBean(),
                1);
            posid = StringDecoder.decode("");
            adPlatform = StringDecoder.decode("");
            skip = StringDecoder.decode("");
            msg0 = StringDecoder.decode("");
            result.message = StringDecoder.decode("");
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return result;
        }
        if (adPlatformChecker.isFallback(item)) {
            EventReporter3.sendIndexedReport(
                loader.getStatisticsAdBean(),
                2);
            posid = StringDecoder.decode("");
            adPlatform = StringDecoder.decode("");
            skip = StringDecoder.decode("");
            msg0 = StringDecoder.decode("");
            result.message = StringDecoder.decode("");
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return result;
        }
        if (adPlatformChecker.isThrottled(item)) {
            EventReporter3.sendIndexedReport(loader.getStatisticsAdBean(), 3);
            posid = StringDecoder.decode("");
            adPlatform = StringDecoder.decode("");
            skip = StringDecoder.decode("");
            msg0 = StringDecoder.decode("");
            result.message = StringDecoder.decode("");
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return result;
        }

        // This defaults to false and becomes true only when the item is counted against its show
        // cap below.
        loader.setCounted(false);
        String posid1 = StringDecoder.decode("");
        String adPlatform1 = StringDecoder.decode("");
        String recordShowCountKey = item.getRecordShowCountKey();
        // The show cap applies only when all of these hold: the item has a record key, the
        // position limit is not Integer.MAX_VALUE, and the item eCPM is non-null and at least that
        // limit.
        if (recordShowCountKey == null) {
            recordShowCountKey = StringDecoder.decode("");
            posid1 = StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            posid1 = StringDecoder.decode("") + recordShowCountKey;
            final int ecpmLimit = positionConfigBean.getEcpmLimit();
            StringDecoder.decode("");
            String top_rank_max_keep = StringDecoder.decode("") + ecpmLimit;
            // Integer.MAX_VALUE acts as "no eCPM limit", so any item with a key but no limit is
            // accepted without counting.
            if (ecpmLimit == Integer.MAX_VALUE) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                String limit_ecpm = StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String ecpmByWeightUpdated = StringDecoder.decode("") + ecpm_third;
                if (ecpm_third != null) {
                    if (ecpm_third >= ecpmLimit) {
                        String limit_ecpm_param = StringDecoder.decode("");
                        StringDecoder.decode("");
                        int maxShowCount = item.getMaxShowCount();
                        StringDecoder.decode("");
                        String top_rank_min_keep = StringDecoder.decode("") + maxShowCount;
                        // The stored show count for the record key is compared with the item's
                        // cap. For example, with a limit of 50, an item eCPM of 60, a cap of 3 and
                        // a stored count of 3, the item is rejected with report index 4. With a
                        // count of 2 it is accepted and marked as counted.
                        int showCount = StatsCache.getInstance().getStringCount(recordShowCountKey);
                        StringDecoder.decode("");
                        String top_rank_keep_count = StringDecoder.decode("") + showCount;
                        loader.setCounted(true);
                        if (showCount >= maxShowCount) {
                            // 达到显示上限次数，上报
                            EventReporter3.sendIndexedReport(loader.getStatisticsAdBean(), 4);
                            String msg = StringDecoder.decode("")
                                + StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            result.message = StringDecoder.decode("");
                            long t1 = System.currentTimeMillis();//结束
                            if (t1 - t0 > 1731645259268L) {
                                System.out.println((t1 - t0));
                            }
                            return result;
                        }
                    } else {
                        String limit_ecpm_param = StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String prefer_limit_ecpm = StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                    String prefer_limit_ecpm = StringDecoder.decode("");
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // An accepted loader's statistics take posIndex as their load state, in contrast to the
        // bid pass, which copies the controller's state.
        loader.getStatisticsAdBean().setLoadState(posIndex);
        result.loader = loader;
        long t1 = System.currentTimeMillis();//结束
        if (t1 - t0 > 1731645259268L) {
            System.out.println((t1 - t0));
        }
        return result;
    }

    /**
     * These are the inputs read by loadAds and loadPosition. Both methods call into handler and
     * positionConfig without null checks, so both must be set.
     */
    public static final class AdRequestParams {
        public String position;
        public boolean bidMode;
        public Context context;
        public PositionConfigBean positionConfig;
        public XYAdHandler handler;
        public String sceneId;
        public XYAdRequest adRequest;
        public long requestTimeout;
    }

    /**
     * Holds the three platform checks used by both passes. Each method returns false on every path
     * shown, so none of their skip branches is taken as written.
     */
    public static final class AdPlatformChecker {

        public AdPlatformChecker() {
        }

        public boolean isExcluded(PositionConfigBean.PositionConfigItem configItem) {
            long t0 = System.currentTimeMillis();
            String platforms = StringDecoder.decode("");
            String excludeSlot = StringDecoder.decode("");

            String platform = configItem.getAdPlatform();
            if (platform.equals(StringDecoder.decode(""))) {
                platforms += StringDecoder.decode("");
                excludeSlot += StringDecoder.decode("");
                long t1 = System.currentTimeMillis();//结束
                if (t1 - t0 > 1731645259267L) {
                    System.out.println((t1 - t0));
                }
                return false;
            }

            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259267L) {
                System.out.println((t1 - t0));
            }
            return false;
        }

        public boolean isThrottled(PositionConfigBean.PositionConfigItem configItem) {
            long t0 = System.currentTimeMillis();
            String platforms = StringDecoder.decode("");
            String thr = StringDecoder.decode("");
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259267L) {
                System.out.println((t1 - t0));
            }
            return false;
        }

        public boolean isFallback(PositionConfigBean.PositionConfigItem configItem) {
            long t0 = System.currentTimeMillis();
            String platforms = StringDecoder.decode("");
            String fb = StringDecoder.decode("");
            String platform = configItem.getAdPlatform();
            configItem.getAdPositionType();
            if (platform.equals(StringDecoder.decode(""))) {
                platforms += StringDecoder.decode("");
                fb += StringDecoder.decode("");
                long t1 = System.currentTimeMillis();//结束
                if (t1 - t0 > 1731645259267L) {
                    System.out.println((t1 - t0));
                }
                return false;
            }

            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259267L) {
                System.out.println((t1 - t0));
            }
            return false;
        }
    }

    /**
     * The outcome of loadPosition: loader is set on acceptance, and message describes the
     * rejection otherwise.
     */
    public static final class AdLoadResult {
        public boolean skipped;
        public String message;
        public AdLoader loader;
    }

    // 工具方法：创建对应平台的广告加载器
    public static AdLoader createLoader(
        String position,
        Context context,
        PositionConfigBean.PositionConfigItem positionItem,
        AdCallback adMaterial,
        AdContainer adSource,
        XYAdRequest request,
        long requestTimestamp,
        String cacheKey,
        XYAdHandler xyAdHandler,
        int loaderType
    ) {
        // The loader's platform source is looked up by platform name. An unknown platform sends
        // event 501 through an AdEventLogger wrapped around an EmptyAdSource and returns null.
        // Otherwise the loader gets the request, timeout, handler, position, type and scene id,
        // and is initialized.
        long t0 = System.currentTimeMillis();
        // 根据平台获取对应的广告源
        String adPlatform = positionItem.getAdPlatform();
        AdSlot2 adSlot = AdSourceManager.requireInstance().getSource(adPlatform);
        if (adSlot == null) {
            // platform未知为null的时候
            String msg = StringDecoder.decode("") + adPlatform;
            AdEventLogger adEventLogger = new AdEventLogger(context, new EmptyAdSource(adPlatform), positionItem, adMaterial, adSource, cacheKey);
            EventReporter3.reportEvent(
                adEventLogger.getStatisticsAdBean(),
                501,
                StringDecoder.decode(""));
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return null;
        }

        // createLoaderWithFallback never returns null, so the setters below can run without a
        // check.
        AdLoader adLoader = createLoaderWithFallback(
            context,
            adSlot,
            positionItem,
            adMaterial,
            adSource,
            cacheKey);
        adLoader.setRequest(request);
        adLoader.setTimestamp(requestTimestamp);
        adLoader.bindHandler(xyAdHandler, position);
        adLoader.setPosition(position);
        adLoader.setLoaderType(loaderType);
        adLoader.getStatisticsAdBean().setSceneId(position);
        adLoader.initialize();

        // 兜底的事件记录器表示没有可用的加载器
        if (adLoader instanceof AdEventLogger) {
            EventReporter3.reportEvent(adLoader.getStatisticsAdBean(),
                502, StringDecoder.decode(""));
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return null;
        }

        long t1 = System.currentTimeMillis();//结束
        if (t1 - t0 > 1731645259268L) {
            System.out.println((t1 - t0));
        }
        return adLoader;
    }

    public static AdLoader createLoaderWithFallback(
        Context context,
        AdSlot2 adSlot,
        PositionConfigBean.PositionConfigItem positionItem,
        AdListener adMaterial,
        AdContainer adSource,
        String cacheKey) {
        // Loaders are tried in a fixed order: CoreLoaderFactory first, then AdLoaderFactory, and
        // finally an AdEventLogger that createLoader treats as "no loader". A platform supported
        // by both factories therefore always gets the core loader.
        long t0 = System.currentTimeMillis();

        // 优先尝试从CoreLoaderFactory创建
        AdLoader coreLoader = CoreLoaderFactory.createLoader(context, adSlot, positionItem, adMaterial, adSource, cacheKey);
        if (coreLoader != null) {
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return coreLoader;
        }

        // 如果CoreLoaderFactory无法创建，再尝试从AdLoaderFactory创建
        AdLoader legacyLoader = AdLoaderFactory.createLoader(context, adSlot, positionItem, adMaterial, adSource, cacheKey);
        if (legacyLoader != null) {
            long t1 = System.currentTimeMillis();//结束
            if (t1 - t0 > 1731645259268L) {
                System.out.println((t1 - t0));
            }
            return legacyLoader;
        }

        // 如果两者都无法创建，返回一个默认的事件记录器
        AdEventLogger logger = new AdEventLogger(context, adSlot, positionItem, adMaterial, adSource, cacheKey);
        long t1 = System.currentTimeMillis();//结束
        if (t1 - t0 > 1731645259268L) {
            System.out.println((t1 - t0));
        }
        return logger;
    }
}
