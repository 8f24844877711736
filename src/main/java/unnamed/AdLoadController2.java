package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {

    private static final int SEND_MESSAGE = 1;
    public AdLoader readyRewardLoader;
    public boolean isReset;
    public AbstractAdQueue parent;
    public boolean adsEnabled;
    public boolean disabled;
    public AdLoader currentLoader;
    public boolean hasLoader;
    public AdLoader fallbackLoader;
    public boolean backupEnabled;
    public boolean disabled2;
    public boolean requestPending;
    public AbstractAdLoadManager reporter;
    public AdLoadRecorder recorder;

    public boolean initialized = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long start = System.currentTimeMillis();
            switch (msg.what) {
                case SEND_MESSAGE:

                    final AdLoader loader = (AdLoader) msg.obj;
                    getLoadedLoaders(AdLoadController2.this).put(loader, true);

                    String tag = AdLoadController2.this.positionTag;
                    String log = AdLoadController2.this.logPrefix + StringDecoder.decode("")
                            + loader.getAdSource().getSourceType()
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
    public final Map<AdLoader, Boolean> loadedAds = new HashMap<>();
    public double minPrice = -1.0;
    public boolean waitForLoad = false;

    public AdLoadController2(AdSlotConfig adSlot) {
        super(adSlot);
    }

    /**
     * Chooses between the online candidate, the offline candidate and the current loader,
     * inserts the chosen one and then reloads.
     */
    private void loadAdInternal() {
        long start = System.currentTimeMillis();
        if (disabled) {
            String log = logPrefix + StringDecoder.decode("");
            if (getHandler() != null) {
                getHandler().notifyCancel(adUnitId);
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259245L) {
                System.out.println(cost + "");
            }
            return;
        }
        if (!adsEnabled && !isValid()) {
            String log = logPrefix + StringDecoder.decode("");
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259245L) {
                System.out.println(cost + "");
            }
            return;
        }

        String log = logPrefix + StringDecoder.decode("");
        AdLoader best1 = findBestLoader();
        AdLoader best2 = findBestLoader2();

        if (best2 == null) {
            String detail = logPrefix + StringDecoder.decode("");
        } else {
            String detail = logPrefix + StringDecoder.decode("")
                    + best2.getPositionId() + StringDecoder.decode("") + best2.getEcpm();
        }

        boolean shouldReplace = false, triggerLoad = false;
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

        if (shouldReplace) {
            String detail = logPrefix + StringDecoder.decode("")
                    + currentLoader.getBiddingEcpm() + StringDecoder.decode("")
                    + best1.getEcpm() + StringDecoder.decode("");

            changed = true;
            AbstractAdQueue parent = currentLoader.getParentQueue();
            if (parent != null) {
                logBuffer.append(StringDecoder.decode(""));
                parent.removeLoader(currentLoader, false);
            }
            insertLoader(currentLoader);
        } else if (triggerLoad) {
            if (best2.isLoaded() && best2.isAdReady()) {
                hasLoader = true;
            }
            insertLoader(best2);
        } else {
            if (isAllReady() || adsEnabled) {
                if (best2 != null) {
                    String detail = logPrefix + StringDecoder.decode("");

                    if (disabled2 && backupEnabled) {
                        String reason = logPrefix + StringDecoder.decode("");
                        if (best2.isLoaded() && best2.isAdReady()) {
                            hasLoader = true;
                        }
                        insertLoader(best2);
                    } else {
                        String reason = logPrefix + StringDecoder.decode("")
                                + best2.getEcpm() + StringDecoder.decode("")
                                + currentLoader.getEcpm();
                        if (best2.getEcpm() >= currentLoader.getEcpm()) {
                            String note = logPrefix + StringDecoder.decode("");
                            if (best2.isLoaded() && best2.isAdReady()) {
                                hasLoader = true;
                            }
                            insertLoader(best2);
                        } else {
                            String note = logPrefix + StringDecoder.decode("");

                            changed = true;

                            AdLoader current = currentLoader;
                            if (current != null) {
                                AbstractAdQueue parent = current.getParentQueue();
                                if (parent != null) {
                                    logBuffer.append(StringDecoder.decode(""));
                                    parent.removeLoader(currentLoader, false);
                                }
                            }
                            insertLoader(currentLoader);
                        }
                    }
                } else {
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

        if (hasLoader) {
            changed = findBestLoader2() != null;

            AdLoader loader = getNextLoader();
            if ((loader instanceof AbstractRewardAd) && loader.isLoaded()
                    && loader.isAdReady()) {
                readyRewardLoader = loader;
            }
        }

        reloadAndNotify();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
    }

    private void notifyAdLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        String log = logPrefix + StringDecoder.decode("")
                + loader.getPositionId()
                + StringDecoder.decode("");
        AdLoadListener listener = adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
    }
}
