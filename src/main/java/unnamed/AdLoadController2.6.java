package unnamed;
import android.os.Message;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import java.util.Observer;

/**
 * 控制所有广告的加载
 */
public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {
    public AbstractAdQueue parent;
    public boolean adsEnabled;
    public boolean disabled;
    public AdLoader currentLoader;
    public boolean hasLoader;
    public boolean disabled2;
    public boolean isReset;
    public AdDisplayer adDisplayer;
    public AbstractAdLoadManager reporter;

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
                        LogUtil.getLogString("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
            if (!manager.isValid()) {
                String sb = logPrefix +
                        LogUtil.getLogString("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
        } else if (!disabled2 && !adsEnabled) {
            String sb = logPrefix +
                    LogUtil.getLogString("");
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259245L) {
                System.out.println(l + "");
            }
            return;
        }
        if (hasLoader) {
            if (disabled && getFallbackLoader() != null) {
                String sb = logPrefix +
                        LogUtil.getLogString("");
                getAdLoadHandler().sendAd(slotId);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
            if (!isReset) {
                String sb = logPrefix +
                        LogUtil.getLogString("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259245L) {
                    System.out.println(l + "");
                }
                return;
            }
        }
        if (!adsEnabled && !isValid()) {
            String sb = logPrefix +
                    LogUtil.getLogString("");
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259245L) {
                System.out.println(l + "");
            }
            return;
        }
        String sb = logPrefix +
                LogUtil.getLogString("");
        getAdLoadHandler().sendAd(slotId);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259245L) {
            System.out.println(l + "");
        }
    }

    public AdLoader getNextLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        if (changed) {
            AdLoader loader = head;
            if (loader != null) {
                AdLoader next = loader.getNext();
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

    public void scheduleReload() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor.execute(this::tryLoadAndShow);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
    }

    public final boolean isChainExhausted() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader a = head;
        while (a != null) {
            if (a.isReady() && a.isUsable() && a.isTimedOut()) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645259244L) {
                    System.out.println(l + "");
                }
                return false;
            }
            if (a.hasNext) {
                if (a.isRequesting) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1731645259244L) {
                        System.out.println(l + "");
                    }
                    return false;
                }
                a = a.nextLoader();
                continue;
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645259244L) {
                System.out.println(l + "");
            }
            return false;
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
        Message message = Message.obtain(loadHandler, 1, loader);
        loadHandler.sendMessageDelayed(message, lastTime);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
    }

    public final void reloadAndNotify() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = getFallbackLoader();
        if (adLoader != null) {
            if (adLoader.isReady() || adLoader.hasCache()) {
                compareLoaders2(adLoader, currentLoader);
            }
            adLoader.release();
        }
        String empty = "";
        String sb = adLoader != null
                ? LogUtil.getLogString("") +
                        adLoader.getNextLoader() +
                        LogUtil.getLogString("") +
                        adLoader.getLoaderInfo() +
                        LogUtil.getLogString("") +
                        adLoader.getPrice() +
                        LogUtil.getLogString("")
                : "";
        String sb1 = logPrefix +
                LogUtil.getLogString("") + sb;
        String sb2 = logPrefix + LogUtil.getLogString("");
        startLoading();
        tryLoad(adLoader);
        AdLoader fallback = getFallbackLoader();
        String info = fallback != null
                ? LogUtil.getLogString("") +
                        fallback.getNextLoader() +
                        LogUtil.getLogString("") +
                        fallback.getLoaderInfo() +
                        LogUtil.getLogString("") +
                        fallback.getPrice() +
                        LogUtil.getLogString("")
                : "";
        String sb3 = logPrefix + LogUtil.getLogString("") + info;
        TaskExecutor.post(this::reportAdLoaded);
        disabled = true;
        XYAdHandler handler = adHandler;
        if (handler != null) {
            handler.notifyLoaded(adUnitId);
        }
        AdLoader latest = getFallbackLoader();
        String info2 = latest != null ? latest.getLoaderInfo() : empty;
        String sb4 = logPrefix + LogUtil.getLogString("") + info2 + LogUtil.getLogString("");
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645259244L) {
            System.out.println(l + "");
        }
    }

    public void setState(AdDisplayer state) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adDisplayer = state;
        this.pollHead = state instanceof AdLoadController || state instanceof AdLoadManager2;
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

}
