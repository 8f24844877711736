package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载控制器基类，监听广告事件并通知监听器
 */
public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {
    /** 广告加载器及其状态标记 */
    public final Map<AdLoader, Boolean> adLoaderStates = new HashMap<>();

    public static Map netDelta(AdLoadController2 adLoadController2) {
        long start = System.currentTimeMillis();
        Map map2 = adLoadController2.adLoaderStates;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
        return map2;
    }

    private void onSingleAdLoaded() {
        long perfStart = System.currentTimeMillis();
        AdLoader singleAdLoader = getFallbackLoader();
        if (this.adHandler != null && singleAdLoader != null) {
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getSource().getSourceType());
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getPositionId());
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getPriority());
            this.adHandler.addStatInfo(StringDecoder.decode("") + this.adHandler.getStatInfo());
            this.adHandler.addStatInfo(StringDecoder.decode("") + singleAdLoader.getLoaderName());
        }

        String loaderSourceStr = singleAdLoader != null ? singleAdLoader.getLoaderName() : "";
        String logMsg = this.logPrefix + StringDecoder.decode("") + loaderSourceStr + StringDecoder.decode("");
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }

        long cost = System.currentTimeMillis() - perfStart;
        if (cost > 1731645259245L) {
            System.out.println(cost + "");
        }
    }

    private void onSingleAdFailed() {
        long l = System.currentTimeMillis();
        if (this.adHandler != null) {
            this.adHandler.addStatInfo(StringDecoder.decode(""));
        }

        String loaderName = this.logPrefix + StringDecoder.decode("");
        if (this.listener != null) {
            this.listener.onAdFailed(StringDecoder.decode(""));
        }

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    private void onAdEventOccurred() {
        long l = System.currentTimeMillis();
        if (this.adHandler != null) {
            AdLoader loaderForStats = getFallbackLoader();
            if (loaderForStats != null) {
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getSource().getSourceType());
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getPositionId());
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getPriority());
                this.adHandler.addStatInfo(StringDecoder.decode("") + this.adHandler.getStatInfo());
                this.adHandler.addStatInfo(StringDecoder.decode("") + loaderForStats.getLoaderName());
            }
        }

        if (this.listener != null) {
            AdLoader adLoader1 = getFallbackLoader();
            String adLoaderName = adLoader1 != null ? adLoader1.getLoaderName() : "";
            String logMsg = this.logPrefix + StringDecoder.decode("")
                    + adLoaderName + StringDecoder.decode("");
            this.listener.onAdLoaded();
        }

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    private void printAdEventInfo(AdEvent adEvent) {
        long l = System.currentTimeMillis();
        checkPrice(adEvent.price);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        long l = System.currentTimeMillis();
        if (arg instanceof AdEvent) {
            AdEvent sjcManager = (AdEvent) arg;
            String eventType = sjcManager.eventType;
            if (StringDecoder.decode("").equals(eventType)) {
                String logMsg = this.logPrefix + StringDecoder.decode("");
                if (this.enabled) {
                    notifyLoaded();
                } else {
                    scheduleReload();
                }
                startLoading();
            } else if (StringDecoder.decode("").equals(eventType)) {
                appendReport(sjcManager.adInfo);
                setAdConfig(sjcManager.adInfo);
            } else if (StringDecoder.decode("").equals(eventType)) {
                String logMsg = this.logPrefix + StringDecoder.decode("") + sjcManager.price;
                TaskExecutor.post(() -> printAdEventInfo(sjcManager));
            }
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259245L) {
            System.out.println(l1 + "");
        }
    }

    /**
     * 通过 TaskExecutor 调度 loadAdInternal
     */
    public void notifyLoaded() {
        long l = System.currentTimeMillis();
        TaskExecutor.execute(() -> loadAdInternal());
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1731645259244L) {
            System.out.println(l1 + "");
        }
    }

}
