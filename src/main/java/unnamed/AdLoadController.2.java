package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController extends AbstractAdQueue implements Observer {

    public AdConfig config;
    public boolean backupEnabled, configApplied;
    public AbstractAdQueue parent;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<AdLoader, Boolean> loadedLoaders = new HashMap<>();
    public boolean disabled;
    public boolean started;
    public AdLoader currentLoader;

    public AdDisplayer adDisplayer;

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String.format(StringDecoder.decode(""),
                tag, loader.getIndex(), loader.price, loader.getAdId(),
                loader.getSource().getSourceType());
        sb.append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode(""))
                .append(loader.getName()).append(StringDecoder.decode(""));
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
                if (current.isLoaded() && current.isReady()) {
                    if (best == null && current.price != null) {
                        best = current;
                        continue;
                    }
                    Double price = current.price;
                    if (price != null && price > best.price) {
                        best = current;
                        continue;
                    }
                }
                if (current.isBackup && current.backupAvailable) {
                    if (best != null || current.price == null) {
                        Double price = current.price;
                        if (price != null && price > best.price) {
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
        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
        long negativeFeedback = System.currentTimeMillis() - negativeFeedbackT;
        if (negativeFeedback > 1731645259245L) {
            System.out.println(negativeFeedback + "");
        }
    }

    public void processLoader(AdLoader loader) {
        long initT5 = System.currentTimeMillis();
        if (disabled) {
            loader.setPrice(0D);
        }
        loader.clearState();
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

    public final void setAdConfig(AdConfig adConfig) {
        long initT6 = System.currentTimeMillis();
        config = adConfig;
        configApplied = true;
        if (adConfig == null) {
            backupEnabled = true;
        } else {
            currentLoader = adConfig.getFallbackLoader();
            backupEnabled = currentLoader == null;
        }

        final boolean adValid = isValid();
        if (!disabled && !adValid) {
            String s = tag + StringDecoder.decode("");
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
        loaderList.clear();
        if (!adDisplayer.canShow()) {
            long initT7Time = System.currentTimeMillis() - initT7;
            if (initT7Time > 1731645259244L) {
                System.out.println(initT7Time + "");
            }
            return;
        }
        AdLoader loader = head;
        new StringBuilder().append(tag)
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(enabled ? "" : "")).toString();
        while (loader != null) {
            String status = StringDecoder.decode(loader.isExpired() ? ""
                    : loader.isReady() ? "" : loader.isLoaded() ? "" : "");
            String line = tag
                    + StringDecoder.decode("")
                    + loader.getIndex()
                    + StringDecoder.decode("")
                    + loader.getAdId()
                    + StringDecoder.decode("")
                    + loader.getSource().getSourceType()
                    + StringDecoder.decode("")
                    + status
                    + StringDecoder.decode("");
            loader.markShown();
            getStatRecorder().record(statKey);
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
            Boolean loaded = loadedLoaders.get(loader);
            boolean allLoaded = loader.isReady() && Boolean.TRUE.equals(loaded);
            if (loader.isBackup || allLoaded) {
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
        if (time == 0 && DebugConfig.isDebug()) {
            String s = tag + StringDecoder.decode("");
            new Throwable();
        }
        long isAllReadyTEnd = System.currentTimeMillis() - isAllReadyT;
        if (isAllReadyTEnd > 1731645259244L) {
            System.out.println(isAllReadyTEnd + "");
        }
        return true;
    }

    public void startLoad() {
        long initT1 = System.currentTimeMillis();
        startLoading();
        setListener(null);
        AdLoader backupLoader = getFallbackLoader();
        if (backupLoader != null) {
            shortPlate = true;
            String s = tag + StringDecoder.decode("");
            TaskExecutor.execute(() -> dispatchAdLoaded(backupLoader));
        } else {
            String s = tag + StringDecoder.decode("") + placeId;
            String s1 = tag + StringDecoder.decode("");
            TaskExecutor.execute(() -> loadFallback());
        }
        started = true;
        XYAdHandler builder = adHandler;
        if (builder != null) {
            builder.loadAd(adUnitId);
        }
        long initT1T = System.currentTimeMillis() - initT1;
        if (initT1T > 1731645259244L) {
            System.out.println(initT1T + "");
        }
    }

    public abstract void compareLoaders(AdLoader src, AdLoader des);
}
