/*
 * Loads one Baidu feed ad sized to the app's screen width and later shows it through the shared
 * bidding-loader lifecycle. loadAd asks the native manager for ads and, on success, stores the
 * first response, reports its price for bidding, and wraps it in an activity-bound renderer. show
 * must come after a successful load: it binds that renderer to the given activity, queues a render
 * task, and marks the ad shown. Every failure path reports through onLoadFailed and then
 * finishLoad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流
 */
public class BaiduFeedAd4 extends BiddingAdLoader {

    public final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and both target getters return or
     * read it.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAd4(Context context,
                        AdSlot2 oaid,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener adListener,
                        AdContainer adContainer,
                        String sdkSourceName) {
        super(context, oaid, positionConfigItem, adListener, adContainer, sdkSourceName);
        // Built once per loader for the placement id that the base class derives from the position
        // config.
        nativeManager = new BaiduNativeManager(context, getPlacementId(), true);
    }

    @Override
    public void loadAd() {
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        // Requests a 16:9 slot, so a 1080-pixel width gives 1080 / 1.7777778 ≈ 607.5, which the
        // int cast truncates to 607.
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(appScreenWidth)
                .setHeight((int) (appScreenWidth / 1.7777778f))
                .build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure, and finishLoad closes the load just as
                // the SDK error callbacks do.
                if (list == null || list.size() == 0) {
                    String loadFailedMessage = StringDecoder.decode("");
                    onLoadFailed(loadFailedMessage);
                    finishLoad();
                    return;
                }
                // Only the first response is used, and any extra ones are ignored.
                nativeResponse = list.get(0);
                // Feeds the SDK's eCPM and its level into the bidding state held by the base
                // class.
                applyBidPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                adRenderer = new ActivityBoundRenderer(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // Success is reported only when there is a listener to receive it.
                if (adListener != null) {
                    onLoadSuccess();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onNoAd(int code, String message, NativeResponse nativeResponse) {
                // The failure text carries the SDK error code ahead of its message.
                String noAdMessage = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + noAdMessage;
                onLoadFailed(noAdMessage);
                finishLoad();
            }

            @Override
            public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
                String failedMessage = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + failedMessage;
                onLoadFailed(failedMessage);
                finishLoad();
            }
        });

    }

    @Override
    public Object findAdTarget() throws Throwable {
        // Reads one field of the stored response by reflection, and any reflection error goes to
        // the caller through the throws clause.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public Object getAdTarget() {
        return nativeResponse;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isBidSupported() {
        return super.isBidSupported();
    }

    @Override
    public void show(Activity activity) {
        // A missing container is reported as a load failure even though this happens at show time.
        if (adContainer == null || adContainer.getContainerView() == null) {
            //报错
            onLoadFailed(StringDecoder.decode(""));
            finishLoad();
            return;
        }
        // If no load has succeeded, the renderer is null, so nothing is rendered, but markShown
        // still runs.
        if (adRenderer != null) {
            if (adRenderer instanceof ActivityBoundRenderer) {
                ((ActivityBoundRenderer) adRenderer).bindActivity(activity);
            }
            adRenderer.submitTask(new AdTask2(adListener, null) {
                @Override
                public void run() {
                    super.run();
                }
            });
        }
        markShown();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Marks this loader as a feed ad source.
        return AdSourceType.FEED;
    }
}
