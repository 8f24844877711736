package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AbstractAdQueue parent;
    public boolean disabled, busy, hasLoader;
    public boolean isReset;
    public boolean adsEnabled;

    public boolean secondaryDisabled;
    public boolean backupEnabled;

    public AdLoader currentLoader;
    public AdLoader activeLoader, fallbackLoader;

    private void tryLoadAndShow() {
        long begin = System.currentTimeMillis();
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
                    if (currentLoader.getAdHandler() != null) {
                        currentLoader.getAdHandler().report(adUnitId);
                    }
                }
            }
            long end = System.currentTimeMillis();
            if (end - begin > 1731645259245L) {
                System.out.println((end - begin) + "");
            }
            return;
        }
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
        if (!isReset) {
            bestLoader = findBestLoader();
        }

        if (bestLoader == null) {
            String msg1 = this.logPrefix + StringDecoder.decode("");
        } else {
            String msg1 = this.logPrefix + StringDecoder.decode("")
                    + bestLoader.getSourceName() + StringDecoder.decode("") + bestLoader.getPrice();
        }

        AdLoader loaderFinal = null;
        boolean result = false;
        if (!secondaryDisabled) {
            String msg1 = this.logPrefix + StringDecoder.decode("");
            if (bestLoader != null && parent != null) {
                LoaderChain chain = parent.getCacheInfo();
                AdLoader cachedLoader = chain.loader;
                AdLoader cacheAnother = chain.next;
                double pricePriority = bestLoader.getScore();
                if (cachedLoader != null) {
                    double cacheScore = cachedLoader.getScore();
                    String msg2 = this.logPrefix + StringDecoder.decode("")
                            + cachedLoader.getSourceName() + StringDecoder.decode("") + cacheScore;
                    if (pricePriority >= cacheScore) {
                        loaderFinal = cachedLoader;
                        result = true;
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                    } else if (cachedLoader.requesting) {
                        loaderFinal = null;
                    } else if (cacheAnother == null) {
                        loaderFinal = null;
                        result = true;
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                    } else {
                        // 对比第二个
                        double nextScore = cacheAnother.getScore();
                        String msg3 = this.logPrefix + StringDecoder.decode("")
                                + cacheAnother.getSourceName() + StringDecoder.decode("") + nextScore;
                        if (pricePriority >= nextScore) {
                            loaderFinal = cacheAnother;
                            result = true;
                            String msg4 = this.logPrefix + StringDecoder.decode("");
                        } else {
                            loaderFinal = null;
                        }
                    }
                } else if (cacheAnother != null) {
                    double nextScore = cacheAnother.getScore();
                    String msg2 = this.logPrefix + StringDecoder.decode("")
                            + cacheAnother.getSourceName() + StringDecoder.decode("") + nextScore;
                    if (pricePriority >= nextScore) {
                        loaderFinal = cacheAnother;
                        result = true;
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                    }
                }
            }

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
            boolean flag = !adHandler.isOn();
            boolean isCtrl = adHandler.isOn();
            Double limit = adHandler.getLimit();
            if (isCtrl) {
                if (limit == null || !(bestLoader.getPrice() < limit)) {
                    String msg2 = this.logPrefix + StringDecoder.decode("") + adHandler.getLimit();
                    flag = true;
                } else {
                    String msg2 = this.logPrefix + StringDecoder.decode("") + bestLoader.adKey
                            + StringDecoder.decode("") + adHandler.getLimit() + StringDecoder.decode("");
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
                AdLoader cached = bestCachedLoader;
                if (cached != null && cached.getScore() >= bestLoader.getPrice()) {
                    StringDecoder.decode("");
                    String msg3 = this.logPrefix + StringDecoder.decode("") + bestLoader.getSourceName()
                            + StringDecoder.decode("") + bestLoader.getPrice() + StringDecoder.decode("")
                            + bestCachedLoader.getScore() + StringDecoder.decode("");
                    releaseLoaders(head, bestCachedLoader, false);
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
                if (!result && (!secondaryDisabled || !backupEnabled)) {
                    String msg2 = this.logPrefix + StringDecoder.decode("") + bestLoader.getPrice()
                            + StringDecoder.decode("") + currentLoader.getPrice();
                    if (bestLoader.getPrice() >= currentLoader.getPrice()) {
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                        AdLoader loader = findParentLoader(bestLoader);
                        AdLoader current = currentLoader;
                        bestLoader.setParent(loader == null || !(loader.getPrice() > currentLoader.getPrice()) ? current : loader);
                        if (bestLoader.isLoaded() && bestLoader.canShow()) {
                            hasLoader = true;
                        }
                        insertLoader(bestLoader);
                    } else {
                        String msg3 = this.logPrefix + StringDecoder.decode("");
                        changed = true;
                        if (adHandler.isOn() && adHandler.getLimit() != null && bestLoader.getScore() >= adHandler.getLimit()) {
                            String msg4 = this.logPrefix + StringDecoder.decode("") + adHandler.getLimit();
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoader(bestLoader, false);
                            bestLoader.setParent(null);
                            if (bestLoader.canShow()) {
                                if (!bestLoader.requesting) {
                                    disabled = true;
                                    fallbackLoader = bestLoader;
                                    AdLoader pendingLoader = bestLoader;
                                    mainHandler.postDelayed(() -> {
                                        loadAdTimed(pendingLoader);
                                    }, LISTEN_TIMEOUT);
                                    ((AbstractRewardAd) bestLoader).startPlay();
                                }
                            } else {
                                if (bestLoader.requesting) {
                                    String msg5 = this.logPrefix + StringDecoder.decode("");
                                    reportError(adUnitId, bestLoader);
                                    markShown(bestLoader);
                                }
                            }
                        }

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
                    if (secondaryDisabled && backupEnabled) {
                        String msg2 = this.logPrefix + StringDecoder.decode("");
                    }

                    AdLoader p = findParentLoader(bestLoader);
                    bestLoader.setParent(loaderFinal == null || !loaderFinal.backupEnabled ||
                            (p != null && !(loaderFinal.getPrice() > p.getPrice())) ? p : loaderFinal);
                    if (bestLoader.isLoaded() && bestLoader.canShow()) {
                        hasLoader = true;
                    }
                    insertLoader(bestLoader);
                }
            }
        } else {
            if (tryShow()) {
                long end = System.currentTimeMillis();
                if (end - begin > 1731645259245L) {
                    System.out.println((end - begin) + "");
                }
                return;
            }
        }

        prepareLoader();

        if (hasLoader) {
            String msg1 = this.logPrefix + StringDecoder.decode("");
            AdLoader nextLoader = getNextLoader();
            if (nextLoader == null) {
                if (!changed) {
                    String msg2 = this.logPrefix + StringDecoder.decode("");
                }
            } else if (bestCachedLoader == null || bestCachedLoader.getScore() < nextLoader.getPrice()) {
                nextLoader.recycle();
            }

            if (nextLoader instanceof AbstractRewardAd) {
                if (nextLoader.isLoaded() && nextLoader.canShow()) {
                    if (!nextLoader.requesting) {
                        String msg2 = this.logPrefix + StringDecoder.decode("");
                        activeLoader = nextLoader;
                        disabled = true;
                        mainHandler.postDelayed(() -> {
                            loadPendingAd();
                        }, LISTEN_TIMEOUT);
                        ((AbstractRewardAd) activeLoader).startPlay();
                        activeLoader.scheduler.schedule(SystemClock.uptimeMillis());
                        long end = System.currentTimeMillis();
                        if (end - begin > 1731645259245L) {
                            System.out.println((end - begin) + "");
                        }
                        return;
                    }
                }
            }

        }

        AdLoader fbLoader = getFallbackLoader();
        if (fbLoader != null) {
            if (fbLoader.isLoaded() || fbLoader.isPendingShow()) {
                compareLoaders2(fbLoader, this.currentLoader);
            }
            fbLoader.recycle();
        }

        startLoading();
        String log1 = fbLoader != null
                ? StringDecoder.decode("") + fbLoader.getAdType() + StringDecoder.decode("") + fbLoader.getSourceName()
                + StringDecoder.decode("") + fbLoader.getPrice() + StringDecoder.decode("")
                : "";

        String log = this.logPrefix + StringDecoder.decode("") + log1;
        String log2 = this.logPrefix + StringDecoder.decode("");
        tryLoad(fbLoader);

        AdLoader lastFbLoader = getFallbackLoader();
        String log3 = lastFbLoader != null
                ? StringDecoder.decode("") + lastFbLoader.getAdType() + StringDecoder.decode("") + lastFbLoader.getSourceName()
                + StringDecoder.decode("") + lastFbLoader.getPrice() + StringDecoder.decode("")
                : "";
        String log4 = this.logPrefix + StringDecoder.decode("") + log3;

        TaskExecutor.execute(() -> {
            notifyReady();
        });

        disabled = true;
        if (adHandler != null) {
            adHandler.report(adUnitId);
        }
        long end = System.currentTimeMillis();
        if (end - begin > 1731645259245L) {
            System.out.println((end - begin) + "");
        }
    }
}
