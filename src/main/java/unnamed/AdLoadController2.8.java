package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {

    public boolean reloadEnable;

    public boolean adsEnabled;

    public boolean disabled;

    public AdLoader currentLoader;

    public boolean backupEnabled;

    public boolean isReset;

    public AdDisplayer adDisplayer;

    public boolean initialized = false;

    /**
     * 最后一次检测广告价格
     */
    public double minPrice = -1.0;

    public boolean isLoaderReady(AdLoader loader) {
        long t = System.currentTimeMillis();
        if(loader.isActive() && loader.isBidding()
                && loader.isAvailable() && !loader.expired) {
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
        return loader.loadFinished && loader.loadSucceeded;
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        long t = System.currentTimeMillis();
        String s = logPrefix + StringDecoder.decode("") + loader.getSource()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getCacheCount()).append(StringDecoder.decode(""));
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
        while (h != null && count > 0) {
            if (h.loadFinished) {
                if (!h.loadSucceeded) {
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
        if (count == 0 && DebugConfig.isDebug()) {
            String s = logPrefix + StringDecoder.decode("");
            new Throwable();
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259245L) {
            System.out.println(t1 + "");
        }
        return true;
    }

    public final boolean tryShow() {
        long t = System.currentTimeMillis();
        String s = logPrefix + StringDecoder.decode("");
        if (backupEnabled) {
            load();
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1731645259244L) {
                System.out.println(t1 + "");
            }
            return true;
        }
        String s1 = logPrefix + StringDecoder.decode("") + placeId;
        changed = true;
        AbstractAdQueue adQueue = currentLoader != null ? currentLoader.getAdQueue() : null;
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
            if (h != next && h.isActive()) {
                if (h.isBidding()) {
                    h.attachTo(next);
                } else if (h.loadFinished && h.loadSucceeded) {
                    h.attachTo(next);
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
        if (changed) {
            if (head != null) {
                AdLoader loader = head.poll();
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
        while (h != null && count > 0) {
            if (isLoaderReady(h)) {
                if (h.loadFinished && h.loadSucceeded) {
                    if (loader == null && h.price == null
                            || (h.price != null && (loader == null || loader.price == null || h.price > loader.price))) {
                        loader = h;
                    }
                }
            }
            count--;
            h = h.getNext();
        }
        if (count == 0 && DebugConfig.isDebug()) {
            String s = logPrefix + StringDecoder.decode("");
            new Throwable();
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1731645259245L) {
            System.out.println(t1 + "");
        }
        return loader;
    }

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
            initLoad();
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

}
