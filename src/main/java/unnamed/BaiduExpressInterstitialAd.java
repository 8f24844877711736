/*
 * Wraps the Baidu SDK's express interstitial ad as a bidding ad loader. loadAd creates the SDK ad,
 * registers a listener that turns SDK callbacks into the loader's load-success, load-failure and
 * ad-failure calls and into close, click and shown events on adListener, then starts the request.
 * Load success is reported only from onVideoDownloadSuccess, after the bid price is applied. show
 * works only after a load has made the SDK ad ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

/**
 * 百度-插屏广告
 */
public class BaiduExpressInterstitialAd extends BiddingAdLoader {

    /**
     * Null until loadAd runs; each loadAd call replaces it with a new SDK ad.
     */
    public ExpressInterstitialAd expressAd;

    /**
     *
     * @param activity 上下文
     * @param adSlot 广告位信息
     * @param positionConfig 广告位配置信息
     * @param listener 广告回调接口
     * @param adContainer 广告容器
     */
    public BaiduExpressInterstitialAd(Context activity,
                                      AdSlot2 adSlot,
                                      PositionConfigBean.PositionConfigItem positionConfig,
                                      AdListener listener,
                                      AdContainer adContainer,
                                      String adid) {
        super(activity, adSlot, positionConfig, listener, adContainer, adid);
    }

    @Override
    public Object findAdTarget() throws Throwable {
        // Reads one field of expressAd, then a field of that value, by reflection, with both field
        // names from StringDecoder; any reflection failure propagates to the caller as a
        // Throwable.
        Object o =
                ReflectUtils.reflect((Object)
                        ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get())
                        .field(StringDecoder.decode(""))
                        .get();

        return o;
    }

    @Override
    public void loadAd() {

        // 加载广告
        expressAd = new ExpressInterstitialAd(context, getPlacementId());
        // The listener is attached before load() so that no callback from this request is missed.
        expressAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onAdFailed(int errorCode, String message) {
                StringDecoder.decode("");
                // Code and message are joined with a dash, e.g. 5 and "fail" become "5-fail".
                onLoadFailed(errorCode + "-" + message);
            }

            @Override
            public void onAdClose() {
                StringDecoder.decode("");
                // adListener may be null, so every forwarded event is guarded.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdCacheFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
            }

            /**
             * 插屏广告点击回调
             */
            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLoaded() {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            // Exposure failure goes through notifyAdFailed with code -100, the same code show uses
            // when the ad is not ready.
            @Override
            public void onADExposureFailed() {
                // 物料渲染失败
                notifyAdFailed(-100, StringDecoder.decode(""));
            }

            // A no-fill result is reported in the same code-message form as onAdFailed.
            @Override
            public void onNoAd(int errorCode, String message) {
                StringDecoder.decode("");
                // 合理处理无广告填充导致的失败情况
                onLoadFailed(errorCode + "-" + message);
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // The eCPM price and level are applied before onLoadSuccess, so the bid value is
                // in place by the time success is reported.
                applyBidPrice(expressAd.getPECPM(), expressAd.getECPMLevel());
                StringDecoder.decode("");
                onLoadSuccess();
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }
        });

        // Request parameters must be set on the SDK ad before load() is called.
        RequestParameters requestParameters = buildRequestParameters().build();
        expressAd.setRequestParameters(requestParameters);
        expressAd.load();

    }

    @Override
    public Object getAdTarget() {
        return expressAd;
    }

    @Override
    public boolean isBidSupported() {
        // Bidding support is left exactly as the base loader decides it.
        return super.isBidSupported();
    }

    @Override
    public void show(Activity activity) {
        // The null check covers show being called before loadAd; isReady stops the SDK from
        // showing an ad that has not finished loading.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            // 物料未渲染完成，直接提交展示失败事件
            notifyAdFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // This loader reports itself as the INTERACTION source type.
        return AdSourceType.INTERACTION;
    }
}
