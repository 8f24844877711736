package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class SplashAdController extends AbstractAdQueue {

    public SplashAdController(AdSlotConfig config) {
        super(config);
        String defaultSlotInfo = StringDecoder.decode("");
        String slotInfo = RemoteSwitches.isEnabled()
                ? StringDecoder.decode("")
                : defaultSlotInfo;
        this.logPrefix = StringDecoder.decode("")
                + this.placeId
                + StringDecoder.decode("")
                + config.getAdId()
                + StringDecoder.decode("")
                + this.strategy
                + StringDecoder.decode("")
                + slotInfo
                + StringDecoder.decode("");
    }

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

    private void retryLoad() {
        long startTime = System.currentTimeMillis();
        onLoaded(pendingLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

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
        if ((loader.isLocked() || loader.isClosed() || loader.isReusable()) && loader.isReady()) {
            AdLoader substitute = getLoader(loader.isReusable());
            if (substitute != null) {
                String logMessage = this.logPrefix + StringDecoder.decode("") + substitute.getAdKey();
                logBuilder.append(StringDecoder.decode(""));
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

    @Override
    public void startLoading() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public final void performLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259266L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        if (loader.retryable) {
            this.preloadMode = true;
            AdLoader firstLoader = getFallbackLoader();
            String firstLoaderInfo = firstLoader != null
                    ? StringDecoder.decode("")
                    + firstLoader.getSourceName()
                    + StringDecoder.decode("") + firstLoader.getAdKey() + StringDecoder.decode("") + firstLoader.getSlotId() + StringDecoder.decode("")
                    : "";
            String logMessage = this.logPrefix + StringDecoder.decode("") + loader.getName()
                    + StringDecoder.decode("") + loader.getAdKey() + StringDecoder.decode("") + loader.getAdKey();
            logMessage = this.logPrefix + StringDecoder.decode("") + firstLoaderInfo;
            TaskExecutor.execute(() -> notifyAdLoaded());
        } else {
            this.preloadMode = false;
            TaskExecutor.execute(() -> notifyAdFailed());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String logMessage = this.logPrefix + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getAdKey() + StringDecoder.decode("");
        performLoad(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public final void attachLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.pendingLoader = loader;
        this.currentLoader = loader;
        if (loader.getOwner() == null || !(loader.getOwner() instanceof SplashAdController)) {
            logBuilder.append(StringDecoder.decode(""));
            addLoader(loader);
            this.pendingLoader = loader;
            this.currentLoader = loader;
            loader.attachTo(this);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public AdLoader pollHead(boolean peek) {
        long startTime = System.currentTimeMillis();
        if (!this.preloadMode) {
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
            String logMessage = this.logPrefix + StringDecoder.decode("") + head.getAdKey();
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

    @Override
    public void showAd(Activity activity, int timeoutMs) {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        AdErrorInfo2 errorReport;
        boolean isExpired = false;
        boolean isLoaded = false;
        String logMessage = this.logPrefix + StringDecoder.decode("");

        if (this.preloadMode) {
            loader = getFallbackLoader();
            if (loader == null) {
                if (this.getHandler() != null && this.getHandler().isEnabled() && listener != null) {
                    listener.addObserver(new AdErrorInfo2(506, StringDecoder.decode("")));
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
            loader.attachTo(this);
            logMessage = this.logPrefix + StringDecoder.decode("");
            // 判断是否已经加载
            isLoaded = loader.isReady();
            // 判断缓存是否过期
            isExpired = LoaderEntry.checkExpired(loader);
            // 未加载且未过期时，判断是否存在缓存并尝试复用
            if (!isLoaded && !isExpired
                    && AdPreloader3.hasCachedAd(loader.getAdSource().getSourceType(), loader.getPosition(), loader.getIndex() == 0)
                    && tryReuse(loader)) {
                isLoaded = true;
            }

            if (isLoaded || isExpired) {

                errorReport = createRequest(loader, isLoaded, isExpired);
                logMessage = this.logPrefix + errorReport.getMessage()
                        + StringDecoder.decode("") + loader.getAdKey();
                addLoader(loader);
                AdLoader redirect = this.fetchLoader(loader.isReusable(), true);
                if (redirect == loader) {
                    redirect = null;
                }
                if (redirect != null) {
                    logMessage = this.logPrefix + StringDecoder.decode("") + redirect.getAdKey();
                    logBuilder.append(StringDecoder.decode(""));
                    removeLoader(loader, false);
                    insertLoader(redirect);
                    showAd(activity, timeoutMs);
                } else {
                    logMessage = this.logPrefix + StringDecoder.decode("");
                    String errorDetail = errorReport.getCode() + StringDecoder.decode("") + errorReport.getMessage();
                    loader.bindError(this.getHandler(), errorDetail);
                    sendRequest(errorReport);
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1731645259266L) {
                    System.out.println((endTime - startTime) + "");
                }
                return;
            }

            // 广告未加载，判断是否命中缓存
            logMessage = this.logPrefix + StringDecoder.decode("") + loader.getAdKey();
            // 判断是否存在有效缓存
            isLoaded = AdLoaderCache.hasCache(loader);
            AdLoader preloadLoadered;
            if (!this.multiLoaderEnabled) {
                preloadLoadered = getPreloadLoader(loader, isLoaded);
                if (preloadLoadered != null) {
                    // 使用预加载广告替换当前广告
                    logBuilder.append(StringDecoder.decode(""));
                    addLoader(loader);
                    insertLoader(preloadLoadered);
                    if (!loader.isLocked()) {
                        reportError(adUnitId, loader);
                        getHandler().cancel(adUnitId);
                    }
                    logMessage = this.logPrefix + StringDecoder.decode("") + preloadLoadered.describe() + StringDecoder.decode("") + loader.describe() + StringDecoder.decode("");
                } else {
                    // 判断是否满足使用缓存的要求
                    if (AdLoaderCache.isCacheValid(loader)) {
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        if (loader.isLocked()) {
                            logMessage = this.logPrefix + StringDecoder.decode("");
                            loader.unlock();
                        }
                        // 统计缓存上报
                        AdTracker.sendIndexedReport(loader.getStatisticsAdBean(), 1);
                        this.preloadMode = false;
                        if (listener != null) {
                            listener.addObserver(new AdErrorInfo2(-500, StringDecoder.decode("")));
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

            } else {
                // 多加载器模式
                AdLoader[] loaders = findLoaders(loader, isLoaded);
                preloadLoadered = loaders[0];
                // 有满足替补条件的广告
                if (preloadLoadered != null) {
                    if (loader.isLocked()) loader.unlock();
                    logBuilder.append(StringDecoder.decode(""));
                    addLoader(loader);
                    insertLoader(preloadLoadered);
                    if (!loader.isLocked()) {
                        reportError(adUnitId, loader);
                        getHandler().cancel(adUnitId);
                    }
                    if (AdLoaderCache.isCacheValid(loader)) {
                        AdTracker.sendIndexedReport(loader.getStatisticsAdBean(), 1);
                    }
                    logMessage = this.logPrefix + StringDecoder.decode("") + preloadLoadered.describe() + StringDecoder.decode("") + loader.describe() + StringDecoder.decode("");
                } else {
                    if (AdLoaderCache.isCacheValid(loader)) {
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        logMessage = this.logPrefix + StringDecoder.decode("");
                        if (loader.isLocked()) {
                            logMessage = this.logPrefix + StringDecoder.decode("");
                            loader.unlock();
                        }
                        // 统计缓存上报
                        AdTracker.sendIndexedReport(loader.getStatisticsAdBean(), 1);
                        this.preloadMode = false;
                        if (listener != null) {
                            listener.addObserver(new AdErrorInfo2(-500, StringDecoder.decode("")));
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
                AdLoaderUtils.logAdLoad(preloadLoadered, loader, loaders[1]);
            }
            AdLoader actualLoader = preloadLoadered.attachNext(this.context, this.getHandler(), this.config,
                    this.slotId, this.listener);
            actualLoader.attachTo(this);
            actualLoader.show(activity, timeoutMs);
        } else {
            logMessage = this.logPrefix + StringDecoder.decode("");
            sendRequest(new AdErrorInfo2(-500, StringDecoder.decode("")));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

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
        String logMessage = this.logPrefix + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getAdKey() + StringDecoder.decode("");
        performLoad(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }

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
        String logMessage = this.logPrefix + StringDecoder.decode("") + this.pendingLoader.getAdKey();
        TaskExecutor.post(() -> retryLoad());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259266L) {
            System.out.println((endTime - startTime) + "");
        }
    }
}
